/*
 * Runs the business account management screen. It inflates a layout, checks that every required
 * view is present, and exposes view callbacks that a Moxy presenter calls. The presenter pushes
 * the title, the amount text, the row count and the account status into the bound views. The
 * status decides which rows and the close button are enabled. Toolbar, close-button and row clicks
 * are forwarded back to the presenter, and the close dialog is reached through navigation. Every
 * callback goes through the nullable binding, so a call made while there is no binding changes
 * nothing.
 */
package com.qualeto.android.ui.fragment.business_account.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.BankAccount.BankAccountStatus
import com.qualeto.android.presentation.presenter.business_account.management.BusinessAccountManagementPresenter
import com.qualeto.android.presentation.view.business_account.management.BusinessManagementView
import com.qualeto.core.ui.widget.GlitchTextView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemList
import app.flow.BusinessAccountManagementBinding
import app.ui.helpers.applySystemInsets
import app.ui.helpers.hide
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setPressLift
import app.format.AppHelper
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class BusinessAccountManagementFragment : BaseFragment<BusinessAccountManagementBinding>(), BusinessManagementView {

    /**
     * Before each lookup, `id` is set to the view about to be searched. If a lookup returns null,
     * `return@missingId` leaves only the `run` block and not the method, so control falls through
     * to the throw while `id` still names the missing view. The successful path returns from the
     * whole method from inside the block.
     */
    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup): BusinessAccountManagementBinding {
        val view = inflater.inflate(2131558547, group, false)
        var id = 2131362002
        // Every required view must be present; the first missing one is reported by its id
        run missingId@{
            val buttonClose = ViewBindings.findChildViewById<IconButton>(view, id) ?: return@missingId
            id = 2131362219
            // These three Guidelines and the plain View are only checked for presence. They are
            // not kept, and the binding receives nine values.
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@missingId
            id = 2131362481
            ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
            id = 2131362559
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@missingId
            id = 2131362919
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@missingId
            id = 2131363043
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
            id = 2131363305
            val rowRequisites = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@missingId
            id = 2131363316
            val rowAccountCount = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@missingId
            id = 2131363579
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@missingId
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@missingId
            id = 2131364129
            val tvSaldo = ViewBindings.findChildViewById<GlitchTextView>(view, id) ?: return@missingId
            id = 2131364381
            val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return BusinessAccountManagementBinding(
                view as ConstraintLayout,
                buttonClose,
                image,
                rowRequisites,
                rowAccountCount,
                scrollView,
                toolbar,
                tvSaldo,
                tvTitle
            )
        }
        // The numeric id is turned into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Moxy's delegate calls this factory only when it creates the presenter. Each `get()` resolves
     * one of the five constructor arguments from Koin by its parameter type.
     */
    val presenter: BusinessAccountManagementPresenter by moxyPresenter {
        BusinessAccountManagementPresenter(get(), get(), get(), get(), get())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            root.setPressLift()
            scrollView.applySystemInsets()
            toolbar.setOnNavClickListener { presenter.onBackClick() }
            image.setImageResource(R.drawable.ic_navigation_pinclose)
        }
    }

    /**
     * This changes visibility, while showStatus changes isEnabled on the same button. The two
     * settings are independent, so a visible button can still be disabled.
     */
    override fun setActionEnabled(enabled: Boolean) {
        binding?.buttonClose?.isVisible = enabled
    }

    override fun showTitle(title: String?) {
        binding?.tvTitle?.text = title
    }

    /**
     * This writes to the same tvSaldo as showAccount, so whichever of the two is called last
     * decides the text.
     */
    override fun showAccountNumber(number: String) {
        binding?.tvSaldo?.setText(number)
    }

    /**
     * The close button and both rows get their click listeners only here. Until the presenter
     * calls showAccount, clicks on them reach no presenter method from this class.
     */
    override fun showAccount(account: BankAccount) {
        binding?.apply {
            // When saldo is null, `let` yields null, and that null is what tvSaldo receives
            // instead of a formatted amount.
            tvSaldo.setText(account.saldo?.let { amount ->
                AppHelper.formatWithCodes(
                    amount, account.currencyCode,
                    account.currencySign, 0, 60
                )
            })

            buttonClose.setOnClickListener { presenter.onCloseClick() }
            rowAccountCount.setOnClickListener { presenter.onOrganizationCountClick() }
            rowRequisites.setOnClickListener { presenter.onDetailsClick() }
        }
    }

    /**
     * The number is passed straight to the row's setTitle; no formatting happens in this class.
     */
    override fun showAccountCount(number: Int) {
        binding?.rowAccountCount?.setTitle(number)
    }

    override fun setLoading(loading: Boolean) {
        binding?.buttonClose?.setVisibleProgressBar(loading)
    }

    /**
     * The status enables and disables the views as follows. For RESERVED only the requisites row
     * stays enabled, and for CREATED everything is disabled. CLOSED disables both rows but leaves
     * buttonClose as it was. Any status not listed falls into the last branch and enables all
     * three views.
     */
    override fun showStatus(status: BankAccountStatus) {
        binding?.apply {
            when (status) {
                BankAccountStatus.CLOSED -> {
                    rowAccountCount.isEnabled = false
                    rowRequisites.isEnabled = false
                }
                BankAccountStatus.RESERVED -> {
                    rowAccountCount.isEnabled = false
                    rowRequisites.isEnabled = true
                    buttonClose.isEnabled = false
                }
                BankAccountStatus.CREATED -> {
                    rowAccountCount.isEnabled = false
                    rowRequisites.isEnabled = false
                    buttonClose.isEnabled = false
                }
                else -> {
                    rowAccountCount.isEnabled = true
                    rowRequisites.isEnabled = true
                    buttonClose.isEnabled = true
                }
            }
        }
    }

    /**
     * Nothing in this class makes the row visible again after it has been hidden.
     */
    override fun showEmpty() {
        binding?.rowAccountCount?.hide()
    }

    override fun showCloseDialog() {
        // Navigates using a fixed action id with no arguments.
        navigateWithSlideTop(ActionOnlyNavDirections(2131363858))
    }
}
