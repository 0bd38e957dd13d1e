/*
 * Bundles several two-argument factories into one Function2 selected by kind. Kinds 0, 2, 6 and
 * the default inflate view bindings from a LayoutInflater and parent ViewGroup, kinds 3 to 5
 * resolve Koin dependencies from a Scope and ParametersHolder, and kind 1 returns its first
 * argument. Arguments are cast unchecked, so callers must pass the pair their kind expects or a
 * ClassCastException is thrown. Kind 5 builds a Scarlet WebSocket service on a fresh OkHttp client
 * wired with authorization and the app lifecycle.
 */
package ui.list

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.core.ui.widget.item.ItemList
import app.api.CryptoWalletsProfileSource
import app.api.PaymentConfirmationApi
import app.config.BaseUrlProvider
import app.config.MoshiFactory
import app.data.model.ItemInfo
import app.flow.ItemBankBinding
import app.binding.list.InflatedItemListHolder
import app.binding.item.ButtonBinding
import app.json.JsonConverter
import app.network.AccessTokenAuthenticator
import app.network.AuthorizationInterceptor
import app.paging.ViewFinder
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import app.visibility.FragmentScreenTracker
import ui.binding.ItemListBinding
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Replaces the following lambdas:
 * 0: { inflater, parent -> [ItemListBinding] of the inflated item list layout }
 *
 * 1: { state, element -> state } (kotlinx.coroutines ThreadState is private to the library)
 *
 * 2: { inflater, parent -> [InflatedItemListHolder] inflated into the parent }
 *
 * 3: { scope, params -> bank account DAO of [HiceDatabase] }
 *
 * 4: { scope, params -> [PaymentConfirmationApi] created from the shared builder }
 *
 * 5: { scope, params -> [CryptoWalletsProfileSource] created from a newly built client }
 *
 * 6: { inflater, parent -> [ButtonBinding] of the inflated button layout }
 *
 * 7: { inflater, parent -> [ItemBankBinding] of the inflated bank item layout }
 */
