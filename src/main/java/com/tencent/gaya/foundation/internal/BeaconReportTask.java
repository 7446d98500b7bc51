/*
 * Runnable that reports one event with code rqd_sensor through the BeaconReport singleton,
 * carrying whatever map params holds when run() executes.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.tmsbeacon.event.open.BeaconEvent;
import com.tencent.tmsbeacon.event.open.BeaconReport;

import java.util.Map;

public class BeaconReportTask implements Runnable{
    public Map params;
    @Override
    public void run() {
        BeaconEvent event = BeaconEvent.builder()
                .withCode("rqd_sensor")
                .withParams(params)
                .build();
        BeaconReport.getInstance().report(event);

    }
}
