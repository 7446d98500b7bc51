/*
 * Stand-in for the device-id vendor SDK's callback: whether the device supports the ids, and the
 * two ids it gives.
 */
package com.tencent.tmsqmsp.oaid2;

public interface IVendorCallback {
    void onResult(boolean supported, String id, String otherId);
}
