/*
 * Builds one of thirteen kinds of result, chosen by a selector fixed at construction, from two
 * untyped arguments whose meaning depends on that selector. Layout branches take a LayoutInflater
 * and an optional parent ViewGroup, inflate without attaching, and wrap the root in a binding or
 * holder. Dependency branches take a Koin Scope and an unused ParametersHolder, and return a DAO,
 * a Retrofit service, a configured Moshi or an interactor. Branches 5 and 6 are small callbacks
 * over coroutine elements and a file path. Arguments of the wrong type for the selector fail with
 * ClassCastException.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.PolymorphicFactory
import app.api.PaymentApi
import app.binding.level.LevelCardHolder
import app.binding.list.CoinItemHolder
import app.binding.item.LinearTextBinding
import ui.binding.ItemListSecondaryBinding
import app.binding2.ItemListBinding
import app.binding2.PaymentServiceCardBinding
import kotlin.coroutines.CoroutineContext
import app.databinding.TextInputBinding
import org.koin.core.parameter.ParametersHolder
import app.json.moshi.EventResponseRegistry
import app.json.moshi.PaymentResponseRegistry
import app.json.moshi.ServiceItemRegistry
import app.json.moshi.TextResponseRegistry
import polymorphic.PolymorphicResultBuilder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import kotlinx.coroutines.ThreadContextElement
import app.paging.ViewFinder
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.adapter.BigDecimalAdapter
import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.android.data.network.response.payment.other.ContentType
import com.qualeto.android.data.network.response.payment.other.ParseBarcodeResponse
import com.qualeto.android.feature.crypto.widget.CoinItemView
import com.qualeto.android.feature.profile.widget.LevelCard
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.services.PaymentServiceCardView
import com.squareup.moshi.Moshi
import wss.interactors.WssCryptoWalletsProfileInteractorImpl
import wss.CryptoWalletsWssHandler
import java.io.File

/**
 * The selector is fixed per instance, and any value outside 0 to 11 falls to the else branch.
 */
class ProvidersFactory(private val selector: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (selector) {
            0 -> {
                // Inflates with attachToRoot false, so the parent only supplies layout params. The
                // root is used as both the binding's root and its layout argument.
                val view = (first as LayoutInflater).inflate(2131558871, second as ViewGroup?, false)
                val text = ViewFinder.findChildViewById(view, 2131362546) as HiceTextInputEditText?
                if (text == null) {
                    val resourceName = view.resources.getResourceName(2131362546)
                    // Names the missing child by its resource name, so a layout that lacks this
                    // child always fails here with an identifiable message.
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val layout = view as HiceTextInputLayout
                TextInputBinding(layout, text, layout)
            }
            1 -> {
                val view = (first as LayoutInflater).inflate(2131558847, second as ViewGroup?, false)
                    ?: throw NullPointerException("rootView")
                // The root itself must be an ItemList, otherwise the cast fails with
                // ClassCastException.
                ItemListSecondaryBinding(view as ItemList)
            }
            2 -> LinearTextBinding.inflate(first as LayoutInflater, second as ViewGroup?)
            3 -> {
                val view = (first as LayoutInflater).inflate(2131558859, second as ViewGroup?, false)
                    ?: throw NullPointerException("rootView")
                PaymentServiceCardBinding(view as PaymentServiceCardView)
            }
            4 -> ItemListBinding.inflate(first as LayoutInflater, second as ViewGroup?)
            5 -> {
                // Keeps the element already found, otherwise takes the current one if it is scoped
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element?
                found ?: element as? ThreadContextElement<*>
            }
            6 -> {
                // The arguments are only type-checked. The result is always Unit.
                first as File?
                second as String?
                Unit
            }
            7 -> {
                val scope = first as Scope
                // The parameters are cast but never used. The database is looked up with no
                // qualifier and no parameters, so the scope must hold an unqualified HiceDatabase
                // definition.
                second as ParametersHolder?
                (scope.get(HiceDatabase::class, null, null) as HiceDatabase).getBlockingRuleDao()
            }
            8 -> {
                val scope = first as Scope
                // Creates a PaymentApi implementation from the Retrofit instance resolved from the
                // scope. Retrofit builds it as a proxy from the interface's annotations.
                second as ParametersHolder?
                (scope.get(Retrofit::class, null, null) as Retrofit)
                    .create(PaymentApi::class.java)
            }
            9 -> {
                // The scope is only type-checked. Nothing is resolved from it, and a new Moshi
                // instance is built on every call.
                first as Scope
                second as ParametersHolder?
                Moshi.Builder().apply {
                    add(EnumTypeAdapters())
                    add(DateAdapter())
                    add(BigDecimalAdapter())
                    add(EventResponseRegistry.create())
                    add(ServiceItemRegistry.create())
                    // Passes the CONTENT_TYPE field name and the ParseBarcodeResponse base class,
                    // then pairs the REQUISITES and SBP ContentType values with the Requisites and
                    // Sbp subclasses.
                    add(
                        PolymorphicResultBuilder
                            .of(PolymorphicFields.CONTENT_TYPE.value, ParseBarcodeResponse::class.java)
                            .withSubtype(
                                ContentType.REQUISITES.value,
                                ParseBarcodeResponse.Requisites::class.java
                            )
                            .withSubtype(
                                ContentType.SBP.value,
                                ParseBarcodeResponse.Sbp::class.java
                            )
                    )
                    add(PaymentResponseRegistry.create())
                    add(PolymorphicFactory())
                    add(TextResponseRegistry.create())
                }.build()
            }
            10 -> {
                val scope = first as Scope
                // Wraps the CryptoWalletsWssHandler resolved from the scope. A new interactor is
                // created on each call, and the handler's lifetime follows its own scope
                // definition.
                second as ParametersHolder?
                WssCryptoWalletsProfileInteractorImpl(
                    scope.get(CryptoWalletsWssHandler::class, null, null) as CryptoWalletsWssHandler
                )
            }
            11 -> {
                val view = (first as LayoutInflater).inflate(2131558783, second as ViewGroup?, false)
                    ?: throw NullPointerException("rootView")
                // The inflated root must be a CoinItemView, which CoinItemHolder wraps directly.
                CoinItemHolder(view as CoinItemView)
            }
            else -> {
                // Every selector other than 0 through 11, negative values included, inflates this
                // layout and expects a LevelCard root.
                val view = (first as LayoutInflater).inflate(2131558826, second as ViewGroup?, false)
                    ?: throw NullPointerException("rootView")
                LevelCardHolder(view as LevelCard)
            }
        }
    }
}
