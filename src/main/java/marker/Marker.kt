package marker

/**
 * A type with no members that only marks what implements it (Scope2, Scope2.SubScope).
 */
interface Marker
