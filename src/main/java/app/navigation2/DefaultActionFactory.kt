/*
 * Gives callers a default action: create builds a new ToMandatoryForceUpdateAction on each call.
 */
package app.navigation2

object DefaultActionFactory {

    fun create() = ToMandatoryForceUpdateAction()
}
