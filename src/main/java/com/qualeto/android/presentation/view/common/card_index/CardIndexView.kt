/*
 * Card-index screen contract: grouped entries, progress and button state, each kept as its latest
 * call and replayed when a view reattaches.
 */
package com.qualeto.android.presentation.view.common.card_index

import com.qualeto.android.data.network.response.elterel.arrears.CardIndexType
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface CardIndexView : BaseMvpView {

    /**
     * Each pair holds one index type with its items; wildcards are suppressed so the Java
     * signature stays exact.
     */
    fun showCardIndexes(list: @JvmSuppressWildcards List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>>)

    fun setProgressVisible(visible: Boolean)

    fun setButtonEnabled(enabled: Boolean)
}
