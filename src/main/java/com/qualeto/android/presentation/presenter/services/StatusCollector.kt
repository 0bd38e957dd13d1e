/*
 * Mirrors the repository's account status onto the view for as long as the status flow keeps
 * emitting.
 */
package com.qualeto.android.presentation.presenter.services

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Services
import kotlinx.coroutines.coroutineScope

internal class StatusCollector(private val presenter: ServicesPresenter) {
    suspend fun collectStatus() {
        coroutineScope {
            presenter.servicesRepository.status.collect {
                AppUtils.withMainContext {
                    // True only for ACCOUNT_NOT_OPENED; set on main context.
                    presenter.viewState?.setAccountNotOpened(it == Services.Status.ACCOUNT_NOT_OPENED)
                }
            }
        }
    }
}
