package app.view

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Loading indicator view.
 *
 * Отображает процесс загрузки.
 */
@StateStrategyType(AddToEndSingleTagStrategy::class)
interface LoadingView : BaseMvpView {

    /**
     * Установить значение индикатора загрузки.
     *
     * @param enable [Boolean] true - показать индикатор загрузки.
     */
    fun setLoading(enable: Boolean)
}
