/*
 * Builds a card view that inflates the level-card layout into itself and exposes its children
 * through a LevelCardBinding. The init block looks up each required child by ID in a fixed order
 * and builds the binding only when every one is found. As a result, binding is set once during
 * construction and can be read without a null check. A missing child makes construction fail.
 */
package com.qualeto.android.feature.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import profilebinding.LevelCardBinding

class LevelCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding: LevelCardBinding

    init {
        // Inflating with attachToRoot false returns the layout's own root rather than this card.
        // The lookups below search that root, and it is cast to ConstraintLayout for the binding.
        // addView then attaches it, so the card holds one extra ConstraintLayout level above the
        // layout's contents.
        val view = LayoutInflater.from(context).inflate(R.layout.view_level_card, this, false)
        addView(view)
        // id always holds the last ID tried, so a failed lookup names the missing child. For
        // example, if indicator_second is absent, the chain stops with id equal to
        // R.id.indicator_second and the exception below reports that resource name.
        var id = R.id.barrier
        var levelCardBinding: LevelCardBinding? = null
        // The barrier must be present but is not kept in the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, id) != null) {
            id = R.id.group_levels
            val group = ViewBindings.findChildViewById<Group>(view, id)
            if (group != null) {
                id = R.id.indicator_first
                val firstIndicator = ViewBindings.findChildViewById<View>(view, id)
                if (firstIndicator != null) {
                    id = R.id.indicator_second
                    val secondIndicator = ViewBindings.findChildViewById<View>(view, id)
                    if (secondIndicator != null) {
                        id = R.id.indicator_third
                        val thirdIndicator = ViewBindings.findChildViewById<View>(view, id)
                        if (thirdIndicator != null) {
                            id = R.id.label_high
                            val highLabel = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                            if (highLabel != null) {
                                id = R.id.label_low
                                val lowLabel = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                if (lowLabel != null) {
                                    id = R.id.label_medium
                                    val mediumLabel = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                    if (mediumLabel != null) {
                                        id = R.id.level_title
                                        val levelTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                        if (levelTitle != null) {
                                            id = R.id.title
                                            val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                            if (title != null) {
                                                id = R.id.trust_level
                                                val trustLevel = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                                if (trustLevel != null) {
                                                    levelCardBinding = LevelCardBinding(
                                                        view as ConstraintLayout, group, firstIndicator,
                                                        secondIndicator, thirdIndicator, highLabel, lowLabel,
                                                        mediumLabel, levelTitle, title, trustLevel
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
            }
        }
        // levelCardBinding is still null here only when some lookup failed, so construction throws
        // rather than leaving binding unset.
        binding = levelCardBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    enum class TrustLevelState {
        LOW, MEDIUM, HIGH
    }
}
