/*
 * Opens a Koin scope named after SESSION, with nothing declared inside it.
 */
package app.di

import com.qualeto.core.model.module.scope.HiceScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

object SessionScopeModule {
    val sessionModule = module {
        scope(named(HiceScope.SESSION.scopeName)){

        }
    }
}
