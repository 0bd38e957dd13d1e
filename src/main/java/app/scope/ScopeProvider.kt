package app.scope

import org.koin.core.scope.Scope as Scope2

/**
 * Gives callers a Scope2 without tying them to the implementing class.
 */
interface ScopeProvider {

    val scope: Scope2
}
