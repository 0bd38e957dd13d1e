/*
 * Binds an already loaded dashboard link to the presenter without fetching it again.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import app.ui.model.DashboardItem

fun linkLoadedCoroutine(presenter: LinkDetailPresenter, loaded: DashboardItem.PeltariaLink) {
    presenter.bindLink(loaded.link)
}
