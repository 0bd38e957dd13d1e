package app.di5

import app.modules.ItemFactory
import app.modules.KoinModuleBlock
import declarations.DeclarationBlock
import dsl.Executors2
import app.click.ServiceRegistrar
import org.koin.core.module.Module

/**
 * These top-level modules are built once, when this file's class is first loaded.
 */
val applicationModule: Module = Executors2.buildModule(ServiceRegistrar(7))

val moduleDeclarations = DeclarationBlock(0)

val itemModule: Module = Executors2.buildModule(ItemFactory(8))

val blockModule: Module = Executors2.buildModule(KoinModuleBlock(7))
