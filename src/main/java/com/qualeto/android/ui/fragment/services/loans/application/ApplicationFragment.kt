/*
 * Runs the loan application screen; its views are looked up by id from a layout wrapped in a
 * minimal ViewBinding. The presenter fills the offer through showService and the form through
 * showClientInfo, whose first argument, once not null, is stored as loanLink and switches the
 * screen from entering an email to showing the link. The button then either saves the trimmed
 * email and sends the application, or opens the stored link and records the request in analytics.
 */
package com.qualeto.android.ui.fragment.services.loans.application

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import app.ui.helpers.ContextUtils
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.services.loans.ApplicationPresenter
import com.qualeto.android.presentation.presenter.services.loans.ApplicationView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import moxy.ktx.moxyPresenter
import obvinor.ObviNorData
import org.koin.android.ext.android.get

/**
 * The loan application the services tab's loans tile opens: the bank's offer, the email the
 * application goes with, and, once applied for, the link the application goes on at. The toolbar
 * goes back; the button sends the application, or opens its link (ApplicationView.showMessage).
 */
class ApplicationFragment : BaseFragment<ViewBinding>(), ApplicationView {

    /**
     * Its four dependencies are resolved by Koin from the constructor's parameter types.
     */
    val presenter by moxyPresenter { ApplicationPresenter(get(), get(), get(), get()) }

    /** The application's link once it is made, else null. */
    private var loanLink: String? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_loan_application, container, false)
        // ViewBinding has a single method, so the lambda serves as getRoot and returns the
        // inflated layout.
        return ViewBinding { root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<HiceToolbar>(R.id.toolbar).apply {
            setTitle(R.string.loan_title)
            setOnNavClickListener { navigateUp() }
        }
        view.findViewById<PrimaryButton>(R.id.button).apply {
            setText(R.string.loan_send)
            setOnClickListener {
                // A local copy lets the null check smart-cast the value used below.
                val link = loanLink
                if (link != null) {
                    presenter.viewState.showMessage(link)
                    // A missing email is tracked as an empty string.
                    presenter.analytics.trackLoanRequest(presenter.profile.getEmail().orEmpty(), true)
                } else {
                    presenter.profile.setEmail(view.findViewById<EditText>(R.id.loan_email).text.toString().trim())
                    presenter.onClickSendApplication()
                }
            }
        }
    }

    override fun showService(data: ObviNorData) {
        // Data that arrives with no view is dropped.
        val view = view ?: return
        // Any missing value becomes an empty string; the amount is grouped with no decimals in the
        // default locale, for example 500000.0 gives "500,000" in an English locale.
        view.findViewById<MaterialTextView>(R.id.loan_offer).text = getString(
            R.string.loan_offer, data.maxAmount?.value?.let { String.format("%,.0f", it) }.orEmpty(),
            data.maxAmount?.currency?.symbol.orEmpty(), data.minInterestRate?.toString().orEmpty(),
            data.minPeriodMonths?.toString().orEmpty(), data.maxPeriodMonths?.toString().orEmpty()
        )
    }

    override fun setProgressVisible(visible: Boolean) {
        view?.findViewById<PrimaryButton>(R.id.button)?.setVisibleProgress(visible)
    }

    override fun setFormEnabled(enabled: Boolean) {
        view?.findViewById<EditText>(R.id.loan_email)?.isEnabled = enabled
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        view?.findViewById<PrimaryButton>(R.id.button)?.isEnabled = enabled
    }

    /** [name] is the application's link once it is made; until then the form takes the email. */
    override fun showClientInfo(name: String?, isResident: Boolean?, email: String?) {
        val view = view ?: return
        // Storing the link here decides what the next button tap does.
        loanLink = name
        val emailInput = view.findViewById<EditText>(R.id.loan_email)
        val linkText = view.findViewById<MaterialTextView>(R.id.loan_link)
        // Without a link the email input shows and the link text hides; with one, the reverse.
        emailInput.visibility = if (name == null) View.VISIBLE else View.GONE
        // A known email fills the input only while the form is still shown.
        if (name == null && email != null) emailInput.setText(email)
        linkText.visibility = if (name == null) View.GONE else View.VISIBLE
        if (name != null) linkText.text = getString(R.string.loan_sent, name)
        // The button reads "send" before an application exists and "continue" after.
        view.findViewById<PrimaryButton>(R.id.button).setText(if (name == null) R.string.loan_send else R.string.loan_continue)
    }

    /** The application's link, opened in a browser tab. */
    override fun showMessage(message: String) {
        // The message passed here is the application's link.
        ContextUtils.openLink(requireContext(), message)
    }
}
