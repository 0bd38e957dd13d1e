package com.qualeto.android.presentation.presenter.profile.sbp_settings

import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Only the latest call of each command is kept for a reattached view. showBindings uses
 * OneExecution, so it is not replayed.
 */
@AddToEndSingle
interface SbpSettingsView : BaseMvpView {

    /**
     * Отображение состояния загрузки
     */
    fun showLoading(isLoading: Boolean)

    /**
     * Отображение [Binding]
     * @param bindings Список привязок
     */
    @OneExecution
    fun showBindings(bindings: Array<Binding>)

    /**
     * Отображение состояния "функция недоступна"
     */
    fun showFeatureUnavailable()
}
