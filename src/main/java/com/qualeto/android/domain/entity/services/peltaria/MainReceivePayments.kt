/*
 * Wraps a list of merchants and totals their day, week and month income, counting a missing income
 * or period amount as zero; position is mutable and takes part in equality and hashing together
 * with the list.
 */
package com.qualeto.android.domain.entity.services.peltaria

import app.model3.PeltariaMainItem

class MainReceivePayments(
    val items: List<Merchant>
) : PeltariaMainItem {

    var position: Int = 0

    /**
     * With no merchants, or none having a day amount, the sum is 0.0.
     */
    fun sumDay(): Double = items.sumByDouble { it.income?.day?.value ?: 0.toDouble() }

    fun sumWeek(): Double = items.sumByDouble { it.income?.week?.value ?: 0.toDouble() }

    fun sumMonth(): Double = items.sumByDouble { it.income?.month?.value ?: 0.toDouble() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainReceivePayments) return false

        if (items != other.items) return false
        return position == other.position
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "PeltariaMainReceivePayments(items=$items, position=$position)"
    }
}
