/*
 * Bundles several unrelated UI callbacks into one no-argument function object. The integer id
 * picks a branch, and the two untyped parameters are cast to the types that branch expects.
 * Branches range from scrolling the codeword screen and fading an image preview to validation
 * errors, a treasury dialog, analytics and a QR payment amount. The casts are unchecked, so a
 * caller must pass p1 and p2 in the order and types of the branch its id selects, or invoke throws
 * ClassCastException.
 */
package app.internal.callbacks

import analytics.AnalyticsEvent
import android.os.Handler
import android.view.View
import app.dispatch2.ActionDispatcher2
import app.partner.PartnerDialogData
import app.requisites.state.toRequest
import app.ui.helpers.fadeInDefault as fadeIn
import app.ui.helpers.navigateUp
import app.ui.helpers.setGone
import app.ui.helpers.setRippleWithAlpha
import app.flow.CodewordBinding
import app.flow.FlowHolder
import app.flow.OperationDetailsBinding
import app.ui.store.DelegateViewHolder
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingPresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment.PayWithQrPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.EmployeesFragment
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment
import com.qualeto.android.ui.fragment.chat.image.ImagePreviewFragment
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import com.qualeto.core.data.entity.network.base.Error.TreasuryAccount
import kotlinx.coroutines.launch

/**
 * The id is fixed at construction, so an instance runs the same branch on every call; any id other
 * than 0 to 7, negative ones included, falls to the QR payment branch.
 */
class ActionDispatcher(
    private val id: Int,
    private val p1: Any?,
    private val p2: Any?,
) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> {
                val f = p1 as CodewordFragment
                val b = p2 as CodewordBinding
                val binding = f.binding

                if (binding != null) {
                    val sv = binding.scroll
                    when {
                        binding.code.isFocused -> {
                            // When the codeword field has focus and the second offset entry is
                            // positive, it scrolls straight to the stored number; a missing, zero
                            // or negative entry retries after 100 ms through CodewordScrollTask
                            // instead, and a null number skips scrolling.
                            if ((f.offsetValue.getOrNull(1) ?: 0) > 0) f.number?.also { container -> sv.scrollTo(0, container.toInt()) }
                            else Handler().postDelayed(CodewordScrollTask(f, binding), 100L)
                        }

                        binding.name.isFocused -> {
                            // Same rule for the name field, using nameFieldOffset and a 200 ms
                            // DelayedScrollTask.
                            if ((f.offsetValue.getOrNull(1) ?: 0) > 0) f.nameFieldOffset?.also { scrollY -> sv.scrollTo(0, scrollY.toInt()) }
                            else Handler().postDelayed(DelayedScrollTask(0, f, binding), 200L)
                        }

                        else -> Unit
                    }
                }

                // flag makes the button reveal run once per fragment: the first call shows the
                // button, hides the label and applies the ripple, and later calls skip it, even
                // when the binding was null.
                if (!f.flag) {
                    f.flag = true
                    b.button.visibility = View.VISIBLE
                    b.label.setGone()
                    b.button.setRippleWithAlpha()
                }
            }

            1 -> {
                val f = p1 as FlowHolder
                val r = p2 as ImagePreviewFragment
                // Mode 2 skips the fade; any other mode fades the preview view in over 200 ms with
                // a FadeCallback, unless the fragment's binding is already null.
                if (f.image.mode != 2) {
                    val binding = r.binding
                    if (binding != null) binding.view.fadeIn(200L, FadeCallback(1, binding, r))
                }
            }

            2 -> {
                val f = p1 as OperationDetailsFragment
                val b = p2 as OperationDetailsBinding

                // Null text or title is replaced by an empty string, so the copy message is shown
                // either way.
                f.showCopyMessage(
                    b.title.text ?: "",
                    b.title.title ?: "",
                )
            }

            3 -> {
                val p = p1 as PayerPresenter
                val e = p2 as ValidationError
                p.viewState.showValidationError(e.code)
            }

            4 -> {
                val p = p1 as SendingPresenter
                val e = p2 as ValidationError
                p.viewState.showErrorMessage(e.code)
            }

            5 -> {
                val a = p1 as TreasuryAccount
                val p = p2 as com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter
                // The partner type is matched to PartnerType by enum constant name; a null type,
                // or a name with no matching constant, gives OTHER.
                val t = a.partnerType?.let { type -> PartnerType.values().find { it.name == type.name } } ?: PartnerType.OTHER
                // The amount is set from the current state converted to a request before the
                // dialog opens, and the dialog data is built from the same resolved type.
                p.amount().value = p.state().value.toRequest(t)
                p.viewState.showDialog(
                    R.id.dialog_treasury_credit,
                    true,
                    PartnerDialogData.create(p.account, t),
                )
            }

            6 -> {
                val f = p1 as EmployeesFragment
                val name = p2 as String
                f.navigateUp(name)

                // The staff-info event is sent after navigating up, with the trigger marked as an
                // interaction and the scenario read from the shared tracker data.
                val staffInfo = f.presenter.qrAnalyticsTracker.staffInfo
                val tracker = staffInfo.tracker
                val event = AnalyticsEvent.Services.QrStaffInfo("Services.qr.staff.info")
                val scenarioData = staffInfo.scenarioData
                event.params = mutableMapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to scenarioData.scenario?.value,
                    "scenario_id" to scenarioData.scenarioId,
                )
                tracker.trackEvent(event)
            }

            7 -> {
                val h = p1 as ActionDispatcher2
                val item = p2 as DelegateViewHolder<*, *>
                // Hands the bound item's category to the second dispatcher.
                h.invoke(item.item().category)
            }

            else -> {
                val presenter = p1 as PayWithQrPresenter
                val amt = p2 as Double

                // setTransactionAmount runs inside the presenter's safeCoroutine scope, so invoke
                // returns without waiting for it.
                presenter.safeCoroutine.launch {
                    presenter.setTransactionAmount(amt)
                }
            }
        }
    }
}
