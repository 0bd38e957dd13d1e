/*
 * Holds the action id and URL that are reported for a notification click.
 */
package app.notification

interface ActionResult {
    val actionId: String
    val url: String
}
