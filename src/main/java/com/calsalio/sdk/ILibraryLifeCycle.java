package com.calsalio.sdk;

import android.app.Application;

/**
 * A module's life cycle, run by LibraryLifeCycleManager with the Application's.
 */
public interface ILibraryLifeCycle {
    void onCreate(Application application);

    void onTerminate();
}
