// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// core.LogHandler: the Handler the project's core.SdkLogger queues its records to (message 0,
// the record as obj). It writes each record to the device log under SdkConfig.logTag.
package com.lormero.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lormero.sdk.SdkConfig;

public final class LogHandler extends Handler {

    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && msg.obj != null) {
            Log.println(Log.INFO, String.valueOf(SdkConfig.logTag), msg.obj.toString());
        }
    }
}
