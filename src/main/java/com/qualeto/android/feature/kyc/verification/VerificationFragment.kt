/*
 * Shows the outcome of a verification flow that a Moxy presenter drives through the
 * VerificationView callbacks. The presenter is built from the mode in the navigation arguments. It
 * calls showStatus, setLoading and showWaitingForData, and the fragment sends button clicks and
 * SDK results back to it. showWaitingForData hands control to the CBR mobile SDK, whose completion
 * result is passed to the presenter as success or error. The binding is put together by hand in
 * inflateBinding, and each callback casts it back to VerificationBinding and does nothing when it
 * is null.
 */
package com.qualeto.android.feature.kyc.verification

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.TextButton
import app.ui.helpers.ViewHelper
import kycbinding.VerificationBinding
import ru.fendatia.cbr.core.CBRMobileSDK
import ru.fendatia.cbr.core.data.model.CBRCompletionResult
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseFragment

class VerificationFragment : BaseFragment<ViewBinding>(), VerificationView {

    /**
     * Inflates without attaching, leaving that to the fragment. Any missing child throws a
     * NullPointerException naming the resource, and the root must be a ConstraintLayout or the
     * cast below fails.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.verification_fragment, container, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val closeSecondText = ViewBindings.findChildViewById<TextButton>(view, R.id.closeSecondText)
            ?: missingView(R.id.closeSecondText)
        val closeText = ViewBindings.findChildViewById<SecondaryButton>(view, R.id.closeText)
            ?: missingView(R.id.closeText)
        val continueButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.continueButton)
            ?: missingView(R.id.continueButton)
        // containerView and progressView are only checked to exist and are not kept in the
        // binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.containerView)
            ?: missingView(R.id.containerView)
        val errorView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, R.id.errorView)
            ?: missingView(R.id.errorView)
        val groupStatus = ViewBindings.findChildViewById<Group>(view, R.id.groupStatus)
            ?: missingView(R.id.groupStatus)
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
            ?: missingView(R.id.imageView)
        ViewBindings.findChildViewById<ScrollView>(view, R.id.progressView)
            ?: missingView(R.id.progressView)
        val toolbarView = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbarView)
            ?: missingView(R.id.toolbarView)
        val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.titleView)
            ?: missingView(R.id.titleView)
        val subtitleView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subtitleView)
            ?: missingView(R.id.subtitleView)
        return VerificationBinding(
            view as ConstraintLayout,
            closeSecondText,
            closeText,
            continueButton,
            errorView,
            groupStatus,
            imageView,
            toolbarView,
            titleView,
            subtitleView
        )
    }

    private val navArgs by navArgs<VerificationFragmentArgs>()

    /**
     * Built on the first showWaitingForData call and then kept for this fragment instance, so
     * later calls launch the same SDK object again.
     */
    var launcher: CBRMobileSDK.SDK? = null

    /**
     * The mode from the navigation arguments reaches the presenter here, and the same mode picks
     * the button layout for declined results in showStatus.
     */
    val presenter by moxyPresenter {
        VerificationPresenter.newInstance(mode = (this).navArgs.mode)
    }

