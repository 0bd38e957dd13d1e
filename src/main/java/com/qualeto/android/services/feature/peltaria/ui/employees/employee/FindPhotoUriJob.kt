/*
 * Looks up a photo URI for the presenter's employee by the form's phone number, stores it on the
 * employee, then shows the employee on the main context.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import app.util.AppUtils

class FindPhotoUriJob(private val presenter: EmployeePresenter) {
    suspend fun run() {
        val employee = presenter.employee

        // A null lookup result becomes an empty string.
        employee.photoUri = presenter.repository.readContacts(
                presenter.contentResolver,
                presenter.formState.phone.orEmpty()
        ) as String? ?: ""

        AppUtils.withMainContext { PhotoUriViewUpdate(presenter).run() }
    }
    class PhotoUriViewUpdate(private val presenter: EmployeePresenter) {

        suspend fun run(){
            presenter.viewState.showEmployee(presenter.employee)
        }
    }
}
