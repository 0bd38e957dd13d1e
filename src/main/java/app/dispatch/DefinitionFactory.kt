/*
 * Turns one integer-switched Function2 class into ten separate callbacks. Selectors 0 to 4 inflate
 * notification, document-holder and icon-button layouts into view-binding objects. Selectors 5 to
 * 9 act as Koin definition lambdas that resolve their inputs from a Scope and build a session DAO,
 * the OrsApi Retrofit service, a Scarlet websocket RateSource, a websocket exchange interactor and
 * a k_2 object. In this document ModuleConfigurer registers selector 6 as the OrsApi singleton and
 * selector 7 as the RateSource factory, so branch 6 runs once while branch 7 runs on every
 * resolution.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.core.ui.view.InfoBlockView
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.chat.InputChatWidget
import com.samsung.android.sdk.samsungpay.v2.f_2
import com.samsung.android.sdk.samsungpay.v2.k_2

import app.api.OrsApi
import app.api.RateSource
import app.binding2.IconButtonBinding
import app.config.BaseUrlProvider
import app.config.MoshiFactory
import app.data.model.ItemInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.flow.InfoBlockBinding
import app.json.JsonConverter
import retrofit2.Retrofit
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import okhttp3.OkHttpClient
import app.network.AccessTokenAuthenticator
import app.network.AuthorizationInterceptor
import app.paging.ViewFinder
import app.peltaria.ExchangeInteractor
import app.samsungpay.ipc.PartnerPayload
import app.ui.notification.ConstraintTextBinding
import app.binding.item.ConstraintTextBinding2
import ui.binding.TextBinding
import app.visibility.ScreenTracker
import kotlin.jvm.internal.Reflection
import wss.CurrencyExchangeWssHandler
import wss.interactors.WssCurrencyExchangeInteractorImpl

/**
 * Each instance runs the one branch fixed by selector. Selectors 0 to 4 build view bindings from a
 * LayoutInflater and an optional parent. Selectors 5 to 9 are definition factories: they take a
 * Scope and resolve each dependency by class with no qualifier.
 */
