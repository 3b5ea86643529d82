/*
 * Subclass of LibraryLifeCycleManager that adds only a private integer counter.
 */
package com.calsalio;

public class HLifeCycleManager extends LibraryLifeCycleManager {
    private int numbers = 0;
}
