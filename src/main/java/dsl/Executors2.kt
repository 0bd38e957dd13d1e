package dsl

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds Koin modules from the decompiled module bodies: each body is a one-argument function that
 * registers its definitions on the module it is given.
 */
object Executors2 {

    fun buildModule(declaration: (Module) -> Any?): Module = module { declaration(this) }

    /**
     * Same as [buildModule]; the name is the one DiModule uses for its module of singles.
     */
    fun single(declaration: (Module) -> Any?): Module = buildModule(declaration)
}
