/*
 * Implements IDemoComponent for the demo library, returning a fixed string as the main path.
 */
package com.calsalio.demo;

public class DemoComponentImpl implements IDemoComponent {
    @Override
    public String getMainPath() {
        return "this is devuser";
    }

    @Override
    public void gotoMainActivity() {

    }
}
