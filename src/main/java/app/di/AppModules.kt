/*
 * Builds three Koin modules through Executors2.buildModule and keeps moduleDeclarations as an
 * unbuilt KoinModuleBlock.
 */
package app.di

import app.modules.KoinModuleBlock
import dsl.Executors2
import app.click.ServiceRegistrar
import org.koin.core.module.Module

val applicationModule: Module = Executors2.buildModule(ServiceRegistrar(7))

val moduleDeclarations = KoinModuleBlock(0)

val itemModule: Module = Executors2.buildModule(KoinModuleBlock(8))

val blockModule: Module = Executors2.buildModule(KoinModuleBlock(7))
