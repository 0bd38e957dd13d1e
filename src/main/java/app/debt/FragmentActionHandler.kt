/*
 * Serves as nineteen different callbacks through one function type. The kind fixed at construction
 * picks a branch, and that branch casts target to the type it expects. Ten branches just navigate
 * a fragment up. The rest bind view holders, merge intent extras, compare file ids, navigate to a
 * fixed destination, start a restore load, set a flag, hide progress or remove a chat attachment.
 * A target or argument of the wrong type fails with ClassCastException at call time.
 */
package app.debt

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import click.MultiActionOpenProfile
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.InvoiceFileViewerFragment
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.ui.fragment.auth.fl.email.FlEmailFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.CardToCardFragment
import com.qualeto.android.ui.fragment.profile.notifications.NotificationsFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.already_activated.AlreadyActivatedFragment
import com.qualeto.android.ui.fragment.services.accounting.active.AccountingFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.AccountingIntegrationsFragment
import com.qualeto.core.ui.widget.chat.InputChatWidget
import app.dispatch2.ActionDispatcher
import app.search.ui.BaseSearchFragment
import app.ui.helpers.navigateActionFinallyIfExists as navigate
import app.ui.helpers.navigateUp
import kotlinx.coroutines.launch
import operation.PagedBillsAdapter
import app.net.progress.MultiActionLambda

/**
 * Callback whose behaviour is selected by [kind]; each kind acts on its own [target].
 */
class FragmentActionHandler(val kind: Int, val target: Any?) : (Any) -> Any {
    /**
     * Every branch returns Unit except kind 6, which returns a Boolean; p1 is read only by kinds
     * 2, 4, 5, 6 and the else branch.
     */
    override fun invoke(p1: Any): Any {
        // Any kind outside 0 to 17, negatives included, falls to the else branch and is handled as
        // the chat-widget case.
        return when (kind) {
            0 -> {
                val fragment = target as AccountingFragment
                fragment.navigateUp()
                Unit
            }
            1 -> {
                val fragment = target as AccountingIntegrationsFragment
                fragment.navigateUp()
                Unit
            }
            2 -> {
                val adapter = target as PagedBillsAdapter
                // bind stores the block the holder runs with its payload list on every bind, so
                // this dispatcher serves each later binding of the holder.
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                holder.bind(ActionDispatcher(adapter, holder)::invoke)
                Unit
            }
            3 -> {
                val fragment = target as BaseSearchFragment
                fragment.navigateUp()
                Unit
            }
            4 -> {
                val adapter = target as MultiActionOpenProfile
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                // Same binding pattern as kind 2, with the holder and adapter handed to a
                // MultiActionLambda of kind 3.
                holder.bind(MultiActionLambda(3, holder, adapter)::invoke)
                Unit
            }
            5 -> {
                val activity = target as MainActivity
                val bundle = p1 as Bundle
                val presenter = activity.mMainPresenter
                val intent = presenter.intent
                // With no intent on the presenter, the bundle is dropped and nothing changes.
                if (intent != null) {
                    val updatedBundle = Bundle()
                    val extras = presenter.intent?.extras
                    extras?.let { updatedBundle.putAll(it) }
                    // Added after the old extras, so its keys win: extras {a=1, b=2} plus bundle
                    // {b=3} become {a=1, b=3}, which then replace the intent's whole extras set.
                    updatedBundle.putAll(bundle)
                    intent.replaceExtras(updatedBundle)
                }
                Unit
            }

            6 -> {
                // Two files count as equal when their fileId values match, whatever their other
                // fields hold.
                val file = target as HiceFile
                (p1 as HiceFile).fileId == file.fileId
            }
            7 -> {
                val fragment = target as InvoiceFileViewerFragment
                fragment.navigateUp()
                Unit
            }
            8 -> {
                val fragment = target as SearchCompanyByInnFragment
                // ActionOnlyNavDirections carries only this action id, with an empty argument
                // bundle.
                fragment.navigate(ActionOnlyNavDirections(R.id.action_search_company_by_inn_to_summ_document_other_entrepreneurship))
                Unit
            }
            9 -> {
                val fragment = target as BudgetPaymentFragment
                val presenter = fragment.presenter
                // launch returns at once, so this branch finishes before loadRestoredData does;
                // the work lives in the presenter's scope and is cancelled with it.
                presenter.scope.launch { presenter.loadRestoredData() }
                Unit
            }
            10 -> {
                val fragment = target as FromFile1cPaymentFragment
                fragment.navigateUp()
                Unit
            }
            11 -> {
                val fragment = target as ByRequisitesFragment
                fragment.navigateUp()
                Unit
            }
            12 -> {
                val fragment = target as FlEmailFragment
                fragment.navigateUp()
                Unit
            }
            13 -> {
                // an I/O failure only raises the target's error flag
                (target as h2.b_2).k = true
                Unit
            }
            14 -> {
                val fragment = target as CardToCardFragment
                fragment.navigateUp()
                Unit
            }
            15 -> {
                val fragment = target as NotificationsFragment
                fragment.navigateUp()
                Unit
            }
            16 -> {
                val fragment = target as PaymentConfirmationFragment
                fragment.navigateUp()
                Unit
            }
            17 -> {
                val fragment = target as AlreadyActivatedFragment
                // A null viewState makes this branch a no-op.
                fragment.presenter.viewState?.hideProgress()
                Unit
            }
            else -> {
                val widget = target as InputChatWidget
                // This HiceFile is the data-layer entity, a different type from the one compared
                // in kind 6.
                val file = p1 as com.qualeto.android.data.db.entity.file.HiceFile
                widget.removeAttachment(file)
                // The attachment is removed before the draft is checked; with no draft,
                // onRemoveFile is skipped.
                widget.draft?.let { draft ->
                    widget.onRemoveFile(file, draft)
                }
                Unit
            }
        }
    }

}
