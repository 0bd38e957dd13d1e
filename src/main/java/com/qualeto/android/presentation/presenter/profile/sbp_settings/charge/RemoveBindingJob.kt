package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

import com.qualeto.android.domain.entity.sbp.c2b.Binding

fun ChargeManagementPresenter.disableBindingJob(bindingId: Binding) {
    // The view receives a fresh mutable copy of bindings, or null when bindings is null.
    viewState.showBindings(bindings?.apply {
        // The matching binding in the list is disabled in place
        (firstOrNull {
            it is Binding && it.id == bindingId.id
        } as? Binding)?.apply {
            isEnabled = false
            isProgress = false
        }
    }?.toMutableList())
}
