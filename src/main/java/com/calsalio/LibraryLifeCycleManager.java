package com.calsalio;

import android.app.Application;

import com.calsalio.sdk.ILibraryLifeCycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the modules' life cycles: the Application registers them, then passes on its onCreate and
 * onTerminate, which each life cycle receives in the order registered.
 */
public class LibraryLifeCycleManager {
    private static final LibraryLifeCycleManager INSTANCE = new LibraryLifeCycleManager();
    private final List<ILibraryLifeCycle> lifeCycles = new ArrayList<>();

    public static LibraryLifeCycleManager getInstance() {
        return INSTANCE;
    }

    public void register(ILibraryLifeCycle lifeCycle) {
        if (lifeCycle != null && !lifeCycles.contains(lifeCycle)) {
            lifeCycles.add(lifeCycle);
        }
    }

    /**
     * For a life cycle with a no-arg constructor.
     */
    public void register(Class<? extends ILibraryLifeCycle> clazz) {
        try {
            register(clazz.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz + " needs a public no-arg constructor", e);
        }
    }

    public void onCreate(Application application) {
        for (ILibraryLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onCreate(application);
        }
    }

    public void onTerminate() {
        for (ILibraryLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onTerminate();
        }
    }
}
