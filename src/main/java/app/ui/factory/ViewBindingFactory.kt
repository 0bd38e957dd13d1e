/*
 * Builds one of several unrelated objects from a single two-argument function. The constructor's
 * index chooses both the branch and what the arguments mean. Layout branches treat the arguments
 * as a LayoutInflater and a parent ViewGroup and wrap the inflated view. Service branches treat
 * the first argument as a Koin Scope and resolve what they need from it. An argument of the wrong
 * type fails at its cast with ClassCastException.
 */
package app.ui.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.SbpGlobalApi
import app.api.SbpMe2MeApi
import app.auth.GibSdk
import app.binding.list.TagBigHolder
import app.binding2.ItemLogoBinding
import app.click.UiEventHandler
import app.concurrent.CoroutineBuilders as Coroutines
import org.koin.core.scope.Scope
import app.dispatch.ManagerCardViewHolder
import app.flow.ComponentCardBinding
import app.flow.DashboardBinding
import retrofit2.Retrofit as NetworkComponent
import app.paging.ViewFinder
import app.visibility.ActivityScreenTracker as DelayedProvider
import com.tinder.scarlet.lifecycle.LifecycleRegistry as FixedDelay
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.lormero.sdk.A_2
import com.lormero.sdk.MobileSdk
import com.lormero.sdk.j0_2
import com.lormero.sdk.core.g_2
import com.qualeto.android.feature.common.rate.view.ManagerCardView
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Session
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemLogo
import com.qualeto.core.ui.widget.tag.TagBigView
import java.net.URL

/**
 * index is fixed at construction, so an instance always takes the same branch. Any index outside 0
 * to 8, negatives included, falls to the last branch.
 */
class ViewBindingFactory(val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                // attachToRoot is false, so the parent only supplies layout parameters and the
                // view is not added to it here.
                val view = (p1 as LayoutInflater).inflate(2131558824, p2 as ViewGroup, false)
                // id always holds the ID of the child being looked up. When a lookup returns null
                // and the nested checks fall through, it names that missing child; a found button
                // with a missing image leaves id at the image's ID.
                var id = 2131362010
                val button: IconButton? = ViewFinder.findChildViewById(view, 2131362010)
                if (button != null) {
                    id = 2131363043
                    val image: ShapeableImageView? = ViewFinder.findChildViewById(view, 2131363043)
                    if (image != null) {
                        id = 2131363135
                        val childView: View? = ViewFinder.findChildViewById(view, 2131363135)
                        if (childView != null) {
                            id = 2131364232
                            val firstText: MaterialTextView? = ViewFinder.findChildViewById(view, 2131364232)
                            if (firstText != null) {
                                id = 2131364258
                                val secondText: MaterialTextView? = ViewFinder.findChildViewById(view, 2131364258)
                                if (secondText != null) {
                                    id = 2131364564
                                    val thirdText: MaterialTextView? = ViewFinder.findChildViewById(view, 2131364564)
                                    if (thirdText != null) {
                                        id = 2131364586
                                        val fourthText: MaterialTextView? = ViewFinder.findChildViewById(view, 2131364586)
                                        if (fourthText != null) {
                                            // All seven children were found. The root must be a
                                            // ConstraintLayout or the cast throws.
                                            return ComponentCardBinding(
                                                view as ConstraintLayout, button, image, childView,
                                                firstText, secondText, thirdText, fourthText
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the held ID into
                // its resource name for the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            1 -> DashboardBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup)

            2 -> {
                val view = (p1 as LayoutInflater).inflate(2131558801, p2 as ViewGroup, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The binding wraps only the root, which must be an ItemLogo.
                ItemLogoBinding(view as ItemLogo)
            }

            // Resolves the Retrofit instance from the scope with no qualifier or parameters, then
            // creates a new SbpGlobalApi implementation on every call.
            3 -> ((p1 as Scope).get(NetworkComponent::class, null, null) as NetworkComponent)
                .create(SbpGlobalApi::class.java)

            // Both arguments are ignored; each call builds a new tracker around a new registry.
            4 -> DelayedProvider(FixedDelay(500L))

            5 -> ((p1 as Scope).get(NetworkComponent::class, null, null) as NetworkComponent)
                .create(SbpMe2MeApi::class.java)

            6 -> Unit

            7 -> {
                val view = (p1 as LayoutInflater).inflate(2131558791, p2 as ViewGroup, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root must be a TagBigView.
                TagBigHolder(view as TagBigView)
            }

            // Only the first argument is used, as a Koin Scope that supplies the Context.
            8 -> {
                val scope = p1 as Scope
                val context = scope.get(Context::class, null, null) as Context
                // Created before the try block, so this instance is returned and subscribed even
                // when setup throws.
                val gibSdk = GibSdk()
                // Group-IB SDK setup; any failure leaves the wrapper without an SDK instance
                try {
                    val capabilityHandler = A_2()
                    val packageCollection = MobileSdk.Capability.PackageCollectionCapability
                    val capabilities = j0_2.u
                    // The same handler instance is stored under both the package-collection and
                    // global-identification keys.
                    capabilities.put(packageCollection, capabilityHandler)
                    val globalIdentification = MobileSdk.Capability.GlobalIdentificationCapability
                    capabilities.put(globalIdentification, capabilityHandler)
                    val sdk = MobileSdk.b(context)
                    val tag = MobileSdk.h
                    g_2.f(tag, "setCustomerId (GIB_CUSTOMER_ID)")
                    j0_2.b = "GIB_CUSTOMER_ID"
                    g_2.f(tag, "setTargetURL (https://fp-back.facct.ru/api/fl)")
                    j0_2.c = URL("https://fp-back.facct.ru/api/fl")
                    sdk.a(MobileSdk.Capability.ActivityCollectionCapability)
                    sdk.a(globalIdentification)
                    sdk.a(MobileSdk.Capability.CloudIdentificationCapability)
                    sdk.e(GibSdk.readModulus(context))
                    sdk.c()
                    gibSdk.sdk = sdk
                } catch (e: Throwable) {
                }
                // Registers on the Main dispatcher for Session.ClearGibSession events, keyed by
                // the class's simple name. Each event goes to a UiEventHandler built around this
                // instance, and every call to this branch subscribes again.
                EventBus.subscribe(
                    GibSdk::class.java.simpleName,
                    kotlinx.coroutines.Dispatchers.Main,
                    Session.ClearGibSession::class.java,
                    UiEventHandler(25, gibSdk)::invoke
                )
                gibSdk
            }

            else -> {
                // Every index other than 0 to 8 inflates a layout whose root must be a
                // ManagerCardView.
                val view = (p1 as LayoutInflater).inflate(2131558830, p2 as ViewGroup, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val managerCard = view as ManagerCardView
                // The same view is passed twice, as the holder's root and as its card.
                ManagerCardViewHolder(managerCard, managerCard)
            }
        }
    }
}
