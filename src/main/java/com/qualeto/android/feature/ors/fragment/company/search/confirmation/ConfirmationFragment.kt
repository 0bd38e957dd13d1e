/*
 * Shows a company on the confirmation screen and passes confirm clicks to a Moxy presenter built
 * from the navigation arguments. The presenter drives the screen through the view methods.
 * showCompany fills the card for a new choice. showCompanyStatus shows an already linked company,
 * with a change button in place of confirm. setLoading toggles progress on the confirm button, and
 * showSuccess navigates onward. Every view access goes through a nullable binding, so these calls
 * do nothing while the binding is null.
 */
package com.qualeto.android.feature.ors.fragment.company.search.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.showDialog
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.ui.screen.BaseFragment
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.feature.ors.R
import databinding.CurrentCompanyBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

internal open class ConfirmationFragment : BaseFragment<ViewBinding>(),
    ConfirmationView {

    val args: ConfirmationFragmentArgs by navArgs()

    /**
     * Moxy creates this lazily and keeps it across configuration changes; the navigation arguments
     * are read at that moment, so they must be present.
     */
    private val presenter by moxyPresenter { ConfirmationPresenter(args, get(), get(), get(), get()) }

    final override fun showCompanyTaken() {
        // The dialog's positive button closes this screen by navigating up.
        showDialog(
            titleRes = R.string.global_company_important_dialog_issue_company_taken_title,
            messageRes = R.string.global_company_important_dialog_issue_company_taken_message,
            positiveRes = 2132018136,
            onPositiveClickListener = { navigateUp<Unit>(Unit) }
        )
    }

    final override fun showCompany(company: Company) {
        companyBinding()?.run {
            textViewCompanyName.text = company.name
            textViewInn.text = getString(R.string.global_company_inn, company.inn)
            textViewOgrnip.text = getString(R.string.global_company_ogrnip, company.ogrn)
            textViewAddressTitle.isVisible = !company.address.isNullOrBlank()
            textViewAddress.showNonEmptyText(company.address)
            // Confirm stays disabled for a company with an empty name.
            buttonConfirm.isEnabled = company.name.isNotEmpty()
        }
    }

    final override fun showSuccess() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131364052))
    }

    final override fun setLoading(isLoading: Boolean) {
        getButtonConfirm()?.setVisibleProgress(isLoading)
    }

    final override fun showCompanyStatus(company: OpeningDetails.Company) {

        val address = company.address
        companyBinding()?.run {

            textViewCompanyName.text = company.name
            textViewInn.text = getString(R.string.global_company_inn, company.inn)
            textViewOgrnip.text = getString(R.string.global_company_ogrnip, company.ogrn)
            textViewAddressTitle.isVisible = !address.isNullOrBlank()
            textViewAddress.showNonEmptyText(address)

            // The change button is always shown here but enabled only when the company allows a
            // change, while confirm is hidden.
            buttonChange.isEnabled = company.changeAvailable
            buttonChange.isVisible = true

            buttonConfirm.isVisible = false
        }
    }

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return CurrentCompanyBinding.inflate(inflater, container, false)
    }

    /**
     * The cast is needed because the base class holds a general ViewBinding; it yields null
     * whenever the binding is null.
     */
    private fun companyBinding() = binding as CurrentCompanyBinding?

    private fun getButtonConfirm() = companyBinding()?.run {
        buttonConfirm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        companyBinding()?.apply {

            toolbar.setPressLift()
            toolbar.setOnNavClickListener { navigateUp<Unit>(Unit) }

            buttonConfirm.setDefaultBackground()
            // The confirmation logic lives in the presenter; the fragment only relays the click.
            buttonConfirm.setOnClickListener { presenter.onConfirmClick() }
        }
    }

}
