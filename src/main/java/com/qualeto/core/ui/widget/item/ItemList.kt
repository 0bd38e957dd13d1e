/*
 * Builds a list-row widget on ConstraintLayout with a title, a main and a secondary description,
 * left and right icons, left and right images, and a progress animation that can take the right
 * icon's place. The row inflates its layout into itself and collects the children into an
 * ItemBinding. It then applies XML attributes through the same public setters that callers use.
 * Setters that show or hide an icon or image end with updateMargins, and description setters end
 * with constrainMainDescription, so spacing and the main description's end constraint follow what
 * is currently shown. Right-icon clickability and the enabledAlways flag are held in fields and
 * survive save and restore through a Bundle.
 */
package com.qualeto.core.ui.widget.item

import com.qualeto.android.R
import binding.ItemBinding
import app.ui.helpers.ImageLoader
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import app.ui.listeners.BundleStateReader

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import app.ui.listeners.ItemListClickListener
import app.ui.listeners.CryptoItemClickListener

/**
 * Only a two-argument constructor exists, with defStyleAttr and defStyleRes fixed to 0, so the
 * widget is created from XML or from code with a null AttributeSet.
 */
class ItemList(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Inflating with this as root attaches the layout's children directly to this
     * ConstraintLayout. That is what lets findViewById find them and lets
     * ConstraintSet.clone(this) in constrainMainDescription see their constraints.
     */
    private val binding: ItemBinding = run {
        LayoutInflater.from(context).inflate(R.layout.item_list, this)
        // The barrier is not stored, but the lookup still makes construction fail at once if the
        // layout lacks it.
        requireView<Barrier>(R.id.barrier)
        val leftIcon = requireView<AppCompatImageView>(R.id.leftIcon)
        val rightIcon = requireView<AppCompatImageView>(R.id.rightIcon)
        val leftImage = requireView<AppCompatImageView>(R.id.leftImage)
        val rightImage = requireView<AppCompatImageView>(R.id.rightImage)
        val progressBar = requireView<LottieAnimationView>(R.id.progressBar)
        val mainDescription = requireView<MaterialTextView>(R.id.mainDescription)
        val secondaryDescription = requireView<MaterialTextView>(R.id.secondaryDescription)
        val title = requireView<MaterialTextView>(R.id.title)
        ItemBinding(
            root = this,
            leftIcon = leftIcon,
            rightIcon = rightIcon,
            leftImage = leftImage,
            rightImage = rightImage,
            progressBar = progressBar,
            mainDescription = mainDescription,
            secondaryDescription = secondaryDescription,
            title = title,
        )
    }

    /**
     * Same view as binding.rightIcon, exposed through getRightIcon.
     */
    private val rightIconView: AppCompatImageView = binding.rightIcon
    /**
     * Mirrors the last value passed to setRightIconClickable so onSaveInstanceState can store it.
     */
    private var rightIconClickable = false
    /**
     * When true, setEnabled(false) leaves the right image in color; the flag is read only when
     * setEnabled runs.
     */
    private var rightIconEnabledAlways = false

    init {
        // Top and bottom padding share one dimension; the left padding keeps whatever the layout
        // or style supplied.
        minHeight = resources.getDimensionPixelSize(R.dimen.item_list_min_height)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.item_list_default_padding)
        val rightPadding = resources.getDimensionPixelSize(R.dimen.item_list_default_padding)
        setPadding(paddingLeft, verticalPadding, rightPadding, verticalPadding)

        // Attributes are read one after another and the array is recycled at the end, so every
        // read must come before recycle.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ItemListView, 0, 0)
        setTitle(typedArray.getString(R.styleable.ItemListView_title))
        setMainDescription(typedArray.getString(R.styleable.ItemListView_mainDescription))
        setSecondaryDescription(typedArray.getString(R.styleable.ItemListView_secondaryDescription))
        setLeftIcon(typedArray.getDrawable(R.styleable.ItemListView_leftIcon))
        setRightIcon(typedArray.getDrawable(R.styleable.ItemListView_rightIcon))
        // Color and tint attributes go through let, so an absent attribute leaves the view's
        // existing color untouched instead of passing null.
        typedArray.getColorStateList(R.styleable.ItemListView_titleColor)?.let(::setTitleColor)
        // Falls back to item_list_text_start_margin_default when the attribute is missing, so the
        // title and main description always get an explicit start margin.
        setTextStartMargin(
            typedArray.getDimensionPixelSize(
                R.styleable.ItemListView_textStartMargin,
                resources.getDimensionPixelSize(R.dimen.item_list_text_start_margin_default),
            ),
        )
        typedArray.getColorStateList(R.styleable.ItemListView_mainDescriptionColor)?.let {
            setMainDescriptionColor(it)
        }
        typedArray.getColorStateList(R.styleable.ItemListView_tintLeftIcon)?.let(::setTintLeftIcon)
        typedArray.getColorStateList(R.styleable.ItemListView_tintRightIcon)?.let(::setTintRightIcon)
        // The left image's start margin is changed only when the attribute is set; otherwise the
        // layout's own margin stays.
        if (typedArray.hasValue(R.styleable.ItemListView_leftImageMarginStart)) {
            val defaultMarginStart = context.resources.getDimensionPixelSize(R.dimen.item_list_default_padding)
            val marginStart = typedArray.getDimensionPixelSize(
                R.styleable.ItemListView_leftImageMarginStart,
                defaultMarginStart,
            )
            setLeftImageMarginStart(marginStart)
        }
        // Must be read before isEnabled is assigned, because setEnabled consults it when choosing
        // the right image's color filter.
        rightIconEnabledAlways = typedArray.getBoolean(R.styleable.ItemListView_rightImageEnabledAlways, false)
        setRightIconClickable(typedArray.getBoolean(R.styleable.ItemListView_rightImageClickable, false))
        // Defaults to enabled; assigning it here runs the overridden setEnabled, which applies or
        // clears the grayscale filters.
        isEnabled = typedArray.getBoolean(R.styleable.ItemListView_enabled, true)
        typedArray.recycle()
    }

    /**
     * Throws NullPointerException naming the missing resource, so a layout without one of the
     * expected ids fails during construction instead of later.
     */
    private fun <T : View> requireView(id: Int): T {
        return findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    /**
     * A resId of 0 means no placeholder, and the image is hidden only when url is also null. For
     * example, a null url with a nonzero resId still shows the view and hands the placeholder to
     * ImageLoader.
     */
    fun loadLeftImage(url: String?, @DrawableRes resId: Int = 0) {
        val binding = binding
        if (url == null && resId == 0) {
            ViewHelper.setGone(binding.leftImage)
        } else {
            binding.leftImage.isVisible = true
            ImageLoader.load(
                binding.leftImage,
                url,
                placeholderResId = resId,
                listener = {},
            )
        }
        updateMargins()
    }

    /**
     * Unlike loadLeftImage, the resource defaults to null rather than 0, and url wins over resId
     * when both are given. Either one shows the image and gives the title large right padding.
     */
    fun setRightImage(url: String? = null, @DrawableRes resId: Int? = null) {
        val binding = this.binding
        if (url == null && resId == null) {
            ViewHelper.setGone(binding.rightImage)
            binding.title.updatePadding(right = 0)
        } else {
            binding.title.updatePadding(right = resources.getDimensionPixelOffset(R.dimen.item_list_large_padding))
            binding.rightImage.isVisible = true
            ImageLoader.load(
                binding.rightImage,
                url ?: resId,
                listener = {},
            )
        }
        updateMargins()
    }

    /**
     * Connects the main description's end to the title's end when there is no secondary text, and
     * otherwise to the secondary description's start, so the two texts sit side by side. It works
     * from a clone of the current constraints, so all other constraints are kept. The secondary
     * text must be set first, because its current value decides the branch.
     */
    private fun constrainMainDescription() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        val binding = binding
        val secondaryDescription = binding.secondaryDescription
        val mainDescription = binding.mainDescription
        val secondaryDescriptionText = secondaryDescription.text
        if (secondaryDescriptionText.isNullOrEmpty()) {
            constraintSet.connect(
                mainDescription.id,
                ConstraintSet.END,
                binding.title.id,
                ConstraintSet.END,
            )
        } else {
            constraintSet.connect(
                mainDescription.id,
                ConstraintSet.END,
                binding.secondaryDescription.id,
                ConstraintSet.START,
            )
        }
        constraintSet.applyTo(this)
    }

    /**
     * Recomputes vertical spacing from image visibility alone. With a left or right image visible,
     * both descriptions use item_list_description_margin_top and the title gets
     * item_list_title_margin_top. With neither, the descriptions use the margin_top_only value and
     * the title's top margin is 0. Bottom padding is the default padding in both cases.
     */
    private fun updateMargins() {
        val binding = binding
        val leftImage = binding.leftImage
        val secondaryDescription = binding.secondaryDescription
        val mainDescription = binding.mainDescription
        val rightImage = binding.rightImage
        val title = binding.title

        when {
            leftImage.isVisible || rightImage.isVisible -> {
                val descriptionMarginTop = resources.getDimensionPixelOffset(R.dimen.item_list_description_margin_top)
                (mainDescription.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = descriptionMarginTop
                }.also(mainDescription::setLayoutParams)
                (secondaryDescription.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = descriptionMarginTop
                }.also(secondaryDescription::setLayoutParams)
                (title.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = resources.getDimensionPixelOffset(R.dimen.item_list_title_margin_top)
                }.also(title::setLayoutParams)
                updatePadding(bottom = resources.getDimensionPixelOffset(R.dimen.item_list_default_padding))
            }
            else -> {
                val descriptionMarginTopOnly = resources.getDimensionPixelOffset(R.dimen.item_list_description_margin_top_only)
                (mainDescription.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = descriptionMarginTopOnly
                }.also(mainDescription::setLayoutParams)
                (secondaryDescription.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = descriptionMarginTopOnly
                }.also(secondaryDescription::setLayoutParams)
                (title.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = 0
                }.also(title::setLayoutParams)
                updatePadding(bottom = resources.getDimensionPixelOffset(R.dimen.item_list_default_padding))
            }
        }

        (title.layoutParams as ViewGroup.MarginLayoutParams).also {
            // The title's right margin reserves space whenever the right image or the right icon
            // is visible. This is in addition to the right padding that the icon and image setters
            // put on the title itself.
            it.rightMargin = when {
                rightImage.isVisible || binding.rightIcon.isVisible -> resources.getDimensionPixelOffset(R.dimen.item_list_large_padding)
                else -> 0
            }
        }.also(title::setLayoutParams)
    }

    fun getRightIcon(): AppCompatImageView {
        return rightIconView
    }

    /**
     * Returns plain text; spans set through the SpannableStringBuilder overload are lost in
     * toString.
     */
    fun getTitle(): String {
        return binding.title.text.toString()
    }

    /**
     * Reads the Bundle built by onSaveInstanceState. setRightIconClickable is called instead of
     * assigning the field, so the icon's clickable, focusable and duplicate-state flags are
     * reapplied. Any other Parcelable goes to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val bundle = state
            rightIconEnabledAlways = bundle.getBoolean(IS_RIGHT_ICON_ENABLED_ALWAYS)
            setRightIconClickable(bundle.getBoolean(IS_RIGHT_ICON_CLICKABLE))
            // On TIRAMISU and later the parent state is obtained through BundleStateReader; older
            // versions read the "state" key with the deprecated getParcelable.
            val parent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleStateReader.readState(bundle)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("state")
            }
            super.onRestoreInstanceState(parent)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Wraps the superclass state under "state" together with the two right-icon flags, in the
     * shape onRestoreInstanceState expects.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(
            "state" to super.onSaveInstanceState(),
            IS_RIGHT_ICON_ENABLED_ALWAYS to rightIconEnabledAlways,
            IS_RIGHT_ICON_CLICKABLE to rightIconClickable,
        )
    }

    /**
     * Disabled rows show the left image in grayscale through a zero-saturation color matrix. The
     * right image stays in color when rightIconEnabledAlways is true. This method does not touch
     * the icons or the texts.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val binding = binding
        binding.leftImage.apply {
            colorFilter = when {
                enabled -> null
                else -> ColorMatrix().apply { setSaturation(0f) }.let(::ColorMatrixColorFilter)
            }
        }
        binding.rightImage.apply {
            colorFilter = when {
                enabled || rightIconEnabledAlways -> null
                else -> ColorMatrix().apply { setSaturation(0f) }.let(::ColorMatrixColorFilter)
            }
        }
    }

    /**
     * A null id hides the left icon and any other id shows it. updateMargins runs either way,
     * though its vertical branch only looks at the images.
     */
    fun setLeftIcon(@DrawableRes resId: Int?) {
        val binding = binding
        if (resId == null) {
            ViewHelper.setGone(binding.leftIcon)
        } else {
            binding.leftIcon.isVisible = true
            binding.leftIcon.setImageResource(resId)
        }
        updateMargins()
    }

    /**
     * Changes only marginStart on the left image's existing layout params and reassigns them so a
     * new layout pass is requested.
     */
    fun setLeftImageMarginStart(margin: Int) {
        binding.leftImage.also { imageView ->
            (imageView.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginStart = margin
            }.also(imageView::setLayoutParams)
        }
    }

    /**
     * constrainMainDescription runs after every text change, so the end constraint matches whether
     * secondary text is present.
     */
    fun setMainDescription(text: String?) {
        TextViewHelpers.showNonEmptyText(binding.mainDescription, text)
        constrainMainDescription()
    }

    fun setMainDescriptionColor(color: ColorStateList) {
        binding.mainDescription.setTextColor(color)
    }

    fun setMainDescriptionFont(@FontRes resId: Int) {
        binding.mainDescription.typeface = ResourcesCompat.getFont(context, resId)
    }

    /**
     * Wraps the lambda in ItemListClickListener and sets it on the root, which is this view.
     */
    fun setOnClickListener(listener: Function0<Unit>) {
        // Explicit listener type keeps this from resolving to this overload again.
        binding.root.setOnClickListener(ItemListClickListener(0, listener))
    }

    fun setOnRightIconClickListener(listener: Function0<Unit>) {
        binding.rightIcon.setOnClickListener(CryptoItemClickListener(0, listener))
    }

    fun setOnRightImageClickListener(listener: Function0<Unit>) {
        binding.rightImage.setOnClickListener { listener() }
    }

    /**
     * Showing the icon gives the title large right padding, and hiding it resets that padding to
     * 0. The Drawable overload below follows the same rules.
     */
    fun setRightIcon(@DrawableRes resId: Int?) {
        val binding = binding
        if (resId == null) {
            ViewHelper.setGone(binding.rightIcon)
            binding.title.updatePadding(right = 0)
        } else {
            binding.title.updatePadding(right = resources.getDimensionPixelOffset(R.dimen.item_list_large_padding))
            binding.rightIcon.apply {
                isVisible = true
                setImageResource(resId)
            }
        }
        updateMargins()
    }

    /**
     * When not clickable, the icon copies its drawable state from the parent, so it shows pressed
     * or disabled along with the row. When clickable, it keeps its own state and can take focus
     * itself.
     */
    fun setRightIconClickable(clickable: Boolean) {
        rightIconClickable = clickable
        binding.rightIcon.apply {
            isClickable = clickable
            isFocusable = clickable
            isDuplicateParentStateEnabled = !clickable
        }
    }

    /**
     * Only stores the flag; the right image's filter changes on the next setEnabled call.
     */
    fun setRightIconEnabledAlways(enabledAlways: Boolean) {
        rightIconEnabledAlways = enabledAlways
    }

    /**
     * Text is set first and constraints second, since constrainMainDescription branches on this
     * view's text.
     */
    fun setSecondaryDescription(text: String?) {
        TextViewHelpers.showNonEmptyText(binding.secondaryDescription, text)
        constrainMainDescription()
    }

    /**
     * Null turns single-line mode off and clears ellipsizing. Any TruncateAt value makes the main
     * description a single line cut off at that position.
     */
    fun setSingleLineAndTruncate(truncateAt: TextUtils.TruncateAt?) {
        val binding = this.binding
        binding.mainDescription.apply {
            isSingleLine = truncateAt != null
            ellipsize = truncateAt
        }
    }

    /**
     * Applies to the title and main description only; the secondary description keeps its own
     * margin.
     */
    fun setTextStartMargin(margin: Int) {
        val binding = binding
        listOf(binding.title, binding.mainDescription).forEach { view ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = margin
                view.layoutParams = this
            }
        }
    }

    /**
     * Resolves the color resource to a ColorStateList and delegates to the ColorStateList
     * overload.
     */
    fun setTintLeftIcon(@ColorRes colorRes: Int) {
        setTintLeftIcon(ContextCompat.getColorStateList(context, colorRes))
    }

    fun setTintRightIcon(tint: ColorStateList) {
        binding.rightIcon.imageTintList = tint
    }

    fun setTitle(@StringRes resId: Int) {
        binding.title.text = context.getString(resId)
    }

    fun setTitleColor(color: ColorStateList) {
        binding.title.setTextColor(color)
    }

    /**
     * Always ellipsizes at the end, so text beyond the given number of lines ends with an
     * ellipsis.
     */
    fun setTitleMaxLines(lines: Int) {
        val binding = binding
        binding.title.apply {
            maxLines = lines
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Swaps the right icon with the progress animation and makes the row unclickable while it
     * shows. Hiding it makes the row clickable again whatever its earlier state was. The view
     * fading out gets the shorter duration, 50 against 100.
     */
    fun setVisibleProgressBar(visible: Boolean) {
        val binding = binding
        if (visible) {
            isClickable = false
            ViewHelper.fadeOut(binding.rightIcon, 50L)
            ViewHelper.fadeInDefault(binding.progressBar, 100L)
        } else {
            isClickable = true
            ViewHelper.fadeInDefault(binding.rightIcon, 100L)
            ViewHelper.fadeOut(binding.progressBar, 50L)
        }
    }

    /**
     * Spans are kept, because the builder is set directly as the text.
     */
    fun setTitle(text: SpannableStringBuilder) {
        binding.title.text = text
    }

    fun setMainDescription(text: SpannableStringBuilder) {
        TextViewHelpers.showSpannedText(binding.mainDescription, text)
        constrainMainDescription()
    }

    /**
     * Accepts null, unlike the spanned main-description overload; the result still feeds
     * constrainMainDescription.
     */
    fun setSecondaryDescription(text: SpannableStringBuilder?) {
        TextViewHelpers.showSpannedText(binding.secondaryDescription, text)
        constrainMainDescription()
    }

    fun setTitle(text: String?) {
        binding.title.text = text
    }

    /**
     * A null tint clears any tint on the left icon.
     */
    fun setTintLeftIcon(tint: ColorStateList?) {
        binding.leftIcon.imageTintList = tint
    }

    /**
     * Same show-or-hide rule as the resource overload, keyed on a null drawable; init passes the
     * XML drawable here.
     */
    fun setLeftIcon(drawable: Drawable?) {
        val binding = binding
        if (drawable == null) {
            ViewHelper.setGone(binding.leftIcon)
        } else {
            binding.leftIcon.apply {
                isVisible = true
                setImageDrawable(drawable)
            }
        }
        updateMargins()
    }

    fun setRightIcon(drawable: Drawable?) {
        val binding = this.binding
        if (drawable == null) {
            ViewHelper.setGone(binding.rightIcon)
            binding.title.updatePadding(right = 0)
        } else {
            binding.title.updatePadding(right = resources.getDimensionPixelOffset(R.dimen.item_list_large_padding))
            binding.rightIcon.apply {
                isVisible = true
                setImageDrawable(drawable)
            }
        }
        updateMargins()
    }

    /**
     * Bundle keys for the right-icon flags; the parent state uses the literal key "state".
     */
    private companion object {
        const val IS_RIGHT_ICON_CLICKABLE = "IS_RIGHT_ICON_CLICKABLE"
        const val IS_RIGHT_ICON_ENABLED_ALWAYS = "IS_RIGHT_ICON_ENABLED_ALWAYS"
    }
}
