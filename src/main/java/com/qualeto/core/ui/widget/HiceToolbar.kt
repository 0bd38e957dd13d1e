/*
 * Builds a toolbar from an inflated layout, keeps its children in a ToolbarBinding, and sets
 * title, option text, navigation icon and search field from XML attributes at construction. After
 * construction, callers use the same setters the constructor uses, so XML and code share one set
 * of visibility rules. The search field, title and option text depend on each other: showing
 * search hides the title and option, and the title and option stay hidden while their text is
 * empty. Typing in the search field reaches callers through SearchTextWatcher, which passes them
 * the trimmed text after every edit. View state is wrapped in a Bundle on save and unwrapped on
 * restore.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import bindings.ToolbarBinding
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import app.ui.helpers.TextViewHelpers.applyAutoSize
import app.ui.helpers.loadImage
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.trimmedText
import app.ui.listeners.ToolbarStateUpdater
import styles.AttachmentStyles
import androidx.core.widget.TextViewCompat
import app.paging.ViewFinder

class HiceToolbar : FrameLayout {

    /**
     * Assigned once in the constructor; every method below reaches the toolbar's children through
     * it.
     */
    private val binding: ToolbarBinding?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val inflater = context.run { LayoutInflater.from(this) }
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // the single child of this FrameLayout and the MaterialToolbar root of the binding.
        val view = inflater.inflate(2131559006, this, false)
        addView(view)

        // Every child of the layout is required; a missing one fails with its resource name
        fun requireChild(id: Int): View = ViewFinder.findChildView(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        val searchView = requireChild(2131362544) as HiceSearchView
        val navIcon = requireChild(2131363073) as AppCompatImageView
        val leadingIcon = requireChild(2131363093) as AppCompatImageView
        // The Space and the Barrier are only checked for presence; the binding does not keep them.
        requireChild(2131363680) as Space
        requireChild(2131363788) as Barrier
        val loader = requireChild(2131364082) as LottieAnimationView
        val optionText = requireChild(2131364406) as MaterialTextView
        val titleView = requireChild(2131364564) as MaterialTextView
        binding = ToolbarBinding(
            view as MaterialToolbar,
            searchView,
            navIcon,
            leadingIcon,
            loader,
            optionText,
            titleView
        )

        // Values are read by index into AttachmentStyles.toolbarAttrs, with no default style
        // attribute or resource.
        val attributeArray = context.theme.obtainStyledAttributes(
            attrs,
            AttachmentStyles.toolbarAttrs,
            0,
            0
        )

        try {
            // The nav icon is visible unless the XML turns it off, while every other flag here
            // defaults to false.
            val isNavIconVisible = attributeArray.getBoolean(
                1,
                true
            )
            val title = attributeArray.getString(7)
            val optionTxt = attributeArray.getString(3)
            val navImg = attributeArray.getDrawable(0)
            val isSingleLine = attributeArray.getBoolean(
                9,
                false
            )
            val isAutoSize = attributeArray.getBoolean(
                8,
                false
            )
            // This is a color resource id, not a color value; setTitleColor resolves it.
            val titleColor = attributeArray.getResourceId(
                2,
                2131099692
            )
            val isSearchVisible = attributeArray.getBoolean(
                6,
                false
            )
            val searchHint = attributeArray.getString(4)

            // Text is set before setSearchVisibility runs, because setOptionText ignores the
            // search field; called afterwards, it would show the option beside a visible search
            // field.
            setTitle(title)
            setOptionText(optionTxt)
            setNavIcon(navImg)
            setTitleSingleLine(isSingleLine)
            setTitleAutoSize(isAutoSize)
            setNavIconVisibility(isNavIconVisible)
            setTitleColor(titleColor)
            setSearchVisibility(isSearchVisible)
            setSearchHint(searchHint)

            val isSearchEnable = attributeArray.getBoolean(
                5,
                false
            )
            // With search enabled, ToolbarStateUpdater receives the search field's focus changes
            // together with the binding and the nav icon flag. The nav icon switches between
            // VISIBLE and INVISIBLE, replacing the GONE set by setNavIconVisibility(false), so a
            // hidden icon still keeps its space.
            if (isSearchEnable) {
                binding?.run {
                    searchView.setOnFocusChangeListener(
                        ToolbarStateUpdater(this, isNavIconVisible))
                    // The leading icon shows exactly when the nav icon does not.
                    leadingIcon.setVisibleOrGone(!isNavIconVisible)
                    navIcon.visibility = if (isNavIconVisible) View.VISIBLE else View.INVISIBLE
                }

            } else {
                // Clears any focus listener, so focus on the search field changes nothing in the
                // toolbar.
                binding?.searchView?.onFocusChangeListener = null
                binding?.leadingIcon?.setVisibleOrGone(!isNavIconVisible)
            }

        } finally {
            // Recycling in finally releases the array even if one of the setters throws.
            attributeArray.recycle()
        }

    }

    /**
     * Each call adds another watcher; earlier ones stay registered and keep firing.
     */
    fun addSearchTextListener(listener: (String) -> Unit) {
        binding?.searchView?.run {
            editText?.addTextChangedListener(SearchTextWatcher(listener))
        }
    }

    fun moveCursorToEnd() {
        // Puts the caret after the last character; with no text the position is 0.
        binding?.searchView?.editText?.setSelection(
            binding?.searchView?.editText?.text?.length ?: 0
        )
    }

    fun resetSearchInput() {
        binding?.run {
            searchView.run {
                // Clearing fires every registered SearchTextWatcher with an empty query before the
                // field is refocused.
                editText?.text?.clear()
                editText?.requestFocusAndShow()
            }
        }
    }

    fun getEditSearch(): EditText? = binding?.searchView?.editText

    /**
     * Returns the same field as getEditSearch, typed as HiceTextInputEditText.
     */
    fun getSearchEditText(): HiceTextInputEditText? = binding?.searchView?.editText

    fun getSearchLayout(): MaskTextInputLayout? = binding?.searchView?.inputLayout

    /**
     * Returns an empty string when the search field or its editText is null.
     */
    fun getSearchText(): String = getEditSearch()?.trimmedText() ?: ""

    fun getToolbar(): MaterialToolbar? = binding?.root

    // Property forms of the accessors and setters here, as most callers use them
    val editSearch: EditText?
        @JvmName("editSearch") get() = getEditSearch()

    val searchText: String
        @JvmName("searchText") get() = getSearchText()

    val searchEditText: HiceTextInputEditText?
        @JvmName("searchEditText") get() = getSearchEditText()

    var isOptionVisible: Boolean
        get() = binding?.optionText?.visibility == View.VISIBLE
        @JvmName("optionVisible") set(value) = setOptionVisible(value)

    var isVisibleLoader: Boolean
        get() = binding?.loader?.visibility == View.VISIBLE
        @JvmName("visibleLoader") set(value) = setVisibleLoader(value)

    /**
     * Unwraps the Bundle written by onSaveInstanceState; any other state goes to the superclass
     * unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("SAVED_STATE"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Stores the superclass state under SAVED_STATE, the key onRestoreInstanceState reads.
     */
    override fun onSaveInstanceState(): Parcelable? =
        bundleOf(Pair("SAVED_STATE", super.onSaveInstanceState()))

    fun setNavIcon(image: Drawable?) {
        binding?.navIcon?.also {
            // A null drawable falls back to the default nav icon resource.
            it.setImageDrawable(image ?: context.getDrawable(2131231324))
        }
    }

    fun setNavIcon(resId: Int) {
        binding?.navIcon?.setImageResource(resId)
    }

    fun setNavIcon(navType: NavType) {
        // The when is an exhaustive expression over NavType, so a new constant fails to compile
        // here until it is mapped.
        val icon = when (navType) {
            NavType.SLIDE -> 2131231324
            NavType.SLIDE_TOP -> 2131231436
        }
        setNavIcon(icon)
    }

    fun setNavIcon(imageUrl: String?) {
        // Loads the icon from a URL through loadImage, passing a placeholder resource.
        binding?.navIcon?.loadImage(imageUrl, placeholderResId = 2131231605)
    }

    fun setNavIconVisibility(isVisible: Boolean) {
        binding?.navIcon?.setVisibleOrGone(isVisible)
        // Without a nav icon the title is centered on both axes; with one, it is centered only
        // vertically.
        if (isVisible) binding?.title?.gravity = Gravity.CENTER_VERTICAL
        else binding?.title?.gravity = Gravity.CENTER
    }

    fun setOnBackListener(onBack: () -> Unit) {
        binding?.searchView?.setOnBackListener(onBack)
    }

    fun setOnNavClickListener(onClickListener: (View) -> Unit) {
        // The callback receives this toolbar, not the clicked icon view.
        binding?.navIcon?.setOnClickListener { onClickListener(this) }
    }

    fun setOnNavIconEnabled(enable: Boolean) {
        binding?.navIcon?.isEnabled = enable
    }

    fun setOnOptionClickListener(onClickListener: View.OnClickListener?) {
        binding?.optionText?.setOnClickListener(onClickListener)
    }

    fun setOnOptionEnabled(isEnable: Boolean) {
        binding?.optionText?.isEnabled = isEnable
    }

    fun setOnSearchListener(onSearch: () -> Unit) {
        binding?.searchView?.setOnSearchListener(onSearch)
    }

    fun setOptionIcon(icon: Int) {
        binding?.optionText?.run {
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            // Setting an icon always shows the option, even when it has no text.
            visibility = VISIBLE
        }
    }

    fun setOptionText(optionText: String?) {
        binding?.optionText?.text = optionText
        // Null or empty text hides the option with GONE.
        binding?.optionText?.setVisibleOrGone(!optionText.isNullOrEmpty())
    }

    fun setOptionVisible(value: Boolean) {
        binding?.optionText?.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setSearchHint(resId: Int) {
        binding?.searchView?.setHintText(context.getString(resId))
    }

    fun setSearchHint(hint: String?) {
        binding?.searchView?.setHintText(hint)
    }

    fun setSearchText(query: String) {
        binding?.searchView?.setText(query)
    }

    /**
     * The search field and the title are mutually exclusive, and the option and the title show only
     * when search is hidden and they have text.
     */
    fun setSearchVisibility(visibility: Boolean) {
        binding?.run {
            searchView.setVisibleOrGone(visibility)
            optionText.setVisibleOrGone(!visibility && !optionText.text.isNullOrEmpty())
            title.setVisibleOrGone(!visibility && !title.text.isNullOrEmpty())
        }
    }

    fun setTitle(resId: Int) {
        setTitle(context.getString(resId))
    }

    fun setTitle(title: String?) {
        binding?.title?.text = title
        // As the option, an empty title takes no line; the search field keeps it hidden.
        binding?.title?.setVisibleOrGone(binding?.searchView?.visibility != View.VISIBLE && !title.isNullOrEmpty())
    }

    fun setTitleAutoSize(isAutoSize: Boolean) {
        binding?.title?.run {
            if (isAutoSize) {
                val layoutParams = layoutParams
                // Auto size fixes the title to a single line at a set height and lets the text
                // shrink to fit, up to a size of 16.
                layoutParams.height = resources.getDimensionPixelOffset(2131166154)
                maxLines = 1
                applyAutoSize(autoSizeMax = 16)
                // The layout params are assigned back so the height change takes effect.
                setLayoutParams(layoutParams)
            } else {
                val layoutParams = layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                maxLines = Int.MAX_VALUE
                // Type 0 turns auto-sizing off, which undoes applyAutoSize from the other branch.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 0)
                setLayoutParams(layoutParams)
            }
        }
    }

    fun setTitleColor(color: Int) {
        // The argument is resolved as a color resource, so passing an already resolved color value
        // gives the wrong color.
        binding?.title?.setTextColor(context.getColor(color))
    }

    fun setTitleSingleLine(isSingleLine: Boolean) {
        // False changes nothing and does not undo an earlier single-line setting.
        if (isSingleLine) {
            binding?.title?.maxLines = 1
            binding?.title?.isSingleLine = true
            binding?.title?.ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun setVisibleLoader(value: Boolean) {
        // The loader and the option text swap between VISIBLE and INVISIBLE, so neither one's
        // space collapses. Hiding the loader shows the option even when it has no text.
        if (value) {
            binding?.loader?.visibility = View.VISIBLE
            binding?.optionText?.visibility = View.INVISIBLE
        } else {
            binding?.loader?.visibility = View.INVISIBLE
            binding?.optionText?.visibility = View.VISIBLE
        }
    }

    /**
     * Reports the whole current text, trimmed, after every change rather than the changed range;
     * the other two callbacks do nothing.
     */
    class SearchTextWatcher(
        private val listener: (String) -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) { /* unused */
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* unused */
        }

        override fun afterTextChanged(s: Editable?) {
            listener(s.toString().trim())
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
