/*
 * Stand-in for the analytics SDK's event type.
 */
package com.tencent.tmsbeacon.event.open;

public enum EventType {
    REALTIME,
    NORMAL
}
