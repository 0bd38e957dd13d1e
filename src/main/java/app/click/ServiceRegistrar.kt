package app.click

import android.content.ContextWrapper
import android.view.View
import app.adapters.ItemBindBlock
import app.bindings.BindBlock
import app.bound.BoundService
import app.common.CommonDefinitions
import app.config.BaseUrlProvider
import app.configuration.OptionsBlock
import app.contract.ServiceContract
import app.core.CoreDefinitions
import app.factorycontract.FactoryContract
import app.features.FeatureService
import app.functions.Func1
import app.holders.HolderBindBlock
import app.inject.binding.Bindings
import app.inject.definition.Definition
import app.inject.definition.DefinitionBinding
import app.inject.factory.FactoryInstances
import app.inject.instance.SingleInstance
import app.inject.keys.KeyBuilder
import app.inject.module.InjectionModule
import app.inject.options.DefinitionOptions
import app.inject.registry.ScopeDirectory
import app.lang.NoResult
import app.lifecycle.ActivityTracker
import app.navigation.NavigationController
import app.network.InterceptorState
import app.produced.ProducedService
import app.registration.RegistrationDefinitions
import app.services.AppService
import app.setup.SetupDefinitions
import app.sqlite.SqlDatabase
import app.storage.StorageService
import app.support.SupportFunctions
import app.ui.store.DelegateViewHolder
import app.wiring.WiringDefinitions
import com.qualeto.core.data.entity.common.Config
import java.lang.ref.WeakReference
import org.koin.core.definition.Kind

/** Shared single-argument callbacks, selected by [variant]. */
class ServiceRegistrar(@JvmField val variant: Int) : Func1 {
    /**
     * Each variant casts o to the type it needs, so a wrong argument type throws
     * ClassCastException. Variants with no value to return give NoResult.INSTANCE.
     */
    override fun invoke(o: Any?): Any? {
        // Every definition registered below is keyed under this root qualifier.
        val rootQualifier = ScopeDirectory.rootQualifier
        when (variant) {
            0 -> {
                // Variants 0, 6 and 8 differ only in which bind block they attach to the holder.
                val holder = o as DelegateViewHolder
                holder.bind(BindBlock(holder, 1))
                return NoResult.INSTANCE
            }
            1 -> {
                return NoResult.INSTANCE
            }
            2 -> {
                // Removes every row of BlockingRule. The statement is closed in finally, so it is
                // released even if execute throws.
                val statement = (o as SqlDatabase).compile("DELETE FROM BlockingRule")
                try {
                    statement.execute()
                } finally {
                    statement.close()
                }
                return NoResult.INSTANCE
            }
            3 -> {
                val module = o as InjectionModule
                // Registers BaseUrlProvider and InterceptorState as singletons. Variant 8 of
                // ViewBindingFactory looks both up to build its HTTP client.
                val baseUrlDefinition = CoreDefinitions.Provider(2)
                val kind = Kind.Singleton
                val baseUrlBean = Definition(rootQualifier, BaseUrlProvider::class, baseUrlDefinition, kind)
                module.addFactory(SingleInstance(baseUrlBean, 0))
                val stateDefinition = CommonDefinitions(4)
                val stateBean = Definition(rootQualifier, InterceptorState::class, stateDefinition, kind)
                module.addFactory(SingleInstance(stateBean, 0))
                return NoResult.INSTANCE
            }
            4 -> {
                // Unwraps one ContextWrapper level only. A non-wrapper argument or null yields
                // null, not the argument itself.
                return if (o is ContextWrapper) o.baseContext else null
            }
            5 -> {
                // View tag that holds the navigation controller, directly or weakly referenced
                val tag = (o as View).getTag(2131363252)
                // A cleared weak reference gives null, the same result as an absent or unrelated
                // tag.
                return when (tag) {
                    is WeakReference<*> -> tag.get() as NavigationController?
                    is NavigationController -> tag
                    else -> null
                }
            }
            6 -> {
                val holder = o as DelegateViewHolder
                holder.bind(HolderBindBlock(holder, 1))
                return NoResult.INSTANCE
            }
            7 -> {
                val module = o as InjectionModule
                // ActivityTracker comes from ViewBindingFactory variant 10. Because it is a
                // singleton here, its lifecycle callback registration runs at most once per
                // module.
                val configDefinition = SetupDefinitions(10)
                val kind = Kind.Singleton
                val configBean = Definition(rootQualifier, Config::class, configDefinition, kind)
                module.addFactory(SingleInstance(configBean, 0))
                val trackerDefinition = ViewBindingFactory(10)
                val trackerBean = Definition(rootQualifier, ActivityTracker::class, trackerDefinition, kind)
                module.addFactory(SingleInstance(trackerBean, 0))
                val featureDefinition = WiringDefinitions(7)
                val featureBean = Definition(rootQualifier, FeatureService::class, featureDefinition, kind)
                module.addFactory(SingleInstance(featureBean, 0))
                val storageDefinition = CommonDefinitions(8)
                val storageBean = Definition(rootQualifier, StorageService::class, storageDefinition, kind)
                module.addFactory(SingleInstance(storageBean, 0))
                // The options run on the AppService definition after its factory is already in the
                // module. The secondary types and eager flag they set are therefore applied by
                // hand below.
                val options: Func1 = OptionsBlock(5)
                val appServiceDefinition = RegistrationDefinitions.AppServiceProvider(2)
                val appServiceBean = Definition(rootQualifier, AppService::class, appServiceDefinition, kind)
                val appServiceFactory = SingleInstance(appServiceBean, 0)
                module.addFactory(appServiceFactory)
                val definition = appServiceFactory.definition
                options.invoke(definition)
                // Index the extra types the options added
                if (!definition.secondaryTypes.isEmpty()) {
                    for (type in definition.secondaryTypes) {
                        module.addMapping(KeyBuilder.buildKey(type, null, definition.scopeQualifier), appServiceFactory)
                    }
                }
                // Only a definition marked createdAtStart is also queued as eager.
                if (definition.createdAtStart) {
                    module.addEagerFactory(appServiceFactory)
                }
                val boundDefinition = RegistrationDefinitions.BoundServiceProvider(2)
                val boundBean = Definition(rootQualifier, BoundService::class, boundDefinition, kind)
                val boundFactory = SingleInstance(boundBean, 0)
                module.addFactory(boundFactory)
                // Binding to ServiceContract lets lookups by that contract resolve to this same
                // BoundService singleton.
                val binding = DefinitionBinding(module, boundFactory)
                DefinitionOptions.configure(binding, null)
                Bindings.bind(binding, ServiceContract::class)
                val producedDefinition = RegistrationDefinitions.ProducedServiceProvider(2)
                // ProducedService uses Kind.Factory rather than Kind.Singleton, so each lookup
                // gets a new instance.
                val factoryKind = Kind.Factory
                Bindings.bind(
                    SupportFunctions.registerFactory(
                        module,
                        FactoryInstances.create(
                            Definition(rootQualifier, ProducedService::class, producedDefinition, factoryKind),
                            module,
                        ),
                        null,
                    ),
                    FactoryContract::class,
                )
                return NoResult.INSTANCE
            }
            8 -> {
                val holder = o as DelegateViewHolder
                holder.bind(ItemBindBlock(holder, 1))
                return NoResult.INSTANCE
            }
            else -> {
                // Any unknown variant does nothing.
                return NoResult.INSTANCE
            }
        }
    }
}
