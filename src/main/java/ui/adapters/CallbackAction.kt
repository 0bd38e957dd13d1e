package ui.adapters

import actions.ItemAction
import certificates.CertificateCallbacks
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.domain.entity.statements.Certificate
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.feature.events.ixvilin.FragmentIxviLin
import com.qualeto.android.feature.events.ixvilin.IxviLinTask
import com.qualeto.android.feature.feedback.FeedbackPresenter
import com.qualeto.android.feature.feedback.FeedbackView
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumView
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control.DirectBankControlFragment
import com.qualeto.core.data.entity.network.base.Error.Restrictions
import infoitems.InfoItem
import messages.FragmentMessages
import moxy.MvpPresenter
import screens.HostFragment
import selection.SelectionAction
import toolbars.ToolbarBinding
import kotlinx.coroutines.launch

/**
 * Deferred callbacks; [id] selects the branch.
 */
class CallbackAction(val id: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Every branch returns Unit. Ids outside 0–6 fall into the selection branch.
     */
    override fun invoke(): Any? {
        when (id) {
            // The holder's item is read when the callback runs, not when it was created.
            0 -> {
                (first as ItemAction).invoke((second as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<*, *>).item)
            }
            1 -> {
                val callbacks = first as CertificateCallbacks
                val certificate = second as Certificate
                callbacks.onClick.invoke(certificate)
            }
            2 -> {
                val binding = first as ToolbarBinding
                val fragment = second as HostFragment
                FragmentMessages.showMessage(fragment, 2132019362, null, 2131231530, binding.toolbar, 0, 0, false, 242)
            }
            3 -> (first as DirectBankControlFragment).openDocument(second as DocData)
            4 -> {
                val payment = first as FragmentIxviLin
                val event = second as Event.IxviLin
                val presenter = payment.presenter
                val eventId = event.id
                // Loading is shown before the task is launched. Only the event id, not the event,
                // is passed to the task.
                presenter.viewState.showLoading(true)
                presenter.scope.launch(block = IxviLinTask(presenter, eventId, null))
            }
            5 -> {
                val restrictions = first as Restrictions
                val presenter: MvpPresenter<*> = second as FeedbackPresenter
                // The comparison is with false, so a null allowed value shows no restriction.
                if (restrictions.allowed == false) {
                    (presenter.viewState as FeedbackView).showRestriction()
                }
            }
            6 -> {
                val presenter: MvpPresenter<*> = first as SumPresenter
                // Only the error's message reaches the view.
                val error = second as ValidationError
                (presenter.viewState as SumView).showValidationError(error.message)
            }
            else -> {
                (first as SelectionAction).invoke(((second as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<*, *>).item as InfoItem).data)
            }
        }
        return Unit
    }
}
