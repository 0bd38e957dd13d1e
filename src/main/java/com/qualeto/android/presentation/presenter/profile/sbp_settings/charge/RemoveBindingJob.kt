package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

import com.qualeto.android.domain.entity.sbp.c2b.Binding

fun ChargeManagementPresenter.disableBindingJob(bindingId: Binding) {
    // The view receives a fresh mutable copy of bindings, or null when bindings is null.
    viewState.showBindings(bindings?.apply {
        // Only a copy is disabled; the list keeps the original binding
        (firstOrNull {
            it is Binding && it.id == bindingId.id
        } as? Binding)?.copy()?.apply {
            isEnabled = false
            isProgress = false
        }
    }?.toMutableList())
}
