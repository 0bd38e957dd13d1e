/*
 * Runs one of several single-argument callbacks chosen by the selector given at construction.
 * Branches reverse a string, register Koin definitions into a module, render a JSON map entry,
 * step up to a base context or parent view, or set bind actions on view holders. The rest only
 * cast their argument and return Unit. No state is kept between calls; each result depends solely
 * on the selector and the argument.
 */
package app.ui.input

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.binding.list.InfoBlockHolder
import app.di.modules.ModuleDefinitions
import app.profile.ui.ProfileBinder
import app.ui.adapter.DetailViewFactory
import app.ui.binding.HolderBindAction as HolderBindCallback
import app.ui.helpers.ViewHelper
import app.ui.store.DelegateViewHolder
import com.qualeto.core.ui.widget.tab.TabProgress
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import events.EventsInteractor
import app.exchange.controls.ElteRelRepository
import features.ExchangeControlsRepositoryImpl
import features.FeatureToggles
import notification.interactor.NotificationInteractor
import notification.interactor.NotificationInteractorImpl
import org.koin.core.definition.Kind
import selection.AccountSelectionInteractor
import wallet.WalletCardManager
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import app.di.scope.ScopeQualifiers
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.binds

/** Single-argument callbacks; [selector] picks the one that runs. */
class ModuleLambda(private val selector: Int) : Function1<Any, Any?> {

    override fun invoke(p1: Any): Any? {
        // Each branch casts p1 to the type it expects, so an argument of another type throws
        // ClassCastException.
        return when (selector) {
            0 -> (p1 as String).reversed()
            1 -> {
                // Like selectors 2 and 3 and any unlisted selector, this does nothing beyond the
                // cast and yields Unit; 2 and 3 also read a constant.
                p1 as Float
                Unit
            }
            2 -> {
                p1 as DelegateViewHolder<*, *>
                TabProgress.DEFAULT_PAGE
                Unit
            }
            3 -> {
                p1 as Int
                TabProgressGroup.DEFAULT_POSITION
                Unit
            }
            4 -> {
                // Every definition goes into the root scope; EventsInteractor,
                // NotificationInteractorImpl, WalletCardManager and FeatureToggles are singletons,
                // so Koin builds each once and reuses it.
                val module = p1 as Module
                val eventsDefinition = ModuleDefinitions.EventsDefinition(2)
                val kind = Kind.Singleton
                val rootScope = ScopeQualifiers.root
                val eventsBean = BeanDefinition(rootScope, EventsInteractor::class, definition = eventsDefinition, kind = kind)
                module.indexPrimaryType(SingleInstanceFactory(eventsBean))
                val notificationDefinition = ModuleDefinitions.NotificationDefinition(2)
                val notificationBean =
                    BeanDefinition(rootScope, NotificationInteractorImpl::class, definition = notificationDefinition, kind = kind)
                val notificationFactory = SingleInstanceFactory(notificationBean)
                module.indexPrimaryType(notificationFactory)
                val notificationKoinDefinition = KoinDefinition(module, notificationFactory)
                notificationKoinDefinition.onOptions(null)
                // The extra binding lets NotificationInteractorImpl also be resolved by its
                // NotificationInteractor interface.
                notificationKoinDefinition.binds(arrayOf(NotificationInteractor::class))
                val walletBean = BeanDefinition(rootScope, WalletCardManager::class, definition = DetailViewFactory(5), kind = kind)
                module.indexPrimaryType(SingleInstanceFactory(walletBean))
                val togglesBean = BeanDefinition(rootScope, FeatureToggles::class, definition = { FeatureToggles() }, kind = kind)
                module.indexPrimaryType(SingleInstanceFactory(togglesBean))
                val exchangeDefinition = ModuleDefinitions.ElteRelDefinition(2)
                // The last two are factories, so Koin creates a new
                // ExchangeControlsRepositoryImpl, also bound to ElteRelRepository, and a new
                // AccountSelectionInteractor on each request.
                val factoryKind = Kind.Factory
                val exchangeFactory =
                    FactoryInstanceFactory(BeanDefinition(rootScope, ExchangeControlsRepositoryImpl::class, definition = exchangeDefinition, kind = factoryKind))
                module.indexPrimaryType(exchangeFactory)
                KoinDefinition(module, exchangeFactory).onOptions(null).binds(arrayOf(ElteRelRepository::class))
                val accountSelectionDefinition = ModuleDefinitions.AccountSelectionDefinition(2)
                val accountSelectionBean =
                    BeanDefinition(rootScope, AccountSelectionInteractor::class, definition = accountSelectionDefinition, kind = factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(accountSelectionBean))
                Unit
            }
            5 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                // Output is the key as a quoted JSON string, then a colon, then the value's
                // toString.
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // Passing the key through JsonPrimitive quotes and escapes it; key a with value
                // JsonPrimitive(1) gives "a":1.
                builder.append(JsonPrimitive(key).toString())
                builder.append(':').append(value).toString()
            }
            6 -> {
                val context = p1 as Context
                // Unwraps one level only: a wrapper gives its base context, and any other context
                // gives null.
                if (context is ContextWrapper) context.baseContext else null
            }
            7 -> {
                val parent = (p1 as View).parent
                // A parent that is not itself a View, or no parent, gives null.
                if (parent is View) parent else null
            }
            8 -> {
                val holder = p1 as DelegateViewHolder<*, *>
                // The holder's binding must be an InfoBlockHolder; padding is applied to its info
                // block before the ProfileBinder bind action is set.
                ViewHelper.applyPaddingDimens((holder.binding as InfoBlockHolder).infoBlock, 2131166154, 13)
                holder.setBindAction(ProfileBinder(holder, 0))
                Unit
            }
            9 -> {
                val holder = p1 as DelegateViewHolder<*, *>
                // Only sets the bind action; unlike selector 8, no padding is changed.
                holder.setBindAction(HolderBindCallback(0, holder))
                Unit
            }
            else -> {
                p1 as Float
                Unit
            }
        }
    }
}
