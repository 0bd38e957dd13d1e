/*
 * Contract for the city picker; the full strategy annotation makes every method keep its latest
 * call and replay it on reattach.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.order.city

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import app.order.CityDetail

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OrderCityView : BaseMvpView {
    fun setCitiesLoading(loading: Boolean)

    fun setEmptyVisible(visible: Boolean)

    /**
     * Passes LiveData of paged cities, so the view observes pages itself rather than receiving a
     * fixed list.
     */
    fun showCities(data: LiveData<PagedList<CityDetail>>)
}
