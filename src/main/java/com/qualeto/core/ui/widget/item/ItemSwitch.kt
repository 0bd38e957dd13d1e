/*
 * Builds a settings row from an inflated layout that holds an icon, two text views and a material
 * switch, and makes the whole row act as the switch's touch target. The constructor inflates the
 * layout, looks up each child and wraps them in a binding. It then applies the styled XML
 * attributes through the same public setters that callers use later. The icon and description
 * setters both rebuild the switch's bottom constraint, because that constraint depends on whether
 * description text and an icon are present.
 */
package com.qualeto.core.ui.widget.item

import com.qualeto.android.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import app.binding.item.ProfileBinding
import app.ui.helpers.TextViewHelpers
import styles.AttachmentStyles
import app.paging.ViewFinder

@SuppressLint("ClickableViewAccessibility")
class ItemSwitch : FrameLayout {

    private val binding: ProfileBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0, 0) {

        // The layout is inflated without attaching, so the returned view is the layout root
        // itself. It is then added as the only child and later cast to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_profile_settings_switch, this, false)
        addView(view)

        // a missing child fails the way generated view bindings do
        fun <T : View> requireView(id: Int): T =
                ViewFinder.findChildViewById<T>(view, id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val icon = requireView<AppCompatImageView>(R.id.iv_switch_icon)
        val content = view as ConstraintLayout
        val toggle = requireView<SwitchMaterial>(R.id.sm_toggle)
        val title = requireView<MaterialTextView>(R.id.tv_switch_title)
        val subtitle = requireView<MaterialTextView>(R.id.tv_switch_subtitle)
        binding = ProfileBinding(content, icon, content, toggle, title, subtitle)

        // Attribute indexes follow the AttachmentStyles.ItemSwitch array. recycle runs in finally,
        // so the typed array is released even if a setter throws.
        with(context.theme.obtainStyledAttributes(attrs, AttachmentStyles.ItemSwitch, 0, 0)) {
            try {
                setText(getString(1))
                setDescription(getString(3))
                setChecked(getBoolean(2, false))
                setImage(getDrawable(4))
            } finally {
                recycle()
            }
        }


        binding.content.setOnClickListener {
            // a click anywhere on the row toggles the switch
            binding.toggle.toggle()
        }
    }

    /**
     * Disabling must also reach the row and the switch, otherwise the row click listener would
     * still toggle the switch.
     */
    override fun setEnabled(isEnable: Boolean) {
        super.setEnabled(isEnable)
        binding.content.isEnabled = isEnable
        binding.toggle.isEnabled = isEnable
    }

    fun setChecked(isChecked: Boolean) {
        binding.toggle.isChecked = isChecked
    }

    /**
     * This text goes to the subtitle view, while setDescription below fills the title view.
     */
    fun setText(text: String?) {
        binding.subtitle.text = text
    }

    fun setImage(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
        updateConstraints()
    }

    fun setDescription(text: String?) {
        TextViewHelpers.showNonEmptyText(binding.title, text)
        updateConstraints()
        // With no description text, both paddings are 16dp. With text, the top padding grows to
        // 24dp and the bottom shrinks to 10dp.
        val padding = context
                .resources.getDimensionPixelOffset(
                        if (binding.title.text.isNullOrEmpty())
                            R.dimen.padding_16dp
                        else
                            R.dimen.padding_24dp
                )
        val paddingBottom =  context
                .resources.getDimensionPixelOffset(
                        if (binding.title.text.isNullOrEmpty())
                            R.dimen.padding_16dp
                        else
                            R.dimen.padding_10dp
                )
        binding.content.also { contentView ->
            contentView.setPadding(contentView.paddingLeft, padding, contentView.paddingRight, paddingBottom)
        }
    }


    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.toggle.setOnCheckedChangeListener(listener)
    }

    /**
     * Forwarded so that the switch's drawables also snap to their current state instead of
     * animating.
     */
    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        binding.toggle.jumpDrawablesToCurrentState()
    }

    /**
     * The toggle is pinned to the parent bottom only when there is description text and no icon.
     * Any other combination clears that bottom constraint. Cloning the current set first keeps all
     * other constraints from the layout unchanged.
     */
    fun updateConstraints() {
        with(ConstraintSet()) {
            clone(binding.content)
            if (!binding.title.text.isNullOrEmpty() && binding.icon.drawable == null) {
                connect(binding.toggle.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            } else {
                clear(binding.toggle.id, ConstraintSet.BOTTOM)
            }
            applyTo(binding.content)
        }
    }
}
