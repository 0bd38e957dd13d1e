package app.bank

/**
 * The last recipients of SBP Global transfers. A null list means the answer carried none.
 */
data class RecentRecipients(val receivers: List<Receiver>?)
