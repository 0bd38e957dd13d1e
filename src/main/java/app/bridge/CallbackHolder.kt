/*
 * Adapts one stored target object to several callback interfaces. Each override casts target to
 * the type it expects, so an instance serves only the callbacks that match what was stored, and
 * any other call throws ClassCastException. The event callback queues an h3_2 task on the
 * service's b() unless the app id is empty. accept writes the request into a Parcel and sends it
 * before calling b(null) on the result. i copies a stream into a file, and the insets callback
 * copies three inset values onto the bar before calling its i().
 */
package app.bridge

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import J5.g_2
import J5.j

import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.google.android.gms.measurement.internal.O0_2
import com.google.android.gms.measurement.internal.h3_2
import com.google.android.gms.measurement.internal.i0_2
import com.google.android.gms.measurement.internal.l3_2
import com.google.android.gms.measurement.internal.r3_2
import com.google.android.material.snackbar.BaseTransientBottomBar

import d5.m_2

import e5.q_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class CallbackHolder (target: Any? = null): AnalyticsEventListener, g_2, L2.a_2, r3_2, m_2, OnApplyWindowInsetsListener {
    var target: Any? = target

    override fun a(appId: String?, name: String?, params: Bundle?) {
        val service = this.target as l3_2
        // A null or empty appId ends the call here. The warning is written only when the service's
        // l is non-null; otherwise the event is dropped without a trace.
        if (TextUtils.isEmpty(appId)) {
            val measurement = service.l
            if (measurement != null) {
                val log: i0_2 = measurement.f
                O0_2.l(log)
                log.f.b(name, "AppId not known when logging event")
            }
            return
        }

        service.b().A(h3_2(this, appId, name, params))
    }

    @Throws(RemoteException::class)
    override fun accept(source: Any?, result: Any?) {
        val client = source as g5.d_2
        val completion = result as j
        // The API descriptor is read but not used.
        val api = g5.c_2.j
        val service = client.x() as g5.a_2
        val request = this.target as q_2
        val parcel: Parcel = service.i0()
        // The request is written before transact, and the parcel is recycled in finally even if
        // transact throws RemoteException, in which case b(null) is never reached.
        r5.c_2.c(parcel, request)
        try {
            // One-way transaction with code 1.
            service.a.transact(1, parcel, null, 1)
        }
        finally {
            parcel.recycle()
        }

        completion.b(null)
    }

    // Copies the stream into the file through a pooled buffer; returns false on an I/O failure.
    override fun i(input: Any?, file: File, options: L2.f_2): Boolean {
        val data = input as InputStream
        val arrayPool = this.target as N2.b_2
        val buffer = arrayPool.c(65536, ByteArray::class.java)
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = data.read(buffer)
                if(read==-1){
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside try makes a failed close count as an I/O error, so success stays
            // false; the second close in finally then swallows any exception, and the pooled
            // buffer goes back either way.
            output.close()
            success = true
        }
        catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        }
        finally {
            try {
                output?.close()
            }
            catch (ignored: IOException) {
            }
            arrayPool.put(buffer)
        }

        return success
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val holder = this.target
        val bar = (holder as BaseTransientBottomBar<*>)
        val tmp = insets.a()
        bar.n = tmp
        val tmp2 = insets.b()
        bar.o = tmp2
        val tmp4 = insets.c()
        bar.p = tmp4
        bar.i()
        return insets
    }

    override fun onSuccess(value: Any?) {
        ((this.target as J5.a_2).a as j).a.t()
    }

}
