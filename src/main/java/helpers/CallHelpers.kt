package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.helpers.applySystemInsets

/**
 * Lets a toolbar reach the screen's top edge: it takes the system-bar insets as padding, as the
 * other screens' toolbars do (applySystemInsets).
 */
fun View.setForceAllowEdge() = applySystemInsets()

/** The phone's dialer with [phone] filled in; nothing when no app can dial. */
fun showCallDialog(context: Context, phone: String) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
    intent.resolveActivity(context.packageManager) ?: return
    context.startActivity(intent)
}
