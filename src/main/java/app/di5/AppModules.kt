package app.di5

import app.modules.ItemFactory
import app.modules.KoinModuleBlock
import declarations.DeclarationBlock
import dsl.Executors2
import app.click.ServiceRegistrar
import session.SessionRegistry

/**
 * These top-level modules are built once, when this file's class is first loaded.
 */
val applicationModule: SessionRegistry = Executors2.buildModule(ServiceRegistrar(7))

val moduleDeclarations = DeclarationBlock(0)

val itemModule: SessionRegistry = Executors2.buildModule(ItemFactory(8))

val blockModule: SessionRegistry = Executors2.buildModule(KoinModuleBlock(7))
