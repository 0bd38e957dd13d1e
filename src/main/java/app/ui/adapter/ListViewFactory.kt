package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.PaymentsApi
import app.auth.AuthStorage
import app.binding.list.ItemListSectionHolder
import app.binding2.LayoutBinding
import app.callbacks.ListCallbacks
import app.config.BaseUrlProvider
import app.flow.OneTextBinding
import app.flow.RecyclerPairBinding
import app.interceptor.DeviceInterceptor
import app.network5.AccessTokenAuthenticator
import app.network5.AuthorizationInterceptor
import app.network.HeadersInterceptor
import app.network.HeadersProvider
import app.network.ResponseInterceptor
import app.network.logging.NetworkEventLogger
import app.ui.binding3.AccountItemBinding
import binding.ItemListBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.interceptor.HiceHttpLoggingInterceptor
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.item.ItemList
import com.squareup.moshi.o_2
import java.util.concurrent.TimeUnit
import ui.binding.ItemListTertiaryBinding
import ui.binding.ListItemBinding

/**
 * Several two-argument factories in one class; [type] selects the one that [invoke] runs.
 */
class ListViewFactory(val type: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (type) {
            0 -> {
                // attachToRoot is false, so the parent supplies only layout params and the view is
                // not added to it.
                val view = (first as LayoutInflater).inflate(2131558853, second as ViewGroup?, false)
                if (view == null) {
                    // Keeps the generated binding's rootView message.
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
                // The RecyclerView is both the root and the only bound view, so the same object is
                // passed twice.
                RecyclerPairBinding(recyclerView, recyclerView)
            }
            // first must be a non-null Int or the cast throws; Int.MAX_VALUE wraps to
            // Int.MIN_VALUE.
            2 -> (first as Int) + 1
            3 -> {
                val view = (first as LayoutInflater).inflate(2131558805, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                LayoutBinding(view as ConstraintLayout, 1)
            }
            4 -> {
                // Resolved from the scope on each call.
                val scope = first as Zp.b_2
                (scope.a(null, HiceDatabase::class, null) as HiceDatabase).dao()
            }
            5 -> {
                // All four dependencies come from the same scope before any building starts.
                val scope = first as Zp.b_2
                val authStorage = scope.a(null, AuthStorage::class, null) as AuthStorage
                val headersProvider = scope.a(null, HeadersProvider::class, null) as HeadersProvider
                val moshi = scope.a(null, o_2::class, null) as o_2
                val baseUrlProvider = scope.a(null, BaseUrlProvider::class, null) as BaseUrlProvider
                // The base URL is read once here, so later changes to the provider do not affect
                // this instance.
                val retrofitBuilder = eq.B_2.b_2()
                retrofitBuilder.a(baseUrlProvider.baseUrl)
                val clientBuilder = lp.k_2.a_2()
                val unit = TimeUnit.SECONDS
                // All three timeout settings use 30 seconds.
                clientBuilder.x = mp.b_2.b("timeout", 30L, unit)
                clientBuilder.y = mp.b_2.b("timeout", 30L, unit)
                clientBuilder.b(30L, unit)
                val authorizationInterceptor = AuthorizationInterceptor(authStorage)
                // Interceptors go into c in the order they are added here, so moving a line
                // changes that order.
                clientBuilder.c.add(authorizationInterceptor)
                val deviceInterceptor = DeviceInterceptor()
                clientBuilder.c.add(deviceInterceptor)
                val loggingInterceptor = HiceHttpLoggingInterceptor(NetworkEventLogger())
                // The logging interceptor stays registered but is set to level NONE.
                loggingInterceptor.level = HiceHttpLoggingInterceptor.Level.NONE
                clientBuilder.c.add(loggingInterceptor)
                val responseInterceptor = ResponseInterceptor()
                clientBuilder.c.add(responseInterceptor)
                val headersInterceptor = HeadersInterceptor(headersProvider)
                clientBuilder.c.add(headersInterceptor)
                // The authenticator is stored in g and shares the same AuthStorage as the
                // authorization interceptor.
                clientBuilder.g = AccessTokenAuthenticator(authStorage)
                retrofitBuilder.a = lp.k_2(clientBuilder)
                val converterFactory = fq.a_2(moshi)
                retrofitBuilder.c.add(converterFactory)
                // The build result is the value of this branch.
                retrofitBuilder.b()
            }
            6 -> {
                val scope = first as Zp.b_2
                (scope.a(null, eq.B_2::class, null) as eq.B_2).b(PaymentsApi::class.java) as PaymentsApi
            }
            7 -> {
                val view = (first as LayoutInflater).inflate(2131558836, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                ItemListTertiaryBinding(view as ItemList)
            }
            8 -> {
                // list may be null and is handed unchanged to both calls.
                val list = second as List<*>?
                W3.a_2.r(first as Pn.d_2, W3.a_2.B(ip.e_2.a, list, true), ListCallbacks(12, list))
            }
            // Same holder as DetailViewFactory's case 9.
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
                AccountItemBinding(view as AccountItem)
            }
            else -> {
                // Adds the element to the context while keeping the continuation interceptor last.
                val context = first as yn.f_2
                val element = second as yn.f_2.b_2
                var result: yn.f_2 = element
                // Any entry under the element's key is dropped first, so the element replaces it
                // instead of appearing twice.
                val rest = context.minusKey(element.key)
                val empty = yn.g_2.a
                // With nothing else left, the result is the element alone.
                if (rest !== empty) {
                    val interceptorKey = yn.e_2.a_2.a
                    val interceptor = rest.get(interceptorKey)
                    if (interceptor == null) {
                        // Without an interceptor, the element goes after the remaining entries.
                        result = yn.c_2(rest, element)
                    } else {
                        val left = rest.minusKey(interceptorKey)
                        result = if (left === empty) {
                            // If the interceptor was the only other entry, only the element
                            // precedes it.
                            yn.c_2(result, interceptor)
                        } else {
                            yn.c_2(yn.c_2(left, element), interceptor)
                        }
                    }
                }
                result
            }
        }
    }
}