    /**
     * The cast to a nullable VerificationBinding lets the safe call skip everything when there is
     * no binding. Each handled status shows the message and then sets which of the three buttons
     * is visible; any other status changes nothing.
     */
    override fun showStatus(status: CyneNixData.Status, message: String, subTitle: String, image: Int?) {
        (binding as VerificationBinding?)?.let {
            val closeButton = it.closeText
            val closeSecond = it.closeSecondText
            val continueButton = it.continueButton
            when (status) {
                CyneNixData.Status.SUCCESS -> {
                    showMessage(message, subTitle, image)
                    closeButton.visibility = View.VISIBLE
                    ViewHelper.gone(continueButton)
                    ViewHelper.gone(closeSecond)
                    // Only the success branch clears the toolbar title; the processing branch
                    // leaves it as it was.
                    it.toolbarView.setTitle("")
                }

                CyneNixData.Status.KYC_DECLINED -> {
                    showMessage(message, subTitle, image)
                    val set = it.imageView
                    // The margins are changed on the existing params and then assigned back, which
                    // makes the image view take the new margins.
                    val lp = set.layoutParams as ViewGroup.MarginLayoutParams
                    lp.apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen.padding_24_dp)
                        bottomMargin= resources.getDimensionPixelSize(R.dimen.padding_16_dp)
                    }
                    set.layoutParams  = lp
                    ViewHelper.gone(closeButton)
                    continueButton.visibility = View.VISIBLE
                    continueButton.setText(R.string.close)
                    // ORS shows only the continue button, now labelled close. FL also shows the
                    // second close button, and any other mode keeps the current placement.
                    when ((navArgs as VerificationFragmentArgs).mode) {
                        Mode.ORS -> {
                            (binding as VerificationBinding?)?.let { current ->
                                val continueView = current.continueButton
                                val continueLp =
                                    continueView.layoutParams as ConstraintLayout.LayoutParams
                                continueLp.apply {
                                    // -1 is ConstraintLayout.LayoutParams.UNSET and 0 is
                                    // PARENT_ID, so the button drops its bottom-to-top constraint
                                    // and is pinned to the parent's bottom.
                                    bottomToTop = -1
                                    bottomToBottom = 0
                                }
                                ViewHelper.setDefaultBackground(continueView)
                                continueView.layoutParams = continueLp
                            }
                            ViewHelper.gone(closeSecond)
                        }

                        Mode.FL -> {
                            closeSecond.visibility = View.VISIBLE
                        }

                        else -> {}

                    }

                }

                // Same button visibility as success, without touching the toolbar title.
                CyneNixData.Status.KYC_PROCESS -> {
                    showMessage(message, subTitle, image)
                    closeButton.visibility = View.VISIBLE
                    ViewHelper.gone(continueButton)
                    ViewHelper.gone(closeSecond)
                }

                else -> {}
            }
        }
    }

    /**
     * Reveals the status group and fills the title and subtitle. A null image leaves whatever
     * drawable the image view already shows.
     */
    fun showMessage(title: String, subtitle: String, image: Int?) {
        (binding as VerificationBinding?)?.let {
            it.group.visibility = View.VISIBLE
            it.titleView.text = title
            it.subtitleView.text = subtitle
            image?.let { readProgress ->
                it.imageView.setImageResource(readProgress)
            }
        }
    }

    /**
     * While loading, the error view shows its progress bar and the toolbar is removed from layout.
     * Both are reversed when loading ends.
     */
    override fun setLoading(isLoading: Boolean) {
        (binding as VerificationBinding?)?.let {
            it.errorView.setVisibleProgressBar(isLoading)
            it.toolbarView.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }

    override fun showWaitingForData() {
        if (launcher == null) {
            // The first two handlers are null, and only the completion handler is set: a
            // SuccessTermination result calls onSdkSuccess, and any other result calls onSdkError.
            launcher = CBRMobileSDK.Builder(requireActivity()).withHandlers(null, null) { result, _ ->
                if (result is CBRCompletionResult.SuccessTermination) presenter.onSdkSuccess() else presenter.onSdkError()
            }.build()
        }
        launcher?.let {
            it.launch()
        }
    }

    /**
     * Connects navigation and buttons to the presenter once the view exists. Note that the second
     * close button calls nextClick rather than onCloseClick.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as VerificationBinding?)?.let {
            val closeButton = it.closeText
            val closeSecond = it.closeSecondText
            val toolbar = it.toolbarView
            ViewHelper.setPressLift(toolbar)
            toolbar.setOnNavClickListener(
                presenter::onBackClick
            )
            ViewHelper.setDefaultBackground(closeSecond)
            ViewHelper.setDefaultBackground(closeButton)
            closeButton.setOnClickListener {
                presenter.onCloseClick()
            }
            closeSecond.setOnClickListener {
                presenter.nextClick()
            }
            it.continueButton.setOnClickListener {
                presenter.onContinueClicked()
            }
        }
    }
}
