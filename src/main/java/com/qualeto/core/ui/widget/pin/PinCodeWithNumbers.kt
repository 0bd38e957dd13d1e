/*
 * Shows a PIN of up to four characters as four slots, each pairing a text view for the digit with
 * an image view. updateCode compares the new value with the stored code, writes the digit of the
 * one slot that changed and cross-fades that slot's text and image through animateAfterDelay, then
 * stores the new value. setError swaps the digit and dot groups for a Lottie error view.
 * playErrorAnimation colors each digit red, counts the finished animators and, after the last one,
 * runs reveal and restores the gray color before calling back.
 */
package com.qualeto.core.ui.widget.pin

import com.qualeto.android.R
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import binding.NumbersBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import app.ui.helpers.ViewHelper

class PinCodeWithNumbers @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
) : FrameLayout(context!!, attrs, 0, 0) {
    private val binding: NumbersBinding
    var code: String = ""

    init {
        // Inflated unattached, then added; the root is cast to ConstraintLayout when the binding
        // is built.
        val layout: View = LayoutInflater.from(context).inflate(R.layout.view_pin_code_with_numbers, this, false)
        addView(layout)

        // Fails on the first view the layout is missing.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // The guideline and barrier are only checked for presence, not kept; a missing one still
        // aborts construction.
        ViewBindings.findChildViewById<Guideline>(layout, R.id.end_guideline) ?: missing(R.id.end_guideline)
        val groupDigits = ViewBindings.findChildViewById<Group>(layout, R.id.group_digits)
            ?: missing(R.id.group_digits)
        val groupDots = ViewBindings.findChildViewById<Group>(layout, R.id.group_dots)
            ?: missing(R.id.group_dots)
        val imageFour = ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.image_four)
            ?: missing(R.id.image_four)
        val imageOne = ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.image_one)
            ?: missing(R.id.image_one)
        val imageThree = ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.image_three)
            ?: missing(R.id.image_three)
        val imageTwo = ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.image_two)
            ?: missing(R.id.image_two)
        val lottieError = ViewBindings.findChildViewById<LottieAnimationView>(layout, R.id.lottie_error)
            ?: missing(R.id.lottie_error)
        ViewBindings.findChildViewById<Barrier>(layout, R.id.numbers_barrier) ?: missing(R.id.numbers_barrier)
        val textFour = ViewBindings.findChildViewById<MaterialTextView>(layout, R.id.text_four)
            ?: missing(R.id.text_four)
        val textOne = ViewBindings.findChildViewById<MaterialTextView>(layout, R.id.text_one)
            ?: missing(R.id.text_one)
        val textThree = ViewBindings.findChildViewById<MaterialTextView>(layout, R.id.text_three)
            ?: missing(R.id.text_three)
        val textTwo = ViewBindings.findChildViewById<MaterialTextView>(layout, R.id.text_two)
            ?: missing(R.id.text_two)

        binding = NumbersBinding(
            layout as ConstraintLayout,
            groupDigits,
            groupDots,
            imageFour,
            imageOne,
            imageThree,
            imageTwo,
            lottieError,
            textFour,
            textOne,
            textThree,
            textTwo,
        )
    }

    /**
     * The color argument is a resource id, resolved per view; every id the digit group references
     * must be a MaterialTextView inside this view, or the non-null assertion throws.
     */
    private fun setTextColor(color: Int) =
        binding.groupDigits.referencedIds.forEach { id ->
            val view = findViewById<MaterialTextView>(id)!!
            view.setTextColor(context.getColor(color))
        }

    /**
     * Clearing the error shows the digits and hides the Lottie view but leaves the dot group as it
     * was.
     */
    fun setError(isError: Boolean) {
        if (isError) {
            binding.groupDigits.visibility = View.INVISIBLE
            binding.groupDots.visibility = View.INVISIBLE
            binding.lottieError.visibility = View.VISIBLE
        } else {
            binding.groupDigits.visibility = View.VISIBLE
            binding.lottieError.visibility = View.INVISIBLE
        }
    }

    /**
     * Steps run strictly nested: digits are shown and dots hidden, and the digit group is animated
     * out over 50 ms. Then the dots are shown and faded, and only after that fade ends are the
     * digits hidden and the callback run.
     */
    fun reveal(callback: () -> Unit) {
        binding.groupDigits.visibility = View.VISIBLE
        binding.groupDots.visibility = View.INVISIBLE

        ViewHelper.animateGroupOut(group = binding.groupDigits, duration = 50, callback = {
            binding.groupDots.visibility = View.VISIBLE

            ViewHelper.fadeOut(binding.groupDots, onEnd = {
                binding.groupDigits.visibility = View.INVISIBLE
                callback.invoke()
            })
        })
    }

    fun playErrorAnimation(callback: () -> Unit) {
        // Local counter shared by every listener below; it counts finished animators so the reveal
        // happens once, after the last one.
        var counter = 0

        // With no referenced ids no animator starts and the callback never runs.
        val texts = binding.groupDigits.referencedIds
        texts.forEach { text ->
            val view = findViewById<MaterialTextView>(text)!!
            view.setTextColor(context.getColor(R.color.red_pure))

            val animator = ObjectAnimator.ofInt(
                /* target = */ view,
                /* propertyName = */ "textColor",
                /* ...values = */ view.context.getColor(R.color.red_pure),
                /* ...values = */ view.context.getColor(R.color.red_pure),
            )

            with(animator) {
                // Interpolates the int as an ARGB color channel by channel instead of as a plain
                // number.
                setEvaluator(ArgbEvaluator())
                duration = 50
                repeatCount = 0
                repeatMode = ValueAnimator.REVERSE

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        counter++

                        // Once every digit has finished its color animation.
                        if (counter == binding.groupDigits.referencedIds.size) {
                            // With four digits the fourth onAnimationEnd gets here; gray is
                            // restored only after reveal finishes, so the next entry starts in the
                            // default color.
                            reveal {
                                applyDefaultColor(this@PinCodeWithNumbers)
                                callback.invoke()
                            }
                        }
                    }

                })

                start()
            }
        }
    }

    /**
     * Only the slot at the new length is written, so the value is expected to change by one
     * character per call. A new value as long as code, or longer than four characters, matches no
     * branch and only code is replaced. Example: code "12" and new "123" puts '3' in textThree and
     * swaps imageThree for it; going back to "12" writes code[2] = '3' into textThree and fades it
     * back to imageThree.
     */
    fun updateCode(newValue: String, callback: () -> Unit) {
        when {
            newValue.length > code.length -> when (newValue.length) {
                1 -> {
                    binding.textOne.setText(newValue)

                    animateAfterDelay(callback, binding.textOne, binding.imageOne)
                }

                2 -> {
                    binding.textTwo.setText(newValue[1].toString())

                    animateAfterDelay(callback, binding.textTwo, binding.imageTwo)
                }

                3 -> {
                    binding.textThree.setText(newValue[2].toString())

                    animateAfterDelay(callback, binding.textThree, binding.imageThree)
                }

                4 -> {
                    binding.textFour.setText(newValue[3].toString())

                    animateAfterDelay(callback, binding.textFour, binding.imageFour)
                }
            }

            newValue.length < code.length -> when (newValue.length) {
                0 -> if (code.length > 1) {
                    // A whole code cleared at once (the repeat begins, or entry starts over):
                    // every slot shows its dot again.
                    binding.groupDigits.visibility = View.INVISIBLE
                    binding.groupDots.visibility = View.VISIBLE
                    callback.invoke()
                } else {
                    // A single digit removed: the old one-character code is rewritten into textOne
                    // before it fades to imageOne.
                    binding.textOne.setText(code)

                    animateAfterDelay(callback, binding.imageOne, binding.textOne)
                }

                1 -> {
                    binding.textTwo.setText(code[1].toString())

                    animateAfterDelay(callback, binding.imageTwo, binding.textTwo)
                }

                2 -> {
                    binding.textThree.setText(code[2].toString())

                    animateAfterDelay(callback, binding.imageThree, binding.textThree)
                }

                3 -> {
                    animateAfterDelay(callback, binding.imageFour, binding.textFour)
                }
            }
        }

        // Assigned last because the removal branches read characters from the old code.
        code = newValue
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Lives in the companion but can still call the private setTextColor because it is inside
         * the class.
         */
        fun applyDefaultColor(numbers: PinCodeWithNumbers) = numbers.setTextColor(R.color.gray_50)

        /**
         * Fades out end over 50 ms, then shows start and calls the callback; adding a digit passes
         * the text as start and the image as end, removing one swaps them.
         */
        fun animateAfterDelay(
            callback: () -> Unit,
            start: View,
            end: View,
        ) {
            ViewHelper.fadeOut(
                end,
                duration = 50,
                onEnd = {
                    start.visibility = View.VISIBLE
                    callback.invoke()
                })
        }
    }
}
