/*
 * Fills one Link row: the amount, the merchant as either a name or a logo, the QR link text, the
 * expiry countdown and the click handler. The countdown lives in a shared reference slot, so each
 * bind can cancel the timer left by the previous item shown in this holder.
 */
package agent.peltaria.ui

import android.view.View
import app.binding2.HomeView
import app.format.AppHelper
import app.ui.helpers.ImageLoader
import app.ui.store.DelegateViewHolder
import com.qualeto.android.domain.entity.services.peltaria.AgentQrStatus
import com.qualeto.android.domain.entity.services.peltaria.Link
import kotlin.jvm.internal.Ref
import ui.adapters.DateClickListener

class LinkItemBinder(
    private val holder: DelegateViewHolder<Link, HomeView>,
    private val textMode: Boolean,
    private val timerRef: Ref.ObjectRef<LinkExpiryTimer?>,
    private val onClick: (Link) -> Unit
) : Function1<List<Any>?, Unit> {
    override fun invoke(p: List<Any>?) {
        val binding = holder.binding

        // Paid links show the amount of the operation that paid them
        binding.amountText.text = when (holder.getItem().status) {
            // For a paid link, a missing operation or amount leaves the text null, so the amount
            // view shows nothing.
            AgentQrStatus.PAYED -> holder.getItem().referenceOperation?.amount?.let { AppHelper.formatAmountAuto(it) }
            else -> holder.getItem().amount?.let { AppHelper.formatAmountAuto(it) }
        }
        binding.amountText.isEnabled = (holder.getItem().status != AgentQrStatus.EXPIRED)
        binding.merchantName.text = holder.getItem().merchant?.name

        val logo = holder.getItem().merchant?.icon
        ImageLoader.load(
            view = binding.merchantLogo,
            imageUrl = logo
        )

        // Name and logo are exclusive, so exactly one of them is visible for any textMode value.
        binding.merchantName.visibility = if (textMode) View.VISIBLE else View.GONE
        binding.merchantLogo.visibility = if (textMode) View.GONE else View.VISIBLE
        binding.qrLinkText.text = holder.getItem().qrLink
        // The holder may be rebound to another item; without this cancel the old timer would keep
        // writing the old countdown into the reused views.
        timerRef.element?.cancel()
        if (holder.getItem().status == AgentQrStatus.ACTIVE) {
            val expireAt = holder.getItem().expireAt
            // For example, an expiry 90,000 ms ahead gives a 90-second countdown. A null or past
            // expiry gives a zero or negative duration, which CountDownTimer finishes at once on
            // start, clearing the text and disabling the amount.
            val duration = (expireAt?.time ?: 0L) - System.currentTimeMillis()
            timerRef.element = LinkExpiryTimer(binding, holder, duration)
        } else {
            timerRef.element = null
            binding.expiryText.text = ""
        }

        // A null slot for non-active links makes this a no-op.
        timerRef.element?.start()
        binding.itemLayout.setOnClickListener(
            DateClickListener(
                clickListener = onClick,
                holder = holder
            )
        )
    }
}
