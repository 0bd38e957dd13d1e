/*
 * Shows a merchant as a row with a title, two descriptions, a remote icon and a status label,
 * inflated from item_retail. Each text and icon property hides its view on null and shows it
 * otherwise, so callers clear a field by assigning null. setMerchantData is the usual entry point.
 * It maps a Merchant's fields and status onto those properties, and the status also drives the
 * border color, the label's color and its leading dot drawable.
 */
package com.qualeto.core.ui.widget.item

import androidx.viewbinding.ViewBindings
import androidx.core.widget.TextViewCompat
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.R
import databinding.ItemRetailBinding
import app.ui.helpers.ContextUtils
import app.ui.helpers.ImageLoader
import app.ui.helpers.ViewHelper
import androidx.core.content.res.ResourcesCompat

class ItemRetail(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {
    private val binding: ItemRetailBinding
    init {
        // Inflated without attaching and then added, so the layout's root is this frame's only
        // child and binding.root refers to it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_retail, this, false)
        addView(view)
        binding = bindViews(view)
    }

    // Looks up the required child views; a missing one fails with its resource name
    private fun bindViews(view: View): ItemRetailBinding {
        // id tracks the lookup in progress, so the exception names the first view not found.
        var id = R.id.iv_icon
        val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (rightIcon != null) {
            id = R.id.tv_description1
            val description1 = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (description1 != null) {
                id = R.id.tv_description2
                val description2 = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (description2 != null) {
                    id = R.id.tv_state
                    val stateText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (stateText != null) {
                        id = R.id.tv_title
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (title != null) {
                            // The cast fails with ClassCastException if the root is not a
                            // ConstraintLayout.
                            return ItemRetailBinding(
                                view as ConstraintLayout, rightIcon, description1, description2,
                                stateText, title
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * A null value only hides the view and leaves its old text in place, so the getter can still
     * return the previous string afterwards.
     */
    var title: String?
        get() = binding.title.text as String?
        set(value) = with(binding.title) {
            if (value == null) ViewHelper.setGone(this)
            else {
                visibility = View.VISIBLE
                text = value
            }
        }

    /**
     * Follows the same rule as title: null hides the view, anything else shows it with the text.
     */
    var description1: String?
        get() = binding.description1.text as String?
        set(value) =  with(binding.description1) {
            if (value == null) ViewHelper.setGone(this)
            else {
                visibility = View.VISIBLE
                text = value
            }
        }

    var description2: String?
        get() = binding.description2.text as String?
        set(value) =  with(binding.description2) {
            if (value == null) ViewHelper.setGone(this)
            else {
                visibility = View.VISIBLE
                text = value
            }
        }

    /**
     * The URL is stored after the view is updated; null hides the icon but does not clear the
     * image already loaded into it.
     */
    var rightIconUrl: String? = null
        set(value) = with(binding.rightIcon) {
            if (value == null) ViewHelper.setGone(this)
            else {
                visibility = View.VISIBLE
                ImageLoader.load(this, value)
            }
            field = value
        }

    var stateString: String? = null
        set(value) = with(binding.stateText) {
            if (value == null) ViewHelper.setGone(this)
            else {
                text = value
                visibility = View.VISIBLE
            }
            field = value
        }

    /**
     * null leaves any existing leading drawable in place; only a non-null id replaces it, drawn at
     * its intrinsic size and loaded with no theme.
     */
    var stateIconId: Int? = null
        set(value) = with(binding.stateText) {
            if (value != null) {
                setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(value, null), null, null, null)
            }
            field = value
        }

    /**
     * null falls back to merchant_state_field_type_1_color. The text color and the drawable tint
     * always use the same color id.
     */
    var stateFieldTintId: Int? = null
        set(value) = with(binding.stateText) {
            // Example: null resolves to merchant_state_field_type_1_color while the field itself
            // still stores null.
            val colorId = value ?: R.color.merchant_state_field_type_1_color
            setTextColor(resources.getColor(colorId, null))
            TextViewCompat.setCompoundDrawableTintList(this, android.content.res.ColorStateList.valueOf(ResourcesCompat.getColor(resources, colorId, null)))
            field = value
        }

    /**
     * Each assignment reloads the rounded border background. A color id tints it with SRC_ATOP,
     * null leaves it untinted, and a drawable that cannot be loaded leaves the background null.
     */
    var borderIntId: Int? = null
        set(value) = with(binding.root) {
            background = ContextUtils.getDrawableOrNull(
                this@ItemRetail.context,
                R.drawable.bg_x2_rounded_white_with_small_gray_border
            )?.let {
                if (value != null) it.apply {
                    colorFilter = PorterDuffColorFilter(
                        this@ItemRetail.context.getColor(value),
                        PorterDuff.Mode.SRC_ATOP
                    )
                } else it
            }
            field = value
        }
    /**
     * Each assignment registers a click listener on this frame that calls whatever lambda the
     * property holds at click time; the initial no-op is never registered.
     */
    var onClickListener: () -> Unit = {}
        set(value) {
            field = value
            setOnClickListener { onClickListener() }
        }

    fun setMerchantData(item: Merchant) {
        title = item.name
        description1 = item.address
        // A null mcc gives null here, which hides the second description.
        description2 = item.mcc?.let { context.getString(R.string.field_id_mcc, item.mcc) }
        rightIconUrl = item.icon
        // ACTIVE, any other status not listed, and a null status all give null, which hides the
        // label.
        stateString = when (item.status) {
            Merchant.MerchantStatus.CREATED -> context.getString(R.string.merchant_status_field_created)
            Merchant.MerchantStatus.UNDER_REVIEW -> context.getString(R.string.merchant_status_field_under_review)
            Merchant.MerchantStatus.STOPPED -> context.getString(R.string.merchant_status_field_stopped)
            Merchant.MerchantStatus.BLOCKED -> context.getString(R.string.merchant_status_field_blocked)
            else -> null
        }
        // Skipped when status is null, so border, label color and dot keep whatever earlier calls
        // set. Example: BLOCKED gives the blocked text, the merchant_border_id_color border, a
        // white label and the shyster dot.
        item.status?.run {
            // Only ACTIVE gets the plain border; every other status gets the colored one.
            borderIntId = when (this) {
                Merchant.MerchantStatus.ACTIVE -> null
                else -> R.color.merchant_border_id_color
            }
            // Only BLOCKED gets a white label; every other status falls back to the default color.
            stateFieldTintId = when (this) {
                Merchant.MerchantStatus.BLOCKED -> R.color.white
                else -> null
            }
            // ACTIVE, like any status not listed, gets null, which keeps the previous dot rather
            // than removing it.
            stateIconId = when (this) {
                Merchant.MerchantStatus.CREATED -> R.drawable.bg_x2_filled_moonlet_oval_dot
                Merchant.MerchantStatus.STOPPED -> R.drawable.bg_x2_filled_shyster_oval_dot
                Merchant.MerchantStatus.BLOCKED -> R.drawable.bg_x2_filled_shyster_oval_dot
                Merchant.MerchantStatus.UNDER_REVIEW -> R.drawable.bg_x2_filled_clonk_oval_dot
                else -> null
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
