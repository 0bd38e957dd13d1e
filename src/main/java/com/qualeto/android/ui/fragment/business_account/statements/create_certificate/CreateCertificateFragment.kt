/*
 * Lets the user choose a date or period for a certificate taken from the navigation arguments,
 * generates that certificate, then opens the resulting PDF in the document viewer. The presenter,
 * built from the same arguments, owns a calendar configuration. This fragment reads it to open the
 * calendar and writes it when a date result comes back through the "DATE_REQUEST_CODE" result
 * listener and applyPeriod. Text in the dropdown field enables the create button through a text
 * watcher, and pressing the button launches a generation coroutine on the presenter's scope. When
 * the presenter calls showFile, the button's animation runs first, and then onFileReady names the
 * file and navigates.
 */
package com.qualeto.android.ui.fragment.business_account.statements.create_certificate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.android.presentation.presenter.business_account.statements.create_certificate.CreateCertificatePresenter
import com.qualeto.android.presentation.view.business_account.statements.create_certificate.CreateCertificateView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import app.feature.navargs.CreateCertificateFragmentArgs
import databinding.CreateCertificateBinding
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.packageinfo.AppUtils
import app.dispatch5.ToDocViewer
import app.feature.navargs.ToCalendarDirections
import app.presenter.certificate.GenerateCertificateCoroutine
import app.ui.helpers.navigateUp
import app.ui.helpers.navigateWithSlide
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.core.data.entity.ui.enums.DocViewType
import com.qualeto.core.data.entity.ui.enums.FileExtension
import kotlinx.coroutines.launch
import java.util.Date

class CreateCertificateFragment : BaseFragment<CreateCertificateBinding>(), CreateCertificateView {

    /**
     * Declared before args but resolved lazily, so args is read only when Moxy first builds the
     * presenter.
     */
    val presenter: CreateCertificatePresenter by moxyPresenter { get { org.koin.core.parameter.parametersOf(args) } }

    val args: CreateCertificateFragmentArgs by navArgs()

