/*
 * Shows a list of income type codes from the shared payment state, lets the user pick one, writes
 * it back into that state and closes. The presenter sends the codes when its first view attaches,
 * and `showCodes` hands them to the adapter built in `onViewCreated`. A tap goes through
 * `setCodeResult`, which updates the state's sum and then navigates back.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.screen.BaseFragment
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.ItemIncomeTypeCodeBinding
import binding.ListScreenBinding
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import kotlinx.coroutines.flow.update
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.payment.validation.ValidationAdapter
import app.payment.validation.ValidationDiffCallback

class IncomeTypeCodeFragment : BaseFragment<ViewBinding>(), IncomeTypeCodeView {

    /**
     * The presenter gets its `StateProvider` from Koin through `get()`, and Moxy keeps the
     * presenter across view recreation.
     */
    val presenter: IncomeTypeCodePresenter by moxyPresenter { IncomeTypeCodePresenter(get()) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558568, container, false)
        // `missingId` always holds the ID currently being looked up, so the exception below names
        // whichever view was not found.
        var missingId = 2131363510
        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131363510)
        if (list != null) {
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                return ListScreenBinding(view as ConstraintLayout, list, toolbar)
            }
        }
        // This is reached only if the list or the toolbar is absent from the inflated layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * If the binding or the adapter is not in place yet, the safe casts make this a no-op and the
     * codes are dropped. The adapter must therefore be set in `onViewCreated` before codes arrive.
     */
    override fun showCodes(codes: List<ValidationData.Requisites.IncomeTypeCode>) {
        ((binding as ListScreenBinding?)?.list?.adapter as? ValidationAdapter)?.setItems(codes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ListScreenBinding?)?.run {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener {
                navigateBack()
            }
            list.setRipple()
            // The currently chosen code is highlighted in the list
            val selectedCode = presenter.stateProvider().value.sum.incomeTypeCode?.key
            val onCodeClick: (ValidationData.Requisites.IncomeTypeCode) -> Unit = { code -> setCodeResult(code) }
            val codesAdapter = ValidationAdapter(ValidationDiffCallback())
            codesAdapter.delegates.addDelegate(
                adapterDelegateViewBinding<ValidationData.Requisites.IncomeTypeCode, ValidationData.Requisites.IncomeTypeCode, ItemIncomeTypeCodeBinding>(
                    { inflater, parent -> ItemIncomeTypeCodeBinding.inflate(inflater, parent, false) }
                ) {
                    // The listener is attached once per view holder, and `item` resolves to
                    // whatever item is bound when the click happens.
                    binding.root.setOnClickListener { onCodeClick(item) }
                    bind {
                        // This runs on every bind, so a recycled row resets its selection rather
                        // than keeping the previous item's state.
                        binding.root.isSelected = item.key == selectedCode
                    }
                }
            )
            list.adapter = codesAdapter
        }
    }

    /** The picked code goes into the form's sum (its key too), and the screen closes. */
    private fun setCodeResult(code: ValidationData.Requisites.IncomeTypeCode) {
        // `update` applies the read-copy-write atomically on the flow. `copy` keeps every other
        // field of the state and the sum as it was.
        presenter.stateProvider().update { it.copy(sum = it.sum.copy(incomeTypeCode = code, incomeTypeCodeKey = code.key)) }
        navigateBack()
    }
}
