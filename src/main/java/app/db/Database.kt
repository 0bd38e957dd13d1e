/*
 * Contract for a closable database that compiles SQL text into statements.
 */
package app.db

interface Database : AutoCloseable {

    fun compileStatement(sql: String): Statement
}
