package app.ui.input

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.binding.list.InfoBlockHolder
import app.di.modules.ModuleDefinitions
import app.files.SetFilesCoroutine
import app.profile.ui.ProfileBinder
import app.ui.adapter.DetailViewFactory
import app.ui.binding.HolderBindCallback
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

/** Single-argument callbacks; [selector] picks the one that runs. */
class ModuleLambda(private val selector: Int) : Function1<Any, Any?> {

    /**
     * An argument of the wrong type for the selected case throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any): Any? {
        return when (selector) {
            // Returns the characters in reverse order, e.g. "abc" becomes "cba".
            0 -> (p1 as String).reversed()
            1 -> {
                // Only checks the argument type; the result is always Unit.
                p1 as Float
                Unit
            }
            2 -> {
                p1 as DelegateViewHolder<*>
                TabProgress.DEFAULT_PAGE
                Unit
            }
            3 -> {
                p1 as Int
                TabProgressGroup.DEFAULT_POSITION
                Unit
            }
            4 -> {
                // Registers six definitions on the module: four with Kind.Singleton, two with
                // Kind.Factory.
                val module = p1 as Up.a_2
                val eventsDefinition = ModuleDefinitions.EventsDefinition(2)
                val kind = Kind.Singleton
                val rootScope = Yp.b_2.e
                val eventsBean = Qp.a_2(rootScope, EventsInteractor::class, eventsDefinition, kind)
                module.a(Sp.d_2(eventsBean, 0))
                val notificationDefinition = ModuleDefinitions.NotificationDefinition(2)
                val notificationBean =
                    Qp.a_2(rootScope, NotificationInteractorImpl::class, notificationDefinition, kind)
                val notificationFactory = Sp.d_2(notificationBean, 0)
                module.a(notificationFactory)
                val notificationKoinDefinition = Qp.c_2(module, notificationFactory)
                Dm.a_2.v(notificationKoinDefinition, null)
                // The interface class is given together with the NotificationInteractorImpl
                // definition.
                C1.b_2.d(notificationKoinDefinition, NotificationInteractor::class)
                val walletBean = Qp.a_2(rootScope, WalletCardManager::class, DetailViewFactory(5), kind)
                module.a(Sp.d_2(walletBean, 0))
                val togglesBean = Qp.a_2(rootScope, FeatureToggles::class, SetFilesCoroutine(5), kind)
                module.a(Sp.d_2(togglesBean, 0))
                val exchangeDefinition = ModuleDefinitions.ElteRelDefinition(2)
                // Factory definitions create a new instance on each Koin lookup instead of sharing
                // one.
                val factoryKind = Kind.Factory
                C1.b_2.d(
                    A9.a_2.f(
                        module,
                        E0.f_2.g(
                            Qp.a_2(rootScope, ExchangeControlsRepositoryImpl::class, exchangeDefinition, factoryKind),
                            module
                        ),
                        null
                    ),
                    ElteRelRepository::class
                )
                val accountSelectionDefinition = ModuleDefinitions.AccountSelectionDefinition(2)
                val accountSelectionBean =
                    Qp.a_2(rootScope, AccountSelectionInteractor::class, accountSelectionDefinition, factoryKind)
                module.a(Sp.a_2(accountSelectionBean))
                Unit
            }
            5 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                // Output is the key as written by hp.F_2.a, then a colon, then the value's
                // toString.
                val value = entry.value as gp.i_2
                val builder = StringBuilder()
                hp.F_2.a(key, builder)
                builder.append(':').append(value).toString()
            }
            6 -> {
                val context = p1 as Context
                // Unwraps only one level; a Context that is not a ContextWrapper yields null.
                if (context is ContextWrapper) context.baseContext else null
            }
            7 -> {
                val parent = (p1 as View).parent
                // A root view's parent is not a View, so the chain ends with null there.
                if (parent is View) parent else null
            }
            8 -> {
                val holder = p1 as DelegateViewHolder<*>
                // The binding must be an InfoBlockHolder; padding is applied before the bind
                // action is set.
                ViewHelper.setPaddingWithDimens((holder.binding as InfoBlockHolder).infoBlock, 2131166154, 13)
                holder.setBindAction(ProfileBinder(holder, 0))
                Unit
            }
            9 -> {
                val holder = p1 as DelegateViewHolder<*>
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
