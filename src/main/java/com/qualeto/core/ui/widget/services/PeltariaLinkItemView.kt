/*
 * A view for one payment link with its QR actions, amount, expiry countdown and merchant row. init
 * inflates the item layout, adds it as a child and gathers the required views into a holder.
 * setLink shows the link address, then sets amount, expiry and button visibility by link type and
 * status, starting a one-second countdown for active non-static links. The timer is cancelled on
 * each setLink and on detach. Button taps forward to the assignable callbacks, and setMerchant
 * fills the merchant row.
 */
package com.qualeto.core.ui.widget.services

import com.qualeto.android.R
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.services.peltaria.AgentQrStatus
import com.qualeto.android.domain.entity.services.peltaria.AgentQrType
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.item.ItemRetail
import com.qualeto.core.ui.widget.replenishment.ReplenishmentInputEditText
import app.binding.item.PeltariaItemHolder
import app.model3.ReferenceOperation
import app.support.FileSizeFormatter
import app.ui.helpers.getDrawableOrNull
import app.ui.helpers.gone
import app.ui.helpers.TextViewHelpers.showText
import app.format.AppHelper
import java.io.File

/**
 * Item view of a QR payment link.
 */
class PeltariaLinkItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Holds the child views found under the inflated root.
     */
    val binding: PeltariaItemHolder

    init {
        // Inflated without attaching and then added, so view is the layout's own root and all
        // lookups run under it.
        val view = LayoutInflater.from(context).inflate(R.layout.peltaria_item, this, false)
        addView(view)
        val loadQrButton = findRequiredView<TextButton>(view, R.id.load_qr_button)
        val operationButton = findRequiredView<TextButton>(view, R.id.operation_button)
        val printButton = findRequiredView<TextButton>(view, R.id.print_button)
        val icon = findRequiredView<AppCompatImageView>(view, R.id.icon)
        val shareButton = findRequiredView<TextButton>(view, R.id.share_button)
        // Some results are discarded; these calls only make construction fail if the ids are
        // missing.
        findRequiredView<ReplenishmentInputEditText>(view, R.id.amount_input)
        val linkGroup = findRequiredView<Group>(view, R.id.link_group)
        findRequiredView<View>(view, R.id.divider)
        val merchantItem = findRequiredView<ItemRetail>(view, R.id.merchant_item)
        val qrIcon = findRequiredView<AppCompatImageView>(view, R.id.qr_icon)
        val failedIcon = findRequiredView<AppCompatImageView>(view, R.id.failed_icon)
        val loader = findRequiredView<LottieAnimationView>(view, R.id.loader)
        val qrContainer = findRequiredView<FrameLayout>(view, R.id.qr_container)
        findRequiredView<MaterialTextView>(view, R.id.label)
        val amountText = findRequiredView<MaterialTextView>(view, R.id.amount_text)
        val expiryText = findRequiredView<MaterialTextView>(view, R.id.expiry_text)
        findRequiredView<MaterialTextView>(view, R.id.title)
        // The root must be a ConstraintLayout, or the cast throws.
        binding = PeltariaItemHolder(
            view as ConstraintLayout, loadQrButton, operationButton, printButton, icon, shareButton,
            linkGroup, merchantItem, qrIcon, failedIcon, loader, qrContainer, amountText, expiryText,
        )
    }

    /**
     * At most one timer is held; each setLink cancels the previous one first.
     */
    private var countDownTimer: CountDownTimer? = null

    var onLoadQrCode: (Link) -> Unit = {}

    var onShare: (File, String) -> Unit = { _, _ -> }

    var onOperation: (ReferenceOperation?) -> Unit = {}

    var onCopy: (String) -> Unit = {}

    var onPrint: (Link) -> Unit = {}

    init {
        foreground = context.getDrawableOrNull(R.drawable.ripple_stroke_light)
    }

    // The link details screen sets its actions through these.
    @JvmName("listenLoadQrCode")
    fun setOnLoadQrCode(listener: (Link) -> Unit) { onLoadQrCode = listener }

    /**
     * The no-argument listener ignores both the File and the String.
     */
    @JvmName("listenShare")
    fun setOnShare(listener: () -> Unit) { onShare = { _, _ -> listener() } }

    /**
     * Renamed because its erased JVM signature matches the setter generated for the onCopy
     * property.
     */
    @JvmName("listenCopy")
    fun setOnCopy(listener: (String) -> Unit) { onCopy = listener }

    @JvmName("listenPrint")
    fun setOnPrint(listener: (Link) -> Unit) { onPrint = listener }

    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Stops ticks from updating text after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
    }

    fun setLink(link: Link) {
        // Stops a previous link's countdown from overwriting this link's expiry text when the view
        // is rebound.
        countDownTimer?.cancel()
        val type = link.type
        // The link's address, which the QR code holds.
        binding.root.findViewById<MaterialTextView>(R.id.title).text = link.qrLink

        binding.apply {
            amountText.apply {
                // Static links hide the link group but keep the print button.
                if (type == AgentQrType.STATIC) {
                    linkGroup.gone()
                    showText(link.amount?.let { AppHelper.formatAmountAuto(it) })
                } else {
                    printButton.gone()
                    // A status not listed below, including null, only shows the failed icon.
                    when (link.status) {
                        AgentQrStatus.ACTIVE -> {
                            showText(link.amount?.let { AppHelper.formatAmountAuto(it) })

                            // The duration is the time left until expireAt. A link expiring 90 s
                            // from now ticks about every 1000 ms, each tick showing the remaining
                            // time, or an empty string if formatting returns null.
                            countDownTimer = object : CountDownTimer(
                                (link.expireAt?.time ?: 0L) - System.currentTimeMillis(),
                                COUNT_DOWN_INTERVAL,
                            ) {
                                override fun onTick(millisUntilFinished: Long) {
                                    val viewContext = this@PeltariaLinkItemView.context
                                    expiryText.text = viewContext.getString(
                                        R.string.active_expires_in,
                                        FileSizeFormatter.formatDuration(millisUntilFinished,
                                            this@PeltariaLinkItemView.context) ?: "")
                                }

                                override fun onFinish() {
                                    // this@apply is amountText, which is disabled once the timer
                                    // finishes.
                                    this@apply.isEnabled = false
                                    expiryText.text = this@PeltariaLinkItemView.context.getString(R.string.expired)
                                }
                            }

                            countDownTimer?.start()
                        }

                        AgentQrStatus.PAYED -> {
                            // A paid link shows the amount of its reference operation, not the
                            // link amount.
                            showText(link.referenceOperation?.amount?.let { AppHelper.formatAmountAuto(it) })
                            this.setTextColor(this@PeltariaLinkItemView.context.getColor(R.color.color_erie))
                            operationButton.visibility = View.VISIBLE
                            shareButton.gone()
                        }

                        AgentQrStatus.EXPIRED, AgentQrStatus.FAILED -> {
                            showText(link.amount?.let { AppHelper.formatAmountAuto(it) })

                            expiryText.text = this@PeltariaLinkItemView.context.getString(
                                if (link.status == AgentQrStatus.EXPIRED) R.string.expired
                                else R.string.failed,
                            )

                            // Refers to amountText, the receiver of the enclosing apply.
                            isEnabled = false
                            loadQrButton.gone()
                        }

                        else -> failedIcon.visibility = View.VISIBLE
                    }
                }
            }

            // Listeners are reassigned on each call so they capture the latest link.
            loadQrButton.setOnClickListener { onLoadQrCode(link) }

            // The operation passed on may be null.
            operationButton.setOnClickListener { onOperation(link.referenceOperation) }

            printButton.setOnClickListener { onPrint(link) }
        }
    }

    fun setMerchant(value: Merchant?) {
        binding.merchantItem.apply {
            // The merchant row is hidden when there is no merchant.
            visibility = if (value != null) View.VISIBLE else View.GONE
            if (value != null) {
                setMerchantData(value)
            }
            // Set in both cases; with no merchant, the mcc argument is null.
            description2 = context.getString(R.string.mcc, value?.mcc)
        }
    }

    /**
     * Shows or hides the loader on the print button.
     */
    fun setVisibleProgressBtnPrint(value: Boolean) {
        binding.printButton.setVisibleLoader(value)
    }

    companion object {
        /**
         * Countdown tick interval in milliseconds.
         */
        const val COUNT_DOWN_INTERVAL = 1000L

        /** Read (and not used further) by the click handler of a link's QR button. */
        const val INITIAL_POSITION = 0

        /** Read (and not used further) by ModuleInitializer's link branch. */
        const val DEFAULT_VALUE = 0
    }
}
