/*
 * Resets the binding's flags, removes its first equal entry from bindings and shows a copy of the
 * list. It then passes the index and binding to showBinding.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

import com.qualeto.android.domain.entity.sbp.c2b.Binding

fun ChargeManagementPresenter.removeBindingJob(index: Int, binding: Binding) {
    viewState.showBindings(bindings?.apply {
        binding.isEnabled = true
        binding.isProgress = false
        // When bindings is null, nothing is reset or removed, yet showBinding below still runs.
        remove(binding)
    }?.toMutableList())

    viewState.showBinding(index, binding)
}
