/*
 * Shows five Lottie stars in a row: a tap on star n reports n through onRatingClick, and setRating
 * redraws them so the first rating stars are lit and the rest are off. When animating, only stars
 * from the previous rating upward play the star_on animation via LottieUtils.playAndThen, which
 * then reports that star and runs the callback. Other lit stars get the static drawable and run
 * the callback at once. The rating is saved in a Bundle and reapplied without animation on
 * restore.
 */
package com.qualeto.core.ui.widget.rating

import com.qualeto.android.R
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import app.binding.item.AnimatedBinding
import com.airbnb.lottie.LottieAnimationView
import app.ui.helpers.LottieUtils

class RatingItem @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
) : LinearLayout(context!!, attrs, 0, 0) {
    val binding: AnimatedBinding
    /**
     * Holds the five stars in display order; the list index drives both click reporting and
     * setRating.
     */
    private val items: ArrayList<LottieAnimationView> = ArrayList()

    var rating: Int = DEFAULT_RATING
        private set
    private var previousRating: Int = DEFAULT_RATING

    var onRatingClick: (Int) -> Unit = { _: Int -> }

    init {
        val layout: View = LayoutInflater.from(context).inflate(R.layout.view_rating_item, this, false)

        addView(layout)

        // Fails on the first view the layout is missing.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        val itemOne = ViewBindings.findChildViewById<LottieAnimationView>(layout, R.id.item_one)
            ?: missing(R.id.item_one)
        val itemTwo = ViewBindings.findChildViewById<LottieAnimationView>(layout, R.id.item_two)
            ?: missing(R.id.item_two)
        val itemThree = ViewBindings.findChildViewById<LottieAnimationView>(layout, R.id.item_three)
            ?: missing(R.id.item_three)
        val itemFour = ViewBindings.findChildViewById<LottieAnimationView>(layout, R.id.item_four)
            ?: missing(R.id.item_four)
        val itemFive = ViewBindings.findChildViewById<LottieAnimationView>(layout, R.id.item_five)
            ?: missing(R.id.item_five)

        binding = AnimatedBinding(layout as ConstraintLayout, itemOne, itemTwo, itemThree, itemFour, itemFive)

        items.addAll(listOf(itemOne, itemTwo, itemThree, itemFour, itemFive))

        // Indices are 0-based but reported 1-based: tapping the third star sends 3. A click only
        // reports; the rating changes through setRating.
        items.onEachIndexed { index, view ->
            view.setOnClickListener {
                onRatingClick.invoke((index + 1))
            }
        }
    }

    /**
     * Example: with rating 2, setRating(4, cb, true) gives stars 1-2 the static on image and calls
     * cb twice at once. It plays stars 3-4 and calls cb after each through playAndThen, and turns
     * star 5 off.
     */
    fun setRating(newValue: Int, callback: () -> Unit, animate: Boolean) {
        // Kept before rating is overwritten so the animate branch can tell which stars are newly
        // lit.
        previousRating = rating
        rating = newValue

        items.onEachIndexed { index, view ->
            if (index < rating) {
                view.setAnimation(R.raw.star_on)

                when {
                    animate && index >= previousRating -> {
                        LottieUtils.playAndThen(view, action = {
                            onRatingClick.invoke((index + 1))
                            callback.invoke()
                        })
                    }

                    else -> {
                        view.setImageResource(R.drawable.star_on)
                        callback.invoke()
                    }
                }
            } else {
                view.setImageResource(R.drawable.star_off)
            }
        }
    }

    /**
     * The parent's state is nested under PARCEL next to the rating so both survive in one Bundle.
     */
    override fun onSaveInstanceState(): Parcelable = bundleOf(
        PARCEL to super.onSaveInstanceState(),
        RATING to rating,
    )

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is Bundle -> {
                // The rating is redrawn without animation before the parent's nested state is
                // restored; any other Parcelable goes to the parent unchanged.
                rating = state.getInt(RATING)
                rating.applyRating(this)
                super.onRestoreInstanceState(state.getParcelable(PARCEL))
            }

            else -> super.onRestoreInstanceState(state)
        }
    }

    companion object {
        const val DEFAULT_RATING = 0
        private const val RATING = "RATING_COUNT"
        private const val PARCEL = "SAVED_STATE"

        /**
         * Int extension so a restored value can be applied as rating.applyRating(this), with an
         * empty callback and no animation.
         */
        fun Int.applyRating(item: RatingItem) = item.setRating(
            newValue = this,
            callback = {},
            animate = false)
    }
}