internal class ComponentFactory(
    private val kind: Int
) : Function2<Any, Any, Any> {
    override fun invoke(
        receiver0: Any,
        receiver1: Any,
    ): Any {
        // Any kind other than 0 to 6 reaches the else branch, so 7 and every unlisted value build
        // the bank item binding.
        return when (kind) {
            0 -> {
                val inflater = receiver0 as LayoutInflater
                val parent = receiver1 as ViewGroup
                // Passing false for attachToRoot returns the inflated root unattached; the parent
                // only supplies layout parameters.
                val view = inflater.inflate(R.layout.test_item, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The cast requires the root of test_item to be an ItemList.
                ItemListBinding(
                    view as ItemList,
                )
            }

            // kotlinx.coroutines keeps this state in its private ThreadState class, which no public
            // API can append to, so the element is not recorded here.
            1 -> {
                receiver0
            }

            2 -> {
                val listener = receiver0 as LayoutInflater
                val inflater = receiver1 as ViewGroup
                // Here receiver0 is the LayoutInflater and receiver1 the parent, whatever the
                // local names say.
                InflatedItemListHolder.inflate(
                    listener,
                    inflater,
                )
            }

            3 -> {
                val scope = receiver0 as Scope
                val definition = receiver1 as ParametersHolder

                // Resolves the database from the scope without qualifier or parameters and returns
                // its bank account DAO.
                val repository = scope.get(HiceDatabase::class, null, null) as HiceDatabase
                repository.getBankAccountDao()
            }

            4 -> {
                val scope = receiver0 as Scope
                val definition = receiver1 as ParametersHolder
                // The API is created from the Retrofit instance registered in the scope, so it
                // uses that instance's base URL, client and converters.
                val component = scope.get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit
                component.create(PaymentConfirmationApi::class.java) as PaymentConfirmationApi
            }

            5 -> {
                val scope = receiver0 as Scope
                val definition = receiver1 as ParametersHolder

                // Each run of kind 5 builds its own OkHttp client instead of taking one from the
                // scope; ItemInfo configures both the interceptor and the authenticator.
                val context = scope.get(Application::class, null, null) as Application
                val tracker = scope.get(FragmentScreenTracker::class, null, null) as FragmentScreenTracker
                val itemInfo = scope.get(ItemInfo::class, null, null) as ItemInfo
                val baseUrl = scope.get(BaseUrlProvider::class, null, null) as BaseUrlProvider
                val networkBuilder = Scarlet.Builder()
                networkBuilder.apply {
                    val interceptorBuilder = okhttp3.OkHttpClient.Builder()
                    interceptorBuilder.interceptors().add(
                        element = AuthorizationInterceptor(
                            config = itemInfo,
                        ),
                    )
                    // OkHttp consults the authenticator when a response demands authentication,
                    // while the interceptor sees every outgoing request.
                    interceptorBuilder.authenticator(AccessTokenAuthenticator(
                        config = itemInfo,
                    ))
                    // The socket connects to the URL from wssCryptoWalletsProfile on the client
                    // built just above.
                    webSocketFactory(
                        interceptorBuilder.build().newWebSocketFactory(
                        baseUrl.wssCryptoWalletsProfile,
                    ))
                    // Scarlet opens the connection only while the combined lifecycle is started,
                    // that is while the app is in the foreground and the tracker also allows it.
                    lifecycle(AndroidLifecycle.ofApplicationForeground(context)
                        .combineWith(tracker))
                    // Incoming and outgoing messages pass through a converter built on a new Moshi
                    // instance, and the coroutine stream adapter lets the service expose its
                    // streams as coroutine types.
                    addMessageAdapterFactory(
                        JsonConverter.JsonConverterFactory(
                            MoshiFactory.createMoshi(),
                        ),
                    )
                    addStreamAdapterFactory(
                        CoroutinesStreamAdapterFactory(),
                    )
                }
                val endpoint = networkBuilder.build()
                // The returned proxy implements CryptoWalletsProfileSource on top of the Scarlet
                // instance built here.
                endpoint.create(CryptoWalletsProfileSource::class.java) as CryptoWalletsProfileSource
            }

            6 -> {
                val inflater = receiver0 as LayoutInflater
                val parent = receiver1 as ViewGroup
                // This uses the same unattached inflation as kind 0; the root of the button layout
                // must be an AppCompatImageButton.
                val view = inflater.inflate(R.layout.button, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                ButtonBinding(
                    view as AppCompatImageButton,
                )
            }

            else -> {
                val inflater = receiver0 as LayoutInflater
                val parent = receiver1 as ViewGroup
                val view = inflater.inflate(R.layout.test_bank_item, parent, false)
                // The root of test_bank_item must be a ConstraintLayout; its three children are
                // then looked up in order.
                val rootView = view as ConstraintLayout
                // id always holds the view being looked up, so the thrown message names the first
                // missing one. For example, if itemIcon is found but itemLock is not, id is
                // itemLock and getResourceName gives its full resource name.
                var id = R.id.itemIcon
                val itemIcon = ViewFinder.findChildViewById(view, R.id.itemIcon) as ShapeableImageView?
                if (itemIcon != null) {
                    id = R.id.itemLock
                    val itemLock = ViewFinder.findChildViewById(view, R.id.itemLock) as AppCompatImageView?
                    if (itemLock != null) {
                        id = R.id.itemName
                        val itemName = ViewFinder.findChildViewById(view, R.id.itemName) as MaterialTextView?
                        if (itemName != null) {
                            ItemBankBinding(
                                rootView,
                                itemIcon,
                                itemLock,
                                itemName,
                            )
                        } else {
                            val missingId = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                        }
                    } else {
                        val missingId = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    }
                } else {
                    val missingId = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            }
        }
    }
}