    // Inflates the layout and binds the required views, failing on the first missing one.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CreateCertificateBinding {
        val view = inflater.inflate(2131558581, container, false)
        // As each lookup proceeds, id is updated so that a failure reports the view that was
        // missing; the two Guideline lookups are presence checks only.
        var id = 2131362014
        val btnCreateFile = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362014)
        if (btnCreateFile != null) {
            id = 2131362057
            val btnSelectPeriod = ViewBindings.findChildViewById<MaterialButton>(view, 2131362057)
            if (btnSelectPeriod != null) {
                id = 2131362124
                val buttonReplace = ViewBindings.findChildViewById<MaterialButton>(view, 2131362124)
                if (buttonReplace != null) {
                    id = 2131362139
                    val btnCreatePreview = ViewBindings.findChildViewById<MaterialButton>(view, 2131362139)
                    if (btnCreatePreview != null) {
                        id = 2131362143
                        val buttonReplaceAndUndo = ViewBindings.findChildViewById<MaterialButton>(view, 2131362143)
                        if (buttonReplaceAndUndo != null) {
                            id = 2131362610
                            val dropdown = ViewBindings.findChildViewById<HiceTextInputEditText>(view, 2131362610)
                            if (dropdown != null) {
                                id = 2131362752
                                if (ViewBindings.findChildViewById<Guideline>(view, 2131362752) != null) {
                                    id = 2131362755
                                    if (ViewBindings.findChildViewById<Guideline>(view, 2131362755) != null) {
                                        id = 2131362847
                                        val dateLayout =
                                            ViewBindings.findChildViewById<HiceTextInputLayout>(view, 2131362847)
                                        if (dateLayout != null) {
                                            id = 2131363577
                                            val hintAccountTypeText =
                                                ViewBindings.findChildViewById<HorizontalScrollView>(view, 2131363577)
                                            if (hintAccountTypeText != null) {
                                                id = 2131364074
                                                val periodToggleGroup =
                                                    ViewBindings.findChildViewById<MaterialButtonToggleGroup>(
                                                        view,
                                                        2131364074
                                                    )
                                                if (periodToggleGroup != null) {
                                                    id = 2131364081
                                                    val toolbar =
                                                        ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                                                    if (toolbar != null) {
                                                        id = 2131364167
                                                        val message =
                                                            ViewBindings.findChildViewById<MaterialTextView>(
                                                                view,
                                                                2131364167
                                                            )
                                                        if (message != null) {
                                                            return CreateCertificateBinding(
                                                                view as ConstraintLayout,
                                                                btnCreateFile,
                                                                btnSelectPeriod,
                                                                buttonReplace,
                                                                btnCreatePreview,
                                                                buttonReplaceAndUndo,
                                                                dropdown,
                                                                dateLayout,
                                                                hintAccountTypeText,
                                                                periodToggleGroup,
                                                                toolbar,
                                                                message
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the exception
        // message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // This local copy shadows the binding property, so the result listener registered
            // below captures this view directly.
            val dropdown = dropdown

            toolbar.setPressLift()
            toolbar.setOnNavClickListener { navigateUp() }
            btnCreateFile.setRippleWithAlpha(2131166154)

            // The calendar opens only when the presenter already has a calendarConfig; if it is
            // null the tap does nothing. The dropdown's click listener behaves the same way.
            btnSelectPeriod.setOnClickListener { presenter.calendarConfig?.let { navigateWithSlide(ToCalendarDirections(it)) } }
            buttonReplace.setOnClickListener {
                // The button's checked state is flipped by hand.
                (it as MaterialButton)
                    .toggle()
            }
            // The watcher keeps the create button disabled while the field is empty and enabled
            // once it has text, including text set from code.
            dropdown.addTextChangedListener(ButtonEnablingTextWatcher(this))
            dropdown.setOnClickListener { presenter.calendarConfig?.let { navigateWithSlide(ToCalendarDirections(it)) } }
            // Generation runs in the presenter's coroutine scope rather than the fragment's, so
            // the job is tied to the presenter's lifetime.
            btnCreateFile.setOnClickListener { presenter.scope.launch { GenerateCertificateCoroutine(presenter).run() } }
            // Hidden for FL companies, but the certificate-type switch below can override this.
            // BALANCE always hides it, TURNOVER always shows it, and other types keep this
            // company-based choice.
            hintAccountTypeText.visibility =
                if (args.companyType == CompanyType.FL) View.GONE else View.VISIBLE

            val type = args.certificate.type
            // For BALANCE, the dropdown is pre-filled with the current date in "d MMMM yyyy" form.
            // Because the watcher is already attached, this also enables the create button.
            binding?.apply {
                when (type) {
                    CertificateType.BALANCE -> {
                        hintAccountTypeText.setGone()

                        dateLayout.hint = getString(2132017383)
                        this.dropdown.setText(AppUtils.formatDate(Date(), "d MMMM yyyy"))

                        toolbar.setTitle(2132017637)
                    }
                    CertificateType.TURNOVER -> {
                        hintAccountTypeText.isVisible = true

                        toolbar.setTitle(2132017640)
                    }
                    else -> Unit
                }
            }

            // The calendar returns a serialized Pair of start and end dates under the same key
            // used to register the listener. The cast is unchecked, so the payload must be a Pair
            // of Dates.
            this@CreateCertificateFragment.setFragmentResultListener("DATE_REQUEST_CODE") { _, bundle ->
                @Suppress("UNCHECKED_CAST")
                dropdown.setText(applyPeriod(bundle.getSerializable("DATE_REQUEST_CODE") as Pair<Date, Date>))
            }
        }
    }

    // Stores the selected period, never starting before the minimum date, and returns its display text.
    fun applyPeriod(dates: Pair<Date, Date>): String {
        // The start is clamped: a chosen start earlier than minDate is stored as minDate, while
        // the end is stored unchanged. updateHelperText runs after this so it sees the clamped
        // start.
        presenter.calendarConfig!!.startDate = maxOf(dates.first, presenter.calendarConfig!!.minDate)
        presenter.calendarConfig!!.endDate = dates.second
        updateHelperText()
        val startDate = presenter.calendarConfig!!.startDate
        val endDate = presenter.calendarConfig!!.endDate
        // An equal start and end (a single day) is formatted as one date, and differing bounds use
        // formatDateRange. A null start returns an empty string, which in turn disables the create
        // button through the watcher.
        if (startDate == endDate) {
            if (startDate != null) {
                return AppUtils.formatDate(startDate, "d MMMM yyyy")
            }
        } else if (startDate != null) {
            return AppUtils.run { startDate.formatDateRange(endDate, requireContext()) }
        }
        return ""
    }

    // Shows a hint when the period starts at the earliest allowed date.
    fun updateHelperText() {
        // If both values are null because there is no config, they compare equal and the hint
        // shows. Otherwise the helper text is set to a single space rather than cleared.
        binding?.dateLayout?.helperText =
            if (presenter.calendarConfig?.startDate == presenter.calendarConfig?.minDate) getString(2132017492) else " "
    }

    override fun setTitle(resId: Int) {
        // Unlike the other screen, setTitle here writes the resolved string into the message view,
        // not the toolbar.
        binding?.message?.text = getString(resId)
    }

    override fun showMessage(resId: Int, arg: String) {
        // The string resource is formatted with arg as its single format argument.
        binding?.message?.text = getString(resId, arg)
    }

    override fun showFile(filePdfUrl: String) {
        binding?.apply {
            // Navigation waits for the button's animation to finish; onFileReady runs in its
            // callback with the received URL.
            btnCreateFile.runAnimation(true) { onFileReady(filePdfUrl) }
        }
    }

    /** The ordered certificate in the document viewer (as the statements list opens one). */
    fun onFileReady(fileId: String) {
        // Named by the period's first and last day (a balance certificate by its day), in the certificate's language.
        val day = { date: Date? -> date?.let { AppUtils.formatDate(it, "dd.MM.yyyy") } }
        // The certificate must have a type here. The same name is used as the viewer title and,
        // with "." and the PDF extension, as the file name.
        val name = app.ui.window.CertificateStrings.getCertificateMessage(args.certificate.type!!, requireContext(), args.companyType,
            args.certificate.locale, day(presenter.calendarConfig?.startDate), day(presenter.calendarConfig?.endDate))
        navigateWithSlide(ToDocViewer(DocData(title = name, fileName = name + "." + FileExtension.PDF.value, fileId = fileId,
            docViewType = if (args.companyType == CompanyType.FL) DocViewType.CERTIFICATE_ACCOUNT else DocViewType.CERTIFICATE_CARD)))
    }

    override fun hideLoading() {
        // Only the button's progress state is cleared; the field, message and helper text keep
        // their current content.
        binding?.btnCreateFile?.hideProgress()
    }

    /**
     * Enables the create button only while the watched field holds text; the other two callbacks
     * deliberately do nothing.
     */
    class ButtonEnablingTextWatcher(private val binding: CreateCertificateBinding) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Both null and "" disable the button, while any character, even a single space,
            // enables it.
            binding.btnCreateFile.isEnabled = !s.isNullOrEmpty()
        }
    }
}
