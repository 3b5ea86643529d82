package com.calsalio.repast;

/**
 * Empty class to trigger Data Binding generation for the first time.
 */
public class DataBindingTriggerClass {
}
