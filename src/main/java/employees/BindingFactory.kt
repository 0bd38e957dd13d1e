/*
 * Gathers lambdas that each build either a view binding from a LayoutInflater and parent ViewGroup
 * or a Retrofit API service from a Koin Scope, and exposes them all through BindingFactory, whose
 * integer selector picks one lambda per instance. Inflating lambdas either wrap the inflated root
 * directly, defer to a binding's own inflate method, or walk the root's children with
 * ViewBindings.findChildViewById in a fixed order and fail on the first missing child. API lambdas
 * fetch their dependencies from the scope on every call, so the scope must already be able to
 * supply each requested type. The file itself keeps no state between calls.
 */
package employees

import app.api.CardRefillApi
import app.api.CryptoApi
import app.api.SbpPayApi
import app.binding.item.DetailBinding
import app.binding.list.InflatedItemListHolder
import app.binding2.ItemRetailBinding
import app.binding2.TextBinding
import app.binding.ItemListBinding
import app.config.BaseUrlProvider
import retrofit2.converter.moshi.MoshiConverterFactory
import app.network.logging.NetworkEventLogger
import app.network.AccessTokenAuthenticator
import app.network.AuthorizationInterceptor
import app.network.EmptyBodyInterceptor
import app.network.FileIdInterceptor
import app.network.ValueReporter
import app.ui.binding.ScreenBinding
import app.data.model.ItemInfo
import app.network.PayloadAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.network.interceptor.HiceHttpLoggingInterceptor
import com.qualeto.core.ui.view.ExpandableLayout
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.item.ItemRetail
import com.squareup.moshi.Moshi

import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBindings
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Inflates without attaching to the parent (attachToRoot false), so the parent only supplies
 * layout params. The root must itself be a MaterialTextView, or the cast throws
 * ClassCastException. A null root throws NullPointerException with the message rootView.
 */
private val TextBindingFactory =
    { layoutInflater: LayoutInflater, parent: ViewGroup ->
        val view = layoutInflater.inflate(2131558804, parent, false)
            ?: throw NullPointerException("rootView")
        TextBinding(view as MaterialTextView)
    }

/**
 * Follows the same pattern as TextBindingFactory, but the inflated root must be an ItemRetail, and
 * the binding wraps only that root view.
 */
private val ItemRetailBindingFactory =
    { layoutInflater: LayoutInflater, parent: ViewGroup ->
        val view = layoutInflater.inflate(2131558832, parent, false)
            ?: throw NullPointerException("rootView")
        ItemRetailBinding(view as ItemRetail)
    }

/**
 * Reuses the retrofit2.Retrofit instance from the scope rather than building its own client; the second
 * argument is ignored.
 */
private val SbpPayApiDefinition =
    { scope: Scope, _: ParametersHolder ->
        scope.get<retrofit2.Retrofit>(retrofit2.Retrofit::class, null, null).create(SbpPayApi::class.java)
    }

// Builds a dedicated client with its own base URL, timeouts and interceptor chain
private val CryptoApiDefinition =
    { scope: Scope, _: ParametersHolder ->
        val tokenStorage = scope.get<ItemInfo>(ItemInfo::class, null, null)
        val moshi = scope.get<Moshi>(Moshi::class, null, null)
        val valueReporter = scope.get<ValueReporter>(ValueReporter::class, null, null)
        val baseUrlProvider = scope.get<BaseUrlProvider>(BaseUrlProvider::class, null, null)
        val retrofitBuilder = retrofit2.Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrlProvider.crypto)
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.callTimeout(60L, unit)
        clientBuilder.connectTimeout(60L, unit)
        clientBuilder.readTimeout(60L, unit)
        clientBuilder.addInterceptor(AuthorizationInterceptor(tokenStorage))
        clientBuilder.addInterceptor(NetworkEventLogger())
        val loggingInterceptor = HiceHttpLoggingInterceptor(PayloadAdapter(0))
        loggingInterceptor.level = HiceHttpLoggingInterceptor.Level.NONE
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.addInterceptor(EmptyBodyInterceptor())
        clientBuilder.addInterceptor(FileIdInterceptor(valueReporter))
        clientBuilder.authenticator(AccessTokenAuthenticator(tokenStorage))
        retrofitBuilder.client(clientBuilder.build())
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
        retrofitBuilder.build().create(CryptoApi::class.java)
    }

