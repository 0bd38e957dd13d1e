package app.bridge

/**
 * Takes a string and a flag; the result is typed only as Any.
 */
interface BuyCoinCall { suspend operator fun invoke(t: String, u: Boolean): Any }
