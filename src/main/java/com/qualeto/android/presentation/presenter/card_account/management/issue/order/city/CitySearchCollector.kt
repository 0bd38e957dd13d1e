package com.qualeto.android.presentation.presenter.card_account.management.issue.order.city

import app.crypto.result.Result

/**
 * Receives a city page request that did not succeed (CityPagingSource), so the city screen can
 * show the error.
 */
typealias CitySearchCollector = (Result<*>) -> Unit
