/*
 * Plugs the demo library into the SDK lifecycle: on create it registers the DemoComponentImpl
 * class with LibraryService, and onTerminate does nothing.
 */
package com.calsalio.demo;

import android.app.Application;

import com.calsalio.sdk.ILibraryLifeCycle;
import com.calsalio.sdk.LibraryService;

public class DemoLibraryLifeCycle implements ILibraryLifeCycle {
    @Override
    public void onCreate(Application context) {
        LibraryService.registerService(DemoComponentImpl.class);
    }

    @Override
    public void onTerminate() {

    }
}
