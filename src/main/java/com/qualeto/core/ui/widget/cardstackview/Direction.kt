/*
 * The four swipe directions, with ready-made lists for the horizontal ones, the vertical ones and
 * all of them.
 */
package com.qualeto.core.ui.widget.cardstackview

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL = listOf(Left, Right)
        val VERTICAL = listOf(Top, Bottom)
        val FREEDOM = listOf(*values())
    }
}
