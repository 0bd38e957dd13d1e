package app.scope

import org.koin.core.scope.Scope

/**
 * Gives callers a Scope without tying them to the implementing class.
 */
interface ScopeProvider {

    val scope: Scope
}
