/*
 * Renders one event card. Setting `event` picks an icon and fills title, message and amount for
 * that event subtype, and each of those setters lays out its own text view. The setters read
 * `size`, `position` and the private `animated` flag when they run, so `size` and `position` must
 * be assigned before `title` or `event`. Changing `size` or `position` later does not redo the
 * layout. Until `fadeInViews` or `startAnimation` sets `animated`, the setters leave shown views
 * INVISIBLE, and those two methods later reveal them, either by fading or at once. With `size`
 * above one, message, amount and icon are hidden and the check view shows instead.
 */
package com.qualeto.core.ui.widget.events

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails.Company
import com.qualeto.android.domain.entity.ors.OpeningDetails.FlVerificationStatus
import com.qualeto.android.domain.entity.ors.OpeningDetails.Meeting
import com.qualeto.android.domain.entity.ors.OpeningDetails.Reject
import com.qualeto.core.ui.R
import app.binding.item.EventViewBinding
import app.packageinfo.AppUtils.Companion.formatDate
import app.format.AppHelper
import app.ui.helpers.fadeInDefault
import app.ui.helpers.setGone
import app.ui.helpers.ViewHelper

/**
 * Only the attribute-set constructor exists. `DEFAULT_VALUE` is passed for both `defStyleAttr` and
 * `defStyleRes`, so styling comes from `attrs` alone.
 */
class EventView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, DEFAULT_VALUE, DEFAULT_VALUE) {


    /**
     * Assigned in `init`. The initializers of `title`, `message`, `amount` and `event` write their
     * backing fields directly without calling the custom setters, so nothing touches `binding`
     * before `init` runs.
     */
    private var binding: EventViewBinding
    var title: String? = null
        set(value) {
            field = value
            val allowedCount = 1

            with(binding) {
                // A lone event (`size` 1) gets the larger `spacingXLarge` top margin,
                // `spacingXLarge4` bottom padding and no `bottomSpace`. Grouped items get
                // `spacingLarge` for both the margin and the padding.
                if (size == allowedCount) {
                    tvTitle.text = value
                    // The cast requires `tvTitle` to be a direct child of a ConstraintLayout.
                    // Reassigning `layoutParams` makes the view lay out again with the new margin.
                    tvTitle.layoutParams = (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = context.resources.getDimensionPixelSize(R.dimen.spacingXLarge)
                    }
                    tvTitle.setPadding(
                        tvTitle.paddingLeft,
                        tvTitle.paddingTop,
                        tvTitle.paddingRight,
                        context.resources.getDimensionPixelSize(R.dimen.spacingXLarge4)
                    )
                    // The title stays INVISIBLE rather than GONE before animation, so it keeps its
                    // space and `fadeInViews`, which only looks for INVISIBLE views, can reveal
                    // it.
                    tvTitle.visibility = if (animated) VISIBLE else INVISIBLE
                    bottomSpace.visibility = GONE
                } else {
                    tvTitle.text = value
                    tvTitle.layoutParams = (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = context.resources.getDimensionPixelSize(R.dimen.spacingLarge)
                    }
                    tvTitle.setPadding(
                        tvTitle.paddingLeft,
                        tvTitle.paddingTop,
                        tvTitle.paddingRight,
                        context.resources.getDimensionPixelSize(R.dimen.spacingLarge)
                    )
                    tvTitle.visibility = if (animated) VISIBLE else INVISIBLE
                    // `allowedCount` also serves as the offset from `size` to the last index, so
                    // `bottomSpace` appears only under the final item. For example, with `size` 3
                    // it shows only at position 2.
                    bottomSpace.visibility = if (position == size - allowedCount) VISIBLE else GONE
                }
            }
        }

