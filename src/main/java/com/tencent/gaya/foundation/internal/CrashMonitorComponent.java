/*
 * Picks one crash-reporting back end when the component is created and forwards every monitoring
 * call to it. onCreated loads CrashReportConfig and probes for optional classes by name in a fixed
 * order. It then combines what it found with the config flags to choose a BuglyCrashMonitor,
 * falling back to a no-op monitor. Every other method checks monitor for null, so calls made
 * before onCreated, or after it failed to assign one, are dropped without error.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.CrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.monitor.bugly.BuglyCrashMonitor;
import com.tencent.gaya.foundation.monitor.bugly.BuglyLibMonitor;
import com.tencent.gaya.foundation.monitor.bugly.BuglyQQMonitor;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.ReflectTool;

import java.util.List;

@SDKCompRefer(interfaceCls = SDKCrashMonitor.class,
        optionsClasses = com.tencent.gaya.foundation.internal.CrashMonitorOptions.class)
public class CrashMonitorComponent extends StatelessComponent implements SDKCrashMonitor {

    public BuglyCrashMonitor monitor;

    @Override
    public void onCreated(SDKContext context) {
        // Must come first, because the enable flags read below are filled in by this call.
        CrashReportConfig.loadConfig(context);

        Class<?> gayaCls = null;
        Class<?> buglyCls = null;
        Class<?> buglyLibCls = null;
        try {
            // Passing false loads the class without running its static initializers; a missing
            // class throws and leaves the variable null.
            gayaCls = Class.forName("com.tencent.gaya.foundation.monitor.bugly.GayaBuglyMonitor",
                    false, getClass().getClassLoader());
        } catch (Exception ignore) {
        }

        if (gayaCls == null) {
            try {
                gayaCls = Class.forName("com.tencent.gaya.foundation.monitor.bugly.GayaBuglyProMonitor",
                        false, getClass().getClassLoader());
            } catch (Exception ignore) {
            }
        }

        // Probed only when neither wrapper class is present, so buglyCls stays null whenever
        // gayaCls was found.
        if (gayaCls == null) {
            try {
                buglyCls = Class.forName("com.tencent.bugly.crashreport.CrashReport",
                        false, getClass().getClassLoader());
            } catch (Exception ignore) {
            }
        }

        // Also probed only when nothing earlier was found, so at most one of the three class
        // variables is non-null.
        if (gayaCls == null && buglyCls == null) {
            try {
                buglyLibCls = Class.forName("com.tencent.bugly.library.Bugly",
                        false, getClass().getClassLoader());
            } catch (Exception ignore) {
            }
        }

        try {
            // Example: gayaCls is found but enableBugly is false. buglyCls and buglyLibCls were
            // never probed, so the choice falls through to NoOpCrashMonitor.
            if (CrashReportConfig.enableBugly && gayaCls != null) {
                // The reflected class is cast to BuglyCrashMonitor; if construction or the cast
                // throws, monitor keeps its earlier value.
                monitor = (BuglyCrashMonitor) ReflectTool.newInstance(gayaCls);
            } else if (CrashReportConfig.enableBuglyQq && buglyCls != null) {
                monitor = new BuglyQQMonitor();
            } else if (CrashReportConfig.enableBuglyQq && buglyLibCls != null) {
                monitor = new BuglyLibMonitor();
            } else {
                monitor = new NoOpCrashMonitor();
            }
            // Runs for whichever monitor was chosen, the no-op one included; an exception here is
            // printed and monitor stays assigned.
            monitor.onCreated(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBizContextChange(SDKContext context) {
        // Every forwarding method below follows this pattern: it skips the call when no monitor
        // exists, otherwise it passes the arguments through unchanged.
        if (monitor != null) {
            monitor.onBizContextChange(context);
        }
    }

    @Override
    public void addFilterRules(List<String> rules) {
        if (monitor != null) {
            monitor.addFilterRules(rules);
        }
    }

    @Override
    public void enterUserScene(String scene) {
        if (monitor != null) {
            monitor.enterUserScene(scene);
        }
    }

    @Override
    public void exitUserScene(String scene) {
        if (monitor != null) {
            monitor.exitUserScene(scene);
        }
    }

    @Override
    public void putExtraData(String name, String value) {
        if (monitor != null) {
            monitor.putExtraData(name, value);
        }
    }

    @Override
    public void registerCrashHandler(CrashHandler handler) {
        if (monitor != null) {
            monitor.registerCrashHandler(handler);
        }
    }

    @Override
    public void unregisterCrashHandler(CrashHandler handler) {
        if (monitor != null) {
            monitor.unregisterCrashHandler(handler);
        }
    }

    @Override
    public void log(String tag, String message) {
        if (monitor != null) {
            monitor.log(tag,message);
        }
    }

    @Override
    public void reportCaughtException(Thread thread, Throwable throwable, String detail, byte[] extra, boolean realtime) {
        if (monitor != null) {
            // The extra bytes and the realtime flag go through as given; this component adds
            // nothing to the report.
            monitor.reportCaughtException(thread,throwable,detail,extra,realtime);
        }
    }

    @Override
    public void reportCrash(CrashInfo info) {
        if (monitor != null) {
            monitor.reportCrash(info);
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
        if (monitor != null) {
            monitor.setDeviceId(deviceId);
        }
    }

    @Override
    public void setDeviceModel(String deviceModel) {
        if (monitor != null) {
            monitor.setDeviceModel(deviceModel);
        }
    }

    @Override
    public void setProductKey(String name, String key) {
        if (monitor != null) {
            monitor.setProductKey(name,key);
        }
    }

    @Override
    public void setProductUserId(String name, String userId) {
        if (monitor != null) {
            monitor.setProductUserId(name,userId);
        }
    }

    @Override
    public void setProductVersion(String name, String version) {
        if (monitor != null) {
            monitor.setProductVersion(name,version);
        }
    }

    @Override
    public void updateUserSceneTag(int tag) {
        if (monitor != null) {
            monitor.updateUserSceneTag(tag);
        }
    }
}
