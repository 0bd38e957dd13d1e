/*
 * Gives callers a Database through its os property.
 */
package app.database

interface DatabaseProvider {
  val os: Database
}
