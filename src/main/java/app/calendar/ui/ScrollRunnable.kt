/*
 * Scrolls the attached list by the adapter's spacing, toward the start when position precedes
 * targetPosition and the other way otherwise.
 */
package app.calendar.ui

class ScrollRunnable(
    val adapter: CalendarAdapter,
    val position: Int,
    val targetPosition: Int
) : Runnable {
    override fun run() {
        adapter.recyclerView?.scrollBy(
            0, if (position < targetPosition) {
                -adapter.spacing
            } else {
                adapter.spacing
            }
        )
    }
}
