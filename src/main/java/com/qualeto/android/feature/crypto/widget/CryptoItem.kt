/*
 * Inflates view_crypto_item under this ConstraintLayout and binds eight children into a
 * CryptoItemBinding, also requiring a borderView Barrier that it does not keep. A nullable Mode
 * decides which trailing control shows: DELETE shows tick, SELECT shows rightArrow, and VIEW or
 * null shows neither. animateSelection temporarily hides both in favour of a loader and, on the
 * way back, reapplies that rule from the mode current at that moment. Root and tick clicks go to
 * the two listener properties, and the Java-named applyMode and applyOnRootClickListener forward
 * to the properties.
 */
package com.qualeto.android.feature.crypto.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.CryptoItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import app.ui.helpers.ImageLoader
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import app.ui.listeners.CryptoItemClickListener

class CryptoItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: CryptoItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_crypto_item, this, false)
        addView(view)

        // The chain requires nine views and stops at the first absent one; e.g. with everything up
        // to title found but no loader, missingId is R.id.loader when the exception is built.
        binding = run {
            // Запоминаем id проверяемой вьюхи для сообщения об ошибке
            var missingId = R.id.borderView
            if (ViewBindings.findChildViewById<Barrier>(view, R.id.borderView) != null) {
                missingId = R.id.frontIcon
                val frontIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.frontIcon)
                if (frontIcon != null) {
                    missingId = R.id.rightArrow
                    val rightArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.rightArrow)
                    if (rightArrow != null) {
                        missingId = R.id.tick
                        val tick = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tick)
                        if (tick != null) {
                            missingId = R.id.rightIcon
                            val rightIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.rightIcon)
                            if (rightIcon != null) {
                                missingId = R.id.amount
                                val amount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.amount)
                                if (amount != null) {
                                    missingId = R.id.description
                                    val description =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.description)
                                    if (description != null) {
                                        missingId = R.id.title
                                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                                        if (title != null) {
                                            missingId = R.id.loader
                                            val loader =
                                                ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loader)
                                            if (loader != null) {
                                                return@run CryptoItemBinding(
                                                    view as ConstraintLayout,
                                                    frontIcon,
                                                    rightArrow,
                                                    tick,
                                                    rightIcon,
                                                    amount,
                                                    description,
                                                    title,
                                                    loader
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
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    enum class Mode {
        SELECT, DELETE, VIEW
    }

    /**
     * Starting at null hides nothing by itself: tick and rightArrow keep the visibility from the
     * layout until mode is first assigned. Each assignment then sets both views, e.g. VIEW makes
     * both gone.
     */
    var mode: Mode? = null
        set(value) {
            field = value
            ViewHelper.setVisibleOrGone(binding.tick, value == Mode.DELETE)
            ViewHelper.setVisibleOrGone(binding.rightArrow, value == Mode.SELECT)
        }

    var onRootClickListener: (Function0<Unit>) = { }
        set(value) {
            binding.rootView.setOnClickListener(CryptoItemClickListener(1, value))
            field = value
        }

    /**
     * The tick runs the lambda directly, with no wrapping listener, unlike the root click; it too
     * is attached only on assignment.
     */
    var onDeleteClickListener: (Function0<Unit>) = { }
        set(value) {
            binding.tick.setOnClickListener { value() }
            field = value
        }

    /**
     * true hides tick and arrow and fades the loader in over 200 ms. false fades it out over 200
     * ms and, when the fade ends, shows tick or arrow as mode decides and makes the loader gone.
     */
    fun animateSelection(selected: Boolean) {
        when (selected) {
            true -> {
                ViewHelper.setGone(binding.tick)
                ViewHelper.setGone(binding.rightArrow)
                ViewHelper.fadeInDefault(binding.loader, 200)
            }

            // mode is read inside onEnd, so a mode assigned during the 200 ms fade decides which
            // control reappears, and the loader is then made gone explicitly.
            false -> {
                ViewHelper.fadeOut(
                    binding.loader,
                    200,
                    onEnd = {
                        ViewHelper.setVisibleOrGone(binding.rightArrow, mode == Mode.SELECT)
                        ViewHelper.setVisibleOrGone(binding.tick, mode == Mode.DELETE)
                        ViewHelper.setGone(binding.loader)
                    }
                )
            }
        }
    }

    fun setAmount(amount: String?) {
        // Description is shown only while amount is null or empty: "" shows it, "12" hides it.
        ViewHelper.setVisibleOrGone(binding.description, amount.isNullOrEmpty())
        TextViewHelpers.showNonEmptyText(binding.amount, amount)
    }

    fun setDescription(description: String?) {
        binding.description.text = description
    }

    /**
     * Both icon overloads fall back to ic_bank_error when given null, whether the icon is a URL or
     * a drawable id.
     */
    fun setIcon(icon: String?) {
        ImageLoader.load(binding.frontIcon, icon ?: R.drawable.ic_bank_error)
    }

    fun setIcon(icon: Int?) {
        ImageLoader.load(binding.frontIcon, icon ?: R.drawable.ic_bank_error)
    }

    fun setRightIcon(url: String?) {
        val rightIcon = binding.rightIcon
        // Visibility depends only on nullness, and load is still called with a null url after the
        // view has been made gone.
        ViewHelper.setVisibleOrGone(rightIcon, url != null)
        ImageLoader.load(rightIcon, url)
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    /**
     * Reads back the displayed text, so after setTitle(null) it returns an empty string.
     */
    fun getTitle(): String = binding.title.text.toString()

    /**
     * The mode property already compiles to a JVM setMode(Mode?), so this explicit function needs
     * another JVM name to avoid a signature clash; from Kotlin both spellings set the same
     * property.
     */
    @JvmName("applyMode")
    fun setMode(mode: Mode?) {
        this.mode = mode
    }

    /**
     * Renamed for the same reason: the onRootClickListener setter already occupies
     * setOnRootClickListener(Function0) on the JVM.
     */
    @JvmName("applyOnRootClickListener")
    fun setOnRootClickListener(listener: () -> Unit) {
        onRootClickListener = listener
    }

}
