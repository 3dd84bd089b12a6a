package com.ss.android.newmedia;

/**
 * Posted on the message bus when the device location has been updated.
 */
public class LocationUpdatedEvent {
}
