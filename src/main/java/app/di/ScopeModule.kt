/*
 * Declares an empty Koin module; loading it registers no definitions.
 */
package app.di

import org.koin.dsl.module

object ScopeModule {
    val scopeModule = module {
    }
}
