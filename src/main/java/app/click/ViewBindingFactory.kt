/*
 * Builds view bindings for several layouts and creates objects for Koin definitions, all behind
 * one two-argument function chosen by variant. The inflating variants inflate a layout without
 * attaching it, then look up each required child in a fixed chain. The first absent child stops
 * the chain, and its id goes into a NullPointerException; when every child is found, the root and
 * the kept children are wrapped in a binding class. The scope variants resolve dependencies from
 * the Koin Scope and return a new object per call. ServiceRegistrar variant 7 uses variant 10 as
 * the definition of the ActivityTracker singleton.
 */
package app.click

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.api.CardPaymentApi
import app.api.SbpSettingsApi
import app.api.ServiceEvaluationApi
import app.banner.BannerBinding
import app.flow.AmountInputBinding
import app.data.model.ItemInfo
import app.config.BaseUrlProvider
import retrofit2.converter.moshi.MoshiConverterFactory
import app.group.ItemGroupBinding
import app.header.HeaderBinding
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import app.network.logging.NetworkEventLogger
import app.label.LabelBinding
import app.lifecycle.ActivityTracker
import app.lifecycle.TrackerCallbacks
import app.network.AccessTokenAuthenticator
import app.network.AuthorizationInterceptor
import app.network.ValueReporter
import app.network.EmptyBodyInterceptor
import app.network.FileIdInterceptor
import app.notice.NoticeBinding
import analytics3.MixpanelTracker
import app.observer.StartedLifecycleObserver
import retrofit2.Retrofit
import app.rows.IconTextBinding
import app.binding.ItemListBinding
import app.state.AppStateHolder
import app.network.PayloadAdapter
import app.di.StartupAction
import app.paging.ViewFinder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.network.interceptor.HiceHttpLoggingInterceptor
import com.qualeto.core.ui.view.ExpandableLayout
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.item.ItemSelectorView
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import java.util.concurrent.TimeUnit

