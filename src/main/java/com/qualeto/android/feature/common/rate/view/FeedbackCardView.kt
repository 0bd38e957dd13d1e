/*
 * Toggleable feedback card: a bordered box with a label and an animation view that switches
 * between a selected look (green border and text) and an unselected look (light blue-grey). A tap
 * flips isItemSelected, passes the new value to onItemSelectedClickListener, and then plays the
 * animation from animationUrl. setFeedbackSelected sets the look without animating and shows the
 * still image named by selectedText. The three string fields are read only when a state is
 * applied, so they must be set before the state that uses them is shown.
 */
package com.qualeto.android.feature.common.rate.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.AppHelper
import app.ui.helpers.loadImage
import com.qualeto.android.R
import databinding.FeedbackCardBinding

class FeedbackCardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, DEFAULT_STYLE, DEFAULT_STATE) {

    private val binding = FeedbackCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the on/off state shared by tap handling and setFeedbackSelected.
     */
    var isItemSelected = false

    var selectedText: String? = null
    var unselectedText: String? = null
    var animationUrl: String? = null

    var onItemSelectedClickListener: (Boolean) -> Unit = {}

    init {
        binding.root.background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(AppHelper.dpToPx(1), context.getColor(R.color.lightBlueGrey))
        }
        binding.textView.setTextColor(context.getColor(R.color.lightBlueGrey))
        setState(FeedbackState.UNSELECTED)
        binding.root.setOnClickListener {
            isItemSelected = !isItemSelected

            // The listener runs before the card restyles and gets the already flipped value. For
            // example, the first tap on an unselected card passes true.
            onItemSelectedClickListener.invoke(isItemSelected)

            if (isItemSelected) {
                setState(FeedbackState.ANIMATE)
                binding.textView.setTextColor(context.getColor(R.color.babyGreen))
                binding.root.background = GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                    setStroke(AppHelper.dpToPx(1), context.getColor(R.color.babyGreen))
                }
            } else {
                setState(FeedbackState.UNSELECTED)
                binding.textView.setTextColor(context.getColor(R.color.lightBlueGrey))
                binding.root.background = GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                    setStroke(AppHelper.dpToPx(1), context.getColor(R.color.lightBlueGrey))
                }
            }
        }
    }

    enum class FeedbackState {
        ANIMATE,
        SELECTED,
        UNSELECTED,
    }

    /**
     * SELECTED and UNSELECTED load a still image named by the matching text field. ANIMATE loads
     * the animation from animationUrl and starts playing it.
     */
    private fun setState(state: FeedbackState) {
        when (state) {
            FeedbackState.SELECTED -> {
                binding.apply {
                    animationView.loadImage(selectedText)
                }
            }
            FeedbackState.UNSELECTED -> {
                binding.apply {
                    animationView.loadImage(unselectedText)
                }
            }
            FeedbackState.ANIMATE -> {
                binding.apply {
                    animationView.setAnimationFromUrl(animationUrl)
                    animationView.playAnimation()
                }
            }
        }
    }

    /**
     * Sets the state from outside without calling onItemSelectedClickListener. It uses the still
     * SELECTED image rather than the tap animation.
     */
    fun setFeedbackSelected(isSelected: Boolean) {
        isItemSelected = isSelected

        if (isSelected) {
            setState(FeedbackState.SELECTED)
            binding.textView.setTextColor(context.getColor(R.color.babyGreen))
            binding.root.background = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setStroke(AppHelper.dpToPx(1), context.getColor(R.color.babyGreen))
            }
        } else {
            setState(FeedbackState.UNSELECTED)
            binding.textView.setTextColor(context.getColor(R.color.lightBlueGrey))
            binding.root.background = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setStroke(AppHelper.dpToPx(1), context.getColor(R.color.lightBlueGrey))
            }
        }
    }

    fun setText(text: String) {
        binding.textView.text = text
    }

    companion object {
        /**
         * Both values are passed to the ConstraintLayout constructor as defStyleAttr and
         * defStyleRes. Zero means no default style is applied.
         */
        const val DEFAULT_STYLE = 0
        const val DEFAULT_STATE = 0
    }
}
