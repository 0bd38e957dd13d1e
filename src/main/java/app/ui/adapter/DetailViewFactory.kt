/*
 * Turns a pair of untyped arguments into a view binding, a Koin-built object or a Boolean, with
 * the integer given at construction choosing which. Binding cases take a LayoutInflater and an
 * optional parent, inflate a fixed layout without attaching it, and wrap the root plus any
 * required children. Scope cases take a Koin Scope and resolve each constructor dependency from it
 * by class. An argument of the wrong type fails at its cast with ClassCastException, and a missing
 * required child fails with NullPointerException naming that child's resource.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import card.gateway.CardGateway
import app.api.ChatApi
import app.api.CardApi
import app.binding.item.TwoLineBinding
import app.binding.list.ItemListSectionHolder
import app.binding2.TitleLayoutBinding
import app.samsungpay.cards.SpayCardManager
import analytics.AnalyticsRouter
import app.analytics.AppMetricaTracker
import app.analytics.MixpanelTracker
import app.analytics.FirebaseTracker
import device.identity.InstallIdStore
import app.flow.CheckBoxItemBinding
import app.binding.payments.RowBinding
import wallet.WalletCardManager
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import binding.TextItemBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.crypto.widget.TransactionItemView
import com.qualeto.core.ui.widget.currency_exchange.CurrencyExchangeView
import com.qualeto.core.ui.widget.item.ItemList
import com.samsung.android.sdk.samsungpay.v2.e_2
import ui.binding.CurrencyExchangeBinding
import ui.binding.ItemListRowBinding
import ui.binding.TransactionItemBinding
import androidx.viewbinding.ViewBindings
import org.koin.core.scope.Scope

/**
 * Several two-argument factories in one class; [type] selects the one that [invoke] runs.
 */
class DetailViewFactory(val type: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on type on every call. Any value outside 0 to 12, negatives included, reaches the
     * two-line binding in the else branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (type) {
            0 -> {
                // Inflated with attachToRoot false, so the parent only supplies layout parameters
                // and the view comes back detached.
                val view = (first as LayoutInflater).inflate(2131558854, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root itself must be a MaterialTextView, or the cast throws.
                TextItemBinding(view as MaterialTextView)
            }
            1 -> {
                val view = (first as LayoutInflater).inflate(2131558876, second as ViewGroup?, false)
                // missingId holds the id about to be checked, so the exception below names the
                // first required child that was absent: the check box if it is missing, otherwise
                // the title.
                var missingId = 2131362228
                val checkBox: MaterialCheckBox? = ViewBindings.findChildViewById(view, 2131362228)
                if (checkBox != null) {
                    val layout = view as ConstraintLayout
                    val title: MaterialTextView? = ViewBindings.findChildViewById(view, 2131364471)
                    if (title != null) {
                        return CheckBoxItemBinding(layout, checkBox, title)
                    }
                    missingId = 2131364471
                }
                // getResourceName turns the numeric id into its resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            2 -> RowBinding.inflate(first as LayoutInflater, second as ViewGroup?)
            // Returns a Boolean rather than a binding: true when first is true, otherwise whether
            // second is a CopyableThreadContextElement. For example, false with a plain context
            // element gives false. first must be a non-null Boolean, or the cast throws.
            3 -> (first as Boolean) || second is kotlinx.coroutines.CopyableThreadContextElement<*>
            4 -> {
                val view = (first as LayoutInflater).inflate(2131558858, second as ViewGroup?, false)
                // Three children are required in turn, and missingId moves to the next id before
                // each check. The third child is only checked for presence; it is not passed to
                // TitleLayoutBinding.
                var missingId = 2131363043
                if (ViewBindings.findChildViewById<ImageView>(view, 2131363043) != null) {
                    missingId = 2131364232
                    val title: MaterialTextView? = ViewBindings.findChildViewById(view, 2131364232)
                    if (title != null) {
                        missingId = 2131364564
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131364564) != null) {
                            return TitleLayoutBinding(view as ConstraintLayout, title)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            5 -> {
                val scope = first as Scope
                // Each of the six dependencies is fetched from the scope by class with no
                // qualifier or parameters, so each one must be declared in that scope.
                WalletCardManager(
                    scope.get(e_2::class, null, null) as e_2,
                    scope.get(SpayCardManager::class, null, null) as SpayCardManager,
                    scope.get(CardGateway::class, null, null) as CardGateway,
                    scope.get(ClientRepository::class, null, null) as ClientRepository,
                    scope.get(BankAccountRepository::class, null, null) as BankAccountRepository,
                    scope.get(InstallIdStore::class, null, null) as InstallIdStore
                )
            }
            // Creates a ChatApi from the scope's Retrofit instance on every call.
            6 -> {
                val scope = first as Scope
                (scope.get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit).create(ChatApi::class.java) as ChatApi
            }
            7 -> {
                val scope = first as Scope
                (scope.get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit).create(CardApi::class.java) as CardApi
            }
            8 -> {
                val view = (first as LayoutInflater).inflate(2131558782, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // Same root-only pattern as type 0, with an ItemList as the root.
                ItemListRowBinding(view as ItemList)
            }
            9 -> ItemListSectionHolder.inflate(first as LayoutInflater, second as ViewGroup?)
            10 -> {
                val view = (first as LayoutInflater).inflate(2131558887, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                TransactionItemBinding(view as TransactionItemView)
            }
            11 -> {
                val view = (first as LayoutInflater).inflate(2131558792, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val exchangeView = view as CurrencyExchangeView
                // The single root view fills both slots of the binding.
                CurrencyExchangeBinding(exchangeView, exchangeView)
            }
            12 -> {
                val scope = first as Scope
                // Resolved like type 5: three trackers looked up by class in the scope.
                AnalyticsRouter(
                    scope.get(MixpanelTracker::class, null, null) as MixpanelTracker,
                    scope.get(FirebaseTracker::class, null, null) as FirebaseTracker,
                    scope.get(AppMetricaTracker::class, null, null) as AppMetricaTracker
                )
            }
            else -> {
                val view = (first as LayoutInflater).inflate(2131558781, second as ViewGroup?, false)
                // Same missing-child tracking as type 1: the title is checked first, then the
                // subtitle.
                var missingId = 2131364232
                val title: MaterialTextView? = ViewBindings.findChildViewById(view, 2131364232)
                if (title != null) {
                    missingId = 2131364346
                    val subtitle: MaterialTextView? = ViewBindings.findChildViewById(view, 2131364346)
                    if (subtitle != null) {
                        return TwoLineBinding(view as ConstraintLayout, title, subtitle)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
