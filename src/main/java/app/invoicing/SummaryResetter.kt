/*
 * Synchronous action with no input and no result.
 */
package app.invoicing

interface SummaryResetter {
    operator fun invoke()
}
