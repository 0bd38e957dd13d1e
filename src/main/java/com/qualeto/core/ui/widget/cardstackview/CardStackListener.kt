/*
 * Callbacks for stack events, with EMPTY as a do-nothing default so a layout manager always has a
 * listener to call.
 */
package com.qualeto.core.ui.widget.cardstackview

interface CardStackListener {

    fun onCardSwiped()

    fun onCardPositionChanged(position: Int)

    object Empty {
        @JvmField
        val EMPTY: CardStackListener = object : CardStackListener {
            override fun onCardSwiped() {}
            override fun onCardPositionChanged(position: Int) {}
        }
    }
}
