/*
 * Checks on Robolectric that once DemoLibraryLifeCycle is registered with HLifeCycleManager and
 * onCreate runs on the application, HService returns an IDemoComponent that gives its main path
 * and is the same instance on every lookup. An interface nothing registered still gives null.
 */
package com.calsalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.calsalio.demo.DemoLibraryLifeCycle;
import com.calsalio.demo.IDemoComponent;
import com.calsalio.library.hfive.IHFiveSDK;
import com.calsalio.sdk.HService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HLifeCycleManagerTest {

    @Test
    public void aRegisteredLifeCycleRegistersItsServiceOnCreate() {
        HLifeCycleManager.getInstance().register(DemoLibraryLifeCycle.class);
        HLifeCycleManager.getInstance().onCreate(RuntimeEnvironment.getApplication());

        IDemoComponent demo = HService.getService(IDemoComponent.class);
        assertEquals("this is devuser", demo.getMainPath());
        assertSame(demo, HService.getService(IDemoComponent.class));
        assertNull(HService.getService(IHFiveSDK.class)); // nothing registered for it
    }
}
