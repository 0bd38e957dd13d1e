package com.qualeto.android.services.feature.peltaria.ui.activation

import app.util.AppUtils

/** Collects the services and shows the first service's text in the view. */
internal suspend fun initScreenCollect(presenter: ActivationPresenter) {
  // Runs for every emission, so the view is refreshed each time the store changes.
  presenter.peltariaRepository.getEmployeeStore().collect { employeeStore ->
    val value = employeeStore.firstOrNull()
    val sc = value?.serviceData
    val serviceName = sc?.fullTermsUrl
    // An empty store or an entry without this value shows nothing.
    if (serviceName != null) {
      AppUtils.withMainContext {
        presenter.getViewState().showServiceName(serviceName)
      }
    }
  }
}
