/*
 * Stand-in for the analytics SDK's start failure.
 */
package com.tencent.tmsbeacon.event.open;

public class BeaconInitException extends Exception {

    public BeaconInitException(String message) {
        super(message);
    }
}
