package app.mainthread

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.ekassir.mirpaysdk.client.MirConnectionException
import com.ekassir.mirpaysdk.client.b_2
import com.ekassir.mirpaysdk.client.c_2
import com.qualeto.android.R

/**
 * Posted to the main looper to bind the Mir Pay app's SDK service for connection; the binding
 * answer goes to connection.c(binder). This is the Mir Pay branch (type 1) of the merged
 * app.dispatch4.TaskRunnable. A refused bind is reported to callback as INTERNAL_ERROR.
 */
class MainThreadTask(
    private val context: Context,
    private val connection: b_2,
    private val callback: c_2.c_3,
    private val type: Int,
) : Runnable {

    override fun run() {
        try {
            val serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    connection.c(service)
                }

                override fun onServiceDisconnected(name: ComponentName?) {}
            }
            // Flag 1 is Context.BIND_AUTO_CREATE.
            val bound = context.bindService(
                Intent().setClassName(
                    context.getString(R.string.mir_pay_package),
                    "com.ekassir.mirpay.app.services.SdkHostService"
                ),
                serviceConnection, 1
            )
            if (!bound) {
                throw MirConnectionException(
                    "Failed to bind remote service",
                    MirConnectionException.ErrorType.INTERNAL_ERROR
                )
            }
        } catch (e: MirConnectionException) {
            callback.a(e)
        }
    }
}
