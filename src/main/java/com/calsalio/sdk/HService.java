/*
 * Empty subclass of LibraryService that adds no members and inherits all of its behavior.
 */
package com.calsalio.sdk;

public class HService extends LibraryService {
}
