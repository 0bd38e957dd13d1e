package com.qualeto.android.ui.fragment.payment.barcode.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.InactiveCashLinkBinding
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * Shown when a scanned receipt or QR can't be paid because the client has no account for it. The
 * button asks for a card activation (see OnActivationCoroutine), the toolbar arrow leaves.
 */
class AccountIsAbsentFragment : BaseFragment<ViewBinding>(), AccountIsAbsentView {

    /** Lazy navigation arguments; read by the presenter factory. */
    val args = navArgs<AccountIsAbsentFragmentArgs>()

    @JvmField
    val presenterDelegate = moxyPresenter { AccountIsAbsentPresenter(args.value, get()) }

    val presenter: AccountIsAbsentPresenter by presenterDelegate

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_account_is_absent, container, false)
        var id = R.id.button
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (button != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
            if (toolbar != null) {
                id = R.id.statusPage
                val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, id)
                if (statusPage != null) {
                    // The same views as the inactive cash link screen: button, toolbar, status page.
                    return InactiveCashLinkBinding(view as ConstraintLayout, button, toolbar, statusPage)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as InactiveCashLinkBinding?)?.apply {
            statusPage.setTitle(getString(R.string.account_is_absent_title))
            statusPage.setDescription(getString(R.string.account_is_absent_text))
            button.setText(getString(R.string.account_is_absent_button))
            toolbar.setOnNavClickListener { navigateUp() }
            // Loading shows before the activation check starts.
            button.setOnClickListener {
                presenter.viewState.setLoading(true)
                presenter.scope.launch { OnActivationCoroutine(presenter).run() }
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        (binding as InactiveCashLinkBinding?)?.button?.setVisibleProgress(isLoading)
    }

    override fun showEmptyState() {
        (binding as InactiveCashLinkBinding?)?.statusPage?.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        (binding as InactiveCashLinkBinding?)?.statusPage?.visibility = View.GONE
    }

    companion object {
        /** The delegated properties, in declaration order (the presenter). */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(AccountIsAbsentFragment::presenter)
    }
}
