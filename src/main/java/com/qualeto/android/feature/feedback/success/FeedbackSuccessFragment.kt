/*
 * Shows the screen that follows sent feedback: a status page whose description the presenter
 * chooses, a toolbar and two buttons. The fragment builds its view binding by hand and implements
 * the commands the presenter sends, which copy a message to the clipboard, set the description
 * text and ask for a store review. The toolbar's navigation button and both buttons leave the
 * screen through the activity's back dispatcher. Moxy creates the presenter lazily from a copy of
 * the navigation args. A store review closes the screen when its flow ends or fails, or when the
 * launched activity returns.
 */
package com.qualeto.android.feature.feedback.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.domain.entity.device.MobileService
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.FeedbackSuccessBinding
import moxy.ktx.moxyPresenter
import reactive.ScheduledTaskSource
import reactive.TaskSource
import review.ReviewFactory
import review.ReviewTasks
import schedulers.ReviewDispatchers
import app.ui.helpers.copyToClipboard
import app.ui.helpers.setRipple
import utils.setupForFeedbackFlow

class FeedbackSuccessFragment :
    BaseFragment<FeedbackSuccessBinding>(),
    FeedbackSuccessView {

    val navArgs by navArgs<FeedbackSuccessFragmentArgs>()

    /**
     * The factory runs only when Moxy first needs the presenter, so the args are read at that
     * point.
     */
    val presenter: FeedbackSuccessPresenter by moxyPresenter(factory = ::providePresenter)

    /**
     * Registered while the fragment is constructed, because result launchers must be registered
     * before the fragment is started. Any outcome of the launched activity, including
     * cancellation, closes the screen.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            close()
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FeedbackSuccessBinding {
        val view = inflater.inflate(2131558605, container, false)
        // Before each lookup, missingId is set to the ID about to be searched, so a failed lookup
        // reports the view that was not found.
        var missingId = 2131362067
        val textButton = ViewBindings.findChildViewById<TextButton>(view, 2131362067)
        if (textButton != null) {
            missingId = 2131362117
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362117)
            if (primaryButton != null) {
                missingId = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    missingId = 2131364608
                    val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, 2131364608)
                    if (statusPage != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        return FeedbackSuccessBinding(
                            view as ConstraintLayout,
                            statusPage,
                            toolbar,
                            primaryButton,
                            textButton,
                        )
                    }
                }
            }
        }
        // For example, if the primary button is absent, missingId still holds 2131362117, and that
        // ID's resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is wired when there is no binding.
        binding?.apply {
            toolbar.setupForFeedbackFlow()
            toolbar.setOnNavClickListener { close() }
            primaryButton.setOnClickListener { confirmReport() }
            textButton.setOnClickListener { feedUs() }
            root.setRipple()
        }
    }

    override fun showMessage(message: String) {
        // Does not display the message, but copies it to the clipboard.
        requireContext().copyToClipboard(message)
    }

    /**
     * GMS requests an in-app review, and HMS opens the app market's comment screen. NONE does
     * nothing, so the screen stays open.
     */
    override fun requestStoreReview(service: MobileService) {
        val onReviewFinished = { close() }
        val onReviewFailed = { close() }
        when (service) {
            MobileService.GMS -> {
                val reviewFactory = ReviewFactory(requireContext().applicationContext)
                val reviewConfig = reviewFactory.config
                // Review request wrapped into a task delivered on the review scheduler
                val reviewTask =
                    ReviewTasks.wrap(
                        ScheduledTaskSource(
                            TaskSource(reviewConfig::requestReviewFlow),
                            ReviewDispatchers.scheduler(),
                        ),
                    )
                // Success and failure are handled by two separate subscribe calls. This one has no
                // error callback, and the next has no success callback.
                reviewTask.subscribe(
                    { reviewInfo ->
                        reviewFactory.launchReviewFlow(reviewInfo, onReviewFinished, onReviewFailed)
                    },
                    null,
                )
                // A failed review request closes the screen, just as a finished or failed review
                // flow does.
                reviewTask.subscribe(null, { onReviewFailed() })
            }
            MobileService.HMS -> {
                // The explicit package makes this intent target only that store app. Its result
                // arrives through resultLauncher, which closes the screen.
                val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
                intent.setPackage("com.huawei.appmarket")
                resultLauncher.launch(intent)
            }
            MobileService.NONE -> Unit
        }
    }

    override fun showDescription(
        @StringRes descriptionRes: Int,
    ) {
        // Does nothing when there is no binding.
        binding?.statusPage?.description = getString(descriptionRes)
    }

    private fun confirmReport() {
        close()
    }

    private fun feedUs() {
        close()
    }

    private fun close() {
        // Goes through the back dispatcher, so registered back callbacks and navigation handle the
        // exit as they would for a back press. Throws if the fragment is not attached to an
        // activity.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * copy gives the presenter its own args instance with the same comment.
     */
    private fun providePresenter(): FeedbackSuccessPresenter =
        FeedbackSuccessPresenter(navArgs.copy())
}