    var message: String? = null
        set(value) {
            field = value
            // `bindText` decides visibility and padding from `size` and from whether the text is
            // blank, as for `amount` below.
            binding.tvMessage.bindText(value)
        }
    var amount: String? = null
        set(value) {
            field = value
            binding.tvAmount.bindText(value)
        }
    /**
     * Every branch assigns through the `title`, `message` and `amount` setters, so it reuses their
     * size- and animation-dependent layout. Each branch sets `title` before `message` and
     * `amount`, so the padding adjustment in `bindText` gets the last word on the title's bottom
     * padding.
     */
    var event: Event? = null
        set(value) {
            field = value
            with(binding) {
                when (value) {
                    is Event.PaymentsToSign -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_payment)
                        // Joins the payment lists of all batches into one list, skipping batches
                        // whose payments are null. The result is null when `details` is null.
                        val paymentsList = value.details?.mapNotNull { it.payments }?.flatten()
                        val batchesCount = value.details?.size
                        // True only when the set of currencies has exactly one element. An empty
                        // list gives a size of 0 and a null list gives null, and both compare as
                        // false.
                        val isSameCurrency = paymentsList?.map { it.amount.currency }?.toSet()?.size == 1
                        // A summed amount is shown only for a single batch in a single currency.
                        // For example, one batch paying 100 and 250 in one currency gives the
                        // plural title with quantity 2 and an amount of 350. Two batches, or mixed
                        // currencies, go to the else branch: a count-only title and no amount.
                        if (batchesCount == 1 && paymentsList != null && isSameCurrency) {
                            title =
                                if (paymentsList.size == 1) {
                                    context.getString(R.string.alert_payment_title_to_sign)
                                } else {
                                    ViewHelper.getViewResources(this@EventView).getQuantityString(
                                        R.plurals.payment_2d_to_sign,
                                        paymentsList.size,
                                        paymentsList.size
                                    )
                                }
                            // Adds up every non-null amount value across batches. The currency
                            // code and symbol come from the last payment of the last batch, and
                            // `isSameCurrency` guarantees that payment shares its currency with
                            // all the others.
                            value.details?.let { details ->
                                val total = details
                                    .mapNotNull { batch -> batch.payments?.mapNotNull { it.amount.value } }
                                    .flatten()
                                    .sum()
                                amount = AppHelper.formatWithCodes(
                                    total,
                                    details.lastOrNull()?.payments?.lastOrNull()?.amount?.currency?.code,
                                    details.lastOrNull()?.payments?.lastOrNull()?.amount?.currency?.symbol, 0, 60
                                )
                            }
                        } else {
                            // `orEmpty` lets a null list count as 0 for the plural quantity and
                            // its formatted number.
                            title = ViewHelper.getViewResources(this@EventView).getQuantityString(
                                R.plurals.payment_2d_to_sign,
                                paymentsList.orEmpty().size,
                                paymentsList.orEmpty().size
                            )
                            amount = null
                        }
                        message = null
                    }
                    is Event.BankArrear -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_time)
                        title = context.getString(R.string.alert_bank_arrear_title)
                        message = null
                        amount = null
                    }
                    is Event.CardActivation -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_shopping)
                        title = context.getString(R.string.alert_activate_card_title)
                        message = context.getString(R.string.alert_activate_card_message)
                        amount = null
                    }
                    is Event.TypeOnlyEventTwo -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_bank_card)
                        title = context.getString(R.string.notification_bank_card_risks_title)
                        message = context.getString(R.string.notification_bank_card_risks_message)
                        amount = null
                    }
                    is Event.TypeOnlyEventThree -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_open)
                        title = context.getString(R.string.event_cashback_onotice_monthly_title)
                        message = context.getString(R.string.event_cashback_onotice_monthly_message)
                        amount = null
                    }
                    is Event.TypeOnlyEventFour -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_shopping)
                        title = context.getString(R.string.event_ofd_quotes_title)
                        message = null
                        amount = null
                    }
                    is Event.IxviLin -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_alert)
                        title = context.getString(R.string.alert_suspicious_payment_title)
                        message = context.getString(R.string.alert_suspicious_payment_message)
                        amount = null
                    }
                    is Event.TaxesDebt -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_payment_telegram)
                        ivIcon.scaleType = ImageView.ScaleType.CENTER
                        title = context.getString(R.string.alert_taxes_debt_title)
                        message = null
                        // Debt is formatted with the fixed code "RUB" and no symbol. `amount`
                        // becomes null when `details` or `debt` is null, which hides `tvAmount`.
                        amount = value.details?.debt?.let { AppHelper.formatWithCodes(it, "RUB", null, 0, 62) }
                    }
                    is Event.SignDocumentsDigitalSignature -> {
                        title = context.getString(R.string.alert_digital_signature_title)
                        // Both process kinds share the title; only the icon and the message text
                        // depend on the kind.
                        when (value.processKind) {
                            Event.SignDocumentsDigitalSignature.ProcessKind.FL -> {
                                ivIcon.setImageResource(R.drawable.ic_ui_shopping)
                                message = context.getString(R.string.alert_digital_signature_fl_message)
                            }
                            Event.SignDocumentsDigitalSignature.ProcessKind.IP -> {
                                ivIcon.setImageResource(R.drawable.ic_ui_scan)
                                message = context.getString(R.string.alert_digital_signature_ip_message)
                            }
                        }
                    }
                    is Event.Me2MePullRequest -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_money)
                        title = context.getString(R.string.alert_me2me_pull_title)
                        message = null
                        amount =
                            value.details?.amount?.let { AppHelper.formatWithCodes(it, value.details?.currency, null, 0, 62) }
                    }
                    is Event.ImexBuyCyneNix -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_payment)
                        title = context.getString(R.string.alert_imex_title)
                        message = null
                        amount = AppHelper.formatAmount(value.amount, 8)
                    }
                    is Event.IntroducingCrypto -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_crypto)
                        title = context.getString(R.string.notification_introducing_crypto_title)
                        message = context.getString(R.string.notification_introducing_crypto_message)
                        amount = null
                    }
                    is Event.TypeOnlyEventOne -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_gift)
                        title = context.getString(R.string.event_cashback_title)
                        message = null
                    }
                    is Event.PlasticDelivery -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_card)
                        title = context.getString(R.string.alert_plastic_delivery_title)
                        message = null
                        amount = null
                    }
                    is Event.Arrears -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_payment)
                        title = context.getString(R.string.alert_arrears_title)
                        message = null
                        amount = value.details?.debtSum?.let {
                            AppHelper.formatWithCodes(
                                it,
                                value.details?.currency, null, 0, 62
                            )
                        }
                    }
                    is Event.CurrencyControlTransfer -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_mail)
                        title = context.getString(R.string.alert_cc_title)
                        message = null
                        amount =
                            value.details?.amount?.let { AppHelper.formatWithCodes(it, value.details?.currency, null, 0, 62) }
                    }
                    is Event.CurrencyControlFiles -> {
                        ivIcon.setImageResource(R.drawable.ic_ui_mail)
                        title = context.getString(R.string.alert_cc_title)
                        message = null
                        amount = value.details?.amount?.let {
                            AppHelper.formatWithCodes(
                                it,
                                value.details?.currency, null, 0, 62
                            )
                        }
                    }
                    is Event.Opening -> {
                        // Starts from a blank message, so if no branch below assigns one,
                        // `bindText` hides `tvMessage`. The checks run in priority order: reject
                        // reason first, then meeting status, then individual verification status,
                        // then company status.
                        message = ""
                        val reject = value.details.reject
                        val meeting = value.details.meeting

                        // `FRAUD_SUSPICION` and `SCORING` end up with the same icon, the same
                        // title and no message.
                        if (reject == Reject.ALREADY_REGISTERED) {
                            ivIcon.setImageResource(R.drawable.ic_ui_open)
                            title = context.getString(R.string.deal_opening_registered_state_title)
                            message = context.getString(R.string.deal_opening_registered_state_message)
                        } else if (reject == Reject.FRAUD_SUSPICION) {
                            ivIcon.setImageResource(R.drawable.ic_ui_open)
                            title = context.getString(R.string.deal_opening_fraud_suspicion_state_title)
                            message = null
                        } else if (reject == Reject.SCORING) {
                            ivIcon.setImageResource(R.drawable.ic_ui_open)
                            title = context.getString(R.string.deal_opening_fraud_suspicion_state_title)
                            message = null
                        } else {
                            // Reached only when `reject` is none of the three handled reasons.
                            val meetingStatus = meeting.status
                            val slot = meeting.slot
                            if (meetingStatus == Meeting.Status.CANCELED) {
                                ivIcon.setImageResource(R.drawable.ic_ui_scan)
                                title = context.getString(R.string.deal_opening_wrong_video_state_title)
                                message = context.getString(R.string.deal_opening_wrong_video_state_message)
                            } else if (meetingStatus == Meeting.Status.ASSIGNED) {
                                ivIcon.setImageResource(R.drawable.ic_ui_map)
                                title = context.getString(R.string.deal_opening_online_initialization_visit_title)
                                // Builds the message from the slot. With both start and end, the
                                // start is formatted with day, month, weekday and time, and `"-"`
                                // and the end time are appended. With only a start, the formatted
                                // start alone is used. Without a start, the waiting-status text is
                                // used even if `endAt` is present.
                                val startAt = slot?.startAt
                                val endAt = slot?.endAt
                                val date: String?
                                if (startAt != null && endAt != null) {
                                    val dateStart = startAt.formatDate("d MMMM, EE, HH:mm")
                                    val dateEnd = endAt.formatDate("HH:mm")
                                    date = dateStart + "-" + dateEnd
                                } else if (startAt != null) {
                                    date = startAt.formatDate("d MMMM, EE, HH:mm")
                                } else {
                                    date = context.getString(R.string.deal_opening_online_initialization_waiting_status)
                                }
                                message = date
                            } else if (meetingStatus == Meeting.Status.COMPLETED_AWAITING_DOCUMENTS) {
                                ivIcon.setImageResource(R.drawable.ic_ui_map)
                                title = context.getString(R.string.deal_opening_waiting_for_documents_state_title)
                                message = null
                            } else {
                                // Here the meeting status is none of `CANCELED`, `ASSIGNED` or
                                // `COMPLETED_AWAITING_DOCUMENTS`, so the individual verification
                                // status decides next.
                                val verificationStatus = value.details.flVerificationStatus
                                if (verificationStatus == FlVerificationStatus.PENDING) {
                                    ivIcon.setImageResource(R.drawable.ic_ui_line_chart)
                                    title = context.getString(R.string.deal_opening_aml_processing_status)
                                    message = context.getString(R.string.deal_opening_data_processing_state_message)
                                } else if (verificationStatus == FlVerificationStatus.DECLINED) {
                                    ivIcon.setImageResource(R.drawable.ic_ui_line_chart)
                                    title = context.getString(R.string.deal_opening_aml_processing_status)
                                    message = context.getString(R.string.deal_opening_aml_processing_not_success_status)
                                } else {
                                    // Company status is consulted only when individual
                                    // verification is neither `PENDING` nor `DECLINED`.
                                    val companyStatus = value.details.company.status
                                    if (companyStatus == Company.Status.VERIFICATION) {
                                        ivIcon.setImageResource(R.drawable.ic_ui_scan)
                                        title = context.getString(R.string.deal_opening_verification_state_title)
                                        message = context.getString(R.string.deal_opening_data_processing_state_message)
                                    } else if (companyStatus == Company.Status.SELECTED) {
                                        ivIcon.setImageResource(R.drawable.ic_ui_scan)
                                        title = context.getString(R.string.deal_opening_wrong_video_state_title)
                                        message = context.getString(R.string.deal_opening_aml_processing_status)
                                    } else if (verificationStatus != FlVerificationStatus.WAITING_FOR_DATA &&
                                                companyStatus != Company.Status.NOT_SELECTED &&
                                                companyStatus != Company.Status.TOO_YOUNG_DO_NOT_OPEN) {
                                        // Only a `NOT_ASSIGNED` meeting sets content in this case.
                                        // For other meeting statuses nothing here changes the icon
                                        // or the title, and the blank message set at the top keeps
                                        // `tvMessage` hidden.
                                        if (meetingStatus == Meeting.Status.NOT_ASSIGNED) {
                                            ivIcon.setImageResource(R.drawable.ic_ui_map)
                                            title = context.getString(R.string.deal_opening_aml_processing_status)
                                            message = context.getString(R.string.deal_opening_no_video_meeting_message)
                                        }
                                    } else {
                                        // Reached when individual verification is
                                        // `WAITING_FOR_DATA`, or when company status is
                                        // `NOT_SELECTED` or `TOO_YOUNG_DO_NOT_OPEN`.
                                        ivIcon.setImageResource(R.drawable.ic_ui_scan)
                                        title = context.getString(R.string.deal_opening_error_state_title)
                                        message = null
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
                // Runs after every branch, including for event types with no branch above, which
                // leave `title`, `message` and `amount` untouched. The icon becomes VISIBLE only
                // for a single event that is already animated; otherwise it stays INVISIBLE, and
                // `fadeInViews` reveals it only when `size` is 1. The check view is GONE for a
                // `size` of 0 or 1.
                ivIcon.visibility = if (size == 1 && animated) VISIBLE else INVISIBLE
                viewCheck.visibility = if (size > 1) VISIBLE else GONE
            }
        }
    /**
     * The view's index within its group and the group's item count. The setters read both at
     * assignment time, so callers set them first.
     */
    var position: Int = 0
    var size: Int = 0
    /**
     * False until `fadeInViews` or `startAnimation` runs. While it is false, the setters leave
     * shown views INVISIBLE for a later reveal; once it is true, they make them VISIBLE directly.
     */
    private var animated: Boolean = false

    /**
     * Gives callers the layout's background view, looked up through `binding` on each access.
     */
    val viewBackground: View
        get() = binding.viewBackground


    init {
        // Inflating with `attachToRoot` false returns the inflated layout root rather than this
        // FrameLayout, so it can be added by hand and passed to `bind`.
        val view = LayoutInflater.from(context).inflate(R.layout.event_view, this, false)
        addView(view)
        binding = EventViewBinding.bind(view)
    }

    /**
     * Fades in each child the setters left INVISIBLE, passing 250L to `fadeInDefault`. Children
     * that are GONE or already VISIBLE are skipped, and the icon is included only for a single
     * event. Setting `animated` afterwards makes later setter calls show views immediately instead
     * of waiting for another fade.
     */
    fun fadeInViews() {
        binding.run {
            if (tvMessage.visibility == INVISIBLE) tvMessage.fadeInDefault(250L)
            if (tvAmount.visibility == INVISIBLE) tvAmount.fadeInDefault(250L)
            if (ivIcon.visibility == INVISIBLE && size == 1) ivIcon.fadeInDefault(250L)
            if (tvTitle.visibility == INVISIBLE) tvTitle.fadeInDefault(250L)
            if (viewCheck.visibility == INVISIBLE) viewCheck.fadeInDefault(250L)
        }
        animated = true
    }

    /**
     * The same reveal as `fadeInViews` but without fading: INVISIBLE children switch to VISIBLE at
     * once. It also sets `isExpandableAnimated` on the current event, which is skipped when
     * `event` is null, and sets the `micStatus` progress to 0.6f.
     */
    fun startAnimation() {
        event?.isExpandableAnimated = true
        binding.run {
            micStatus.setProgress(0.6f)
            if (tvMessage.visibility == INVISIBLE) tvMessage.visibility = VISIBLE
            if (tvAmount.visibility == INVISIBLE) tvAmount.visibility = VISIBLE
            if (ivIcon.visibility == INVISIBLE && size == 1) ivIcon.visibility = VISIBLE
            if (tvTitle.visibility == INVISIBLE) tvTitle.visibility = VISIBLE
            if (viewCheck.visibility == VISIBLE) viewCheck.visibility = VISIBLE
        }
        animated = true
    }

    // Text is shown only when a single event is displayed; otherwise the view is hidden.
    private fun TextView.bindText(value: String?) {
        // Any `size` other than 1, including the default 0, falls through to `setGone` at the end.
        if (size == 1) {
            if (!value.isNullOrBlank()) {
                text = value
                // Non-blank text gets `spacingXLarge` bottom padding and follows the same
                // INVISIBLE-until-animated rule as the title.
                setPadding(paddingLeft, paddingTop, paddingRight, resources.getDimensionPixelSize(R.dimen.spacingXLarge))
                visibility = if (animated) VISIBLE else INVISIBLE
                return
            }
            // Blank or null text makes the view GONE rather than INVISIBLE, so neither
            // `fadeInViews` nor `startAnimation` brings it back.
            setGone()
            with(binding) {
                // When neither message nor amount remains visible, the title's bottom padding
                // drops to `spacingXLarge`, replacing the `spacingXLarge4` the title setter gave a
                // single event. Both visibilities are read as they stand now, so the result
                // depends on the other view's current state and on the title being set first.
                if (tvMessage.visibility == GONE && tvAmount.visibility == GONE) {
                    tvTitle.setPadding(
                        tvTitle.paddingLeft,
                        tvTitle.paddingTop,
                        tvTitle.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.spacingXLarge)
                    )
                }
            }
            return
        }
        setGone()
    }

    companion object {
        /**
         * Zero tells the superclass constructor to apply no default style attribute and no default
         * style resource.
         */
        const val DEFAULT_VALUE = 0
    }
}
