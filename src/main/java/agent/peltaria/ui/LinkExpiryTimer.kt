/*
 * Counts down to a link's expiry, rewriting the row's expiry text once per second and, at the end,
 * clearing it and disabling the amount.
 */
package agent.peltaria.ui

import app.binding2.HomeView
import app.support.FileSizeFormatter
import app.ui.store.DelegateViewHolder
import android.os.CountDownTimer
import com.qualeto.android.domain.entity.services.peltaria.Link
import java.util.Locale

class LinkExpiryTimer(
    private val binding: HomeView,
    private val holder: DelegateViewHolder<Link, HomeView>,
    millisInFuture: Long,
    ) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val formatDuration = FileSizeFormatter.formatDuration(millisUntilFinished, holder.context)
        // The remaining time is formatted, inserted into the holder's string resource, and the
        // result lowercased with the root locale.
        binding.expiryText.text = holder.getString(2132018918, formatDuration ?: "")
            .lowercase(Locale.ROOT)
    }

    override fun onFinish() {
        binding.expiryText.text = ""
        // This matches how the binder shows expired links, which it also disables.
        binding.amountText.isEnabled = false
    }
}