/** View binding inflaters and dependency definitions, selected by [variant]. */
class ViewBindingFactory(@JvmField val variant: Int) : (Any?, Any?) -> Any? {
    /**
     * Inflating variants take a LayoutInflater and an optional parent. The other variants (5 to
     * 10) take a Scope as first and ignore second.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            0 -> {
                // With attachToRoot false, the parent only supplies layout params, and the caller
                // adds the returned root itself. A null parent is accepted through the nullable
                // cast.
                val view = (first as LayoutInflater).inflate(2131558875, second as ViewGroup?, false)
                // missingId is updated just before each lookup, so when the chain stops it holds
                // the id that failed. For example, if the Guideline is absent, the message names
                // the Guideline's id, not the ConstraintLayout's.
                var missingId = 2131362439
                // The ConstraintLayout and Guideline must exist but are not kept, so only nine of
                // the eleven looked-up children reach AmountInputBinding.
                if (ViewFinder.findChild<ConstraintLayout>(view, 2131362439) != null) {
                    missingId = 2131362559
                    if (ViewFinder.findChild<Guideline>(view, 2131362559) != null) {
                        missingId = 2131362569
                        // AmountTextWatcher reads its value from this field of the binding, and
                        // LengthHelperTextWatcher writes its counter to the commentLayout found
                        // below.
                        val amountInput = ViewFinder.findChild<AmountInputEditText>(view, 2131362569)
                        if (amountInput != null) {
                            missingId = 2131362578
                            val textInput = ViewFinder.findChild<TextInputEditText>(view, 2131362578)
                            if (textInput != null) {
                                missingId = 2131362602
                                val commentInput = ViewFinder.findChild<HiceTextInputEditText>(view, 2131362602)
                                if (commentInput != null) {
                                    missingId = 2131362631
                                    val expandableLayout = ViewFinder.findChild<ExpandableLayout>(view, 2131362631)
                                    if (expandableLayout != null) {
                                        missingId = 2131362814
                                        val inputLayout = ViewFinder.findChild<HiceTextInputLayout>(view, 2131362814)
                                        if (inputLayout != null) {
                                            missingId = 2131362838
                                            val commentLayout =
                                                ViewFinder.findChild<HiceTextInputLayout>(view, 2131362838)
                                            if (commentLayout != null) {
                                                missingId = 2131362984
                                                val selectorView =
                                                    ViewFinder.findChild<ItemSelectorView>(view, 2131362984)
                                                if (selectorView != null) {
                                                    missingId = 2131363507
                                                    val recyclerView =
                                                        ViewFinder.findChild<RecyclerView>(view, 2131363507)
                                                    if (recyclerView != null) {
                                                        missingId = 2131363693
                                                        val accountItem =
                                                            ViewFinder.findChild<AccountItem>(view, 2131363693)
                                                        if (accountItem != null) {
                                                            // The root is cast only after every child is found.
                                                            // A root of another type therefore fails with
                                                            // ClassCastException rather than the missing-view
                                                            // message.
                                                            val root = view as NestedScrollView
                                                            return AmountInputBinding(
                                                                root, amountInput, textInput, commentInput,
                                                                expandableLayout, inputLayout, commentLayout,
                                                                selectorView, recyclerView, accountItem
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
                }
                // This is reached only when a lookup returned null. getResourceName turns the id
                // into its package:type/entry form for the message.
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                // Every inflating variant with lookups throws this type with the same prefix.
                // Variants 3 and else throw it only for a null root, with the message rootView.
                throw NullPointerException(message)
            }
            1 -> {
                val view = (first as LayoutInflater).inflate(2131558890, second as ViewGroup?, false)
                var missingId = 2131363067
                // This ImageView is required but not stored, so NoticeBinding gets two of the
                // three children.
                if (ViewFinder.findChild<ImageView>(view, 2131363067) != null) {
                    missingId = 2131364560
                    val textView = ViewFinder.findChild<MaterialTextView>(view, 2131364560)
                    if (textView != null) {
                        missingId = 2131364655
                        val container = ViewFinder.findChild<ConstraintLayout>(view, 2131364655)
                        if (container != null) {
                            val root = view as FrameLayout
                            return NoticeBinding(root, textView, container)
                        }
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
            2 -> {
                val view = (first as LayoutInflater).inflate(2131558860, second as ViewGroup?, false)
                var missingId = 2131363043
                val iconView = ViewFinder.findChild<ImageView>(view, 2131363043)
                if (iconView != null) {
                    missingId = 2131363068
                    // Required but not kept, like the MaterialTextView checked last, so
                    // HeaderBinding receives three of the five children.
                    if (ViewFinder.findChild<ImageView>(view, 2131363068) != null) {
                        missingId = 2131364356
                        val titleView = ViewFinder.findChild<MaterialTextView>(view, 2131364356)
                        if (titleView != null) {
                            missingId = 2131364368
                            val subtitleView = ViewFinder.findChild<MaterialTextView>(view, 2131364368)
                            if (subtitleView != null) {
                                missingId = 2131364564
                                if (ViewFinder.findChild<MaterialTextView>(view, 2131364564) != null) {
                                    val root = view as ConstraintLayout
                                    return HeaderBinding(root, iconView, titleView, subtitleView)
                                }
                            }
                        }
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
            3 -> {
                val view = (first as LayoutInflater).inflate(2131558844, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // This layout has no child lookups: the root must itself be a MaterialTextView,
                // and it serves as both the binding's root and its text view.
                val textView = view as MaterialTextView
                return LabelBinding(textView, textView)
            }
            4 -> {
                val view = (first as LayoutInflater).inflate(2131558771, second as ViewGroup?, false)
                var missingId = 2131362058
                // All five children found in this chain go to BannerBinding after the root, in
                // lookup order.
                val button = ViewFinder.findChild<TextButton>(view, 2131362058)
                if (button != null) {
                    missingId = 2131363018
                    val imageView = ViewFinder.findChild<ImageView>(view, 2131363018)
                    if (imageView != null) {
                        missingId = 2131364232
                        val titleView = ViewFinder.findChild<MaterialTextView>(view, 2131364232)
                        if (titleView != null) {
                            missingId = 2131364381
                            val messageView = ViewFinder.findChild<MaterialTextView>(view, 2131364381)
                            if (messageView != null) {
                                missingId = 2131364522
                                val noteView = ViewFinder.findChild<MaterialTextView>(view, 2131364522)
                                if (noteView != null) {
                                    val root = view as ConstraintLayout
                                    return BannerBinding(root, button, imageView, titleView, messageView, noteView)
                                }
                            }
                        }
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
            5 -> {
                // A new AppStateHolder is created on every call.
                return AppStateHolder()
            }
            6 -> {
                val scope = first as Scope
                // Variants 6 and 7 build their APIs on the Retrofit taken from the scope.
                return scope.get<Retrofit>(Retrofit::class, null, null).create(CardPaymentApi::class.java)
            }
            7 -> {
                val scope = first as Scope
                // Each call returns a new proxy from create. The Retrofit and its client settings
                // are whatever the scope resolves, not the client that variant 8 builds.
                return scope.get<Retrofit>(Retrofit::class, null, null).create(ServiceEvaluationApi::class.java)
            }
            8 -> {
                val scope = first as Scope
                // All four dependencies are resolved without a qualifier. A missing definition
                // makes scope.get throw before any builder is created.
                val clientStore = scope.get<ItemInfo>(ItemInfo::class, null, null)
                val json = scope.get<com.squareup.moshi.Moshi>(com.squareup.moshi.Moshi::class, null, null)
                val interceptorState = scope.get<ValueReporter>(ValueReporter::class, null, null)
                val baseUrlProvider = scope.get<BaseUrlProvider>(BaseUrlProvider::class, null, null)
                // Variant 8 builds a separate client instead of using the scope's Retrofit. The
                // timeouts, interceptors and authenticator below apply only to SbpSettingsApi.
                val restBuilder = Retrofit.Builder()
                // The base URL is read once, when this client is built. Retrofit rejects a base
                // URL whose path does not end in a slash.
                restBuilder.baseUrl(baseUrlProvider.baseUrl)
                // A fresh OkHttpClient.Builder shares no connection pool or dispatcher with the
                // scope's client.
                val clientBuilder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                clientBuilder.connectTimeout(60L, unit)
                clientBuilder.readTimeout(60L, unit)
                clientBuilder.writeTimeout(60L, unit)
                // Application interceptors run in the order added for requests and in reverse for
                // responses. AuthorizationInterceptor therefore handles each request first and
                // FileIdInterceptor last.
                clientBuilder.interceptors().add(AuthorizationInterceptor(clientStore))
                clientBuilder.interceptors().add(NetworkEventLogger())
                val interceptor = HiceHttpLoggingInterceptor(PayloadAdapter(6))
                interceptor.level = HiceHttpLoggingInterceptor.Level.NONE
                clientBuilder.interceptors().add(interceptor)
                clientBuilder.interceptors().add(EmptyBodyInterceptor())
                // The ValueReporter here is the singleton that ServiceRegistrar variant 3
                // registers.
                clientBuilder.interceptors().add(FileIdInterceptor(interceptorState))
                // The authenticator and AuthorizationInterceptor share the same ItemInfo instance.
                clientBuilder.authenticator(AccessTokenAuthenticator(clientStore))
                restBuilder.client(clientBuilder.build())
                // The Moshi instance comes from the scope, so any adapters registered on it also
                // govern this API's JSON.
                restBuilder.addConverterFactory(MoshiConverterFactory.create(json))
                // The returned proxy sends every SbpSettingsApi call through the client and
                // converter configured above.
                return restBuilder.build().create(SbpSettingsApi::class.java)
            }
            9 -> {
                val scope = first as Scope
                val remoteSource = scope.get<MixpanelTracker>(MixpanelTracker::class, null, null)
                // Each call creates a new StartedLifecycleObserver around the MixpanelTracker
                // resolved from the scope.
                return StartedLifecycleObserver(remoteSource)
            }
            10 -> {
                val scope = first as Scope
                // The Application must be resolvable from the scope before this variant can build
                // the tracker.
                val application = scope.get<Application>(Application::class, null, null)
                val tracker = ActivityTracker()
                // The listener is set before the callbacks are registered, so the first activity
                // event already has a listener.
                // The listener registers the fragment callbacks on each new activity.
                tracker.listener = StartupAction(0)
                // Each call adds another TrackerCallbacks to the Application, so repeated calls
                // would send activity events to several trackers.
                application.registerActivityLifecycleCallbacks(TrackerCallbacks(tracker))
                return tracker
            }
            11 -> {
                val view = (first as LayoutInflater).inflate(2131558862, second as ViewGroup?, false)
                var missingId = 2131362631
                // All four children in this chain are kept and go to ItemGroupBinding after the
                // root, in lookup order.
                val expandableLayout = ViewFinder.findChild<ExpandableLayout>(view, 2131362631)
                if (expandableLayout != null) {
                    missingId = 2131362960
                    val itemList = ViewFinder.findChild<ItemList>(view, 2131362960)
                    if (itemList != null) {
                        missingId = 2131363497
                        val recyclerView = ViewFinder.findChild<RecyclerView>(view, 2131363497)
                        if (recyclerView != null) {
                            missingId = 2131364564
                            val titleView = ViewFinder.findChild<MaterialTextView>(view, 2131364564)
                            if (titleView != null) {
                                val root = view as ConstraintLayout
                                return ItemGroupBinding(root, expandableLayout, itemList, recyclerView, titleView)
                            }
                        }
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
            12 -> {
                val view = (first as LayoutInflater).inflate(2131558813, second as ViewGroup?, false)
                var missingId = 2131363043
                // Only two lookups are made here, and both children go into IconTextBinding with
                // the ConstraintLayout root.
                val iconView = ViewFinder.findChild<ImageView>(view, 2131363043)
                if (iconView != null) {
                    missingId = 2131364564
                    val titleView = ViewFinder.findChild<MaterialTextView>(view, 2131364564)
                    if (titleView != null) {
                        val root = view as ConstraintLayout
                        return IconTextBinding(root, iconView, titleView)
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
            else -> {
                // Any variant not matched above, such as 13 or -1, lands here. Like variant 3, it
                // makes no child lookups, and the root ItemList serves as both root and list.
                val view = (first as LayoutInflater).inflate(2131558852, second as ViewGroup?, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val itemList = view as ItemList
                return ItemListBinding(itemList, itemList)
            }
        }
    }
}
