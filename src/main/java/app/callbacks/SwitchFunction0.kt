/*
 * Bundles thirteen unrelated zero-argument UI actions into one callable type. The constructor
 * fixes kind and two captured values, and each invoke call picks a branch by kind, casts first and
 * second to the types that branch expects and acts on them. Kinds 0 through 11 have their own
 * branches, and every other value, negatives included, runs the events-panel collapse in the else
 * branch. Only kind 10 returns a built object; every other branch returns Unit. A kind paired with
 * values of the wrong types fails with ClassCastException at the first cast.
 */
package app.callbacks

import adapter.BindingViewHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import bindlambdas.ViewPairLambda
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsView
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumView
import com.qualeto.android.feature.payment.signature.ui.fragment.SignConfirmationDirections
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import com.qualeto.android.ui.fragment.auth.recovery.send_email.SendEmailFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.payment.payment_order.PaymentOrderFragment
import com.qualeto.core.ui.widget.ZoomableImageView
import com.qualeto.core.ui.widget.events.EventsView
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView
import com.qualeto.core.ui.widget.select_suggest.SuggestView
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import com.qualeto.core.ui.widget.tab.TabProgress
import databinding.FragmentSbpPaymentBinding
import databinding.FragmentSendEmailBinding
import emailanim.SuccessLayoutListener
import eventsanim.CollapseListener
import ext.EditTextExt
import app.ui.helpers.showSnackbarWithDefaults
import androidx.navigation.fragment.findNavController
import ext.LottieExt
import ext.ViewExt
import fp.A_2
import fp.B_2
import fp.m0_2
import androidx.navigation.ActionOnlyNavDirections
import lottieactions.LottieEndAction
import rowlambdas.ItemClickLambda
import rowlambdas.SuggestResetLambda
import ru.fendatia.cbr.core.widget.i_2
import searchbindings.SearchCompanyBinding
import suggestlambdas.SuggestLambda
import trackingevents.TrackingEvent
import widgetbindings.EventsItemBinding
import widgetbindings.TabsHostBinding

/**
 * Parameterless callback whose behaviour is chosen by [kind]; [first] and [second] are the captured values.
 */
