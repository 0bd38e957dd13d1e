/*
 * Shows the direct bank integration settings screen, forwards its taps to
 * DirectBankControlPresenter and redraws itself when the presenter calls back through the
 * DirectBankControlView methods. inflateBinding finds each required child view in a fixed order
 * and builds a DirectBankControlBinding. If a view is missing, it throws an error naming that
 * view's resource. onViewCreated sets the listeners that do not depend on data, and showSettings
 * adds the ones that need the loaded Settings. Every view callback first casts the binding to a
 * nullable DirectBankControlBinding and does nothing when it is null. Navigation leaves this
 * screen for the document viewer, the file upload screen or the integration status screen.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.core.analytics.IntegrationAction
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.attachment.AttachmentView
import com.qualeto.core.ui.widget.item.ItemForm
import com.qualeto.core.ui.widget.item.ItemSelectorView
import app.flow.DirectBankControlBinding
import app.ui.DirectBankControlFragmentArgs
import app.ui.ToDirectBankStatusAction
import app.ui.ToDocViewerAction
import directbank.ToUploadFilesAction
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.openUri
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import java.io.File

class DirectBankControlFragment : BaseFragment<ViewBinding>(), DirectBankControlView {

    /**
     * The arguments are read lazily, on first access. The presenter binder reads them when it
     * creates the presenter, so the fragment's arguments must already be set by then.
     */
    val navArgs: DirectBankControlFragmentArgs by navArgs()

    /**
     * Moxy fills this through the binder's bind. Because it is lateinit, touching it before
     * binding throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: DirectBankControlPresenter

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
    ): ViewBinding {
        // attachToRoot is false, so the parent only supplies layout params. The root must be a
        // ConstraintLayout, or the cast in the binding constructor throws ClassCastException.
        val view = inflater.inflate(2131558591, viewGroup, false)
        // Id of the view currently looked up, reported when it is missing
        var viewId = 2131362109
        // Each step sets viewId before its lookup, and a null result leaves the labelled block
        // early. After a failure, viewId therefore holds the id that failed: for example, if the
        // third lookup fails, the error names the resource for 2131362230. Lookups whose result is
        // discarded only check that the view exists.
        run bind@{
            val button = ViewBindings.findChildViewById<PrimaryButton>(view, viewId) ?: return@bind
            viewId = 2131362229
            val flSelector = ViewBindings.findChildViewById<ItemSelectorView>(view, viewId) ?: return@bind
            viewId = 2131362230
            val ipSelector = ViewBindings.findChildViewById<ItemSelectorView>(view, viewId) ?: return@bind
            viewId = 2131362405
            ViewBindings.findChildViewById<ConstraintLayout>(view, viewId) ?: return@bind
            viewId = 2131362438
            val rippleLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, viewId) ?: return@bind
            viewId = 2131362508
            val fileAttachment = ViewBindings.findChildViewById<AttachmentView>(view, viewId) ?: return@bind
            viewId = 2131362509
            val sourceAttachment = ViewBindings.findChildViewById<AttachmentView>(view, viewId) ?: return@bind
            viewId = 2131362560
            ViewBindings.findChildViewById<Guideline>(view, viewId) ?: return@bind
            viewId = 2131362640
            val errorRetryLayout = ViewBindings.findChildViewById<FailedToLoadPageView>(view, viewId) ?: return@bind
            viewId = 2131362751
            ViewBindings.findChildViewById<Guideline>(view, viewId) ?: return@bind
            viewId = 2131362752
            ViewBindings.findChildViewById<Guideline>(view, viewId) ?: return@bind
            viewId = 2131362755
            ViewBindings.findChildViewById<Guideline>(view, viewId) ?: return@bind
            viewId = 2131362952
            val loginForm = ViewBindings.findChildViewById<ItemForm>(view, viewId) ?: return@bind
            viewId = 2131362953
            val passwordForm = ViewBindings.findChildViewById<ItemForm>(view, viewId) ?: return@bind
            viewId = 2131362954
            val serverUrlForm = ViewBindings.findChildViewById<ItemForm>(view, viewId) ?: return@bind
            viewId = 2131362992
            ViewBindings.findChildViewById<AppCompatImageView>(view, viewId) ?: return@bind
            viewId = 2131362993
            ViewBindings.findChildViewById<AppCompatImageView>(view, viewId) ?: return@bind
            viewId = 2131362994
            ViewBindings.findChildViewById<AppCompatImageView>(view, viewId) ?: return@bind
            viewId = 2131362996
            ViewBindings.findChildViewById<AppCompatImageView>(view, viewId) ?: return@bind
            viewId = 2131363048
            val flLabel = ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@bind
            viewId = 2131363049
            val ipLabel = ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@bind
            viewId = 2131363572
            ViewBindings.findChildViewById<ScrollView>(view, viewId) ?: return@bind
            viewId = 2131363712
            ViewBindings.findChildViewById<Guideline>(view, viewId) ?: return@bind
            viewId = 2131363713
            ViewBindings.findChildViewById<Guideline>(view, viewId) ?: return@bind
            viewId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, viewId) ?: return@bind
            viewId = 2131364114
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@bind
            viewId = 2131364115
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@bind
            viewId = 2131364116
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@bind
            viewId = 2131364119
            val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@bind
            viewId = 2131364164
            ViewBindings.findChildViewById<MaterialTextView>(view, viewId) ?: return@bind
            // The success path returns straight out of inflateBinding, so the code below the block
            // runs only when a lookup failed. The argument order must match the binding
            // constructor's parameter order.
            return DirectBankControlBinding(
                view as ConstraintLayout,
                button,
                flSelector,
                ipSelector,
                rippleLayout,
                fileAttachment,
                sourceAttachment,
                errorRetryLayout,
                loginForm,
                passwordForm,
                serverUrlForm,
                flLabel,
                ipLabel,
                toolbar,
                titleText,
            )
        }
        // getResourceName throws Resources.NotFoundException if the id is not a known resource.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as DirectBankControlBinding?)?.apply {
            // These listeners are set on every view creation. The navigation icon asks the
            // presenter to go back, and the option text opens the bottom menu.
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { presenter.back() }
            toolbar.setOnOptionClickListener { presenter.showBottomMenuFragment() }
            rippleLayout.setDefaultRipple()
            flSelector.setCheckboxVisibility(false)
            ipSelector.setCheckboxVisibility(false)
            // A tap on the error view retries loading the settings.
            errorRetryLayout.setOnClickListener { presenter.loadSettings() }
        }
    }

    override fun setBusy(isBusy: Boolean) {
        (binding as DirectBankControlBinding?)?.apply {
            toolbar.setVisibleLoader(isBusy)
        }
    }

    override fun showSettingsScreen() {
        (binding as DirectBankControlBinding?)?.apply {
            sourceAttachment.setVisibleProgress(true)
        }
    }

    override fun openDocument(data: DocData) {
        // Nothing happens when the document has no file or the fragment is detached (null
        // context).
        data.file?.let { file ->
            context?.let { context ->
                val uri: Uri = FileProvider.getUriForFile(requireContext(), "com.qualeto.android.common.provider.HiceFileProvider", file)
                // Both callbacks forward the same DocData to the presenter, one to
                // onDocumentRenderError and one to onShareClicked.
                context.openUri(uri, { (presenter::onDocumentRenderError)(data) }, { (presenter::onShareClicked)(data) })
            }
        }
    }

    override fun hideSettings() {
        (binding as DirectBankControlBinding?)?.apply {
            sourceAttachment.setVisibleProgress(false)
        }
    }

    /**
     * The click listeners capture this Settings instance, so a later call replaces them and taps
     * always act on the most recently shown settings.
     */
    override fun showSettings(settings: Settings) {
        (binding as DirectBankControlBinding?)?.apply {
            val login: ItemForm = loginForm
            val password: ItemForm = passwordForm
            val url: ItemForm = serverUrlForm
            toolbar.setOptionText(getString(R.string.settings_fragment_text))

            sourceAttachment.setOnClickListener { presenter.addSourceFile(settings) }
            fileAttachment.setOnClickListener { presenter.addFilesForUpload(settings) }
            button.setOnClickListener { presenter.loadFiles(settings) }

            login.setText(settings.login)
            password.setText(settings.password)
            url.setText(settings.serverUrl)
            // Inside apply, this is the binding, so the edit handlers receive the binding together
            // with the settings.
            login.setOnClickListener { presenter.editLogin(settings, this) }
            password.setOnClickListener { presenter.editPassword(settings, this) }
            url.setOnClickListener { presenter.editServerUrl(settings, this) }
            // Keeps only the company types whose status is AVAILABLE. With permissions [IP
            // AVAILABLE, FL not available], the list is [IP] and only the IP selector and its
            // label are shown. A null companyPermissions gives null, so both checks below compare
            // null with true and are false.
            val permissions = settings.companyPermissions?.filter {
                it.status == Settings.CompanyPermissionStatus.AVAILABLE
            }?.map { it.type }

            (binding as DirectBankControlBinding?)?.apply {
                titleText.setText(R.string.organisation_title)
                // This only ever makes views visible. A later call with fewer permissions leaves
                // selectors that were shown earlier still visible.
                if (permissions?.contains(CompanyType.IP) == true) {
                    ipSelector.visibility = View.VISIBLE
                    ipLabel.visibility = View.VISIBLE
                }
                if (permissions?.contains(CompanyType.FL) == true) {
                    flSelector.visibility = View.VISIBLE
                    flLabel.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setDisableEnabled(isEnabled: Boolean) {
        (binding as DirectBankControlBinding?)?.apply {
            errorRetryLayout.setFadeVisible(isEnabled)
        }
    }

    override fun setDeleteEnabled(isEnabled: Boolean) {
        (binding as DirectBankControlBinding?)?.apply {
            errorRetryLayout.setVisibleProgressBar(isEnabled)
        }
    }

    override fun setEnableButton(isVisible: Boolean) {
        (binding as DirectBankControlBinding?)?.apply {
            fileAttachment.setVisibleProgress(isVisible)
        }
    }

    override fun shareDocument(data: DocData) {
        // The tracked name drops the text after the last dot: "report.pdf" becomes "report", a
        // name without a dot stays whole, and a null name stays null.
        presenter.trackActionEvent(
            IntegrationAction.OPEN_FILE,
            fileName = data.fileName?.substringBeforeLast('.')
        )
        // Tracking happens before navigation, so the event is sent even if the viewer never opens.
        navigateWithSlide(ToDocViewerAction(data))
    }

    override fun showFiles(files: List<File>) {
        (binding as DirectBankControlBinding?)?.apply {
            // Navigation waits for the button's animation callback, so the upload screen opens
            // only after the animation ends. If the binding is null, neither happens.
            button.runAnimation(true) {
                navigateWithSlide(ToUploadFilesAction(files))
            }
        }
    }

    override fun showError(errorTitle: String) {
        (binding as DirectBankControlBinding?)?.apply {
            ipSelector.setDescription(errorTitle)
        }
    }

    override fun showAccountName(accountName: String) {
        (binding as DirectBankControlBinding?)?.apply {
            flSelector.setDescription(accountName)
        }
    }

    override fun showIntegrationDisabled() {
        // Leaves this screen for the status screen. It does not touch the binding, so it runs even
        // when the binding is null.
        navigateWithSlideTop(ToDirectBankStatusAction())
    }

    override fun showIntegrationEnabled() {
        (binding as DirectBankControlBinding?)?.apply {
            // Stops the button's progress state when the integration is reported enabled.
            button.hideProgress()
        }
    }
}
