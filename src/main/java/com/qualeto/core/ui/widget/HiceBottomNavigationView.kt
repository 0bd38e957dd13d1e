/*
 * Extends the Material bottom navigation bar by adding an inflated layout with a Lottie icon and a
 * label to each menu item view, then drives their look by position. Selection changes go through
 * updateSelection and deselectItem, which enable or disable labels and post icon work after 100
 * ms. Position 4 has a separate new-message icon, tied to hasNewMessage and cleared by
 * resetNewMessageIcon. expansion and hasNewMessage are saved with the super state in a Bundle and
 * replayed on restore before the super state is restored.
 */
package com.qualeto.core.ui.widget

import com.qualeto.android.R
import app.ui.helpers.applyTint
import app.ui.helpers.setTransparentRipple
import app.ui.listeners.LottieSetupRunnable
import app.ui.listeners.NavigationItemListener
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import styles.AttachmentStyles

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings
import android.view.View

/**
 * Layout custom for BottomNavigationView
 */
class HiceBottomNavigationView(
    context: Context,
    attrs: AttributeSet
) : BottomNavigationView(context, attrs, 0) {

    /**
     * Saved and restored with instance state; after restore this position is played again without
     * animation.
     */
    var expansion = 0
    /**
     * While true, the icon at position 4 keeps its new-message animation when another item is
     * selected.
     */
    var hasNewMessage = false

    var onMenuItemSelected: (MenuItem, Boolean) -> Unit = { _, _ -> }
    var onMenuItemReselected: (MenuItem) -> Unit = {}

    /**
     * Animation resource ids in array order; the entry at an index is the icon of the menu item at
     * that index.
     */
    private var iconResIds: ArrayList<Int>? = null
    private var labels: Array<String>? = null

    init {
        context.theme.obtainStyledAttributes(attrs, AttachmentStyles.hiceBottomNavigationView, 0, 0).apply {
            // DEFAULT_ID 0 marks an absent attribute, since 0 is never a valid resource id.
            getResourceId(
                1,
                DEFAULT_ID
            )
                .takeIf { it != DEFAULT_ID }
                ?.let { labels = this@HiceBottomNavigationView.resources.getStringArray(it) }

            getResourceId(
                0,
                DEFAULT_ID
            )
                .takeIf { it != DEFAULT_ID }
                ?.let { resId ->
                    iconResIds =
                        this@HiceBottomNavigationView.resources.obtainTypedArray(resId).let { ta ->
                            List(ta.length()) { ta.getResourceId(it, DEFAULT_ID) }
                                .also { ta.recycle() }
                        }.let { ArrayList(it) }
                }

            // Añade a cada item del menú un icono animado y su etiqueta
            val labelList = labels
            val iconList = iconResIds
            if (!labelList.isNullOrEmpty() && !iconList.isNullOrEmpty()) {
                val menuView = getChildAt(0) as? NavigationBarMenuView
                if (menuView != null) {
                    // Example: 5 labels, 4 icons and 5 menu items give 4 customised items.
                    val count = minOf(labelList.size, minOf(iconList.size, menu.size()))
                    for (index in 0 until count) {
                        // Inflated without a parent; it is added to the item view below.
                        val itemView = LayoutInflater.from(context).inflate(2131559021, null, false)
                        val icon = ViewBindings.findChildViewById<View>(itemView, R.id.navigation_bar_item_icon_view_anim) as LottieAnimationView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    itemView.resources.getResourceName(R.id.navigation_bar_item_icon_view_anim)
                            )
                        val layout = itemView as ConstraintLayout
                        val label = ViewBindings.findChildViewById<View>(itemView, R.id.navigation_bar_item_large_label_view) as MaterialTextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    itemView.resources.getResourceName(R.id.navigation_bar_item_large_label_view)
                            )
                        icon.applyTint(2131100853)
                        // Offsetting the id by the index lets findIconView locate each item's icon
                        // by base id plus position.
                        icon.id = icon.id + index
                        icon.setAnimation(iconList[index])
                        label.text = labelList[index]
                        // Labels start disabled; playSelection enables the selected one.
                        label.isEnabled = false
                        (menuView.getChildAt(index) as? NavigationBarItemView)?.addView(layout)
                    }
                }
            }
            // The TypedArray is not read after this point.
            recycle()
            // Thin full-width view pinned to the top of the bar, using a fixed height and colour
            // resource.
            val borderView = android.view.View(context).apply {
                val heightInPx = context.resources
                    .getDimensionPixelOffset(2131166108)

                layoutParams = FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    heightInPx
                ).apply { gravity = Gravity.TOP }
                setBackgroundColor(context.getColor(2131099692))
            }

            addView(borderView)
            // Clears the insets listener on this view.
            setOnApplyWindowInsetsListener(null)

            setTransparentRipple()
        }

    }

    override fun setOnItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener?) {
        // Every listener set here is wrapped together with this view before it reaches the
        // superclass.
        super.setOnItemSelectedListener(
            NavigationItemListener(
                this,
                listener
            )
        )
    }

    override fun setSelectedItemId(itemId: Int) {
        // The item's order is used as its child position, so menu order must match the item view
        // order.
        super.setSelectedItemId(itemId)
        // Example: selecting the item with order 2 of 5 runs updateSelection(2) and deselects 0,
        // 1, 3 and 4; deselecting 4 also clears hasNewMessage.
        menu.findItem(itemId)?.let { nonNull ->
            updateSelection(nonNull.order)
            for (index in 0 until menu.size()) {
                if (index == nonNull.order) continue
                deselectItem(index)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a Bundle written by onSaveInstanceState carries the extra keys; any other state
        // goes straight to the superclass.
        when (state) {
            is Bundle -> {
                expansion = state.getInt("saved_expansion", 0)
                hasNewMessage =state.getBoolean("new_message_icon")
                if (hasNewMessage){
                // The new-message animation is set only if the icon is not already playing.
                findIconView(4)?.takeIf { it.isAnimating.not() }
                    ?.apply {
                        applyTint(null)
                        setAnimation(2131951658)
                    }
                }
                // Replays the saved position without animation before the nested super state is
                // restored.
                playSelection(expansion, false)
                super.onRestoreInstanceState(state.getParcelable("saved_state"))
            }

            else -> super.onRestoreInstanceState(state)
        }
    }

    /**
     * The super state is nested under its own key so restore can unwrap it.
     */
    override fun onSaveInstanceState(): Parcelable =
        androidx.core.os.bundleOf(
            "saved_state" to super.onSaveInstanceState(),
            "saved_expansion" to expansion,
            "new_message_icon" to hasNewMessage
        )

    fun playSelection(position: Int, animate: Boolean) {
        // Position 4 only resets its new-message icon and leaves its label unchanged.
        if (position == 4){
            resetNewMessageIcon()
            return
        }
        val icon = findIconView(position)
        icon?.let {
            // The icon setup runs 100 ms later on the icon's own queue; a missing icon is skipped.
            it.postDelayed(LottieSetupRunnable(it, animate, position, this), 100L)
        }
        findLabelView(position)?.isEnabled = true
    }

    fun updateSelection(position: Int) {
        playSelection(position, true)
        // Compares with the item currently reported by selectedItemId.
        val oldPosition = menu.findItem(selectedItemId).order
        if (position == oldPosition) {
            return
        }

        // With a pending new message, position 4 is not deselected, so its animation keeps
        // playing.
        if (hasNewMessage && oldPosition == 4) {
            return
        }
        deselectItem(oldPosition)
    }

    /**
     * Resets the icon associated with the item with the given [position].
     */
    fun deselectItem(position: Int) {
        // Position 4 is reset at once, clearing hasNewMessage; other icons get their tint 100 ms
        // later.
        if (position == 4) {
            resetNewMessageIcon()
        }else {
            findIconView(position)?.let { it.postDelayed(TintRunnable(it), 100L) }
        }
        // The label is disabled in both cases.
        findLabelView(position)?.isEnabled = false
    }

    fun resetNewMessageIcon() {
        hasNewMessage = false
        // Stops the running animation before setting the animation resource and the same tint used
        // by TintRunnable.
        findIconView(4)?.run {
            cancelAnimation()
            setAnimation(2131951658)
            applyTint(2131100853)
        }
    }

    /**
     * Gets the [LottieAnimationView] from the item with the given [position].
     */
    @SuppressLint("RestrictedApi")
    fun findIconView(position: Int): LottieAnimationView? {
        // Each safe cast and lookup returns null when a step is missing, such as an item without
        // the custom layout.
        return ((getChildAt(0) as? NavigationBarMenuView)
            ?.getChildAt(position) as? NavigationBarItemView)
            ?.findViewById<ViewGroup>(R.id.navigation_bar_item_layout_container)
            ?.findViewById<LottieAnimationView>(R.id.navigation_bar_item_icon_view_anim + position)
    }

    /**
     * Gets the [TextView] from the item with the given [position].
     */
    @SuppressLint("RestrictedApi")
    private fun findLabelView(position: Int): TextView? {
        // Label ids are not offset, so the search is scoped to the item view at the given
        // position.
        return ((getChildAt(0) as? NavigationBarMenuView)
            ?.getChildAt(position) as? NavigationBarItemView)
            ?.findViewById<ViewGroup>(R.id.navigation_bar_item_layout_container)
            ?.findViewById(R.id.navigation_bar_item_large_label_view)
    }

    companion object DEFAULT_VALUE {
        /**
         * Default passed to getResourceId, read as "attribute not set".
         */
        const val DEFAULT_ID = 0
    }
}