/**
 * Like SbpPayApiDefinition, shares the scope's retrofit2.Retrofit instance, unlike CryptoApiDefinition, which
 * builds a separate client.
 */
private val CardRefillApiDefinition =
    { scope: Scope, _: ParametersHolder ->
        scope.get<retrofit2.Retrofit>(retrofit2.Retrofit::class, null, null).create(CardRefillApi::class.java)
    }

/**
 * Unlike ScreenBindingFactory, which also yields a DetailBinding, this lambda leaves both
 * inflation and child lookup to DetailBinding.inflate.
 */
private val DetailBindingFactory =
    { layoutInflater: LayoutInflater, parent: ViewGroup ->
        DetailBinding.inflate(layoutInflater, parent)
    }

/**
 * Likewise defers entirely to InflatedItemListHolder.inflate, passing the inflater and parent
 * through unchanged.
 */
private val InflatedItemListHolderFactory =
    { layoutInflater: LayoutInflater, parent: ViewGroup ->
        InflatedItemListHolder.inflate(layoutInflater, parent)
    }

/**
 * Builds a DetailBinding by hand: it inflates the layout unattached, then runs ten child lookups
 * in a fixed order, each one only if every earlier lookup succeeded. The first lookup is a
 * presence check only; the other nine views go to the constructor in lookup order, after the root.
 */
