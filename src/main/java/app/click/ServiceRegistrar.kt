/*
 * Holds several unrelated one-argument callbacks, chosen by variant. They bind a
 * DelegateViewHolder with a bind block, delete the BlockingRule rows over an SQLite connection,
 * unwrap a ContextWrapper, read a NavController from a view tag, and fill Koin modules with
 * definitions. The module variants register singletons whose objects are built by other
 * variant-selected classes, such as ViewBindingFactory(10) for ActivityTracker. ViewBindingFactory
 * variant 8 in turn resolves the BaseUrlProvider and ValueReporter registered in variant 3. Every
 * variant returns Unit except 4 and 5, which return the found object or null.
 */
package app.click

import android.content.ContextWrapper
import android.view.View
import app.adapters.ItemBindBlock
import app.bindings.BindBlock
import app.bound.BoundService
import ui.adapters.ViewHolderFactory as CommonDefinitions
import app.config.BaseUrlProvider
import app.ui.helpers.MultiActionFunction
import app.contract.ServiceContract
import app.core.CoreDefinitions
import app.factorycontract.FactoryContract
import app.features.FeatureService
import app.functions.Func1
import app.holders.HolderBindBlock
import org.koin.core.definition.BeanDefinition as Definition
import org.koin.core.definition.KoinDefinition as DefinitionBinding
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory as SingleInstance
import org.koin.core.module.Module as InjectionModule
import org.koin.core.module.dsl.onOptions
import app.di.scope.ScopeQualifiers
import kotlin.Unit
import app.lifecycle.ActivityTracker
import androidx.navigation.NavController as NavigationController
import app.network.ValueReporter as InterceptorState
import app.produced.ProducedService
import app.registration.RegistrationDefinitions
import app.services.AppService
import app.setup.SetupDefinitions
import androidx.sqlite.SQLiteConnection as SqlDatabase
import injection.ProvidedComponent as StorageService
import org.koin.dsl.binds
import app.ui.store.DelegateViewHolder
import app.wiring.WiringDefinitions
import com.qualeto.core.data.entity.common.Config
import java.lang.ref.WeakReference
import org.koin.core.definition.Kind