class DefinitionFactory(val selector: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Both parameters are cast to the types each branch expects. Selectors 0 to 4 take a
     * LayoutInflater and a nullable parent ViewGroup, and 5 to 9 take a Koin Scope and a nullable
     * ParametersHolder. A wrong argument type ends in ClassCastException, not a null result.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        return when (selector) {
            0 -> {
                // attachToRoot is false, so the parent only supplies layout parameters and the
                // returned view is not added to it. The root must be an InfoBlockView, or the cast
                // a few lines down throws ClassCastException.
                val viewHolder = (param1 as LayoutInflater).inflate(R.layout.fragment_top_up_notification, param2 as ViewGroup?, false)
                if (viewHolder == null) {
                    throw NullPointerException("rootView")
                }
                val infoBlockView = viewHolder as InfoBlockView
                // The one root view fills both binding slots, as the root and as the info block.
                InfoBlockBinding(infoBlockView, infoBlockView)
            }
            1 -> {
                val viewHolder = (param1 as LayoutInflater).inflate(R.layout.fragment_notification_unknown, param2 as ViewGroup?, false)
                if (viewHolder == null) {
                    throw NullPointerException("rootView")
                }
                // The root is itself the text view, so the binding holds a single
                // MaterialTextView.
                TextBinding(viewHolder as MaterialTextView)
            }
            2 -> {
                val viewHolder = (param1 as LayoutInflater).inflate(R.layout.holder_notification_document, param2 as ViewGroup?, false)
                // Children are looked up by id under the inflated root. A missing one throws
                // NullPointerException naming the resource: the message is "Missing required view
                // with ID: " followed by the package:id/imageView form that getResourceName
                // returns.
                val layoutParams = ViewFinder.findChildView(viewHolder, R.id.imageView) as ImageView?
                if (layoutParams == null) {
                    val de = viewHolder.resources.getResourceName(R.id.imageView)
                    throw NullPointerException("Missing required view with ID: ".plus(de))
                } else {
                    // The image view is only checked for presence. The binding keeps the root
                    // ConstraintLayout and this text view.
                    val loadImage = ViewFinder.findChildView(viewHolder, R.id.textView_1) as MaterialTextView?
                    if (loadImage == null) {
                        val de = viewHolder.resources.getResourceName(R.id.textView_1)
                        throw NullPointerException("Missing required view with ID: ".plus(de))
                    }
                    val exchange = viewHolder as ConstraintLayout
                    ConstraintTextBinding(exchange, loadImage)
                }
            }
            3 -> {
                val viewHolder = (param1 as LayoutInflater).inflate(R.layout.view_icon_button, param2 as ViewGroup?, false)
                if (viewHolder == null) {
                    throw NullPointerException("rootView")
                }
                val iconButton = viewHolder as IconButton
                IconButtonBinding(iconButton)
            }
            4 -> {
                // Branch 4 leaves inflation, parent handling and view checks to
                // ConstraintTextBinding2.inflate.
                val layoutManager = param1 as LayoutInflater
                val layoutParams = param2 as ViewGroup?
                ConstraintTextBinding2.inflate(layoutManager, layoutParams)
            }
            5 -> {
                // Scope.get with a null qualifier and null parameters resolves the unqualified
                // HiceDatabase definition and throws if none is loaded. getSessionDao is then
                // called on every invocation of this branch.
                val imageLoaderFactory = param1 as Scope
                val component = param2 as ParametersHolder?
                (imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(HiceDatabase::class.java), null, null) as HiceDatabase).getSessionDao()
            }
            6 -> {
                // Retrofit.create returns a proxy implementing OrsApi over the Retrofit instance
                // resolved from the scope. ModuleConfigurer registers this branch as a singleton,
                // so the proxy is made once and then cached.
                val imageLoaderFactory = param1 as Scope
                val component = param2 as ParametersHolder?
                (imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(Retrofit::class.java), null, null) as Retrofit).create(OrsApi::class.java) as OrsApi
            }
            7 -> {
                val imageLoaderFactory = param1 as Scope
                val component = param2 as ParametersHolder?
                val scope = imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(Application::class.java), null, null) as Application
                // ScreenTracker is combined below into the Scarlet lifecycle. ItemInfo feeds both
                // auth pieces, and BaseUrlProvider supplies the websocket URL.
                val qualifier = imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(ScreenTracker::class.java), null, null) as ScreenTracker
                val activityHierarchyServer = imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(ItemInfo::class.java), null, null) as ItemInfo
                val imageLoader = imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(BaseUrlProvider::class.java), null, null) as BaseUrlProvider
                // The interceptor and the authenticator read from the same ItemInfo instance. Both
                // are placed on the builder before OkHttpClient is created from it.
                val apiBuilder = Scarlet.Builder()
                val httpBuilder = OkHttpClient.Builder()
                val authorizationInterceptor = AuthorizationInterceptor(activityHierarchyServer)
                val interceptors = httpBuilder.interceptors()
                interceptors.add(authorizationInterceptor)
                // The interceptor runs on every call made through this client. OkHttp calls the
                // authenticator only when a response comes back 401.
                httpBuilder.authenticator(AccessTokenAuthenticator(activityHierarchyServer))
                val httpClient = httpBuilder.build()
                // The websocket URL is read once here. Because ModuleConfigurer registers this
                // branch as a factory, each resolution of RateSource reads it again and builds a
                // new OkHttpClient and Scarlet.
                val wssCurrencyExchange = imageLoader.wssCurrencyExchange
                val limitedClient = httpClient.newWebSocketFactory(wssCurrencyExchange)
                apiBuilder.webSocketFactory(limitedClient)
                // Scarlet keeps the socket open only while the combined lifecycle is started: the
                // application must be in the foreground and the ScreenTracker lifecycle must be
                // started as well.
                val baseUrl = AndroidLifecycle.ofApplicationForeground(scope).combineWith(qualifier)
                apiBuilder.lifecycle(baseUrl)
                // Messages are converted with a Moshi made here by MoshiFactory, not with the
                // Moshi singleton registered in the container.
                val converterFactory = JsonConverter.JsonConverterFactory(MoshiFactory.createMoshi())
                apiBuilder.addMessageAdapterFactory(converterFactory)
                // The coroutines stream adapter lets RateSource methods return coroutine stream
                // types such as ReceiveChannel.
                val callAdapterFactory = CoroutinesStreamAdapterFactory()
                apiBuilder.addStreamAdapterFactory(callAdapterFactory)
                // All settings are on the builder before build. create then returns a RateSource
                // proxy backed by this one Scarlet instance.
                apiBuilder.build().create(RateSource::class.java) as RateSource
            }
            8 -> {
                val imageLoaderFactory = param1 as Scope
                val component = param2 as ParametersHolder?
                val viewHolder = imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(CurrencyExchangeWssHandler::class.java), null, null) as CurrencyExchangeWssHandler
                val bindingAdapter = imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(ExchangeInteractor::class.java), null, null) as ExchangeInteractor
                // Both inputs come unqualified from the scope, and each call of this branch makes
                // a new WssCurrencyExchangeInteractorImpl.
                WssCurrencyExchangeInteractorImpl(viewHolder, bindingAdapter)
            }
            9 -> {
                val imageLoaderFactory = param1 as Scope
                val component = param2 as ParametersHolder?
                val viewHolder = imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(Context::class.java), null, null) as Context
                val bindingAdapter = imageLoaderFactory.get(Reflection.getOrCreateKotlinClass(PartnerPayload::class.java), null, null) as PartnerPayload
                // k_2 gets the context, the resolved PartnerPayload and a fixed package string.
                // The static k_2.a call and the f_2.g assignment that follow run on every call of
                // this branch, after the instance exists.
                val payManager = k_2(viewHolder, bindingAdapter, "com.samsung.android.samsungpay.gear")
                k_2.a(Looper.getMainLooper())
                f_2.g = "SPAYSDK:WatchManager"
                payManager
            }
            else -> {
                // Any selector outside 0 to 9 reaches this branch, and invoke returns Unit.
                val de = param1 as String?
                val vt = param2 as Bundle?
                val noValue = InputChatWidget.NO_VALUE
                Unit
            }
        }
    }
}