class SwitchFunction0(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * Dispatches on kind and keeps no state of its own; any state lives in the captured objects,
     * such as isSwitching on SelectSuggestView or successShown on SendEmailFragment.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val binding = first as FragmentSbpPaymentBinding
                val fragment = second as PaymentFragment
                val toolbar = binding.toolbar
                // Anchors the snackbar to the toolbar; the numeric arguments are resource
                // identifiers passed through unchanged.
                fragment.showSnackbarWithDefaults(messageRes = 2132019362, iconRes = 2131231530, anchorView = toolbar, marginRes = 2131166189)
                return Unit
            }
            // Reads the holder's item when the callback runs, not when it was built, so a holder
            // rebound to another row reports its current item.
            1 -> {
                (first as ItemClickLambda).invoke((second as BindingViewHolder).item)
                return Unit
            }
            2 -> {
                val view = first as SelectSuggestView
                val suggest = second as SuggestView
                // The isSwitching flag is set before any animation starts, so while it stays true,
                // further invocations skip the block and return without touching the views or
                // state.
                if (!view.isSwitching) {
                    view.isSwitching = true
                    // A selected suggest collapses and clears selected. An unselected one first
                    // collapses secondSuggest, then expands itself and is marked selected but not
                    // confirmed, so every fresh selection needs confirming again.
                    if (suggest.isSelected) {
                        SuggestView.collapse(suggest, SuggestLambda(1, view), 1)
                        view.state.selected = false
                    } else {
                        SuggestView.collapse(view.binding.secondSuggest as SuggestView, null, 3)
                        SuggestView.expand(suggest, SuggestResetLambda(5, view), 1)
                        val state = view.state
                        state.selected = true
                        state.confirmed = false
                    }
                }
                return Unit
            }
            3 -> {
                val link = first as Link
                val view = second as PeltariaLinkItemView
                val referenceOperation = link.referenceOperation
                // Links without a referenceOperation are ignored, so onReferenceClick is never
                // called with null.
                if (referenceOperation != null) {
                    view.onReferenceClick.invoke(referenceOperation)
                }
                return Unit
            }
            4 -> {
                val view = first as ZoomableImageView
                val fragment = second as PaymentOrderFragment
                // When view.mode equals 2 the toolbar is left as it is; otherwise a non-null
                // toolbar is hidden over 200 ms, with a ViewPairLambda built from view and
                // fragment passed to animateHide.
                if (view.mode != 2) {
                    val toolbar = fragment.toolbar
                    if (toolbar != null) {
                        ViewExt.animateHide(toolbar, 200L, ViewPairLambda(4, view, fragment))
                    }
                }
                return Unit
            }
            5 -> {
                val binding = first as TabsHostBinding
                val progress = second as TabProgress
                // Moves one page past the progress position with smooth scrolling enabled; for
                // position 2 the pager shows page 3.
                binding.pager.showPage(progress.position + 1, true)
                return Unit
            }
            6 -> {
                val fragment = first as SearchCompanyByInnFragment
                val binding = second as SearchCompanyBinding
                val presenter = fragment.presenter
                val editSearch = binding.searchView.editSearch
                // A missing edit field sends null as search_request instead of failing.
                val query = if (editSearch != null) EditTextExt.textOf(editSearch) else null
                val analytics = presenter.analytics.scenarioAnalytics
                val tracker = analytics.tracker
                val event: TrackingEvent = TrackingEvent.Ors.Action("ORS.ip_select.not_found.not_have_ip")
                val trigger = EventTrigger.INTERACTION.value
                // The dollar sign is escaped in the Kotlin string, so the key is the literal text
                // $event_trigger.
                val triggerPair = Pair("\$event_trigger", trigger)
                val state = analytics.state
                val buttonState = state.buttonState
                val buttonStateValue = buttonState?.value
                // Null button, not-found and scenario states become null map values rather than
                // being left out, so the event always carries all six keys.
                val buttonPair = Pair("ors_state", buttonStateValue)
                val queryPair = Pair("search_request", query)
                val notFoundState = state.notFoundState
                val notFoundValue = notFoundState?.value
                val statePair = Pair("state", notFoundValue)
                val scenario = state.scenario
                val scenarioValue = scenario?.value
                val scenarioPair = Pair("scenario", scenarioValue)
                val scenarioId = state.scenarioId
                event.params = mapOf(triggerPair, buttonPair, queryPair, statePair, scenarioPair, Pair("scenario_id", scenarioId))
                // The event is tracked before the navigation call, so it is recorded even if
                // navigate then throws.
                tracker.track(event)
                fragment.findNavController().navigate(ActionOnlyNavDirections(2131363929))
                return Unit
            }
            7 -> {
                val presenter = first as DetailsPresenter
                // Kinds 7 and 8 do the same work for two presenters: the validation error's text
                // goes to the presenter's viewState, cast to that presenter's view type.
                val error = second as ValidationError
                (presenter.viewState as DetailsView).showError(error.errorText())
                return Unit
            }
            8 -> {
                val presenter = first as SumPresenter
                val error = second as ValidationError
                (presenter.viewState as SumView).showError(error.errorText())
                return Unit
            }
            9 -> {
                val fragment: Fragment = first as SignPaymentsFragment
                val data = second as SignConfirmationData
                // Navigation runs only while the fragment is added; otherwise the confirmation
                // data is dropped without error.
                if (fragment.isAdded) {
                    fragment.findNavController().navigate(SignConfirmationDirections(data))
                }
                return Unit
            }
            10 -> {
                val serializer = first as B_2
                val serialName = second as String
                val values = serializer.a
                // An A_2 is made from serialName and the size of serializer.a, then k is called
                // once per element, in list order, with its name and false. With an empty list no
                // k call happens and the object is returned as first built.
                val descriptor: m0_2 = A_2(serialName, values.size)
                for (value in values) {
                    descriptor.k(value.name, false)
                }
                return descriptor
            }
            11 -> {
                val fragment = first as SendEmailFragment
                val binding = second as FragmentSendEmailBinding
                // The != true test lets both false and null through. Setting the flag to true
                // first means later invocations skip the block and add no second layout listener.
                if (fragment.successShown != true) {
                    fragment.successShown = true
                    ViewExt.hide(binding.emailLayout)
                    ViewExt.hide(binding.sendButton)
                    binding.successView.visibility = View.VISIBLE
                    val layout = binding.contentLayout
                    // The listener is registered after the visibility changes, so the layout pass
                    // it observes already reflects them.
                    layout.viewTreeObserver.addOnGlobalLayoutListener(SuccessLayoutListener(layout, binding))
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 11, negatives included, takes this branch.
                val view = first as EventsView
                val binding = second as EventsItemBinding
                // Cancelling the stored animator first keeps two height animations from updating
                // the panel at once. The new animator is stored at the end so the next call can
                // cancel it.
                view.heightAnimator?.cancel()
                // Shrinks the panel and plays the Lottie animation backwards.
                val animator = ValueAnimator.ofInt(view.binding.container.measuredHeight, -100)
                // The height runs linearly from the container's measured height down to -100 over
                // 300 ms; for a 400 px panel that covers 500 px at about 1.67 px per ms.
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener(i_2(view, 1))
                animator.addListener(CollapseListener(view))
                animator.duration = 300L
                animator.start()
                view.heightAnimator = animator
                val lottie = binding.lottie
                // Playback is capped at the marker named Text, and speed -1 runs the frames in
                // reverse. LottieEndAction(1) is attached through LottieExt.addListener.
                lottie.setMaxFrame("Text")
                val endAction = LottieEndAction(1)
                lottie.speed = -1.0f
                LottieExt.addListener(lottie, endAction)
                return Unit
            }
        }
    }
}