/** Shared single-argument callbacks, selected by [variant]. */
class ServiceRegistrar(@JvmField val variant: Int) : Func1 {
    override fun invoke(o: Any?): Any? {
        // This is resolved before dispatch for every variant, but only variants 3 and 7 use it, as
        // the scope qualifier of their definitions.
        val rootQualifier = ScopeQualifiers.root
        when (variant) {
            0 -> {
                val holder = o as DelegateViewHolder<*, *>
                // Gives the holder a BindBlock built around that same holder. Variants 6 and 8
                // follow the same pattern with HolderBindBlock and ItemBindBlock.
                holder.bind(BindBlock(holder, 1))
                return Unit
            }
            1 -> {
                return Unit
            }
            2 -> {
                // One prepared statement removes every row of BlockingRule. step runs it once, and
                // the finally block closes the statement whether or not step throws.
                val statement = (o as SqlDatabase).prepare("DELETE FROM BlockingRule")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            3 -> {
                val module = o as InjectionModule
                val baseUrlDefinition = CoreDefinitions.Provider(2)
                val kind = Kind.Singleton
                // Singleton kind with a SingleInstance factory makes Koin build BaseUrlProvider on
                // first request and hand back that one instance afterwards.
                val baseUrlBean = Definition(rootQualifier, BaseUrlProvider::class, definition = baseUrlDefinition, kind = kind)
                module.indexPrimaryType(SingleInstance(baseUrlBean))
                // InterceptorState is the import name for ValueReporter. ViewBindingFactory
                // variant 8 resolves this singleton for its FileIdInterceptor.
                val stateDefinition = CommonDefinitions(4)
                val stateBean = Definition(rootQualifier, InterceptorState::class, definition = stateDefinition, kind = kind)
                module.indexPrimaryType(SingleInstance(stateBean))
                return Unit
            }
            4 -> {
                // This unwraps one level only: a wrapper around another wrapper yields the inner
                // wrapper, and anything that is not a ContextWrapper, null included, yields null.
                return if (o is ContextWrapper) o.baseContext else null
            }
            5 -> {
                // View tag that holds the navigation controller, directly or weakly referenced
                val tag = (o as View).getTag(2131363252)
                return when (tag) {
                    is WeakReference<*> -> tag.get() as NavigationController?
                    is NavigationController -> tag
                    else -> null
                }
            }
            6 -> {
                val holder = o as DelegateViewHolder<*, *>
                holder.bind(HolderBindBlock(holder, 1))
                return Unit
            }
            7 -> {
                val module = o as InjectionModule
                // Config, ActivityTracker, FeatureService and StorageService, the import name for
                // ProvidedComponent, become root-scope singletons, each built by its own
                // variant-selected definition object.
                val configDefinition = SetupDefinitions(10)
                val kind = Kind.Singleton
                val configBean = Definition(rootQualifier, Config::class, definition = configDefinition, kind = kind)
                module.indexPrimaryType(SingleInstance(configBean))
                // ViewBindingFactory(10) registers activity callbacks on the Application each time
                // it runs. As a singleton definition, it runs once per resolved instance.
                val trackerDefinition = ViewBindingFactory(10)
                val trackerBean = Definition(rootQualifier, ActivityTracker::class, definition = trackerDefinition, kind = kind)
                module.indexPrimaryType(SingleInstance(trackerBean))
                val featureDefinition = WiringDefinitions(7)
                val featureBean = Definition(rootQualifier, FeatureService::class, definition = featureDefinition, kind = kind)
                module.indexPrimaryType(SingleInstance(featureBean))
                val storageDefinition = CommonDefinitions(8)
                val storageBean = Definition(rootQualifier, StorageService::class, definition = storageDefinition, kind = kind)
                module.indexPrimaryType(SingleInstance(storageBean))
                // MultiActionFunction(5) is the options block applied to the AppService definition
                // below.
                val options: Func1 = MultiActionFunction(5)
                val appServiceDefinition = RegistrationDefinitions.AppServiceProvider(2)
                val appServiceBean = Definition(rootQualifier, AppService::class, definition = appServiceDefinition, kind = kind)
                val appServiceFactory = SingleInstance(appServiceBean)
                module.indexPrimaryType(appServiceFactory)
                // Koin's onOptions runs the options, indexes the extra types they added and queues
                // a definition marked createdAtStart as eager.
                DefinitionBinding(module, appServiceFactory).onOptions { options.invoke(this) }
                val boundDefinition = RegistrationDefinitions.BoundServiceProvider(2)
                val boundBean = Definition(rootQualifier, BoundService::class, definition = boundDefinition, kind = kind)
                val boundFactory = SingleInstance(boundBean)
                module.indexPrimaryType(boundFactory)
                // Binding ServiceContract as a secondary type lets a request for ServiceContract
                // return the same BoundService singleton.
                val binding = DefinitionBinding(module, boundFactory)
                binding.onOptions(null)
                binding.binds(arrayOf(ServiceContract::class))
                val producedDefinition = RegistrationDefinitions.ProducedServiceProvider(2)
                // Factory kind with FactoryInstanceFactory gives a new ProducedService on every
                // request. The binds call below also makes it reachable as FactoryContract.
                val factoryKind = Kind.Factory
                val producedFactory =
                    FactoryInstanceFactory(Definition(rootQualifier, ProducedService::class, definition = producedDefinition, kind = factoryKind))
                module.indexPrimaryType(producedFactory)
                DefinitionBinding(module, producedFactory).onOptions(null).binds(arrayOf(FactoryContract::class))
                return Unit
            }
            8 -> {
                val holder = o as DelegateViewHolder<*, *>
                holder.bind(ItemBindBlock(holder, 1))
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
