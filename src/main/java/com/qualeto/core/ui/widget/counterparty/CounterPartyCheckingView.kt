/*
 * Shows the status of a counterparty check as a bordered row with a leading icon, a title, a
 * trailing icon, a progress animation and a subtitle. Construction inflates the layout and builds
 * the binding by hand, failing at once if a required child is absent. After that, callers drive
 * the view through bindState, which sets every listed part for the chosen state, so the latest
 * call decides the look. The one outward callback, onAgainClick, fires only on taps made while the
 * retry state is bound.
 */
package com.qualeto.core.ui.widget.counterparty

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.item.CounterPartyCheckingBinding
import app.format.AppHelper.Companion.dpToPx
import app.paging.ViewFinder
import app.ui.helpers.setGone
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.R

/**
 * Passes 0 as the default style attribute, so no theme attribute supplies defaults; only attrs and
 * the layout style the view.
 */
class CounterPartyCheckingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Each constant has its own branch in bindState; the states differ in colors, icons,
     * visibility and whether the row reacts to taps.
     */
    enum class CheckingState {
        DEFAULT,
        CHECKING,
        ERROR_RETRY,
        RESULT_UNKNOWN,
        RESULT_TRUST,
        RESULT_DISTRUST,
        RESULT_WARNING
    }

    /**
     * The view is inflated without attaching and then added as a child, so its layout root sits
     * inside this view; that root must be a ConstraintLayout or the cast in the binding call
     * throws.
     */
    private val binding: CounterPartyCheckingBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.view_counter_party_checking, this, false)
        addView(view)
        // Each lookup records its id first, so a failed one reports the missing view.
        var missingId = R.id.container
        do {
            val container = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: break
            missingId = R.id.icon
            val icon = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: break
            missingId = R.id.trailing_icon
            val trailingIcon = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: break
            missingId = R.id.progress
            val progress = ViewFinder.findChildViewById(view, missingId) as LottieAnimationView? ?: break
            missingId = R.id.subtitle
            val subtitle = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            missingId = R.id.title
            val title = ViewFinder.findChildViewById(view, missingId) as MaterialTextView? ?: break
            return@run CounterPartyCheckingBinding(
                view as ConstraintLayout, container, icon, trailingIcon, progress, subtitle, title
            )
        } while (false)
        // Reached only through a break, with missingId still holding the lookup that returned
        // null; if R.id.progress is absent, for example, the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Read when the tap happens, not when the state is bound, so it can be set or replaced after
     * bindState(ERROR_RETRY); if it is null, a tap does nothing.
     */
    var onAgainClick: (() -> Unit)? = null

    /**
     * Builds a new drawable on each call, with a transparent fill and a stroke of width dpToPx(1)
     * in the resolved color, so states never share a border instance.
     */
    fun createStrokeBackground(@ColorRes color: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(dpToPx(1), context.getColor(color))
        }
    }

    /**
     * Replaces any earlier tint with one color for every view state; a color resource id must be
     * passed, not a color int.
     */
    fun tintImage(image: ImageView, @ColorRes colorRes: Int) {
        image.imageTintList = ColorStateList.valueOf(context.getColor(colorRes))
    }

    fun bindState(state: CheckingState, showProgress: Boolean) {
        val b = binding
        // Subtitle visibility depends only on showProgress and not on state, so
        // bindState(RESULT_TRUST, true) still shows it.
        b.subtitle.isVisible = showProgress

        // Each branch sets the click listener and the visibility of progress and trailing icon, so
        // nothing of those carries over from the previous state.
        when (state) {
            CheckingState.DEFAULT -> {
                b.container.setOnClickListener(null)
                b.progress.setGone()
                b.trailingIcon.setGone()
                b.title.letterSpacing = 0f
                b.title.setText(R.string.tx_checkparty_status_default)
                b.title.setTextColor( context.getColor(R.color.ak_200_default) )

                b.container.background =
                    createStrokeBackground(R.color.ak_200_default)
                b.icon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_security,null))
                tintImage(b.icon, R.color.ak_200_default)
            }

            CheckingState.CHECKING -> {
                b.container.setOnClickListener(null)
                // This is the only state that shows the progress animation; every other branch
                // hides it.
                b.progress.visibility = View.VISIBLE
                b.trailingIcon.setGone()
                b.title.letterSpacing = 0f
                b.title.setText(R.string.tx_checkparty_status_checking)
                b.title.setTextColor( context.getColor(R.color.ak_200_default) )
                b.container.background =
                    createStrokeBackground(R.color.ak_200_default)
                b.icon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_security,null))
                tintImage(b.icon, R.color.ak_200_default)
            }

            CheckingState.ERROR_RETRY -> {
                // This is the only clickable state, and the next bindState call removes the
                // listener again with setOnClickListener(null).
                b.container.setOnClickListener { onAgainClick?.invoke() }
                b.progress.setGone()
                b.trailingIcon.visibility = View.VISIBLE
                b.icon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_error,null))
                tintImage(b.icon, R.color.ak_200_default)
                b.title.setTextColor( context.getColor(R.color.ak_200_default) )
                b.title.setText(R.string.tx_checkparty_status_error)
                b.container.background = createStrokeBackground(R.color.ak_200_default)
                b.trailingIcon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_refresh,null))
                // Clearing the tint lets the refresh drawable show its own colors; a result state
                // bound earlier may have tinted this same view.
                b.trailingIcon.imageTintList = null
            }

            CheckingState.RESULT_UNKNOWN -> {
                b.container.setOnClickListener(null)
                b.progress.setGone()
                b.trailingIcon.setGone()
                b.title.letterSpacing = 0f
                b.title.setText(R.string.tx_checkparty_status_vprs)
                b.title.setTextColor( context.getColor(R.color.ak_200_default))
                b.container.background = createStrokeBackground(R.color.ak_200_default)
                b.icon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_error,null))
                tintImage(b.icon, R.color.ak_200_default)
            }

            // Result states tint the icon, title, border and trailing icon with one color; here
            // all four use ak_100_success.
            CheckingState.RESULT_TRUST -> {
                b.container.setOnClickListener(null)
                b.progress.setGone()
                b.trailingIcon.visibility = View.VISIBLE
                b.icon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_security,null))
                tintImage(b.icon, R.color.ak_100_success)
                b.title.letterSpacing = 0f
                b.title.setText(R.string.tx_checkparty_status_trust)
                b.title.setTextColor(context.getColor(R.color.ak_100_success))
                b.container.background =
                    createStrokeBackground(R.color.ak_100_success)
                b.trailingIcon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_tick,null))
                tintImage(b.trailingIcon, R.color.ak_100_success)
            }

            CheckingState.RESULT_DISTRUST -> {
                b.container.setOnClickListener(null)
                b.progress.setGone()
                b.trailingIcon.visibility = View.VISIBLE
                b.icon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_security,null))
                tintImage(b.icon, R.color.warning_200_error)
                b.title.letterSpacing = 0f
                b.title.setText(R.string.tx_checkparty_status_distrust)
                b.title.setTextColor(context.getColor(R.color.warning_200_error))
                b.container.background =
                    createStrokeBackground(R.color.warning_200_error)
                b.trailingIcon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_warning_24,null))
                tintImage(b.trailingIcon, R.color.warning_200_error)
            }

            CheckingState.RESULT_WARNING -> {
                b.container.setOnClickListener(null)
                b.progress.setGone()
                b.trailingIcon.visibility = View.VISIBLE
                b.icon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_security,null))
                tintImage(b.icon, R.color.warning_100_caution)
                b.title.letterSpacing = 0f
                b.title.setText(R.string.tx_checkparty_status_warning)
                b.title.setTextColor(context.getColor(R.color.warning_100_caution))
                b.container.background =
                    createStrokeBackground(R.color.warning_100_caution)
                // The trailing icon is the same error drawable that ERROR_RETRY and RESULT_UNKNOWN
                // use as their leading icon, here tinted with the caution color.
                b.trailingIcon.setImageDrawable(b.root.resources.getDrawable(R.drawable.ic_icon_error,null))
                tintImage(b.trailingIcon, R.color.warning_100_caution)
            }
        }
    }

}
