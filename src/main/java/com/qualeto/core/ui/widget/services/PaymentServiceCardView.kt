/*
 * A card that shows a list of merchants in a ViewPager2 and reports taps on them through
 * onMerchant. The first init block inflates the layout and collects its child views into a holder.
 * setMerchant rebuilds the pager on each call. With two or more merchants it puts a summed summary
 * page first and drives a Lottie animation from the page scroll; otherwise it shows a static
 * image. currentPosition is shared by the page callback, the saved instance state and the final
 * setCurrentItem, so state restored before setMerchant runs returns the pager to the saved page.
 */
package com.qualeto.core.ui.widget.services

import com.qualeto.android.R
import adapters.merchantItemBlock
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.widget.IconButton
import databinding.ItemMerchantBinding
import app.binding.item.PrimaryButtonBinding
import app.ui.helpers.ViewPagerUtils.disableOverScroll
import app.ui.helpers.getDrawableOrNull
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollState
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter

/**
 * Pay with q-ring Card View
 */
class PaymentServiceCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
): ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned in the first init block, which must stay above the second one, because Kotlin runs
     * initializers in declaration order and the second block reads binding.
     */
    private val binding: PrimaryButtonBinding

    init {
        // The inflated views are attached to this layout, so findRequiredView can find them among
        // its own children.
        LayoutInflater.from(context).inflate(R.layout.primary_button, this)
        binding = PrimaryButtonBinding(
            this,
            findRequiredView<IconButton>(R.id.button),
            findRequiredView<ImageView>(R.id.image),
            findRequiredView<LottieAnimationView>(R.id.animation),
            findRequiredView<MaterialTextView>(R.id.subtitle),
            findRequiredView<MaterialTextView>(R.id.title),
            findRequiredView<ViewPager2>(R.id.pager),
        )
    }

    /**
     * Index of the selected page. When the summary page is present, index 0 is the summary and
     * merchant i sits at index i + 1.
     */
    var currentPosition: Int = INITIAL_POSITION

    var title: String?
        get() = binding.title.text?.toString()
        set(value) { binding.title.text = value }

    var onPageSelected: (Int) -> Unit = {}

    var onMerchant: (Merchant) -> Unit = {}

    /**
     * Kept so the next setMerchant can unregister it; otherwise an older callback holding the
     * previous list would keep firing.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        // Each attribute is optional; the view keeps its layout defaults for any attribute that is
        // missing.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LinkQrView,
            0, 0
        ).apply {
            getDrawable(R.styleable.LinkQrView_qr_logo)?.let {
                binding.image.setImageDrawable(it)
            }
            getDrawable(R.styleable.LinkQrView_qr_button_icon)?.let {
                binding.button.binding.content.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            }
            getString(R.styleable.LinkQrView_qr_button_text)?.let {
                binding.button.setTitle(it)
                // The button is made visible only when a text attribute is given.
                binding.button.setVisibility(View.VISIBLE)
            }
            // The TypedArray is recycled once all values have been read.
            recycle()
        }
        background = context.getDrawableOrNull(R.drawable.ripple_stroke_light)
    }

    /**
     * Fails at construction with the resource name if the layout lacks an expected id.
     */
    private fun <T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Wraps the parent state in a Bundle together with the current page.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(SAVED_SUPER_STATE, super.onSaveInstanceState())
        bundle.putInt(SAVED_CURRENT_POSITION, currentPosition)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // getInt returns 0 when the key is absent.
            currentPosition = state.getInt(SAVED_CURRENT_POSITION)
            super.onRestoreInstanceState(state.getParcelable(SAVED_SUPER_STATE))
        } else {
            // State that is not a Bundle is passed to the parent unchanged.
            super.onRestoreInstanceState(state)
        }
    }

    fun setMerchant(value: List<Merchant>) {
        val viewPager = binding.pager
        val animation = binding.animation
        val image = binding.image
        disableOverScroll(viewPager)
        // Drops the callback from the previous call before a new adapter is installed.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null

        // Two or more merchants get the summary page and the animation; one or none get a plain
        // pager.
        if (value.size > 1) {
            image.visibility = View.INVISIBLE
            animation.visibility = View.VISIBLE

            // Each page's binding block gets a lambda that forwards a Merchant to onMerchant.
            val pagerAdapter = ListDelegationAdapter<List<Merchant>>(
                adapterDelegateViewBinding<Merchant, Merchant, ItemMerchantBinding>(
                    { inflater, parent -> ItemMerchantBinding.inflate(inflater, parent, false) },
                    block = merchantItemBlock { onMerchant(it) },
                )
            )

            // The first page sums up the income of all merchants.
            val all = Merchant(null, null, null, "",
                Merchant.MerchantIncome(
                    day = Amount(
                        currency = value.firstOrNull()?.income?.day?.currency,
                        value = value.sumOf { it.income?.day?.value ?: 0.0 },
                        ),
                    month = Amount(
                        currency = value.firstOrNull()?.income?.day?.currency,
                        value = value.sumOf { it.income?.month?.value ?: 0.0 },
                    ),
                    week = Amount(
                        currency = value.firstOrNull()?.income?.day?.currency,
                        value = value.sumOf { it.income?.week?.value ?: 0.0 },
                    )
                ),
                null, null, null
            )

            // The summary built above takes its currency for all three amounts from the first
            // merchant's day income and counts a missing income as 0.0, so day values 10.0 and
            // null sum to 10.0. With merchants A and B the pages are [all, A, B].
            val pages = arrayListOf<Merchant>().apply {
                add(all)
                addAll(value)
            }

            pagerAdapter.items = pages
            viewPager.adapter = pagerAdapter

            // Stays null if the pager's first child is not a RecyclerView; onPageScrolled then
            // returns early and never moves the animation.
            var pageScroll: IOverScrollDecor? = null
            (viewPager.getChildAt(0) as? RecyclerView)?.let { recycler ->
                val scroll = HorizontalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter(recycler))
                // Captured by the listener below across overscroll updates.
                var lastOffset = 0f
                var direction = 1
                // The animation plays backwards while the overscroll offset shrinks. For example,
                // an offset going from 20 to 12 sets the speed to -1.
                scroll.setOverScrollUpdateListener { _, _, offset ->
                    direction = if (offset < lastOffset) -1 else 1
                    lastOffset = offset
                    binding.animation.speed = direction.toFloat()
                }
                pageScroll = scroll
            }

            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    this@PaymentServiceCardView.onPageSelected(position)
                    // Position 0 shows the all-merchants text; position 2 shows the name of
                    // value[1].
                    binding.subtitle.text = if (position == 0) {
                        context.getString(R.string.all_merchants)
                    }
                    else value.getOrNull(position - 1)?.name
                }

                override fun onPageScrolled(
                    position: Int,
                    offset: Float,
                    offsetPixels: Int
                ) {
                    // Any exception thrown while setting frames or progress is caught and dropped.
                    runCatching {
                        val scroll = pageScroll ?: return@runCatching
                        // The animation is driven only while the bounce decorator is idle.
                        if (scroll.currentState != IOverScrollState.STATE_IDLE) return@runCatching
                        // There are size + 1 pages, so the last page index is size.
                        val size = value.size
                        // Only the first two and last two pages affect the animation. With size 5
                        // that means positions 0, 1, 4 and 5; with size 3 it means every position.
                        if (position == 0 || position == 1 || position == size || position == size - 1) {
                            // Lottie markers of the first, the middle and the last pages.
                            val progress = when (position) {
                                // Leaving the first page plays from screen_1 to screen_2 in step
                                // with the offset.
                                0 -> {
                                    animation.setMinAndMaxFrame("screen_1", "screen_2", false)
                                    offset
                                }

                                // This branch is checked before else, so with size 2 position 1
                                // lands here.
                                size - 1, size -> {
                                    animation.setMinAndMaxFrame("screen_2", "screen_3", false)
                                    offset
                                }

                                else -> {
                                    // Reached only at position 1 when size is at least 3; the
                                    // animation is held at screen_2.
                                    animation.setMinAndMaxFrame("screen_2", "screen_2", true)
                                    offset
                                }
                            }
                            // At rest on position 1 or on the last page, the progress is pinned to
                            // the end. With size 3, position 3 and offset 0 give progress 1 within
                            // screen_2..screen_3.
                            animation.progress =
                                if ((position == 1 || position == size) &&
                                    position != size - 1 &&
                                    offset == 0f
                                ) 1f else progress
                        }
                    }
                }
            }
            pageChangeCallback = callback
            viewPager.registerOnPageChangeCallback(callback)
        } else {
            // The subtitle is null when the list is empty.
            image.visibility = View.VISIBLE
            animation.visibility = View.INVISIBLE
            binding.subtitle.text = value.firstOrNull()?.name
            val pagerAdapter = ListDelegationAdapter<List<Merchant>>(
                adapterDelegateViewBinding<Merchant, Merchant, ItemMerchantBinding>(
                    { inflater, parent -> ItemMerchantBinding.inflate(inflater, parent, false) },
                    block = merchantItemBlock { onMerchant(it) },
                )
            )
            // No summary page here, so page indices match the list.
            pagerAdapter.items = value
            viewPager.adapter = pagerAdapter
        }

        // Jumps to the stored page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false)
        // The merchant on the current page is used, so a tap on page 0 of a multi-merchant card
        // passes the summary Merchant.
        setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val items = (binding.pager.adapter as? ListDelegationAdapter<List<Merchant>>)?.items
            items?.getOrNull(binding.pager.currentItem)?.let { onMerchant(it) }
        }
    }

    /**
     * Bundle keys and the starting page.
     */
    companion object {
        const val INITIAL_POSITION = 0
        const val SAVED_CURRENT_POSITION = "saved_position"
        const val SAVED_SUPER_STATE = "saved_state"
    }
}
