/*
 * Re-enables a binding, puts it back into bindings at index and shows a copy of the list.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

import com.qualeto.android.domain.entity.sbp.c2b.Binding

fun ChargeManagementPresenter.addBindingJob(index: Int, binding: Binding) {
    viewState.showBindings(bindings?.apply {
        binding.isEnabled = true
        binding.isProgress = false
        // Index is capped at the list size, e.g. index 5 with 3 bindings inserts at 3.
        add(minOf(index, bindings?.size ?: 0), binding)
    }?.toMutableList())
}
