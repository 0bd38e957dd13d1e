package app.model3

/**
 * One row of the Peltaria main screen list (receive-payment sums, merchants, employees, buttons).
 * A marker: the list adapter and its diff callback tell the rows apart by type.
 */
interface PeltariaMainItem
