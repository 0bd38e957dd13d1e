package com.qualeto.android.services.feature.peltaria.ui.activation

import com.google.android.gms.internal.mlkit_common.z_2

/** Collects the services and shows the first service's text in the view. */
internal suspend fun initScreenCollect(presenter: ActivationPresenter) {
  // Runs for every emission, so the view is refreshed each time the store changes.
  presenter.peltariaRepository.getEmployeeStore().collect { employeeStore ->
    val value = employeeStore.firstOrNull()
    val sc = value?.serviceData
    val serviceName = sc?.fullTermsUrl
    // An empty store or an entry without this value shows nothing.
    if (serviceName != null) {
      z_2.o {
        presenter.getViewState().showServiceName(serviceName)
      }
    }
  }
}
