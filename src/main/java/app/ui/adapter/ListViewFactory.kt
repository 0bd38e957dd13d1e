/*
 * Maps an integer chosen at construction to one of several two-argument builders. These are view
 * bindings inflated from a LayoutInflater and an optional parent, objects resolved from a Koin
 * Scope, a Retrofit instance with a configured OkHttp client, an integer increment, and a
 * coroutine-context merge. Type 6 creates its PaymentsApi from whatever Retrofit the scope
 * provides. Arguments of the wrong type fail at their casts with ClassCastException.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.PaymentsApi
import app.data.model.ItemInfo
import app.binding.list.ItemListSectionHolder
import app.binding2.LayoutBinding
import app.config.BaseUrlProvider
import app.flow.OneTextBinding
import app.flow.RecyclerPairBinding
import retrofit2.converter.moshi.MoshiConverterFactory
import app.network.logging.NetworkEventLogger
import app.network.AccessTokenAuthenticator
import app.network.AuthorizationInterceptor
import app.network.FileIdInterceptor
import app.network.ValueReporter
import app.network.EmptyBodyInterceptor
import app.network.PayloadAdapter
import app.ui.binding.AccountItemBinding
import binding.ItemListBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.network.interceptor.HiceHttpLoggingInterceptor
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.item.ItemList
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import ui.binding.ItemListTertiaryBinding
import app.binding.list.ListItemBinding
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.scope.Scope

/**
 * Several two-argument factories in one class; [type] selects the one that [invoke] runs.
 */
class ListViewFactory(val type: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Every call re-runs its branch, so type 5 assembles a new Retrofit and client each time
     * unless the caller keeps the result.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (type) {
            0 -> {
                // Inflated detached (attachToRoot false). A null root throws NullPointerException
                // with "rootView" before the root is cast.
                val view = (first as LayoutInflater).inflate(2131558853, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                ItemListBinding(view as ItemList)
            }
            1 -> {
                val view = (first as LayoutInflater).inflate(2131558808, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val recyclerView = view as RecyclerView
                // The RecyclerView root fills both slots of the binding.
                RecyclerPairBinding(recyclerView, recyclerView)
            }
            // Returns first plus one, so 4 gives 5. first must be a non-null Int, and
            // Int.MAX_VALUE wraps around to Int.MIN_VALUE.
            2 -> (first as Int) + 1
            3 -> {
                val view = (first as LayoutInflater).inflate(2131558805, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The constant 1 is passed to LayoutBinding unchanged, together with the root.
                LayoutBinding(view as ConstraintLayout, 1)
            }
            4 -> {
                // Resolved from the scope on each call: the chat messages DAO (the kind-4 DAO
                // definition, as MessageDaoDefinition(4) in app/di/StartupAction's module).
                val scope = first as Scope
                (scope.get(HiceDatabase::class, null, null) as HiceDatabase).getMessagesDao()
            }
            // No caller builds this factory with 8, and the helpers that branch called are
            // declared nowhere.
            8 -> throw UnsupportedOperationException("ListViewFactory($type) has no definition")
            // Builds the Retrofit from four scope values: an ItemInfo, a ValueReporter, Moshi and
            // the base URL provider.
            5 -> {
                val scope = first as Scope
                val authStorage = scope.get(ItemInfo::class, null, null) as ItemInfo
                val headersProvider = scope.get(ValueReporter::class, null, null) as ValueReporter
                val moshi = scope.get(Moshi::class, null, null) as Moshi
                val baseUrlProvider = scope.get(BaseUrlProvider::class, null, null) as BaseUrlProvider
                val retrofitBuilder = retrofit2.Retrofit.Builder()
                // The base URL is read once, here; a later value from the provider does not reach
                // this instance.
                retrofitBuilder.baseUrl(baseUrlProvider.baseUrl)
                val clientBuilder = okhttp3.OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // All three limits are 30 seconds. callTimeout caps the whole call, while the
                // connect and read timeouts cap their own phases.
                clientBuilder.callTimeout(30L, unit)
                clientBuilder.connectTimeout(30L, unit)
                clientBuilder.readTimeout(30L, unit)
                val authorizationInterceptor = AuthorizationInterceptor(authStorage)
                // Interceptors are kept in the order they are added here, so moving a line
                // changes that order.
                clientBuilder.addInterceptor(authorizationInterceptor)
                val deviceInterceptor = NetworkEventLogger()
                clientBuilder.addInterceptor(deviceInterceptor)
                // The level is set to NONE before this interceptor joins the chain.
                val loggingInterceptor = HiceHttpLoggingInterceptor(PayloadAdapter(0))
                loggingInterceptor.level = HiceHttpLoggingInterceptor.Level.NONE
                clientBuilder.addInterceptor(loggingInterceptor)
                val responseInterceptor = EmptyBodyInterceptor()
                clientBuilder.addInterceptor(responseInterceptor)
                val headersInterceptor = FileIdInterceptor(headersProvider)
                clientBuilder.addInterceptor(headersInterceptor)
                // The authenticator shares the same ItemInfo as the
                // authorization interceptor.
                clientBuilder.authenticator(AccessTokenAuthenticator(authStorage))
                // The client is built only after every interceptor and the authenticator are set.
                // OkHttp consults the authenticator when a response comes back 401.
                retrofitBuilder.client(clientBuilder.build())
                val converterFactory = MoshiConverterFactory.create(moshi)
                // The scope's Moshi converts request and response bodies.
                retrofitBuilder.addConverterFactory(converterFactory)
                retrofitBuilder.build()
            }
            6 -> {
                // Resolves the scope's Retrofit and creates a PaymentsApi from it on each call.
                val scope = first as Scope
                (scope.get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit).create(PaymentsApi::class.java) as PaymentsApi
            }
            7 -> {
                val view = (first as LayoutInflater).inflate(2131558836, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // Same root-only pattern, with an ItemList as the root.
                ItemListTertiaryBinding(view as ItemList)
            }
            9 -> ItemListSectionHolder.inflate(first as LayoutInflater, second as ViewGroup?)
            10 -> ListItemBinding.inflate(first as LayoutInflater, second as ViewGroup?)
            11 -> {
                val view = (first as LayoutInflater).inflate(2131558879, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                OneTextBinding(view as MaterialTextView)
            }
            12 -> {
                val view = (first as LayoutInflater).inflate(2131558759, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root must be an AccountItem, or the cast throws.
                AccountItemBinding(view as AccountItem)
            }
            else -> {
                // Adds the element to the context while keeping the continuation interceptor last.
                val context = first as CoroutineContext
                // second must be a single element; its key decides which existing entry it
                // replaces.
                val element = second as CoroutineContext.Element
                var result: CoroutineContext = element
                // Removing the element's own key first means an entry with the same key is
                // replaced, not duplicated.
                val rest = context.minusKey(element.key)
                val empty = EmptyCoroutineContext
                // If nothing else remains, the result is just the element.
                if (rest !== empty) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val interceptor = rest.get(interceptorKey)
                    if (interceptor == null) {
                        // With no interceptor present, the element is simply appended after the
                        // rest.
                        result = rest + element
                    } else {
                        val left = rest.minusKey(interceptorKey)
                        // If the interceptor was the only other entry, the result is the element
                        // followed by the interceptor. Otherwise, for example, a context of Job +
                        // Dispatcher with a Name element gives Job + Name + Dispatcher.
                        result = if (left === empty) {
                            result + interceptor
                        } else {
                            left + element + interceptor
                        }
                    }
                }
                result
            }
        }
    }
}
