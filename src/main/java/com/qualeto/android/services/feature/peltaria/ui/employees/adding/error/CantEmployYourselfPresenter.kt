/*
 * Reads the service's how-to URL and bot URL from the data source when the first view attaches,
 * and hands both to the view. Either value is null when the service or its data is absent.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.error

import app.peltaria.PeltariaDataSource
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
internal class CantEmployYourselfPresenter(
    val serviceProvider: PeltariaDataSource
) : BaseMvpPresenter<CantEmployYourselfView>() {


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setButtonActions(
            howtoUrl = serviceProvider.getService()?.serviceData?.howtoUrl,
            tgBotUrl = serviceProvider.getService()?.serviceData?.tgBotUrl
        )
    }
}
