/*
 * Runs the screen for closing a business account. It binds a header, a toolbar, a primary close
 * button and a text button for choosing an account, and sends their clicks to a Moxy presenter
 * built from six Koin-resolved dependencies. The presenter drives the view back: it toggles a
 * progress indicator on the close button and fills the header title from a string resource
 * formatted with the account name. When confirmation is needed, it moves to the confirmation
 * screen, passing along the confirmation data and the account id.
 */
package com.qualeto.android.ui.fragment.business_account.management.closing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.business_account.management.closing.ClosingAccountPresenter
import com.qualeto.android.presentation.presenter.business_account.management.closing.ClosingAccountView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import app.flow.ClosingAccountBinding
import app.nav.confirmation.ToClosingConfirmationAction
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setPressFeedback
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class ClosingAccountFragment :
    BaseFragment<ClosingAccountBinding>(),
    ClosingAccountView {

    /**
     * The views are looked up in a different order from the binding constructor, which takes the
     * header, toolbar, closeAccount and selectAccount in that order.
     */
    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup): ClosingAccountBinding {
        val view = inflater.inflate(2131558573, group, false)
        var id = 2131361992
        // Every required view must be present; the first missing one is reported by its id
        run missingId@{
            val selectAccount = ViewBindings.findChildViewById<TextButton>(view, id) ?: return@missingId
            id = 2131362051
            val closeAccount = ViewBindings.findChildViewById<PrimaryButton>(view, id) ?: return@missingId
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@missingId
            id = 2131364608
            val header = ViewBindings.findChildViewById<StatusPageView>(view, id) ?: return@missingId
            return ClosingAccountBinding(view as ConstraintLayout, header, toolbar, closeAccount, selectAccount)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The factory runs only when Moxy creates the presenter; its six `get()` calls resolve the
     * constructor parameters from Koin by type.
     */
    private val presenter: ClosingAccountPresenter by moxyPresenter { ClosingAccountPresenter(get(), get(), get(), get(), get(), get()) }

    /**
     * All three listeners are attached once the view exists, so each click reaches the presenter
     * as soon as the screen is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            root.setPressFeedback()
            toolbar.setOnNavClickListener { presenter.onBackClick() }
            closeAccount.setOnClickListener { presenter.onCloseClick() }
            selectAccount.setOnClickListener { presenter.onSelectAccountClick() }
        }
    }

    override fun showProgress(loading: Boolean) {
        binding?.closeAccount?.setVisibleProgress(loading)
    }

    override fun showAccountName(accountName: String?) {
        binding?.header?.setTitle(getString(R.string.closing_account_header, accountName))
    }

    override fun showClosed() {}

    /**
     * The confirmation data and the account id travel together in the navigation action to the
     * confirmation screen.
     */
    override fun showConfirmation(data: ConfirmationData, accountId: String) {
        navigateWithSlideTop(ToClosingConfirmationAction(data, accountId))
    }
}
