package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import com.google.android.gms.internal.mlkit_common.z_2

class FindPhotoUriJob(private val presenter: EmployeePresenter) {
    suspend fun run() {
        val employee = presenter.employee

        // If no contact photo is found, photoUri becomes an empty string rather than null.
        employee.photoUri = presenter.repository.readContacts(
                presenter.contentResolver,
                presenter.formState.phone.orEmpty()
        ) as String? ?: ""

        z_2.o { PhotoUriViewUpdate(presenter).run() }
    }
    class PhotoUriViewUpdate(private val presenter: EmployeePresenter) {

        suspend fun run(){
            presenter.viewState.showEmployee(presenter.employee)
        }
    }
}
