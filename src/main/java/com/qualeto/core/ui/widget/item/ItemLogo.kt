/*
 * Builds a list row whose left side shows either an icon or a photo and whose right side shows
 * either an icon or an image, with a title, two descriptions and a progress animation. The
 * constructor inflates item_logo and resolves its children through bindViews. It then applies the
 * XML attributes through the same public setters callers use, so every setter needs binding
 * assigned first. setMode decides which view of each left/right pair is visible and can undo what
 * the icon setters showed, so call order matters. setEmployee fills the row from an Employee, and
 * setVisibleProgressBar swaps the right icon for the progress animation.
 */
package com.qualeto.core.ui.widget.item

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.core.R
import databinding.ItemLogoBinding
import app.ui.helpers.ImageLoader
import app.ui.helpers.TextHelpers
import app.ui.helpers.ViewHelper

class ItemLogo(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs, DEFAULT_INT, DEFAULT_INT) {
    /**
     * Holds the views found by bindViews; every setter reads it, so it must be assigned before the
     * first setter runs in init.
     */
    private val binding: ItemLogoBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // this frame's single child.
        val view = LayoutInflater.from(context).inflate(R.layout.item_logo, this, false)
        addView(view)
        binding = bindViews(view)
        // Attributes are read with no default style attribute or resource (both 0), so unset ones
        // come back null or false, and the ?.let calls below skip null colors.
        val typedAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ItemLogo, 0, 0)
        setTitle(typedAttributes.getString(R.styleable.ItemLogo_ItemLogo_title))
        setLeftDescription(
            typedAttributes.getString(R.styleable.ItemLogo_ItemLogo_left_description)
        )
        setRightDescription(
            typedAttributes.getString(R.styleable.ItemLogo_ItemLogo_right_description)
        )
        setLeftIcon(typedAttributes.getDrawable(R.styleable.ItemLogo_ItemLogo_left_icon))
        setRightIcon(typedAttributes.getDrawable(R.styleable.ItemLogo_ItemLogo_right_icon))
        typedAttributes.getColorStateList(R.styleable.ItemLogo_ItemLogo_titleColor)?.let {
            setTitleColor(it)
        }
        typedAttributes.getColorStateList(R.styleable.ItemLogo_ItemLogo_leftDescriptionColor)
            ?.let {
                setLeftDescriptionColor(it)
            }
        typedAttributes.getColorStateList(R.styleable.ItemLogo_ItemLogo_tintIcon)?.let {
            setTintIcon(it)
        }
        // Runs after the icon setters, so its visibility choice wins: with the default false the
        // left icon is hidden and the left image shown even when left_icon was set.
        setMode(typedAttributes.getBoolean(R.styleable.ItemLogo_ItemLogo_mode, false))
        // The TypedArray must not be read after recycle, so every attribute is fetched above this
        // line.
        typedAttributes.recycle()
    }

    // Looks up the required child views; a missing one fails with its resource name
    private fun bindViews(view: View): ItemLogoBinding {
        // id always holds the lookup in progress, so the failure message names the first missing
        // view; for example a missing iv_icon_right leaves id at R.id.iv_icon_right.
        var id = R.id.barrier_left
        // Both barriers only have to exist; they are not stored in the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, id) != null) {
            id = R.id.barrier_right
            if (ViewBindings.findChildViewById<Barrier>(view, id) != null) {
                // The cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                val layout = view as ConstraintLayout
                id = R.id.iv_icon_left
                val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (leftIcon != null) {
                    id = R.id.iv_icon_right
                    val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (rightIcon != null) {
                        id = R.id.iv_image_left
                        val leftImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                        if (leftImage != null) {
                            id = R.id.iv_image_right
                            val rightImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (rightImage != null) {
                                id = R.id.lottie_progress
                                val progress = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                                if (progress != null) {
                                    id = R.id.tv_logo_left
                                    val leftDescription = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                    if (leftDescription != null) {
                                        id = R.id.tv_logo_right
                                        val rightDescription = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                        if (rightDescription != null) {
                                            id = R.id.tv_logo_title
                                            val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                            if (title != null) {
                                                // The same root layout is passed as both of the
                                                // first two arguments.
                                                return ItemLogoBinding(
                                                    layout, layout, leftIcon, rightIcon, leftImage,
                                                    rightImage, progress, leftDescription,
                                                    rightDescription, title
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Exposes the right icon view so callers can reach it directly.
     */
    val ivIconRight: ImageView get() = binding.rightIcon

    /**
     * With a photo URI the left image is shown and loaded with an account placeholder; without one
     * it is hidden.
     */
    fun setEmployee(item: Employee) = with(binding) {
        val photo = item.photoUri?.toUri()
        if (photo == null) {
            ViewHelper.setGone(leftImage)
        } else {
            leftImage.visibility = View.VISIBLE
            ImageLoader.load(leftImage, photo, placeholderResId = R.drawable.ic_account_circle_46dp)
        }
        setTitle(item.name)
        setMode(false)
        // Re-hides the left image when there is no photo, because setMode(false) just above made
        // it visible again.
        if (photo == null) ViewHelper.setGone(leftImage)
        // phone stays null when the employee has none, which drives the choice below.
        val phone = item.phone?.let { with(TextHelpers) { it.formatPhoneNumber() } }
        // Position and phone both present give the combined field_position_and_phone string; only
        // one present gives that one; neither gives null. Example: an empty position with a phone
        // set shows just the formatted phone.
        setLeftDescription(
            when {
                item.position.isNullOrEmpty() -> phone
                phone == null -> item.position
                else -> context.getString(R.string.field_position_and_phone, "${item.position}", phone)
            }
        )
    }

    fun setLeftDescription(string: String?) = with(binding.leftDescription) {
        text = string
    }

    fun setLeftDescriptionColor(value: ColorStateList) = with(binding.leftDescription) {
        setTextColor(value)
    }

    /**
     * Always hides the left photo first, so the left icon and photo never show together after this
     * call; a null icon hides the icon view too.
     */
    fun setLeftIcon(icon: Drawable?) = with(binding) {
        val image = leftImage
        val newBackground = leftIcon
        ViewHelper.setGone(image)
        if (icon == null) {
            ViewHelper.setGone(newBackground)
        } else {
            newBackground.visibility = View.VISIBLE
            newBackground.setImageDrawable(icon)
        }
    }

    /**
     * Each of the three pairs ends with exactly one view visible: false shows the right icon, left
     * image and left description; true shows the right image, left icon and right description.
     */
    fun setMode(isRightMode: Boolean) = with(binding) {
        ViewHelper.setVisibleOrGone(rightIcon, !isRightMode)
        ViewHelper.setVisibleOrGone(rightImage, isRightMode)
        ViewHelper.setVisibleOrGone(leftImage, !isRightMode)
        ViewHelper.setVisibleOrGone(leftIcon, isRightMode)
        ViewHelper.setVisibleOrGone(leftDescription, !isRightMode)
        ViewHelper.setVisibleOrGone(rightDescription, isRightMode)
    }

    /**
     * Overloads View.setOnClickListener with a Kotlin lambda and registers it on the inner
     * container, not on this frame.
     */
    fun setOnClickListener(click: () -> Unit) = binding.container.setOnClickListener {
        click()
    }

    fun setRightDescription(string: String?) = with(binding.rightDescription) {
        text = string
    }

    /**
     * null hides the right icon; a drawable shows it.
     */
    fun setRightIcon(icon: Drawable?) = with(binding) {
        if (icon == null) {
            ViewHelper.setGone(rightIcon)
        } else {
            rightIcon.visibility = View.VISIBLE
            rightIcon.setImageDrawable(icon)
        }
    }

    /**
     * Tints only the two icon views; the left photo and the right image keep their own colors.
     */
    fun setTintIcon(tint: ColorStateList) = with(binding) {
        listOf(leftIcon, rightIcon).forEach {
            it.imageTintList = tint
        }
    }

    fun setTitle(string: String?) = with(binding.title) {
        text = string
    }

    fun setTitleColor(value: ColorStateList) = with(binding.title) {
        setTextColor(value)
    }

    /**
     * The outgoing view fades over 50 ms and the incoming one over 100 ms. Clicks on this frame
     * and its container are off while the progress shows.
     */
    fun setVisibleProgressBar(value: Boolean): Unit = with(binding) {
        if (value) {
            isClickable = false
            container.isClickable = false
            ViewHelper.fadeOut(rightIcon, 50L)
            ViewHelper.fadeIn(progress, 100L)
        } else {
            isClickable = true
            // After the progress hides, the container becomes clickable again only if a click
            // listener was set on it, such as through setOnClickListener.
            container.isClickable = container.hasOnClickListeners()
            ViewHelper.fadeIn(rightIcon, 100L)
            ViewHelper.fadeOut(progress, 50L)
        }
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style is applied.
         */
        const val DEFAULT_INT = 0
    }
}
