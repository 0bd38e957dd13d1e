/*
 * Shows one currency's exchange row: an icon loaded from a string, a title, an amount, buy and
 * sale prices with trailing drawables, and an optional comment. The view inflates its layout into
 * itself and builds the binding by hand. It then exposes plain properties whose setters store the
 * value and push it straight into the matching child. Whenever any of the three price texts
 * changes, all three are passed together to syncTextSizesDefault.
 */
package com.qualeto.core.ui.widget.currency_exchange

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.item.CurrencyExchangeBinding
import app.paging.ViewFinder
import app.ui.helpers.loadImage
import app.ui.helpers.TextViewHelpers.syncTextSizesDefault
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.R

/**
 * Serves only as a frame: the inflated ConstraintLayout is its child and holds the actual layout.
 */
class CurrencyExchangeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Both guidelines and the label are also checked, though the binding does not keep them; if
     * one is missing, it throws like any other.
     */
    private val binding: CurrencyExchangeBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.view_currency_exchange, this, false)
        addView(view)
        // Each lookup records its id first, so a failed one reports the missing view.
        var missingId = R.id.guideline_begin
        do {
            ViewFinder.findChildViewById(view, missingId) as Guideline? ?: break
            missingId = R.id.guideline_end
            ViewFinder.findChildViewById(view, missingId) as Guideline? ?: break
            missingId = R.id.icon
            val icon = ViewFinder.findChildViewById(view, missingId) as ShapeableImageView? ?: break
            missingId = R.id.label
            ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.amount
            val amount = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.buy_drawable_view
            val buyDrawableView = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.purchase_price_view
            val purchasePriceView = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.comment
            val comment = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.sale_drawable_view
            val saleDrawableView = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.sale_price_view
            val salePriceView = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.title
            val title = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.line
            // Typed as a plain View, so any view type with this id is accepted.
            val line = ViewFinder.findChildViewById<android.view.View>(view, missingId) ?: break
            return@run CurrencyExchangeBinding(
                view as ConstraintLayout, icon, amount, buyDrawableView, purchasePriceView,
                comment, saleDrawableView, salePriceView, title, line
            )
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Must stay below binding: property initializers run in order, and moving this list up would
     * read binding before it is set.
     */
    private val priceViews = listOf(
        binding.amount,
        binding.purchasePriceView,
        binding.salePriceView
    )

    /**
     * The value, including null, is passed to loadImage with bg_ic_circle as the placeholder.
     */
    var icon: String? = null
        set(value) { field = value
            binding.icon.loadImage(value, placeholderResId = R.drawable.bg_ic_circle)
        }

    var title: String? = null
        set(value) { field = value
            binding.title.text = value
        }

    /**
     * Both null and an empty string hide the comment view; any other text, even whitespace, shows
     * it.
     */
    var comment: String? = null
        set(value) { field = value
            binding.comment.text = value
            // Blank unless a notice applies: then the line is not drawn.
            app.ui.helpers.ViewHelper.setVisibleOrGone(binding.comment, !value.isNullOrEmpty())
        }

    var amount: String? = null
        set(value) { field = value
            binding.amount.text = value
            // Runs after the text is set, so the helper receives the new amount alongside the
            // other two price views.
            syncTextSizesDefault(20, priceViews)
        }

    var purchasePrice: String? = null
        set(value) { field = value
            binding.purchasePriceView.text = value
            syncTextSizesDefault(20, priceViews)
        }

    var salePrice: String? = null
        set(value) { field = value
            binding.salePriceView.text = value
            syncTextSizesDefault(20, priceViews)
        }

    var buyDrawable: Int? = null
        set(value) { field = value
            // The drawable id goes in the right-hand slot; null becomes 0, which removes any
            // drawable there.
            binding.buyDrawableView.setCompoundDrawablesWithIntrinsicBounds(0, 0, value ?: 0, 0)
        }

    var saleDrawable: Int? = null
        set(value) { field = value
            // Mirrors buyDrawable for the sale price label.
            binding.saleDrawableView.setCompoundDrawablesWithIntrinsicBounds(0, 0, value ?: 0, 0)
        }

    /**
     * Exposes the divider view itself, so callers can change it directly, for example its
     * visibility.
     */
    val line get() = binding.line
}
