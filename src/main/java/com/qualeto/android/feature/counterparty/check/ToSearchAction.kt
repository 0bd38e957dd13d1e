/*
 * Describes navigation from the check screen to counterparty search. It packs a fixed select mode
 * and an optional starting query into the destination's arguments. Equality and hashing compare
 * just those two values, so two actions with the same query are equal.
 */
package com.qualeto.android.feature.counterparty.check

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation action to the counterparty search screen.
 */
public class ToSearchAction(
    public val initialQuery: String? = null
) : NavDirections {
    /**
     * Always true, so a search opened through this action is in select mode.
     */
    public val selectMode: Boolean = true

    public override val actionId: Int =
        R.id.action_checkCounterpartyFragment_to_searchCounterPartyFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            val bundleSelectMode = this.selectMode
            result.putBoolean("select_mode", bundleSelectMode)
            val bundleInitialQuery = this.initialQuery
            // A null query is stored as a null string under its key rather than left out.
            result.putString("initial_query", bundleInitialQuery)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as ToSearchAction

        if (this.selectMode != other.selectMode) return false
        if (this.initialQuery != other.initialQuery) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = selectMode.hashCode()
        // A null query contributes 0 to the hash.
        result = 31 * result + (initialQuery?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String =
        "ToSearch(selectMode=${this.selectMode}, initialQuery=${this.initialQuery})"
}
