package com.qualeto.core.data.entity.ui.data.common.calendar

/**
 * Режим работы календаря
 */
enum class CalendarMode {
    /**
     * Parcels store the mode by name, so renaming a constant breaks restoring.
     */
    PERIOD, //выбор периода
    DATE //выбор даты
}
