/*
 * Draws a selectable option whose size, icon and colours come from its suggestMode and darkMode
 * setters. Only FILTER mode has a visual selected state: the companion select and deselect
 * functions show or hide the icon and change the text's end padding, either at once or through a
 * 100 ms animator. The constructor reads styled attributes in an order the setters depend on,
 * because darkMode looks at suggestMode. The saved state keeps the mode and the dark flag in a
 * Bundle, and SuggestMode writes itself to a Parcel by name.
 */
package com.qualeto.core.ui.widget.select_suggest

import app.binding.item.SuggestViewBinding
import styles.AttachmentStyles
import app.suggest.DeselectAnimatorListener
import app.suggest.NoOpCallback
import app.suggest.OffsetUpdateListener
import app.suggest.SelectAnimatorListener
import app.ui.helpers.ContextUtils
import app.ui.helpers.ViewHelper
import com.qualeto.core.ui.R

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings

import com.google.android.material.textview.MaterialTextView

class SuggestView : FrameLayout {

    var onSelectedListener: ((Boolean) -> Unit)? = null
    private val binding: SuggestViewBinding
    /**
     * Each assignment re-applies size, padding and icon. FILTER sets an icon drawable, SMALL uses
     * its own height and padding, and every other mode clears the icon.
     */
    var suggestMode: SuggestMode? = null
        set(value) {
            field = value
            var paddingStart = context.resources.getDimensionPixelOffset(2131166144)
            var height = context.resources.getDimensionPixelOffset(2131166172)
            var icon: Drawable? = null
            when (value) {
                SuggestMode.FILTER -> icon = context.getDrawable(2131231399)
                SuggestMode.SMALL -> {
                    height = context.resources.getDimensionPixelOffset(2131166154)
                    paddingStart = context.resources.getDimensionPixelOffset(2131166130)
                }
                else -> Unit
            }
            // The container's existing layout params get the new height and are assigned back so
            // the change triggers a relayout. Null params throw.
            binding.container.run {
                layoutParams.run {
                    if (this != null) {
                        this.height = height
                        layoutParams = this
                    } else {
                        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    }
                }
                // The same start padding is used on both sides, and vertical padding is kept.
                setPadding(paddingStart, paddingTop, paddingStart, paddingBottom)
            }
            binding.icon.setImageDrawable(icon)
        }

