package ui.snackbar

import com.qualeto.android.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.item.GlitchSnackbarBinding
import app.ui.helpers.LottieUtils
import app.ui.helpers.ViewHelper
import app.ui.snackbar.SnackbarCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Snackbar whose content is a custom glitch layout. The base content callback does nothing, so all
 * motion comes from the Lottie and glitch animations.
 */
class GlitchSnackbar(
    parent: ViewGroup,
    content: ViewGroup,
    contentViewCallback: SnackbarCallback,
) : BaseTransientBottomBar<GlitchSnackbar>(parent, content, contentViewCallback) {

    var onDismissListener: (() -> Unit)? = null

    companion object {
        const val DISPLAY_DURATION = 4_800
        const val SLIDE_IN_DURATION = 100
        /**
         * This is a Lottie marker name, not a frame number. configure resumes the animation from
         * this marker.
         */
        private const val GLITCH_OFF_FRAME_THRESHOLD = "Text glitch off"

        /**
         * Make a custom [GlitchSnackbar] to display a message
         *
         * @param view: The view to find a parent view from
         * @param scope: The scope the auto dismiss job runs in
         * @param message: The text to show
         * @param actionText: The text to show as the action, can be null
         * @param anchorView: The view to use as an anchor, can be null
         * @param onAction: The handler for when the action is clicked
         * @param onDismiss: The handler for when the snackbar is dismissed
         */
        fun make(
            view: View,
            scope: CoroutineScope,
            message: String,
            actionText: String? = null,
            anchorView: View? = null,
            onAction: (View) -> Unit,
            onDismiss: () -> Unit,
        ): GlitchSnackbar? {
            // Returns null when no transition root exists, so callers must handle a snackbar that
            // was never created.
            val parent = ViewHelper.findTransitionRoot(view) ?: return null

            val binding = GlitchSnackbarBinding.bind(
                LayoutInflater.from(view.context)
                    .inflate(R.layout.item_glitchsnackbar, parent, false)
            ).also {
                // setup the message
                it.messageView.setText(message)

                // setup the animation view
                it.animationView.apply {
                    // The first show plays only the first 30% of the animation. configure later
                    // raises the limit to the full length.
                    setMaxProgress(0.3f)
                    playAnimation()
                }

                // glitch the message and the action text
                it.messageView.glitchAll(cycle = 3)
                it.actionView.glitchAll(cycle = 3)
            }

            // Both content callbacks are no-ops, so the base class runs no slide animation on this
            // content.
            return GlitchSnackbar(parent, binding.root, object : SnackbarCallback {
                override fun onLayoutChanged(translationY: Int, duration: Int) = Unit
                override fun onDismissed(duration: Int) = Unit
            }).apply {
                // clear the default background and padding
                this.view.apply {
                    // Removes the default snackbar background and padding so only the inflated
                    // layout is visible.
                    setBackgroundColor(Color.TRANSPARENT)
                    setPadding(0, 0, 0, 0)
                }

                // set the duration of the snack bar
                duration = DISPLAY_DURATION

                // Set before the dismiss callback is added below, because GlitchSnackbarCallback
                // reads it.
                onDismissListener = onDismiss

                // attach the snackbar to an anchor view if necessary
                anchorView?.let(::setAnchorView)

                // Runs on Main because the job changes views. The job is handed to both click
                // listeners below.
                val autoDismissJob = scope.launch(Dispatchers.Main) {
                    glitchSnackbarAutoDismiss(binding, view, this@apply)
                }

                // setup click handling for the action text
                actionText?.let { text ->
                    binding.actionView.setText(text)
                    binding.actionView.getTextView()?.setOnClickListener(
                        GlitchTextClickListener(
                            autoDismissJob,
                            this,
                            binding,
                            scope,
                            onAction
                        )
                    )
                }

                // setup click handling for the layout
                binding.root.setOnClickListener(
                    GlitchLayoutClickListener(autoDismissJob, binding, this, 0)
                )

                // register the Snackbar internal lifecycle callbacks
                addCallback(GlitchSnackbarCallback(this))
            }
        }

        /**
         * Replays the glitch on both texts and plays the animation from the marker to the end.
         * onAction is never called here; it is only passed on to the next pass.
         */
        fun configure(
            binding: GlitchSnackbarBinding,
            snackbar: GlitchSnackbar,
            onAction: (View) -> Unit,
        ) {
            val loopCount = 1
            binding.messageView.glitchAll(
                cycle = loopCount,
                onEnd = { }
            )
            binding.actionView.glitchAll(
                cycle = loopCount,
                onEnd = { }
            )

            binding.animationView.apply {
                setMaxProgress(1f)
                setMinFrame(GLITCH_OFF_FRAME_THRESHOLD)
                // The block passed here calls configure again after a delay, so each pass
                // schedules the next one.
                LottieUtils.playAndThen(this) {
                    CoroutineScope(Dispatchers.Main).launch { glitchSnackbarDelayedSetup(binding, snackbar, onAction) }
                }
            }
        }
    }
}
