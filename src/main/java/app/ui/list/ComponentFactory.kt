package app.ui.list

import android.app.Application
import app.api.PaymentRequisitesApi
import app.api.WssCryptoNotificationSource
import app.config.BaseUrlProvider
import app.config.MoshiFactory
import app.data.model.ItemInfo
import app.json.JsonConverter
import app.network.AccessTokenAuthenticator
import app.network.AuthorizationInterceptor
import app.visibility.FragmentScreenTracker
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two Koin definitions of the network layer, selected by kind (ModuleConfigurer registers both):
 *
 * 4: { scope, params -> [PaymentRequisitesApi] created from the shared Retrofit }
 *
 * 5: { scope, params -> [WssCryptoNotificationSource], the crypto rate socket, on a newly built
 * client }
 */
internal class ComponentFactory(
    private val kind: Int
) : Function2<Any, Any, Any> {

    override fun invoke(receiver0: Any, receiver1: Any): Any {
        val scope = receiver0 as Scope
        val definition = receiver1 as ParametersHolder
        return when (kind) {
            4 -> {
                val component = scope.get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit
                component.create(PaymentRequisitesApi::class.java) as PaymentRequisitesApi
            }
            else -> {
                val context = scope.get(Application::class, null, null) as Application
                val tracker = scope.get(FragmentScreenTracker::class, null, null) as FragmentScreenTracker
                val itemInfo = scope.get(ItemInfo::class, null, null) as ItemInfo
                val baseUrl = scope.get(BaseUrlProvider::class, null, null) as BaseUrlProvider
                val networkBuilder = Scarlet.Builder()
                networkBuilder.apply {
                    // The interceptor and the authenticator read the same session.
                    val clientBuilder = okhttp3.OkHttpClient.Builder()
                    clientBuilder.interceptors().add(AuthorizationInterceptor(config = itemInfo))
                    clientBuilder.authenticator(AccessTokenAuthenticator(config = itemInfo))
                    webSocketFactory(clientBuilder.build().newWebSocketFactory(baseUrl.wssCryptoCurrencyRate))
                    // Open while the app is in the foreground and the tracked screens are.
                    lifecycle(AndroidLifecycle.ofApplicationForeground(context).combineWith(tracker))
                    addMessageAdapterFactory(JsonConverter.JsonConverterFactory(MoshiFactory.createMoshi()))
                    addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
                }
                networkBuilder.build().create(WssCryptoNotificationSource::class.java) as WssCryptoNotificationSource
            }
        }
    }
}
