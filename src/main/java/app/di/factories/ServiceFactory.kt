/*
 * Builds dependencies chosen by arity from two untyped arguments: either a LayoutInflater with a
 * parent ViewGroup for view bindings, or a Koin Scope for services. Cases 0, 1, 3 and 8 call the
 * binding classes' inflate methods, and case 2 inflates a layout by hand into an
 * ItemSelectorBinding. Case 5 loads the session through SessionDao. Case 6 assembles a Scarlet
 * WebSocket client for WssNotificationSource from scope dependencies such as the ItemInfo session,
 * and case 9 creates the Samsung Pay card manager. Case 4 and the fallback return Unit, and case 7
 * throws.
 */
package app.di.factories

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualeto.core.ui.widget.item.ItemSelectorView
import app.api.WssNotificationSource
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import app.flow.DashboardBinding
import binding.ItemListBinding
import app.binding.item.PanelBinding
import app.config.MoshiFactory
import app.config.BaseUrlProvider
import app.visibility.ActivityScreenTracker
import app.items.ItemViewBinding
import app.json.JsonConverter
import app.network.AccessTokenAuthenticator
import app.network.AuthorizationInterceptor
import app.data.model.ItemInfo
import session.room.SessionDao
import app.binding2.ItemSelectorBinding
import app.samsungpay.cards.SpayCardManager
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

class ServiceFactory(@JvmField val arity: Int) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (arity) {
        0 -> ItemListBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup)
        1 -> PanelBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup)
        2 -> {
            // attachToRoot is false, so the parent only supplies layout parameters; the root view
            // must be an ItemSelectorView or the cast throws.
            val view = (p1 as LayoutInflater).inflate(2131558800, p2 as ViewGroup, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            ItemSelectorBinding(view as ItemSelectorView)
        }
        // DashboardBinding.inflate never attaches to the parent.
        3 -> DashboardBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup)
        // Case 4, like any arity outside 0 to 9, returns Unit instead of an object.
        4 -> Unit
        5 -> {
            val scope = p1 as Scope
            val sessionDao = scope.get<SessionDao>()
            // Сессия читается синхронно при создании зависимости
            runBlocking<ItemInfo>(EmptyCoroutineContext) { sessionDao.getSession() ?: ItemInfo() }
        }
        6 -> {
            val scope = p1 as Scope
            val application = scope.get<Application>()
            val session = scope.get<ItemInfo>()
            val endpoints = scope.get<ActivityScreenTracker>()
            val networkConfig = scope.get<BaseUrlProvider>()
            val retrofitBuilder = Scarlet.Builder()
            val okHttpBuilder = OkHttpClient.Builder()
            // OkHttp applies the interceptor to every request and calls the authenticator when a
            // response demands authentication; both get the same session object.
            okHttpBuilder.addInterceptor(AuthorizationInterceptor(session))
            okHttpBuilder.authenticator(AccessTokenAuthenticator(session))
            // The OkHttp client built here serves only the WebSocket connection to
            // networkConfig.wss.
            retrofitBuilder.webSocketFactory(okHttpBuilder.build().newWebSocketFactory(networkConfig.wss))
            // The socket is open while the app is in the foreground and the endpoint config's screens are.
            retrofitBuilder.lifecycle(AndroidLifecycle.ofApplicationForeground(application).combineWith(endpoints))
            // Messages are converted as JSON through Moshi, and streams are exposed through the
            // coroutines stream adapter.
            retrofitBuilder.addMessageAdapterFactory(JsonConverter.JsonConverterFactory(MoshiFactory.createMoshi()))
            retrofitBuilder.addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
            // create returns a Scarlet-backed implementation of the WssNotificationSource
            // interface.
            retrofitBuilder.build().create(WssNotificationSource::class.java)
        }
        // No caller builds this factory with 7: its MainInteractor (nine dependencies resolved
        // from the scope) is declared nowhere.
        7 -> throw UnsupportedOperationException("ServiceFactory($arity) has no definition")
        8 -> ItemViewBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup)
        9 -> {
            val scope = p1 as Scope
            val context = scope.get<Context>()
            val partnerInfo = scope.get<PartnerInfo>()
            // The Samsung Pay card manager; the stand-in sets up its service connection itself.
            val cardManager = SpayCardManager(context, partnerInfo)
            // The log line is written after construction, so a constructor that throws leaves no
            // log entry.
            Log.d("SPAYSDK:CardManager", "CardManager()")
            cardManager
        }
        else -> Unit
    }
}
