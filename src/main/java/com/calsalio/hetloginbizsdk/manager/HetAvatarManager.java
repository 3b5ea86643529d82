/*
 * Takes or picks a picture, crops it, and saves a remote avatar to local storage. takePhoto and
 * openGallery start activities with request codes 1 and 2, and startCropPhotoForUCrop starts UCrop
 * with code 3. The results come back through the calling activity's onActivityResult under those
 * codes. The camera file and the crop file share one folder under the cache dir. saveAvater does
 * not depend on the other steps: it downloads on an io thread and calls back on the main thread.
 */
package com.calsalio.hetloginbizsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.hetloginbizsdk.HetLoginSDKContext;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKConstant;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.functions.Action1;

/**
 * Gets a new avatar: a camera photo (request code 1, written to mAvatarUri) or a gallery image
 * (request code 2), cropped with UCrop (request code 3) into the file getZoomImageSaveName names;
 * the screens go from one step to the next in onActivityResult. saveAvater keeps a copy of an
 * avatar in the app's pictures folder.
 */
public class HetAvatarManager {
    /**
     * This is static so the caller can still read the camera's target Uri when the result returns.
     * Each takePhoto call overwrites it.
     */
    public static Uri mAvatarUri;
    private static HetAvatarManager instance;

    public static HetAvatarManager getInstance() {
        if (instance == null) {
            instance = new HetAvatarManager();
        }
        return instance;
    }

    private File getAvatarDir() {
        // Creating the folder on every call ensures the camera and UCrop have somewhere to write.
        // The return value is ignored, and it is false when the folder already exists.
        File dir = new File(HetLoginSDKContext.getInstance().getContext().getCacheDir(), HetLoginSDKConstant.Dir.AVATAR_DIR_NAME);
        dir.mkdirs();
        return dir;
    }

    public void takePhoto(Activity activity) {
        File photo = new File(getAvatarDir(), HetLoginSDKConstant.Dir.AVATAR_TEMP_NAME);
        // The authority must match a FileProvider declared as "<package>.fileprovider". Otherwise
        // getUriForFile throws IllegalArgumentException.
        mAvatarUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mAvatarUri);
        // This grants the camera app permission to write the photo into the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }

    public void startCropPhotoForUCrop(Uri source, Activity activity) {
        // Every crop writes to the same file, so a new crop replaces the previous one.
        UCrop.of(source, Uri.fromFile(new File(getZoomImageSaveName()))).start(activity, 3);
    }

    public String getZoomImageSaveName() {
        return new File(getAvatarDir(), HetLoginSDKConstant.Dir.AVATAR_CROP_NAME).getPath();
    }

    /**
     * Downloads the avatar at url and keeps it as name + ".jpg" in the app's pictures folder; the
     * callback hears on the main thread.
     */
    public void saveAvater(final String url, String name, final ILoginCallback callback) {
        Context context = HetLoginSDKContext.getInstance().getContext();
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so the file then
        // goes to internal files.
        final File saved = new File(pictures != null ? pictures : context.getFilesDir(), name + ".jpg");
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                // The synchronous execute is run inside fromCallable, on the io scheduler that
                // io_main applies. Try-with-resources closes the response. A non-2xx reply becomes
                // an IOException such as "404 Not Found", and that message reaches onFailure.
                try (Response response = OkHttpManager.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException(response.code() + " " + response.message());
                    }
                    byte[] body = response.body().bytes();
                    try (OutputStream out = new FileOutputStream(saved)) {
                        out.write(body);
                    }
                }
                return saved.getPath();
            }
        }).compose(RxSchedulers.<String>io_main()).subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                // Success reports the saved path with flag 0. Failure uses -1 for both code and
                // flag.
                callback.onSuccess(path, 0);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                callback.onFailure(-1, e.getMessage(), -1);
            }
        });
    }
}
