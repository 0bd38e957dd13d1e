package app.analytics.data

/**
 * A mutable count that starts at the given value.
 */
class Counter(var value: Int)
