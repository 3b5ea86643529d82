package com.calsalio.basic.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

/**
 * Runtime permissions as an Observable: asks the user for those not yet granted, then emits true
 * when every permission asked for is granted, false when any is denied.
 */
public class RxPermissions {
    private static RxPermissions instance;
    private final Context context;
    private PublishSubject<Boolean> pending;

    private RxPermissions(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RxPermissions getInstance(Context context) {
        if (instance == null) {
            instance = new RxPermissions(context);
        }
        return instance;
    }

    public Observable<Boolean> request(final String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        // a request needs an activity: a see-through one asks and hands the answer back
        final PublishSubject<Boolean> previous = pending;
        if (previous != null) {
            // one dialog at a time: ask once the request already shown has been answered
            return previous.ignoreElements().concatWith(Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    return request(permissions);
                }
            }));
        }
        pending = PublishSubject.create();
        context.startActivity(new Intent(context, ShadowActivity.class)
                .putExtra(ShadowActivity.PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return pending;
    }

    void onRequestPermissionsResult(int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> done = pending;
        pending = null;
        done.onNext(granted);
        done.onCompleted();
    }

    /** The activity that asks the user for the permissions {@link #request} was given. */
    public static class ShadowActivity extends Activity {
        static final String PERMISSIONS = "permissions";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(getIntent().getStringArrayExtra(PERMISSIONS), 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            instance.onRequestPermissionsResult(grantResults);
            finish();
        }
    }
}
