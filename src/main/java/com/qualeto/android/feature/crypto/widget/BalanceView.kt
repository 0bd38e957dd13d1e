/*
 * Inflates view_balance as a child of this ConstraintLayout and, in init, resolves its required
 * children into a TextViewUtils binding, failing construction when one is absent. Setters then
 * write into those children: currency and wallet text directly, the restriction description
 * together with the bg image's visibility, and the amount through a size pass that waits for
 * layout. The two listener properties attach click handlers to the root and to btn only once they
 * are assigned.
 */
package com.qualeto.android.feature.crypto.widget

import androidx.core.widget.TextViewCompat
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.viewbinding.ViewBindings
import bindings.TextViewUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import app.ui.listeners.ItemDividerClickListener
import app.ui.listeners.ItemFormClickListener

class BalanceView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: TextViewUtils

    init {
        // Inflated with attachToRoot false and then added, so the layout's own root becomes the
        // single child of this view and is the view handed first to the binding below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_balance, this, false)
        addView(view)

        // Lookups run in a fixed order and the first null one ends the chain with missingId still
        // holding its id; e.g. with btn found but bg absent, the exception names R.id.bg. close is
        // only checked for presence and is not kept. A layout root that is not a ConstraintLayout
        // fails the cast instead.
        binding = run {
            // Запоминаем id проверяемой вьюхи для сообщения об ошибке
            var missingId = R.id.btn
            val btn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn)
            if (btn != null) {
                missingId = R.id.bg
                val bg = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bg)
                if (bg != null) {
                    missingId = R.id.close
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close) != null) {
                        missingId = R.id.amount
                        val amount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.amount)
                        if (amount != null) {
                            missingId = R.id.currency
                            val currency = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.currency)
                            if (currency != null) {
                                missingId = R.id.restrictionDescription
                                val restrictionDescription =
                                    ViewBindings.findChildViewById<MaterialTextView>(view, R.id.restrictionDescription)
                                if (restrictionDescription != null) {
                                    missingId = R.id.wallet
                                    val wallet = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.wallet)
                                    if (wallet != null) {
                                        return@run TextViewUtils(
                                            view as ConstraintLayout,
                                            btn,
                                            bg,
                                            amount,
                                            currency,
                                            restrictionDescription,
                                            wallet
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * The default {} is never attached, because a property initializer bypasses the custom setter,
     * so root clicks do nothing until a listener is assigned.
     */
    var onRootClickListener: (Function0<Unit>) = { }
        set(value) {
            binding.rootView.setOnClickListener(ItemDividerClickListener(1, value))
            field = value
        }

    var onBtnClickListener: (Function0<Unit>) = { }
        set(value) {
            binding.btn.setOnClickListener(ItemFormClickListener(1, value))
            field = value
        }

    fun setCurrency(currency: String?) {
        binding.currency.text = currency
    }

    fun setAmount(amount: String?) {
        val tv = binding.amount

        // Наш исходный кегль, который мы хотим получить
        val preferredTextSize = tv.resources.getDimensionPixelSize(R.dimen.text_big_110).toFloat()

        // Устанавливаем текст и наш размер
        tv.text = amount
        // Autosizing is switched off and the size reset to text_big_110 in pixels on every call,
        // so the applyAutoSize pass always starts from the full preferred size, not from whatever
        // size the previous amount left.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, preferredTextSize)

        // Sizing needs current measurements, so it runs at once only when the view is laid out and
        // no new layout is pending; setting the text may itself request a layout, which sends the
        // call to the deferred branch.
        if (tv.isLaidOut && !tv.isLayoutRequested) {
            // Лэйаут уже готов, применяем сразу
            with(TextViewHelpers) { tv.applyAutoSize() }
            // Posted rather than called inline so currency is measured again after the amount's
            // new size has taken effect.
            tv.post { binding.currency.requestLayout() }
        } else {
            // Ждем лэйаута и применяем после него
            tv.doOnLayout {
                with(TextViewHelpers) { tv.applyAutoSize() }
                tv.post { binding.currency.requestLayout() }
            }
        }
    }

    fun setWallet(wallet: String?) {
        binding.wallet.text = wallet
    }

    fun setRestrictionDescription(description: String?) {
        TextViewHelpers.showNonEmptyText(binding.restrictionDescription, description)
        // bg follows only nullness: an empty but non-null description still shows it.
        ViewHelper.setVisibleOrGone(binding.bg, description != null)
    }

}
