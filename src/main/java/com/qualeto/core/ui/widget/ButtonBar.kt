/*
 * A bar of up to two text buttons plus a Lottie progress animation that can stand in for them.
 * Three flags (the two visibilities and darkMode) are the saved state. setDarkMode derives the
 * backgrounds and text colours from darkMode and from how many buttons are visible at that moment.
 * Each visibility setter re-runs it, so the styling follows visibility changes. In one-button mode
 * the bar itself gets a bar background and the button gets a ripple background; with zero or two
 * buttons the bar takes the ripple background and both buttons are transparent. The flags are
 * written into a Bundle so they survive a state save and restore.
 */
package com.qualeto.core.ui.widget

import com.qualeto.android.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ButtonBarBinding
import androidx.core.os.bundleOf
import androidx.appcompat.content.res.AppCompatResources
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import app.ui.helpers.setGone
import styles.AttachmentStyles
import app.paging.ViewFinder

@SuppressLint("ClickableViewAccessibility")
class ButtonBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    /**
     * Public, so callers can reach the inner views directly.
     */
    val binding: ButtonBarBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.button_bar, this, false).also(
            ::addView
        )
        val firstButton = ViewFinder.findChildViewById(view, R.id.btn_first) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_first)
            )
        val secondButton = ViewFinder.findChildViewById(view, R.id.btn_second) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_second)
            )
        val layout = view as ConstraintLayout
        val progress = ViewFinder.findChildViewById(view, R.id.lav_progress) as LottieAnimationView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.lav_progress)
            )
        // The same ConstraintLayout fills both of the binding's first two slots; the second is
        // used as the bar's background view.
        binding = ButtonBarBinding(layout, layout, progress, firstButton, secondButton)
    }

    /**
     * These initializers run between the two init blocks, so every flag is false before the XML
     * attributes are applied.
     */
    private var firstButtonVisible: Boolean = false

    private var secondButtonVisible: Boolean = false

    private var darkMode: Boolean = false

    init {
        with(context.theme.obtainStyledAttributes(attrs, AttachmentStyles.BUTTON_BAR, 0, 0)) {
            try {
                // Dark mode is applied first, while visibility still comes from the layout. The
                // visibility setters below call setDarkMode again, so the final styling reflects
                // the final visibility.
                setDarkMode(getBoolean(0, DEFAULT_VALUE_BOOLEAN))

                // Attribute indices: 0 dark mode, 1 first enabled, 2 first icon, 3 first text, 4
                // first visible, 5 second enabled, 6 second icon, 7 second text, 8 second visible.
                // A missing text becomes an empty string.
                setFirstButtonText(getString(3) ?: "")
                setSecondButtonText(getString(7) ?: "")

                // Defaults: the first button is disabled and hidden, while the second is enabled
                // and visible.
                setFirstButtonEnabled(getBoolean(1, DEFAULT_VALUE_BOOLEAN))
                setSecondButtonEnabled(getBoolean(5, true))

                setFirstButtonVisible(getBoolean(4, DEFAULT_VALUE_BOOLEAN))
                setSecondButtonVisible(getBoolean(8, true))

                setFirstButtonIcon(getDrawable(2))
                setSecondButtonIcon(getDrawable(6))
            } finally {
                // In finally, so the TypedArray is recycled even if a setter throws.
                recycle()
            }
        }
    }

    /**
     * Reapplies the stored flags to the buttons and hides the progress. It does not re-run
     * setDarkMode.
     */
    fun updateButtonVisibility() {
        binding.run {
            firstButton.visibility = if (firstButtonVisible) VISIBLE else GONE
            secondButton.visibility = if (secondButtonVisible) VISIBLE else GONE
            progress.setGone()
        }
    }

    /**
     * True only when exactly one button is VISIBLE; INVISIBLE counts as not visible. While the
     * progress is showing, both buttons are GONE, so this returns false.
     */
    fun hasSingleVisibleButton(): Boolean {
        return (binding.firstButton.visibility == VISIBLE && binding.secondButton.visibility != VISIBLE) ||
                (binding.firstButton.visibility != VISIBLE && binding.secondButton.visibility == VISIBLE)
    }

    /**
     * Only a Bundle written by onSaveInstanceState is unpacked; any other state goes straight to
     * the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            darkMode = state.getBoolean(IS_DARK_MODE)
            firstButtonVisible = state.getBoolean(IS_FIRST_BUTTON_VISIBLE)
            secondButtonVisible = state.getBoolean(IS_SECOND_BUTTON_VISIBLE)

            // setDarkMode runs first, but each visibility setter calls it again, so the final
            // styling matches the restored visibility.
            setDarkMode(darkMode)
            setFirstButtonVisible(firstButtonVisible)
            setSecondButtonVisible(secondButtonVisible)

            super.onRestoreInstanceState(state.getParcelable(SAVED_STATE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Only the three flags are stored beside the superclass state; texts, icons, enabled state and
     * progress are not.
     */
    override fun onSaveInstanceState(): Parcelable = bundleOf(
        SAVED_STATE to super.onSaveInstanceState(),
        IS_DARK_MODE to darkMode,
        IS_FIRST_BUTTON_VISIBLE to firstButtonVisible,
        IS_SECOND_BUTTON_VISIBLE to secondButtonVisible,
    )

    /**
     * Example: dark mode with only the second button visible gives both buttons
     * bbar_ripple_background, the bar dark_button_ripple_background and button_text_color text.
     * Light mode with both buttons visible gives the bar light_button_ripple_background,
     * transparent buttons and bbar_text_color text.
     */
    fun setDarkMode(isDarkMode: Boolean) {
        darkMode = isDarkMode
        val buttonBackground: Int
        val textColor: Int

        if (isDarkMode && hasSingleVisibleButton()) {
            buttonBackground = R.drawable.bbar_ripple_background
            textColor = R.color.button_text_color
        } else {
            buttonBackground = when {
                isDarkMode -> R.drawable.dark_button_ripple_background
                else -> R.drawable.light_button_ripple_background
            }
            textColor = R.color.bbar_text_color
        }

        // Reads the current view visibility, so the caller must set visibility before calling
        // this.
        if (hasSingleVisibleButton()) {
            binding.apply {
                background.setBackground(
                    context.getDrawable(
                        if (!isDarkMode) R.drawable.light_bar_ripple_background
                        else R.drawable.dark_button_ripple_background
                    )
                )
                firstButton.setBackground(context.getDrawable(buttonBackground))
                secondButton.setBackground(context.getDrawable(buttonBackground))
            }
        } else {
            // With zero or two visible buttons, the bar itself carries the ripple and the buttons
            // stay transparent.
            binding.let {
                it.background.setBackground(context.getDrawable(buttonBackground))
                it.firstButton.setBackground(ColorDrawable(context.getColor(android.R.color.transparent)))
                it.secondButton.setBackground(ColorDrawable(context.getColor(android.R.color.transparent)))
            }
        }

        binding.firstButton.setTextColor(AppCompatResources.getColorStateList(context, textColor))
        binding.secondButton.setTextColor(AppCompatResources.getColorStateList(context, textColor))

        // The progress animation switches to the dark or light resource.
        binding.progress.setAnimation(if (isDarkMode) R.raw.btn_progress_dark else R.raw.btn_progress_light)

        // Posted, so the drawable-state refresh runs on a later pass, after the new backgrounds
        // are in place.
        post {
            refreshDrawables(binding)
        }
    }

    /**
     * Enables or disables both buttons together. The bar is only toggled in one-button mode, where
     * it carries the bar background.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.firstButton.isEnabled = enabled
        binding.secondButton.isEnabled = enabled

        if (hasSingleVisibleButton()) {
            binding.background.isEnabled = enabled
        }
    }

    fun setFirstButtonEnabled(isEnabled: Boolean) {
        binding.firstButton.isEnabled = isEnabled
    }

    /**
     * The icon goes on the start side, and the left padding becomes dimen_12. With null, the left
     * padding is dimen_8.
     */
    fun setFirstButtonIcon(icon: Drawable?) {
        if (icon != null) {
            binding.firstButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            binding.firstButton.setPadding(
                resources.getDimensionPixelOffset(R.dimen.dimen_12).toInt(),
                binding.firstButton.paddingTop,
                binding.firstButton.paddingRight,
                binding.firstButton.paddingBottom
            )
        } else {
            binding.firstButton.setPadding(
                resources.getDimensionPixelOffset(R.dimen.dimen_8).toInt(),
                binding.firstButton.paddingTop,
                binding.firstButton.paddingRight,
                binding.firstButton.paddingBottom
            )
        }
    }

    fun setFirstButtonText(@StringRes textRes: Int) {
        binding.firstButton.text = resources.getString(textRes)
    }

    fun setFirstButtonText(text: String) {
        binding.firstButton.text = text
    }

    /**
     * Stores the flag so that updateButtonVisibility and state saving see it, then restyles
     * because the one-button check may have changed.
     */
    fun setFirstButtonVisible(isVisible: Boolean) {
        firstButtonVisible = isVisible
        binding.firstButton.visibility = if (isVisible) VISIBLE else GONE

        setDarkMode(darkMode)
    }

    fun setOnFirstOnClickListener(listener: () -> Unit) {
        binding.firstButton.setOnClickListener { listener() }
    }

    fun setOnSecondClickListener(listener: () -> Unit) {
        binding.secondButton.setOnClickListener { listener() }
    }

    fun setSecondButtonEnabled(isEnabled: Boolean) {
        binding.secondButton.isEnabled = isEnabled
    }

    /**
     * The icon goes on the end side, and the right padding becomes dimen_12. With null, the right
     * padding is dimen_8.
     */
    fun setSecondButtonIcon(icon: Drawable?) {
        if (icon != null) {
            binding.secondButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            binding.secondButton.setPadding(
                binding.secondButton.paddingLeft,
                binding.secondButton.paddingTop,
                resources.getDimensionPixelOffset(R.dimen.dimen_12).toInt(),
                binding.secondButton.paddingBottom
            )
        } else {
            binding.secondButton.setPadding(
                binding.secondButton.paddingLeft,
                binding.secondButton.paddingTop,
                resources.getDimensionPixelOffset(R.dimen.dimen_8).toInt(),
                binding.secondButton.paddingBottom
            )
        }
    }

    fun setSecondButtonText(@StringRes textRes: Int) {
        binding.secondButton.text = resources.getString(textRes)
    }

    /**
     * A null text is passed straight to the view.
     */
    fun setSecondButtonText(text: String?) {
        binding.secondButton.text = text
    }

    fun setSecondButtonVisible(isVisible: Boolean) {
        secondButtonVisible = isVisible
        binding.secondButton.visibility = if (isVisible) VISIBLE else GONE

        setDarkMode(darkMode)
    }

    /**
     * Showing progress hides both buttons but leaves their flags untouched, so passing false
     * restores them through updateButtonVisibility, which also hides the progress.
     */
    fun setVisibleProgress(value: Boolean) {
        if (value) {
            binding.firstButton.setGone()
            binding.secondButton.setGone()
            binding.progress.visibility = VISIBLE
        } else {
            updateButtonVisibility()
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both sides must
         * use the same strings.
         */
        private const val IS_DARK_MODE = "is_dark_mode"
        private const val IS_FIRST_BUTTON_VISIBLE = "is_first_button_visible"
        private const val IS_SECOND_BUTTON_VISIBLE = "is_second_button_visible"
        private const val SAVED_STATE = "saved_state"

        private const val DEFAULT_VALUE_BOOLEAN = false

        private fun refreshDrawables(v: ButtonBarBinding) {
            v.background.refreshDrawableState()
            v.firstButton.refreshDrawableState()
            v.secondButton.refreshDrawableState()
        }
    }
}
