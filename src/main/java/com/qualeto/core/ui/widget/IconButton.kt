/*
 * Builds a button-like ConstraintLayout with an icon, a title, a subtitle and two Lottie loaders,
 * kept in an IconButtonBinding. The constructor reads XML attributes to choose one of three
 * layouts: a start icon, an end drawable inside the title, or a start icon with a visible
 * subtitle. It then applies padding, text appearance, height and gravity. The chosen layout also
 * sets layoutMode, which later decides which loader setVisibleProgressBar shows. Underlining is
 * fixed at construction, and setTitle applies it on every call.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.item.IconButtonBinding
import androidx.core.os.bundleOf
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import app.ui.helpers.setGone
import styles.AttachmentStyles
import androidx.core.widget.TextViewCompat
import app.paging.ViewFinder

class IconButton : ConstraintLayout {

    val binding: IconButtonBinding

    /**
     * Only the first layout reads this from XML; the other layouts keep 1, so
     * setVisibleProgressBar uses progressBar for them.
     */
    private var layoutMode = 1
    /**
     * Left padding used when the XML gives none; the constructor sets it for each layout.
     */
    private var defaultPadding = 0
    private val underlined: Boolean

    constructor(context: Context, set: AttributeSet) : super(context, set, 0) {
        // The layout is inflated straight into this view, so its children are found under this.
        LayoutInflater.from(context).inflate(2131559053, this)

        // Every child of the layout is required; a missing one fails with its resource name
        fun requireChild(id: Int): View = ViewFinder.findChildView(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )

        val icon = requireChild(2131363043) as ImageView
        val loader = requireChild(2131363165) as LottieAnimationView
        val secondLoader = requireChild(2131363167) as LottieAnimationView
        val subtitle = requireChild(2131364160) as MaterialTextView
        val content = requireChild(2131364564) as MaterialTextView
        // The binding is assigned before setEnabled below, because the overridden setEnabled reads
        // it.
        binding = IconButtonBinding(this, icon, loader, secondLoader, subtitle, content)

        val attrs = context.theme.obtainStyledAttributes(set, AttachmentStyles.iconButtonAttrs, 0, 0)
        // Read before setTitle, which needs it to decide on underlining.
        underlined = attrs.getBoolean(12, false)

        setTitle(attrs.getText(2))

        val allCaps = attrs.getBoolean(4, false)
        if (allCaps) binding.content.setAllCaps(true)

        val isEnabled = attrs.getBoolean(0, true)
        setEnabled(isEnabled)

        // One color state list drives both the text color and the compound drawable tint, so the
        // end drawable of layout 1 follows the text's enabled state.
        val colorRes = attrs.getResourceId(11, 0)
        if (colorRes != 0) {
            binding.content.apply {
                setTextColor(ResourcesCompat.getColorStateList(context.resources, colorRes, context.theme))
                TextViewCompat.setCompoundDrawableTintList(this, ResourcesCompat.getColorStateList(context.resources, colorRes, context.theme))
            }
        }

        if (attrs.hasValue(7)) {
            binding.content.letterSpacing = attrs.getFloat(
                7,
                0f
            )
        }

        // The default of 0 picks the start-icon layout, 1 picks the end-drawable layout, and any
        // other value picks the start icon with a subtitle.
        when (attrs.getInt(10, 0)) {
            0 -> {
                val iconDrawableId = attrs.getResourceId(5, 0)
                // Without a drawable, the icon keeps whatever visibility the layout gives it.
                if (iconDrawableId > 0) {
                    icon.visibility = View.VISIBLE
                    icon.setImageResource(iconDrawableId)
                }

                defaultPadding = context.resources.getDimensionPixelSize(2131166148)
                // layoutMode defaults to 1, so it is 0 only when the XML sets it.
                layoutMode = attrs.getInt(13, 1)
                (binding.content.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = attrs.getDimensionPixelSize(
                        3,
                        context.resources.getDimensionPixelSize(2131166148)
                    )
                    binding.content.layoutParams = this
                }
            }
            1 -> {
                defaultPadding = context.resources.getDimensionPixelSize(2131166130)
                val iconDrawableId = attrs.getResourceId(6, 0)
                if (iconDrawableId > 0) {
                    // The icon goes at the end of the title as a compound drawable, and the
                    // separate icon view is not used.
                    binding.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconDrawableId, 0)
                }
            }
            else -> {
                val iconDrawableId = attrs.getResourceId(5, 0)
                if (iconDrawableId > 0) {
                    icon.visibility = View.VISIBLE
                    icon.setImageResource(iconDrawableId)
                }
                (binding.content.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = attrs.getDimensionPixelSize(
                        3,
                        context.resources.getDimensionPixelSize(2131166148)
                    )
                    binding.content.layoutParams = this
                }
                defaultPadding = context.resources.getDimensionPixelSize(2131166148)
                binding.subtitle.apply {
                    visibility = View.VISIBLE
                    // The subtitle is shown even if its text attribute is absent.
                    text = attrs.getText(8)
                    if (attrs.hasValue(16)) {
                        (layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = attrs.getDimensionPixelOffset(
                                16,
                                2131166185
                            )
                            binding.subtitle.layoutParams = this
                        }
                    }
                }
            }
        }

        // Each side keeps a nonzero XML padding. Otherwise top, right and bottom share one
        // dimension and the left side uses defaultPadding. For example, an XML paddingTop of 8px
        // stays 8px, while a missing paddingLeft takes the value the layout chose.
        val top = if (paddingTop != 0) paddingTop else resources.getDimensionPixelSize(2131166130)
        val bottom = if (paddingBottom != 0) paddingBottom else resources.getDimensionPixelSize(2131166130)
        val right = if (paddingRight != 0) paddingRight else resources.getDimensionPixelSize(2131166130)
        setPadding(if (paddingLeft != 0) paddingLeft else defaultPadding, top, right, bottom)

        if (attrs.hasValue(15)) {
            // A text appearance is applied after the color and letter spacing above, so it can
            // replace them.
            binding.content.setTextAppearance(
                attrs.getResourceId(15, 2132083205)
            )
        }

        if (attrs.hasValue(14)) {
            val params = binding.content.layoutParams
            params.height = attrs.getDimensionPixelOffset(14, 2131166144)
            binding.content.layoutParams = params
        }

        if (attrs.hasValue(9)) {
            binding.subtitle.setTextAppearance(
                attrs.getResourceId(9, 2132082709)
            )
        }

        if (attrs.hasValue(1)) {
            binding.content.gravity = attrs.getInt(1, Gravity.CENTER_VERTICAL)
        }

        attrs.recycle()
    }

    /**
     * Returns the displayed text, including any underline span.
     */
    fun getTitle(): CharSequence = binding.content.text

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Unwraps the Bundle from onSaveInstanceState; any other state goes to the superclass
            // unchanged.
            super.onRestoreInstanceState(state.getParcelable("SAVED_STATE"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable =
        bundleOf(Pair("SAVED_STATE", super.onSaveInstanceState()))

    fun setCaption(value: CharSequence?) {
        val subtitle = binding.subtitle
        // Null hides the subtitle with GONE; any other value, including empty text, shows it.
        if (value == null) {
            subtitle.setGone()
        } else {
            subtitle.visibility = View.VISIBLE
            subtitle.text = value
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // The enabled state is passed to the icon, title and subtitle so their state-based colors
        // follow the button.
        super.setEnabled(enabled)

        (binding.icon as ImageView).isEnabled = enabled
        binding.content.isEnabled = enabled
        binding.subtitle.isEnabled = enabled
    }

    fun setTitle(value: CharSequence?) {
        val content = binding.content
        // With underlining on, one span covers the whole text and null becomes empty text;
        // SPAN_EXCLUSIVE_INCLUSIVE lets text added at the end take the underline.
        if (!underlined) content.text = value
        else
            content.text = SpannableStringBuilder(value ?: "").apply {
                setSpan(UnderlineSpan(), 0, value?.length ?: 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
    }

    fun setVisibleProgressBar(value: Boolean) {
        // While a loader shows, the button takes no clicks. Hiding hides both loaders, whatever
        // layoutMode is, and makes the button clickable again.
        if (value) {
            isClickable = false
            if (layoutMode == 0) {
                (binding.iconProgressBar as LottieAnimationView).visibility = View.VISIBLE
            } else {
                (binding.progressBar as LottieAnimationView).visibility = View.VISIBLE
            }
        } else {
            isClickable = true
            (binding.progressBar as LottieAnimationView).setGone()
            (binding.iconProgressBar as LottieAnimationView).setGone()
        }
    }

}
