package dashboard

/**
 * Marks what the socket delivers as a source of dashboard items; it adds no members.
 */
interface DashboardSource
