/*
 * Shows the certificates for the company type passed in the navigation arguments and sends every
 * user action to a presenter that Koin builds from those same arguments. The presenter drives the
 * screen through the view callbacks. It sets the title, switches loading and retry states, and
 * hands over the certificate list. That list goes into a delegation adapter, and item taps go back
 * to the presenter for sharing. Sharing opens the document viewer with a PDF name built from the
 * certificate type and company type, and opening a certificate goes to the creation screen.
 * Callbacks that touch views go through the nullable binding, so they are skipped whenever it is
 * null.
 */
package com.qualeto.android.ui.fragment.business_account.statements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import ui.certificate.CertificateAdapter
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.Certificate
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter
import com.qualeto.android.presentation.view.statements.StatementsView
import com.qualeto.core.data.entity.ui.enums.DocViewType
import com.qualeto.core.data.entity.ui.enums.FileExtension
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.item.ItemList
import databinding.StatementsBinding
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.dispatch5.StatementsFragmentArgs
import app.dispatch5.ToCreateCertificate
import app.dispatch5.ToDocViewer
import app.ui.window.CertificateStrings

class StatementsFragment : BaseFragment<StatementsBinding>(), StatementsView {

    /**
     * Read lazily from the fragment's argument bundle; the presenter factory and the file naming
     * in shareCertificate both depend on it.
     */
    val args: StatementsFragmentArgs by navArgs()

    /**
     * Moxy creates the presenter, resolving it from Koin with args as its parameter, so the
     * fragment's arguments must already be set the first time presenter is accessed.
     */
    val presenter: StatementsPresenter by moxyPresenter { get { org.koin.core.parameter.parametersOf(args) } }

    // Inflates the layout and binds the required views, failing on the first missing one.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StatementsBinding {
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // root view itself.
        val view = inflater.inflate(2131558737, container, false)
        // id always holds the ID being looked up, so the exception below names exactly the view
        // that failed. The two Guideline lookups are only checked for presence and are not stored
        // in the binding.
        var id = 2131362559
        if (ViewBindings.findChildViewById<Guideline>(view, 2131362559) != null) {
            id = 2131362640
            val retryLayout = ViewBindings.findChildViewById<FailedToLoadView>(view, 2131362640)
            if (retryLayout != null) {
                id = 2131363262
                if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131363262) != null) {
                    id = 2131363310
                    val btnCreateCertificate = ViewBindings.findChildViewById<ItemList>(view, 2131363310)
                    if (btnCreateCertificate != null) {
                        id = 2131363316
                        val emptyListText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363316)
                        if (emptyListText != null) {
                            id = 2131363551
                            val ordersList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363551)
                            if (ordersList != null) {
                                id = 2131363709
                                if (ViewBindings.findChildViewById<Guideline>(view, 2131363709) != null) {
                                    id = 2131364081
                                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                                    if (toolbar != null) {
                                        return StatementsBinding(
                                            view as ConstraintLayout,
                                            retryLayout,
                                            btnCreateCertificate,
                                            emptyListText,
                                            ordersList,
                                            toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric ID
        // into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners only forward clicks to the presenter, so all decisions about navigation,
        // retry and creation are made there.
        binding?.apply {
            toolbar.setPressLift()
            ordersList.setRippleWithListener()
            toolbar.setOnNavClickListener { presenter.onBackClick() }
            retryLayout.setOnClickListener { presenter.onRetryClick() }
            btnCreateCertificate.setOnClickListener { presenter.onCreateCertificateClick() }
        }
    }

    override fun setTitle(resId: Int) {
        binding?.toolbar?.setTitle(resId)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The refreshing state is shown by fading the retry layout in or out rather than by a
        // separate indicator.
        binding?.retryLayout?.setFadeVisible(refreshing)
    }

    override fun setProgressVisible(show: Boolean) {
        binding?.apply {
            // While progress is shown, the button is disabled and its description shows a loading
            // string; passing null clears that description when progress ends.
            btnCreateCertificate.isEnabled = !show
            btnCreateCertificate.setMainDescription(if (show) getString(2132017187) else null)
        }
    }

    override fun showCertificates(certificates: List<Certificate>) {
        binding?.apply {
            // A new layout manager and adapter are built on every call, so each call replaces the
            // whole list. The adapter's click lambda passes the tapped certificate to
            // presenter.shareCertificate.
            ordersList.layoutManager = LinearLayoutManager(requireContext())
            val adapter = ListDelegationAdapter<List<Certificate>>(
                CertificateAdapter { presenter.shareCertificate(it) }
            )
            adapter.items = certificates
            ordersList.adapter = adapter
        }
    }

    override fun showEmpty() {
        binding?.btnCreateCertificate?.setGone()
    }

    override fun hideEmpty() {
        binding?.retryLayout?.setGone()
        binding?.emptyListText?.setGone()
        binding?.ordersList?.setGone()
    }

    override fun shareCertificate(certType: CertificateType, pdfUrl: String) {
        // The name is the localized certificate message for this type and company type, with no
        // locale and no dates (the three nulls), followed by "." and the PDF extension.
        val pdfFilename =
            CertificateStrings.getCertificateMessage(certType, requireContext(), args.companyType, null, null, null) +
                    "." + FileExtension.PDF.value

        val docViewType =
            when (args.companyType) {
                CompanyType.FL -> DocViewType.CERTIFICATE_ACCOUNT
                else -> DocViewType.CERTIFICATE_CARD
            }

        // The URL serves as the file ID and is also embedded in the title. For example, URL "abc"
        // gives the title "certificate_abc." followed by the PDF extension value.
        val docData = DocData(
            fileId = pdfUrl,
            fileName = pdfFilename,
            title = "certificate_" + pdfUrl + "." + FileExtension.PDF.value,
            docViewType = docViewType
        )
        navigateWithSlide(ToDocViewer(docData))
    }

    override fun showCertificate(certificate: Certificate) {
        // The certificate and company type are passed on, so the creation screen chooses its title
        // and viewer mode by the same company-type rule.
        navigateWithSlide(ToCreateCertificate(certificate, args.companyType))
    }
}
