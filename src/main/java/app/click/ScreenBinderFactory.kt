/*
 * Builds one of several kinds of objects from two untyped arguments, chosen by the kind fixed at
 * construction. Kinds 0, 1, 2 and every unlisted kind treat the arguments as a LayoutInflater and
 * a parent ViewGroup and return a view binding. Kinds 3, 4 and 6 treat the first argument as a
 * Koin Scope and build a dependency from objects resolved there, while kinds 5 and 7 ignore both
 * arguments. The class keeps no state beyond kind, so one instance can serve any number of
 * independent calls.
 */
package app.click

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import app.api.PeltaRiaApi
import app.binding.list.InfoBlockHolder
import app.card.CardBanBinding
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import retrofit2.Retrofit
import app.visibility.FragmentScreenTracker
import app.samsungpay.ipc.PartnerPayload
import org.koin.core.scope.Scope
import app.binding2.ItemListBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.databinding.ScreenBinding
import com.qualeto.core.ui.widget.ViewCardBan
import com.qualeto.core.ui.widget.item.ItemList
import com.samsung.android.sdk.samsungpay.v2.SpaySdk

// Several small factories sharing one class, selected by kind.
class ScreenBinderFactory(private val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * Arguments are cast without checks, so wrong types for the chosen kind fail with a cast
     * exception rather than returning null; the second argument is never read by kinds 3 to 7.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Inflating with attachToParent false means the parent only supplies layout
                // params, and the caller must add the returned root itself.
                val view = (first as LayoutInflater).inflate(2131558877, second as ViewGroup, false)
                // id is updated before each lookup, so when a lookup returns null and the run
                // block exits early, id still holds that view's ID for the error message below.
                var id = 2131362438
                run missingId@{
                    // Lookups run in a fixed order and stop at the first missing view; this
                    // ConstraintLayout, the Guideline, the image, the Barrier and one text view
                    // are only checked for presence and are not passed into ScreenBinding.
                    ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
                    id = 2131362559
                    ViewBindings.findChildViewById<Guideline>(view, id) ?: return@missingId
                    id = 2131362927
                    val list1 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@missingId
                    id = 2131362970
                    val list2 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@missingId
                    id = 2131362972
                    val list3 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@missingId
                    id = 2131362975
                    val list4 = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@missingId
                    id = 2131363046
                    ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
                    id = 2131363572
                    val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@missingId
                    id = 2131363708
                    ViewBindings.findChildViewById<Barrier>(view, id) ?: return@missingId
                    id = 2131364131
                    val text1 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    id = 2131364188
                    val text2 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    id = 2131364189
                    val text3 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    id = 2131364260
                    val text4 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    id = 2131364261
                    ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    id = 2131364267
                    val text5 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    id = 2131364273
                    val text6 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    id = 2131364336
                    val text7 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    id = 2131364567
                    val text8 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@missingId
                    // The root itself must be a ConstraintLayout; any other root fails here with a
                    // cast exception, after every child check has passed.
                    val layout = view as ConstraintLayout
                    return ScreenBinding(
                        layout, list1, list2, list3, list4, scrollView,
                        text1, text2, text3, text4, text5, text6, text7, text8
                    )
                }
                // Reached only through return@missingId; getResourceName turns the stored ID into
                // its resource name and itself throws if the resources do not know that ID.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // Kinds 1 and 2 hand the same inflater and parent to each binding's own inflate.
            1 -> InfoBlockHolder.inflate(first as LayoutInflater, second as ViewGroup)
            2 -> ItemListBinding.inflate(first as LayoutInflater, second as ViewGroup)
            3 -> {
                // Resolves HiceDatabase from the scope with no qualifier and no parameters, so a
                // failed resolution propagates out of invoke.
                val scope = first as Scope
                // No module registers kind 3 now. The session DAO is DefinitionFactory(5)'s; this
                // kind-3 definition is taken as the client details DAO (ClientDetailsDaoDefinition(3)).
                (scope.get(HiceDatabase::class, null, null) as HiceDatabase).getClientDetailsDao()
            }
            // Each call runs Retrofit's create for PeltaRiaApi on the Retrofit instance resolved
            // from the scope.
            4 -> {
                val scope = first as Scope
                (scope.get(Retrofit::class, null, null) as Retrofit).create(PeltaRiaApi::class.java)
            }
            5 -> {
                // Each call builds a new processor with its own LifecycleRegistry.
                val interval = LifecycleRegistry(500L)
                FragmentScreenTracker(interval)
            }
            6 -> {
                val scope = first as Scope
                // The service ID comes from a string resource of the scope's Context, so it
                // follows that Context's configuration.
                val serviceId = (scope.get(Context::class, null, null) as Context).resources
                    .getString(2132019108)
                val serviceType = SpaySdk.ServiceType.APP2APP.toString()
                // The bundle carries only the service type, under the "PartnerServiceType" key.
                val bundle = bundleOf("PartnerServiceType" to serviceType)
                PartnerPayload().apply {
                    this.serviceId = serviceId
                    data = bundle
                }
            }
            // Kind 7 ignores both arguments and produces Unit.
            7 -> Unit
            else -> {
                // Any kind not matched above, including negative values, inflates this layout, so
                // an unexpected kind yields a card ban binding instead of failing.
                val view = (first as LayoutInflater).inflate(2131558774, second as ViewGroup, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root is cast to ViewCardBan and passed as both constructor arguments of the
                // binding.
                val ban = view as ViewCardBan
                CardBanBinding(ban, ban)
            }
        }
    }
}
