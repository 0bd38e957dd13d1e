/*
 * Renders a service card with an icon, category, title, description, optional sum and either a
 * highlight or a divider, configured from XML attributes and public setters. The title text is
 * never written directly: setTitle stores it and registers a LayoutListener that fits the line
 * count and writes the text once the view has been laid out. Whether a sum is shown switches
 * paddings and description lines through setSumMode. The filled flag chooses between highlight and
 * divider styling. The role, filled flag and stored title survive through a Bundle built in
 * onSaveInstanceState and read back in onRestoreInstanceState.
 */
package com.qualeto.core.ui.widget.item

import com.qualeto.android.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.services.Service
import androidx.core.content.ContextCompat
import app.binding.item.ServiceItemViewBinding
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import kotlin.Pair
import styles.AttachmentStyles
import app.paging.ViewFinder

@SuppressLint("ClickableViewAccessibility")
class ServiceItemView : FrameLayout {

    /**
     * Internal so that LayoutListener can read and update the title view.
     */
    internal val binding: ServiceItemViewBinding
    var role = Service.Role.BUSINESS
        private set

    /**
     * Holds the last filled-style flag. setMode reapplies styling from this flag rather than from
     * the role.
     */
    var needForceUpdate = false
        private set

    /**
     * Kept here because the title view only receives this text after layout, and this is the value
     * saved in instance state.
     */
    var title: String? = null
        private set

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0, 0) {

        val view = LayoutInflater.from(context).inflate(R.layout.view_service_item, this, false)
        addView(view)

        // a missing child fails the way generated view bindings do
        fun <T : View> requireView(id: Int): T =
                ViewFinder.findChildViewById<T>(view, id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The guidelines are looked up only so that a missing one fails here. They are not kept in
        // the binding.
        requireView<Guideline>(R.id.gl_left)
        requireView<Guideline>(R.id.gl_right)
        val icon = requireView<AppCompatImageView>(R.id.iv_icon)
        val root = view as ConstraintLayout
        val divider = requireView<View>(R.id.v_divider)
        val category = requireView<MaterialTextView>(R.id.tv_category)
        val description = requireView<MaterialTextView>(R.id.tv_description)
        val sum = requireView<MaterialTextView>(R.id.tv_sum)
        val title = requireView<MaterialTextView>(R.id.tv_title)
        val highlight = requireView<View>(R.id.v_highlight)
        binding = ServiceItemViewBinding(root, icon, root, divider, category, description, sum, title, highlight)

        with(context.theme.obtainStyledAttributes(attrs, AttachmentStyles.ServiceItemView, 0, 0)) {
            try {
                // Sum mode is set first so the no-sum paddings are in place before setSum, which
                // switches them only when sum text is present.
                setSumMode(false /* deactivate sum by default */)
                setCategory(getString(0))
                setDescription(getString(1))
                setTitle(getString(6))
                setSum(getString(5))
                setIcon(getDrawable(3))
                // An attribute value of 0 keeps the current role, which is BUSINESS unless it has
                // been changed. Any other value selects PERSONAL.
                setMode(
                        getInt(
                                4,
                                DEFAULT_VALUE
                        ).run {
                            if (this == DEFAULT_VALUE) {
                                this@ServiceItemView.role
                            } else {
                                Service.Role.PERSONAL
                            }
                        }
                )

                setFilledTitle(
                        getBoolean(
                                2,
                                false
                        )
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * With a sum, the title's bottom padding is 8dp, the footer's is 42dp, and the description may
     * shrink to no lines, aligned to the bottom. Without a sum, the title gets 42dp, the footer
     * 11dp, and the description keeps at least 3 lines, aligned to the top.
     */
    private fun setSumMode(isSumActive: Boolean) {
        if (isSumActive) {
            binding
                    .footer.resources.getDimensionPixelOffset(R.dimen.padding_8dp)
                    .also { padding ->
                        binding.title.setPadding(
                                binding.title.paddingLeft,
                                binding.title.paddingTop,
                                binding.title.paddingRight,
                                padding
                        )
                    }
            binding
                    .footer.resources.getDimensionPixelOffset(R.dimen.padding_42dp)
                    .also { padding ->
                        binding.footer.setPadding(
                                binding.footer.paddingLeft,
                                binding.footer.paddingTop,
                                binding.footer.paddingRight,
                                padding
                        )
                    }
            binding.description.apply {
                minLines = 0
                gravity = Gravity.BOTTOM
            }
        } else {
            binding
                    .footer.resources.getDimensionPixelOffset(R.dimen.padding_42dp)
                    .also { padding ->
                        binding.title.setPadding(
                                binding.title.paddingLeft,
                                binding.title.paddingTop,
                                binding.title.paddingRight,
                                padding
                        )
                    }
            binding
                    .footer.resources.getDimensionPixelOffset(R.dimen.padding_11dp)
                    .also { padding ->
                        binding.footer.setPadding(
                                binding.footer.paddingLeft,
                                binding.footer.paddingTop,
                                binding.footer.paddingRight,
                                padding
                        )
                    }
            binding.description.apply {
                minLines = 3
                gravity = Gravity.TOP
            }
        }
        // Re-registers the title listener so the line cap is recomputed against the changed
        // padding.
        setTitle(title)
    }

    private fun applyFilledStyle(isFilledStyle: Boolean) {
        val category = binding.category
        val highlight = binding.highlight
        val divider = binding.divider
        val icon = binding.icon

        // The icon background is the same in both styles; only the category, highlight and divider
        // differ.
        icon.setBackgroundResource(R.drawable.bg_service_icon_grey)

        if (isFilledStyle) {
            category.setBackgroundResource(R.drawable.bg_service_icon_grey)
            category.setTextColor(context.getColor(R.color.colorPersian))
            highlight.visibility = View.VISIBLE

            ViewHelper.setGone(divider)
        } else {
            category.background = ColorDrawable(context.getColor(android.R.color.transparent))
            category.setTextColor(ContextCompat.getColor(context, R.color.colorDarkGrey0))
            ViewHelper.setGone(highlight)
            divider.visibility = View.VISIBLE
        }
    }

    /**
     * Only stores the role. The style applied comes from needForceUpdate, so calling this before
     * or after setFilledTitle gives the same look.
     */
    fun setMode(mode: Service.Role) {
        role = mode
        applyFilledStyle(needForceUpdate)
    }

    fun setFilledTitle(filledTitle: Boolean) {
        needForceUpdate = filledTitle
        applyFilledStyle(filledTitle)
    }

    /**
     * Each call adds a new listener. Each listener removes itself after its first laid-out pass,
     * and the text shown is whatever title holds at that moment.
     */
    fun setTitle(text: String?) {
        title = text
        binding.title.also { title ->
            title.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutListener(
                            title,
                            binding,
                            this
                    )
            )
        }
    }

    fun setDescription(text: String?) {
        binding.description.text = text
    }

    /**
     * A null drawable leaves the current image in place, so omitting the XML attribute does not
     * clear an icon set in the layout.
     */
    fun setIcon(drawable: Drawable?) {
        drawable?.let {
            binding.icon.setImageDrawable(drawable)
        }
    }

    fun setIcon(resId: Int) {
        binding.icon.setImageResource(resId)
    }

    /**
     * Sum mode is active for any non-null, non-empty text, so both null and an empty string
     * restore the no-sum layout.
     */
    fun setSum(text: String?) {
        TextViewHelpers.showNonEmptyText(
                binding.sum,
                text
        )

        setSumMode(!text.isNullOrEmpty())
    }

    fun setCategory(text: String?) {
        binding.category.text = text
    }

    /**
     * The parent state is nested under the key "state", and the role is saved by its enum name.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(
                Pair("state", super.onSaveInstanceState()),
                Pair(NEED_FORCE_UPDATE, needForceUpdate),
                Pair(MODE, role.name),
                Pair(TITLE, title)
        )
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            // A missing mode falls back to BUSINESS. A name that is not a Role constant makes
            // valueOf throw.
            role = Service.Role.valueOf(state.getString(MODE) ?: "BUSINESS")
            needForceUpdate = state.getBoolean(NEED_FORCE_UPDATE)
            title = state.getString(TITLE)
            // Styling and title are reapplied before the parent state is restored. Other
            // Parcelable types go straight to the parent.
            applyFilledStyle(needForceUpdate)
            setTitle(title)
            super.onRestoreInstanceState(state.getParcelable("state"))
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * The enabled state is forwarded to the footer so that its own state follows this view's.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.footer.isEnabled = enabled
    }

    companion object {
        private const val NEED_FORCE_UPDATE = "NEED_FORCE_UPDATE"
        private const val TITLE = "TITLE"
        private const val MODE = "mode"
        private const val DEFAULT_VALUE = 0
    }
}
