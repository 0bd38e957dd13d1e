/*
 * Base broadcast receiver with an atomic registered flag, starting false.
 */
package app.receivers

import android.content.BroadcastReceiver
import java.util.concurrent.atomic.AtomicBoolean

abstract class RegisteredReceiver : BroadcastReceiver() {

    val registered = AtomicBoolean(false)
}
