/*
 * Runs the screen that imports payments from a 1C file. The file comes either from a uri in the
 * navigation arguments or from a system content picker. The fragment passes the file to the
 * presenter and carries out the presenter's view commands: it updates the progress loader, shows a
 * snackbar or dialog, or navigates to the error, partial-import or signing screen. The binding is
 * built by hand in createBinding. Every view callback reaches the binding through a nullable cast,
 * so a callback does nothing once the binding is gone. Taps on the loader reset the presenter or
 * leave the screen.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.payment.Parse1cFile
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.view.AsyncFileLoaderView
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.FromFile1cBinding
import app.ui.helpers.applySystemInsets
import app.ui.helpers.setPressFeedback
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.showSnackbarWithDefaults
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

internal class FromFile1cPaymentFragment : BaseFragment<ViewBinding>(), FromFile1cView {

    /**
     * Read lazily from the fragment's arguments bundle on first access and cached after that. It
     * throws IllegalStateException if the fragment was created without arguments.
     */
    val args: FromFile1cPaymentFragmentArgs by NavArgsLazy(
        FromFile1cPaymentFragmentArgs::class
    ) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Created through Moxy on first access. It gets the args, a context (which needs the fragment
     * to be attached) and four dependencies that Koin resolves in constructor order.
     */
    val presenter by moxyPresenter {
        FromFile1cPresenter(args, requireContext(), get(), get(), get(), get())
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. A cancelled pick returns a null uri, which is ignored.
     */
    private val filePicker = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> uri?.let { presenter.uploadFile(it) } }

    /**
     * Inflates the layout without attaching it to the container. It returns a binding only when
     * all nine looked-up views exist. The scroll view and the six text views are checked but not
     * kept in the binding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        val view = inflater.inflate(2131558663, container, false)
        // Looks up every required view; the id of the first missing one is reported
        var missingId = 2131362438
        run {
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131363579
            ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, missingId) ?: return@run
            missingId = 2131364306
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364307
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364308
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364435
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364436
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364437
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364623
            val ltProgress = ViewBindings.findChildViewById<AsyncFileLoaderView>(view, missingId) ?: return@run
            // The root must be a ConstraintLayout. This return leaves createBinding itself from
            // inside the inline run block.
            return FromFile1cBinding(view as ConstraintLayout, contentLayout, toolbar, ltProgress)
        }
        // Reached only after some lookup took the return@run exit, so missingId holds the id that
        // failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding as FromFile1cBinding?)?.apply {
            toolbar.setPressFeedback()
            toolbar.setOnNavClickListener { findNavController().navigateUp() }
            contentLayout.applySystemInsets()

            // Tapping the root and tapping retry both reset the presenter's upload state. Tapping
            // close leaves the screen instead.
            ltProgress.rootClickListener = { presenter.reset() }
            ltProgress.onCloseClickListener = { findNavController().navigateUp() }
            ltProgress.onRetryClickListener = { presenter.reset() }
        }
    }

    /**
     * The positive button calls uploadFile(null). With a null uri no file is copied and no upload
     * starts, so the call only clears the presenter's stored uri.
     */
    override fun showBadContentError(
        title: String,
        message: String,
    ) {
        showInfoDialog(
            titleRes = R.string.file_1c_error_title,
            title = title,
            messageText = message,
            positiveButtonAction = { presenter.uploadFile(null) },
        )
    }

    override fun showError(
        title: String,
        message: String,
    ) {
        navigateWithSlideTop(
            ToErrorLoadFileDirections(title, message)
        )
    }

    override fun showEvents(events: Array<Event.PaymentsToSign.PaymentsDetail>) {
        // Null payment lists and null ids are dropped. Example: details with payments [p1(id "a"),
        // p2(id null)] and null give ["a"].
        val payments = events.mapNotNull { it.payments }.flatten()
            .mapNotNull { it.id }
            .toTypedArray()
        navigateWithSlideTop(
            ToSignPaymentsDirections(payments)
        )
    }

    override fun showFileInfo(file: Parse1cFile) {
        navigateWithSlideTop(
            ToPartOfPaymentsDirections(file)
        )
    }


    /**
     * The string resource is formatted with the single int argument. The snackbar is anchored to
     * the toolbar, or to nothing once the binding is gone.
     */
    override fun showMessage(
        @StringRes message: Int,
        arg: Int,
        isError: Boolean,
    ) {
        showSnackbarWithDefaults(
            message = getString(message, arg),
            iconRes = 2131231394,
            anchorView = (viewBinding as FromFile1cBinding?)?.toolbar,
            isError = isError
        )
    }

    override fun setProgressVisible(
        isVisible: Boolean,
        uploadError: Boolean,
    ) {
        (viewBinding as FromFile1cBinding?)?.ltProgress?.setLoading(isVisible, uploadError)
    }

    override fun showWarning(
        fileName: String?,
        fileSize: String?,
    ) {
        (viewBinding as FromFile1cBinding?)?.ltProgress?.bindState(fileName, fileSize)
    }

    override fun hideLoading4() {
        // Opens the content picker limited to text/plain files. The presenter calls this when no
        // uri came in the arguments.
        filePicker.launch("text/plain")
    }
}
