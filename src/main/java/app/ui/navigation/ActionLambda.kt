/*
 * One Function0 whose kind code picks one of nine actions and casts first and second to the types
 * that action needs. A wrong pairing fails with ClassCastException only when invoke runs. The
 * actions re-enable PIN input, pass a view holder's item to a click handler, end amount focus on
 * the payment screen, call i_2.b, call a string callback, set up the product toolbar, show a
 * validation error, confirm a login password with an analytics event, and build a name-to-index
 * map for a descriptor. Kinds 3 and the last branch return their computed value, and the rest
 * return Unit.
 */
package app.ui.navigation

import analytics.AnalyticsEvent
import app.applicationform.ItemClickHandler
import app.camera.tasks.ContractsSyncCoroutine
import app.flow.LoginBinding
import app.flow.PaymentToBeneficiaryBinding
import app.flow.PinBinding
import app.dispatch2.SwitchLambda
import app.presenter.login.LoginCoroutine
import app.ui.helpers.FragmentHelper
import app.ui.helpers.ViewHelper
import app.ui.store.DelegateViewHolder
import bp.g_2
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending.SendingPresenter
import com.qualeto.android.ui.fragment.auth.login.LoginFragment
import com.qualeto.android.ui.fragment.card_account.activation.pin_code.PinCodeFragment
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import serial.descriptors.e_2
import serial.descriptors.i_2
import gp.a_2
import gp.q_2
import hp.o_2
import hp.p_2
import ui.binding.InputFieldHolder
import kotlinx.coroutines.launch

/** Shared callback; [kind] selects the action run on [first] and [second]. */
class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any> {
    /**
     * Any kind other than 0 through 7 falls into the last branch, so it also casts its arguments
     * to e_2 and a_2.
     */
    override fun invoke() = when (kind) {
        0 -> {
            val view = first as PinCodeFragment
            val binding = second as PinBinding
            // Input is unlocked first. The clear button is then shown only while the presenter
            // reports entered input, and set to gone otherwise.
            view.presenter.inputLocked = false
            ViewHelper.setVisibleOrGone(binding.include.clearButton, view.presenter.hasInput())
            Unit
        }
        1 -> {
            (first as ItemClickHandler).invoke((second as DelegateViewHolder<*, *>).getItem())
            Unit
        }
        2 -> {
            val view = first as PaymentToBeneficiaryFragment
            val binding = second as PaymentToBeneficiaryBinding
            // Comparing with true treats a null flag like false. Clearing the flag first means a
            // repeat invoke does nothing until the flag is set to true again.
            if (view.amountFocusFlag == true) {
                view.amountFocusFlag = false
                view.updateBottomButtons(false)
                // The follow-up is posted to contentView, so it runs later on the view's thread,
                // not inside this call.
                binding.contentView.post(ContractsSyncCoroutine(3, binding))
            }
            Unit
        }
        3 -> {
            val serialName = first as String
            val serializer = second as g_2
            i_2.b(serialName, dp.c_2.b_2.a, emptyArray<e_2>(), SwitchLambda(8, serializer))
        }
        4 -> {
            (first as (String) -> Unit).invoke(second as String)
            Unit
        }
        5 -> {
            val binding = first as InputFieldHolder
            val view = second as ProductFragment
            val toolbar = binding.toolbar
            FragmentHelper.setupToolbar(view, 2132019362, null, 2131231530, toolbar, 0, 2131166189, true, 146)
            Unit
        }
        6 -> {
            val view = first as SendingPresenter
            val error = second as ValidationError
            view.viewState.showErrorMessage(error.getGroupIndex())
            Unit
        }
        7 -> {
            val view = first as LoginFragment
            val binding = second as LoginBinding
            val presenter = view.presenter
            // The password text is captured before the error is cleared and the event is sent, and
            // the coroutine below receives this snapshot.
            val enteredPassword = binding.passwordInput.text.toString()
            presenter.viewState.setPasswordError(false)
            val analytics = presenter.analytics
            val sender = analytics.sender
            val scenario = analytics.scenarioRepository.state.startScenario
            val tracker = sender.tracker
            val event = AnalyticsEvent.Custom.Named("Auth.password.confirm")
            // When no start scenario is set, scenario?.value is null and toString() turns it into
            // the text "null", so the parameter is always present.
            event.params = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario" to (scenario?.value).toString()
            )
            tracker.track(event)
            // The login request runs in the presenter's scope, so it lives only as long as that
            // scope.
            presenter.presenterScope.launch(block = LoginCoroutine(presenter, enteredPassword, null))
            Unit
        }
        else -> {
            val descriptor = first as e_2
            val json = second as a_2
            val map = LinkedHashMap<String, Int>()
            val configuration = json.a
            p_2.c(descriptor, json)
            val elementsCount = descriptor.d()
            // Maps every alternative element name to its index, rejecting names used twice
            for (n in 0 until elementsCount) {
                // singleOrNull gives null when an element has no q_2 or more than one, so such an
                // element adds no names.
                val names = (descriptor.g(n) as Iterable<*>).filterIsInstance<q_2>().singleOrNull()?.names
                if (names != null) {
                    for (elementName: String in names) {
                        // The choice only changes the wording of the error message.
                        val property = if (descriptor.f() == dp.j.b_2.a) {
                            "enum value"
                        } else {
                            "property"
                        }
                        // Example: element 0 has names "a" and "b", and element 1 has "b". Then
                        // "a" maps to 0 and "b" maps to 0, and "b" at element 1 throws o_2, naming
                        // elements 1 and 0.
                        if (map.containsKey(elementName)) {
                            throw o_2("The suggested name '" + elementName + "' for " + property +
                                    " " + descriptor.e(n) +
                                    " is already one of the names for " + property + " " +
                                    descriptor.e(map.getValue(elementName)) + " in " + descriptor)
                        }
                        map[elementName] = n
                    }
                }
            }
            // With no names, an empty map is returned in place of the LinkedHashMap. Otherwise the
            // map keeps names in element order.
            if (map.isEmpty()) {
                emptyMap<String, Int>()
            } else {
                map
            }
        }
    }
}
