// Stand-in for an obfuscated Mir Pay SDK class (com.ekassir.mirpaysdk.client.b_2; the SDK is not
// served by any registry): a connection attempt to the Mir Pay app, made with a context and the
// callback to tell. The project binds the Mir Pay service itself (app/dispatch4/TaskRunnable.java);
// when the binding answers, c(binder) tells the callback. Mir Pay is not available through this
// stand-in, so the callback always hears INTERNAL_ERROR.
package com.ekassir.mirpaysdk.client;

import android.content.Context;
import android.os.IBinder;

public class b_2 {

    public final Context a;
    public final c_2.c_3 b;

    public b_2(Context context, c_2.c_3 callback) {
        a = context;
        b = callback;
    }

    public void c(IBinder binder) {
        b.a(new MirConnectionException("Mir Pay is not available", MirConnectionException.ErrorType.INTERNAL_ERROR));
    }
}
