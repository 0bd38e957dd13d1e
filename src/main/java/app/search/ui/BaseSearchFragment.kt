/*
 * Implements a search screen's shared view logic: subclasses supply the widgets, and this class
 * forwards toolbar text, keyboard, back, retry and next clicks to the BaseSearchPresenter and
 * applies its display commands. onViewCreated installs a NextButtonItemDecoration that, like both
 * buttons, calls onNextPressed. Setters that show the button bar, fade or progress bar call
 * updateListVisibility with the opposite flag. On the next measured layout, that method chooses
 * whether the decoration or the secondary button offers the next action.
 */
package app.search.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.format.AppHelper
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setTouchBlocker
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import com.qualeto.android.feature.common.search.decoration.NextButtonItemDecoration
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton

abstract class BaseSearchFragment<B : androidx.viewbinding.ViewBinding> : BaseFragment<B>(), SearchScreenView {
    /**
     * Default value returned by getDecorationHeight, and so passed as the third argument of the
     * NextButtonItemDecoration constructor.
     */
    val styleRes: Int = 2132018507
    /**
     * Stays null until onViewCreated finds a RecyclerView; while it is null, updateListVisibility
     * only toggles the secondary button.
     */
    var itemDecoration: NextButtonItemDecoration? = null

    abstract fun getToolbar(): HiceToolbar?
    abstract fun getRecyclerView(): RecyclerView?
    abstract fun getErrorView(): FailedToLoadPageView?
    abstract fun getButtonBar(): ButtonBar?
    abstract fun getSecondButton(): SecondaryButton?
    abstract fun getMessageView(): MaterialTextView?
    abstract fun getSearchPresenter(): BaseSearchPresenter<*>

    open fun getDecorationHeight(): Int = styleRes

    final override fun setSearchHint(hint: Int) {
        getToolbar()?.setSearchHint(hint)
    }

    final override fun navigateTo(type: NavType) {
        getToolbar()?.setNavIcon(type)
    }

    final override fun setSecondButtonText(text: Int) {
        getButtonBar()?.setSecondButtonText(text)
    }

    override fun setButtonVisible(visible: Boolean) {
        getButtonBar()?.let { bar ->
            if (visible) bar.fadeInDefault() else bar.fadeOut()
        }
        // Passing the inverse means that, once the list has been measured, showing the bar always
        // ends with both the decoration and the secondary button hidden, since
        // updateListVisibility(false) hides them in either branch.
        updateListVisibility(!visible)
    }

    final override fun setFadeVisible(visible: Boolean) {
        getErrorView()?.setFadeVisible(visible)
        updateListVisibility(!visible)
    }

    override fun initToolbar() {
        getToolbar()?.addSearchTextListener { text ->
            getSearchPresenter().onSearchTextChanged(text)
        }
    }

    final override fun setProgressBarVisible(visible: Boolean) {
        getErrorView()?.setVisibleProgressBar(visible)
        updateListVisibility(!visible)
    }

    final override fun setSearchText(text: String) {
        getToolbar()?.getEditSearch()?.setText(text)
    }

    /**
     * Each call registers a fresh one-shot layout listener, so several calls before the next
     * layout each run their own pass with their own flag.
     */
    open fun updateListVisibility(visible: Boolean) {
        val list = getRecyclerView() ?: return
        list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // An unmeasured list keeps the listener registered and retries on a later layout;
                // the listener is removed only once both sizes are positive.
                if (list.getMeasuredWidth() <= 0 || list.getMeasuredHeight() <= 0) return
                list.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val searchText = getToolbar()?.getSearchText()
                val searchNotEmpty = !searchText.isNullOrBlank()

                // Worked example: with a scroll range of 900 px, a hidden decoration adding a
                // margin of 224 px and a list height of 1000 px, contentBottom is 1124, so the
                // overflow branch runs. With the decoration visible the margin is 0, and 900 takes
                // the fit branch.
                val itemMarginBottom = if (itemDecoration?.visible == true) AppHelper.dpToPx(0) else AppHelper.dpToPx(112)
                val contentBottom = list.computeVerticalScrollRange() + itemMarginBottom
                val recyclerHeight = list.height

                if (contentBottom > recyclerHeight) {
                    // List does not fit on screen — hide secondary button, let the decoration show the next button
                    getSecondButton()?.fadeOut()
                    // The decoration turns on only if the flag is true, the search text is not
                    // blank, and a button bar exists but is not VISIBLE; a null bar keeps it off.
                    itemDecoration?.let { deco ->
                        deco.visible = visible && searchNotEmpty &&
                            getButtonBar().let { bar -> bar != null && bar.visibility != View.VISIBLE }
                    }
                } else {
                    // List fits — hide decoration
                    itemDecoration?.let { it.visible = false }

                    // The same three conditions decide whether the secondary button fades in; if
                    // any of them fails, the button fades out.
                    getSecondButton()?.let { btn ->
                        if (visible && searchNotEmpty) {
                            val bar = getButtonBar()
                            if (bar != null && bar.visibility != View.VISIBLE) btn.fadeInDefault() else btn.fadeOut()
                        } else {
                            btn.fadeOut()
                        }
                    }
                }

                // Makes the RecyclerView re-query its item decorations so the new visible flag
                // takes effect on the next layout.
                list.invalidateItemDecorations()
            }
        })
    }

    final override fun setEmptyTextVisible(visible: Boolean) {
        getMessageView()?.let { tv ->
            if (visible) tv.fadeInDefault() else tv.fadeOut()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding == null) return
        getToolbar()?.let { toolbar ->
            toolbar.setPressLift()
            toolbar.setOnNavClickListener {
                getSearchPresenter().onBackPressed()
            }
            toolbar.getEditSearch()?.observeImeVisibility { imeVisible ->
                getSearchPresenter().onKeyboardVisibilityChanged(imeVisible)
            }
        }
        getRecyclerView()?.let { list ->
            list.setDefaultRipple()
            list.setTouchBlocker()
            // The decoration's click callback reaches the same onNextPressed as the bar's second
            // button and the secondary button below.
            val deco = NextButtonItemDecoration(
                list, requireContext(), getDecorationHeight()
            ) { getSearchPresenter().onNextPressed() }
            itemDecoration = deco
            list.addItemDecoration(deco)
        }
        getErrorView()?.btnTryAgain?.setOnClickListener {
            getSearchPresenter().onErrorTryAgain()
        }
        getButtonBar()?.setRippleWithAlpha()
        getButtonBar()?.setOnSecondClickListener {
            getSearchPresenter().onNextPressed()
        }
        getSecondButton()?.setDefaultBackground()
        getSecondButton()?.setOnClickListener {
            getSearchPresenter().onNextPressed()
        }
    }

    final override fun setSecondButtonEnabled(enabled: Boolean) {
        getButtonBar()?.setSecondButtonEnabled(enabled)
    }

    final override fun setMessageText(textRes: Int) {
        getMessageView()?.setText(getString(textRes))
    }

    final override fun showButtonProgress(visible: Boolean) {
        getButtonBar()?.setVisibleProgress(visible)
    }
}
