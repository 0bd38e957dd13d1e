/*
 * Shows a two-option toggle made of two SuggestView children, where at most one is selected at a
 * time. Clicks go through onOptionClick, which guards re-entry with pending, updates state, and
 * reports it to onStateListener when the animation finishes. The state is saved as a HomeAction.
 * On restore, the selection is re-applied without animation and without calling onStateListener.
 */
package com.qualeto.core.ui.widget.select_suggest

import app.binding.item.ToggleBinding
import styles.AttachmentStyles
import home.HomeAction
import com.qualeto.core.ui.R

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings

class SelectSuggestView : ConstraintLayout {

    var onStateListener: (HomeAction) -> Unit = { }
    val binding: ToggleBinding
    /**
     * HomeAction(false, false) means neither option is selected. The first flag tracks the content
     * view and the second tracks the group view.
     */
    var state = HomeAction(false, false)

    /**
     * Set to true on a click and back to false only inside onEnd, so clicks are dropped until that
     * callback runs.
     */
    var pending = false

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs, 0) {
        // The view is inflated without attaching and then added explicitly, so it sits as this
        // layout's single child.
        val root = LayoutInflater.from(context).inflate(R.layout.switch_view, this, false)
        addView(root)
        val viewId = R.id.content
        // A missing child id fails at construction with an exception naming the resource.
        val content = ViewBindings.findChildViewById<SuggestView>(root, viewId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewId)}")
        val viewId2 = R.id.group
        val group = ViewBindings.findChildViewById<SuggestView>(root, viewId2) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewId2)}")
        binding =
            ToggleBinding(
                root as ConstraintLayout,
                content,
                group,
                1
            )
        var defStyleAttr = 0
        var defStyleRes = 0
        // Styled attribute 0 gives the content label and attribute 1 gives the group label; the
        // array is recycled once both are read.
        context.obtainStyledAttributes(
            attrs, AttachmentStyles.SELECT_SUGGEST_VIEW, defStyleAttr, defStyleRes
        ).run {
            content.setText(getString(0))
            content.setOnClickListener { onOptionClick(content) }
            group.setText(getString(1))
            group.setOnClickListener { onOptionClick(group) }
            recycle()
        }
    }

    /**
     * A click on a selected option deselects it; otherwise the other option is deselected at
     * once and this one selected. Clicks are ignored while pending; the animation's end reports
     * the new state to onStateListener and clears pending.
     */
    private fun onOptionClick(suggest: SuggestView) {
        if (pending) return
        pending = true
        // onEnd reads the state property when it runs, not when it is created, so it reports the
        // value assigned further down in this method.
        val onEnd = {
            onStateListener.invoke(state)
            pending = false
        }
        if (suggest.isSelected) {
            // A selected option is deselected with animation (flag 1) and the real callback.
            SuggestView.deselectWithAnimation(suggest, onEnd, 1)
            state = HomeAction(false, false)
        } else {
            // The other option is whichever of the two bound children was not clicked.
            val other = (if (suggest === binding.content) binding.group else binding.content) as SuggestView
            // Flag 2 clears the other option at once, with no animation and a no-op callback, so
            // only one onEnd exists per click.
            SuggestView.deselectWithAnimation(other, null, 2)
            SuggestView.selectWithAnimation(suggest, onEnd, 1)
            // For example, a click on group gives HomeAction(false, true).
            state = HomeAction(suggest === binding.content, suggest === binding.group)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(
            "saved_state" to super.onSaveInstanceState(),
            "saved_current" to state
        )
    }

    override fun onRestoreInstanceState(savedState: Parcelable?) {
        when (savedState) {
            is Bundle -> {
                // A missing entry falls back to neither option being selected.
                state = savedState.getParcelable("saved_current") ?: HomeAction(false, false)
                // isIncoming is checked first, so if both flags are true the content option wins.
                val current = when {
                    state.isIncoming -> 0
                    state.isOutgoing -> 1
                    else -> null
                }
                val binding = binding
                // When current is null, neither child is changed.
                when {
                    current == 0 -> {
                        // Flag 2 applies the selection immediately, and onStateListener is not
                        // called on restore.
                        SuggestView.selectWithAnimation(binding.content as SuggestView, null, 2)
                        SuggestView.deselectWithAnimation(binding.group as SuggestView, null, 2)
                    }
                    current == 1 -> {
                        SuggestView.deselectWithAnimation(binding.content as SuggestView, null, 2)
                        SuggestView.selectWithAnimation(binding.group as SuggestView, null, 2)
                    }
                }
                // The parent's own state is unwrapped from the Bundle before it is passed on.
                super.onRestoreInstanceState(savedState.getParcelable("saved_state"))
            }
            else -> super.onRestoreInstanceState(savedState)
        }
    }

}
