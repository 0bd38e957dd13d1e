package app.ui.actions2

/**
 * Headers with equal titles, including two null titles, diff as the same item.
 */
class HeaderItem(val title: String? = null)
