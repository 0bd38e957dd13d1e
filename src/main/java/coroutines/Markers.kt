/*
 * Holds three shared Symbol constants named NULL, UNINITIALIZED and DONE.
 */
package coroutines

object Markers {

  public val NULL: Symbol = Symbol(4, "NULL")

  public val UNINITIALIZED: Symbol = Symbol(4, "UNINITIALIZED")

  public val DONE: Symbol = Symbol(4, "DONE")

}
