package app.di.scope

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Qualifiers the hand-built module bodies register their definitions under. Koin keeps its own
 * ScopeRegistry.rootScopeQualifier internal, so the root scope's qualifier is rebuilt here from
 * the same id ("_root_"); qualifiers compare by value, so definitions land in the root scope.
 */
object ScopeQualifiers {
    val root: StringQualifier = named("_root_")
}
