/*
 * Creates one kind of object per instance, chosen by the type given at construction, from two
 * untyped arguments. Types 0, 1, 6 and any value outside 0 to 8 read first as a LayoutInflater and
 * second as a ViewGroup, and return a view binding. Types 3 and 5 read first as a Koin Scope and
 * build a Retrofit service. Types 2 and 4 return a ScreenTracker, 7 returns Unit and 8 returns a
 * new SecretKeyRepository. An argument of the wrong type for the chosen branch fails its cast.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.CurrencyExchangeApi
import app.api.StatementCertificateApi
import app.binding.item.ImageButtonBinding
import app.binding.item.PaymentServiceCardBinding
import org.koin.core.scope.Scope
import app.flow.CurrencyExchangeBinding
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import app.visibility.ScreenTracker
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.repository.security.SecretKeyRepository
import com.qualeto.core.ui.widget.currency_exchange.CurrencyExchangeView
import retrofit2.Retrofit
import recycler.RecyclerBinding
import app.paging.ViewFinder

/**
 * Набор фабрик с двумя аргументами; ветка выбирается по [type].
 */
class ExchangeRateViewFactory(private val type: Int) : (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        when (type) {
            0 -> {
                // Inflates without attaching to the parent, and throws if the result is null. The
                // root is cast to CurrencyExchangeView, and that same view fills both binding
                // arguments.
                val view = (first as LayoutInflater).inflate(2131558792, second as ViewGroup, false)
                    ?: throw NullPointerException("rootView")
                val exchangeView = view as CurrencyExchangeView
                return CurrencyExchangeBinding(exchangeView, exchangeView)
            }
            1 -> {
                val inflater = first as LayoutInflater
                val parent = second as ViewGroup
                // The root must hold a Barrier and six MaterialTextView children. Each lookup runs
                // only after the previous one succeeds, and id is updated just before each lookup,
                // so on failure it holds the id of the first missing child.
                val view = inflater.inflate(2131558889, parent, false)
                // id последнего проверенного элемента для сообщения об ошибке
                var id = 2131361929
                // The Barrier is only checked for presence; it is not passed to the binding.
                if (ViewFinder.findChild<Barrier>(view, 2131361929) != null) {
                    id = 2131364425
                    val textView1 = ViewFinder.findChild<MaterialTextView>(view, 2131364425)
                    if (textView1 != null) {
                        id = 2131364426
                        val textView2 = ViewFinder.findChild<MaterialTextView>(view, 2131364426)
                        if (textView2 != null) {
                            id = 2131364427
                            val textView3 = ViewFinder.findChild<MaterialTextView>(view, 2131364427)
                            if (textView3 != null) {
                                id = 2131364428
                                val textView4 = ViewFinder.findChild<MaterialTextView>(view, 2131364428)
                                if (textView4 != null) {
                                    id = 2131364429
                                    val textView5 = ViewFinder.findChild<MaterialTextView>(view, 2131364429)
                                    if (textView5 != null) {
                                        id = 2131364430
                                        val textView6 = ViewFinder.findChild<MaterialTextView>(view, 2131364430)
                                        if (textView6 != null) {
                                            // Reached only when all seven lookups succeed; the
                                            // root must also be a ConstraintLayout, or the cast
                                            // throws.
                                            return PaymentServiceCardBinding(
                                                view as ConstraintLayout,
                                                textView1,
                                                textView2,
                                                textView3,
                                                textView4,
                                                textView5,
                                                textView6,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: if the Barrier and the first text view are found but the second is
                // missing, id stays at 2131364426 and its resource name goes into the exception.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> {
                // Branches 2 and 4 differ only in the Long passed to LifecycleRegistry: 0 here and
                // 500 there.
                return ScreenTracker(LifecycleRegistry(0L))
            }
            3 -> {
                // Fetches Retrofit from the scope with no qualifier and no parameters, then has
                // Retrofit build an implementation of the interface; branch 5 does the same for
                // StatementCertificateApi.
                return ((first as Scope).get(Retrofit::class, null, null) as Retrofit)
                    .create(CurrencyExchangeApi::class.java)
            }
            4 -> {
                return ScreenTracker(LifecycleRegistry(500L))
            }
            5 -> {
                return ((first as Scope).get(Retrofit::class, null, null) as Retrofit)
                    .create(StatementCertificateApi::class.java)
            }
            6 -> {
                // Same pattern as branch 0: the root must itself be an AppCompatImageButton, which
                // fills both binding arguments.
                val view = (first as LayoutInflater).inflate(2131558765, second as ViewGroup, false)
                    ?: throw NullPointerException("rootView")
                val button = view as AppCompatImageButton
                return ImageButtonBinding(button, button)
            }
            7 -> {
                // Ничего не делает
                return Unit
            }
            8 -> {
                // Each call returns a new repository; nothing is cached here.
                return SecretKeyRepository()
            }
            else -> {
                // Any type other than 0 to 8 lands here, and the layout root must be a
                // RecyclerView.
                val view = (first as LayoutInflater).inflate(2131558815, second as ViewGroup, false)
                    ?: throw NullPointerException("rootView")
                return RecyclerBinding(view as RecyclerView)
            }
        }
    }
}