private val ScreenBindingFactory =
    factory@{ layoutInflater: LayoutInflater, parent: ViewGroup ->
        val view = layoutInflater.inflate(2131558767, parent, false)
        // id always holds the ID of the lookup about to run. When a lookup returns null, the
        // nesting falls through with id unchanged, so the error below names exactly that view. For
        // example, if the Group lookup fails, id still holds the Group's ID.
        var id = 2131361940
        // This view is only checked for presence; it is not passed to DetailBinding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361940) != null) {
            id = 2131362095
            val firstButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362095)
            if (firstButton != null) {
                id = 2131362735
                val group = ViewBindings.findChildViewById<Group>(view, 2131362735)
                if (group != null) {
                    id = 2131362779
                    val secondButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362779)
                    if (secondButton != null) {
                        id = 2131363080
                        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363080)
                        if (imageView != null) {
                            id = 2131363429
                            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131363429)
                            if (animationView != null) {
                                id = 2131364381
                                val firstTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364381)
                                if (firstTextView != null) {
                                    id = 2131364459
                                    val secondTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364459)
                                    if (secondTextView != null) {
                                        id = 2131364483
                                        val thirdTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364483)
                                        if (thirdTextView != null) {
                                            id = 2131364603
                                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131364603)
                                            if (progressBar != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // cast throws ClassCastException if the inflated
                                                // root is not a ConstraintLayout.
                                                return@factory DetailBinding(
                                                    view as ConstraintLayout,
                                                    firstButton,
                                                    group,
                                                    secondButton,
                                                    imageView,
                                                    animationView,
                                                    firstTextView,
                                                    secondTextView,
                                                    thirdTextView,
                                                    progressBar,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported. getResourceName turns its ID into the
        // resource's full name for the message, and this path always throws rather than returning
        // null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

/**
 * Uses the same checked pattern as ScreenBindingFactory, with a seven-lookup chain that produces a
 * ScreenBinding. The first lookup is a presence check, and the remaining six views go to the
 * constructor after the root.
 */
private val ItemListBindingFactory =
    factory@{ layoutInflater: LayoutInflater, parent: ViewGroup ->
        val view = layoutInflater.inflate(2131558776, parent, false)
        // Tracks the pending lookup's ID as in ScreenBindingFactory. For example, if the
        // RecyclerView is absent, the nesting exits with id set to the RecyclerView's ID.
        var id = 2131362447
        // Required to be present but not stored in ScreenBinding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362447) != null) {
            id = 2131362631
            val expandableLayout = ViewBindings.findChildViewById<ExpandableLayout>(view, 2131362631)
            if (expandableLayout != null) {
                id = 2131362999
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362999)
                if (imageView != null) {
                    id = 2131363493
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363493)
                    if (recyclerView != null) {
                        id = 2131364155
                        val textButton = ViewBindings.findChildViewById<TextButton>(view, 2131364155)
                        if (textButton != null) {
                            id = 2131364255
                            val firstTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364255)
                            if (firstTextView != null) {
                                id = 2131364564
                                val secondTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364564)
                                if (secondTextView != null) {
                                    // The cast throws ClassCastException if the inflated root is
                                    // not a ConstraintLayout.
                                    return@factory ScreenBinding(
                                        view as ConstraintLayout,
                                        expandableLayout,
                                        imageView,
                                        recyclerView,
                                        textButton,
                                        firstTextView,
                                        secondTextView,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws NullPointerException naming the first missing child; children after it are never
        // checked.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

/**
 * Accepts a View and a Boolean and does nothing. It returns Unit, which BindingFactory hands back
 * as its result.
 */
private val EmptyViewCallback =
    { _: View, _: Boolean -> }

/**
 * The factories above in one two-argument callback, selected by [selector] in declaration order:
 * 0 TextBinding, 1 ItemRetailBinding, 2 SbpPayApi, 3 CryptoApi, 4 CardRefillApi, 5 DetailBinding,
 * 6 InflatedItemListHolder, 7 DetailBinding (ScreenBindingFactory), 8 ScreenBinding (ItemListBindingFactory), 9 the empty view callback.
 * Inflating selectors take a LayoutInflater and a parent, API selectors the Koin scope and its
 * parameters; an argument of another type throws ClassCastException.
 */
class BindingFactory(private val selector: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts both arguments to the types it needs before the call, so an instance must
     * always receive the argument pair that matches its selector, and null arguments fail those
     * casts. Any selector outside 0 to 8, including negative values, falls to the else branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (selector) {
        0 -> TextBindingFactory(first as LayoutInflater, second as ViewGroup)
        1 -> ItemRetailBindingFactory(first as LayoutInflater, second as ViewGroup)
        // Uses the scope's shared Retrofit, so SbpPayApi inherits that instance's base URL, client
        // and converters.
        2 -> SbpPayApiDefinition(first as Scope, second as ParametersHolder)
        // CryptoApiDefinition builds a new OkHttpClient and Retrofit on every call. It uses the
        // crypto base URL and 60-second call, connect and read timeouts; the write timeout keeps
        // OkHttp's default. Interceptors run in the order added: authorization, event logging,
        // payload logging at level NONE, empty-body handling, then file IDs. The same ItemInfo
        // instance feeds both AuthorizationInterceptor and AccessTokenAuthenticator, which OkHttp
        // calls on 401 responses.
        3 -> CryptoApiDefinition(first as Scope, second as ParametersHolder)
        // Shares the scope's Retrofit as selector 2 does, so both APIs use the same base URL and
        // client.
        4 -> CardRefillApiDefinition(first as Scope, second as ParametersHolder)
        5 -> DetailBindingFactory(first as LayoutInflater, second as ViewGroup)
        6 -> InflatedItemListHolderFactory(first as LayoutInflater, second as ViewGroup)
        7 -> ScreenBindingFactory(first as LayoutInflater, second as ViewGroup)
        8 -> ItemListBindingFactory(first as LayoutInflater, second as ViewGroup)
        else -> EmptyViewCallback(first as View, second as Boolean)
    }
}
