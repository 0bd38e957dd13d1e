package com.qualeto.android.feature.common.search

import androidx.annotation.StringRes
import app.search.ui.SearchScreenView
import com.qualeto.android.R
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

abstract class BaseSearchPresenter<View : SearchScreenView> : BaseMvpPresenter<View>() {

    val defaultHintRes: Int = R.string.search_country_and_region_hint

    abstract fun onQueryChanged(query: String)

    abstract fun onSearch(query: String)

    /**
     * The title goes to the search hint and getHintRes goes to the second button. setSearchMode
     * restores that same button text when search mode ends.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setSearchHint(getTitleRes())
        viewState.setSecondButtonText(getHintRes())
        viewState.initToolbar()
        showHint()
    }

    @StringRes
    abstract fun getTitleRes(): Int

    @StringRes
    abstract fun getResultTextRes(): Int

    @StringRes
    abstract fun getEmptyTextRes(): Int

    @StringRes
    open fun getHintRes(): Int {
        return defaultHintRes
    }

    fun showHint() {
        viewState.setMessageText(getResultTextRes())
        viewState.setEmptyTextVisible(true)
    }

    /**
     * In search mode the second button becomes a clear action and is enabled. Leaving search mode
     * changes only its text, not its enabled state.
     */
    fun setSearchMode(searchMode: Boolean) {
        viewState.setFadeVisible(searchMode)
        viewState.setSecondButtonText(if (searchMode) R.string.menu_clear_kudago else getHintRes())
        if (searchMode) viewState.setSecondButtonEnabled(true)
    }

    fun hideProgress() {
        viewState.setEmptyTextVisible(false)
    }

    fun showResults() {
        viewState.setMessageText(getEmptyTextRes())
        viewState.setEmptyTextVisible(true)
    }

    open fun updateClearButton(query: String) {
        viewState.setSecondButtonEnabled(!query.isBlank())
    }

    /** The text of the toolbar's search field, as last typed. */
    var query: String = ""

    /** Each change of the search text; the subclasses load or filter in updateClearButton. */
    open fun onSearchTextChanged(text: String) {
        query = text
        updateClearButton(text)
    }

    /** The next button (the bar's second button, its copy and the list decoration): the typed query is taken. */
    open fun onNextPressed() {
        onQueryChanged(query)
    }

    /** The retry of the failed-to-load view: the last search again. */
    open fun onErrorTryAgain() {
        onSearch(query)
    }

    /** While the keyboard is up the button bar is hidden and the list shows its own next button. */
    open fun onKeyboardVisibilityChanged(visible: Boolean) {
        viewState.setButtonVisible(!visible)
    }

    /** The toolbar's back button. */
    open fun onBackPressed() {
        viewState.closeScreen()
    }
}
