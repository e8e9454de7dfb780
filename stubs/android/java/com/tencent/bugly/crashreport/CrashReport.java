// Plain stand-in (stubs/) for the Bugly crash reporter. The served package loads here, but it
// installs a process-wide crash handler and reports to its own hosts, which this machine cannot
// reach; this stand-in only records that the reporter was started.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.d("CrashReport", "crash reporter stand-in started for " + appId);
    }
}
