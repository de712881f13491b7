/*
 * Declares an empty public class with no fields or methods.
 */
package com.quaravex.eventlog.lib.data;

public class EventFactory {

}