    /**
     * TAG mode overrides the dark flag for both background and text colour. The colours are picked
     * from suggestMode as it is at call time, so changing the mode later does not refresh them.
     */
    var darkMode = false
        set(value) {
            field = value
            val backgroundDrawableRes = when {
                suggestMode == SuggestMode.TAG -> 2131230895
                value -> 2131230893
                else -> 2131230894
            }
            binding.container.background = ContextUtils.getDrawableOrNull(context, backgroundDrawableRes)
            val textColorRes = when {
                suggestMode == SuggestMode.TAG -> 2131100876
                value -> 2131100867
                else -> 2131100868
            }
            val textColor = ContextCompat.getColor(context, textColorRes)
            binding.text.setTextColor(textColor)
        }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs, 0) {
        val root = LayoutInflater.from(context).inflate(R.layout.suggest_view, this, false)
        addView(root)
        val viewId = R.id.icon
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, viewId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewId)}")
        val layout = root as ConstraintLayout
        val viewId2 = R.id.text
        val text = ViewBindings.findChildViewById<MaterialTextView>(root, viewId2) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewId2)}")
        // The root ConstraintLayout is passed both as the binding root and as the container.
        binding =
            SuggestViewBinding(
                layout,
                icon,
                layout,
                text
            )
        var defStyleAttr = 0
        var defStyleRes = 0
        context.obtainStyledAttributes(
            attrs, AttachmentStyles.SUGGEST_VIEW, defStyleAttr, defStyleRes
        ).run {
            // The finally block makes sure the styled array is recycled even if a setter throws.
            try {
                // Attribute 4 defaults to 0, which gives BIG. Values 1 and 2 give FILTER and
                // SMALL, and any other value gives TAG.
                suggestMode = when (getInt(4, 0)) {
                    0 -> SuggestMode.BIG
                    1 -> SuggestMode.FILTER
                    2 -> SuggestMode.SMALL
                    else -> SuggestMode.TAG
                }
                // This sets only the flag. The icon and padding stay as the mode setter left them
                // until selectWithAnimation or deselectWithAnimation runs.
                isSelected = getBoolean(0, false)
                // It must come after suggestMode so the TAG check sees the configured mode.
                darkMode = getBoolean(2, false)
                setText(getString(1))
                // setIcon ignores null, so without this attribute the icon chosen by suggestMode
                // stays.
                setIcon(getDrawable(3))
            } finally {
                recycle()
            }
        }
    }

    /**
     * Selection is not written here; only the mode and the dark flag are saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(
            "SAVED_STATE" to super.onSaveInstanceState(),
            "IS_CHECKMARK_MODE" to suggestMode,
            "IS_DARK_MODE" to darkMode
        )
    }

    override fun onRestoreInstanceState(savedState: Parcelable?) {
        when (savedState) {
            is Bundle -> {
                // Restoring the mode runs its setter again, resetting size, padding and icon.
                // darkMode follows it so colours see the restored mode.
                suggestMode = savedState.getParcelable("IS_CHECKMARK_MODE")
                darkMode = savedState.getBoolean("IS_DARK_MODE")
                super.onRestoreInstanceState(savedState.getParcelable("SAVED_STATE"))
            }
            else -> super.onRestoreInstanceState(savedState)
        }
    }

    fun setIcon(drawable: Drawable?) {
        // A null drawable leaves the current icon in place.
        drawable?.let(binding.icon::setImageDrawable)
    }

    fun setOnClickListener(
        onClick: () -> Unit
    ) {
        // The click is attached to the container, and the lambda takes no view argument.
        binding.container.setOnClickListener { onClick() }
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    /**
     * Parcels hold the constant's name and valueOf reads it back, so renaming a constant breaks
     * restoring states saved under the old name.
     */
    enum class SuggestMode : Parcelable {
        BIG,
        FILTER,
        SMALL,
        TAG;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(name)
        }

        class SuggestModeCreator : Parcelable.Creator<SuggestMode> {
            override fun createFromParcel(parcel: Parcel): SuggestMode? {
                // A null string throws here rather than yielding a null mode.
                return SuggestMode.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SuggestMode?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR = SuggestModeCreator()
        }
    }

    companion object {

        // Bit 1 of flags: animate; bit 2: use the default completion callback
        fun selectWithAnimation(
            view: SuggestView,
            onAnimationComplete: (() -> Unit)?,
            flags: Int
        ) {
            // For example, flags 1 animates with the given callback, flags 2 applies at once with
            // a no-op callback, and flags 3 animates with the no-op callback.
            val shouldAnimate = flags and 1 != 0
            var onAnimationComplete = onAnimationComplete
            val callbackDisabled = flags and 2 != 0
            if (callbackDisabled) onAnimationComplete = NoOpCallback(0)
            // The selected flag is set for every mode, before the FILTER check.
            view.isSelected = true
            val binding = view.binding
            val viewMode = view.suggestMode
            // Modes other than FILTER get no visual change here, and the callback is not passed
            // anywhere.
            val extra = viewMode == SuggestMode.FILTER
            if (extra) {
                if (shouldAnimate) {
                    val itemStylePadding = view.context.resources.getDimensionPixelSize(2131166163)
                    val spentTimeAnimator = createPaddingAnimator(binding.text, itemStylePadding)
                    // The completion callback is handed only to this animator listener, so it is
                    // used only when an animation is started.
                    spentTimeAnimator.addListener(SelectAnimatorListener(onAnimationComplete, view, binding))
                    spentTimeAnimator.start()
                } else {
                    // The immediate path shows the icon and sets the end padding straight to the
                    // target value.
                    binding.icon.visibility = View.VISIBLE
                    val paddingEnd = view.context.resources.getDimensionPixelSize(2131166163)
                    binding.text.setPadding(binding.text.paddingLeft, binding.text.paddingTop, paddingEnd, binding.text.paddingBottom)
                }
            }
        }

        fun createPaddingAnimator(text: View, toPadding: Int): ValueAnimator {
            // The start value is the current right padding, so an animation started mid-way
            // continues from wherever the padding is.
            val animation = ValueAnimator.ofInt(text.paddingRight, toPadding)
            animation.interpolator = LinearInterpolator()
            animation.addUpdateListener(OffsetUpdateListener(0, text))
            animation.duration = 100L
            return animation
        }

        // Bit 1 of flags: animate; bit 2: use the default completion callback
        fun deselectWithAnimation(
            view: SuggestView,
            onAnimationComplete: (() -> Unit)?,
            flags: Int
        ) {
            val shouldAnimate = flags and 1 != 0
            var onAnimationComplete = onAnimationComplete
            val callbackDisabled = flags and 2 != 0
            if (callbackDisabled) onAnimationComplete = NoOpCallback(1)
            // The flag is cleared for every mode before any visual work.
            view.isSelected = false
            val binding = view.binding
            val viewMode = view.suggestMode
            val isFilterMode = viewMode == SuggestMode.FILTER
            if (isFilterMode) {
                if (shouldAnimate) {
                    // The padding shrinks to 0 while the icon fades over the same 100 ms.
                    val spentTimeAnimator = createPaddingAnimator(binding.text, 0)
                    spentTimeAnimator.addListener(DeselectAnimatorListener(onAnimationComplete, view))
                    ViewHelper.fadeOut(binding.icon, 100L)
                    spentTimeAnimator.start()
                } else {
                    ViewHelper.setGone(binding.icon)
                    binding.text.setPadding(binding.text.paddingLeft, binding.text.paddingTop, 0, binding.text.paddingBottom)
                }
            } else {
                // Modes other than FILTER always hide the icon and zero the end padding
                // immediately, whatever the flags, and the callback is not used.
                ViewHelper.setGone(binding.icon)
                binding.text.setPadding(binding.text.paddingLeft, binding.text.paddingTop, 0, binding.text.paddingBottom)
            }
        }
    }
}
