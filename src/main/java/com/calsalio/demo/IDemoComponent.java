/*
 * An interface with a String getter and a no-argument void action, left to implementers.
 */
package com.calsalio.demo;

public interface IDemoComponent {
    String getMainPath();

    void gotoMainActivity();
}
