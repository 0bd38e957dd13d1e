/*
 * Saves the edited employee by passing the presenter's id and form state to the repository, then
 * turns the result into view updates on the main context. A success replaces the presenter's
 * employee, records an EDIT tracking event, reloads data and shows confirmation. A failure shows a
 * message chosen by the error type. All state is read from and written to the shared presenter.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

internal class DocumentController(private val presenter: EmployeePresenter) {
    suspend fun onClickSaveChanges() {
        // A null employee id is sent as an empty string.
        val response = presenter.repository.createEmployee(presenter.employee.id.orEmpty(), presenter.formState)
        if (response is Result.Success) {
            // The returned employee is stored before tracking and loadData run, so both use the
            // saved record.
            AppUtils.withMainContext {
                presenter.employee = response.data
                presenter.resultHandler.trackPeltariaEmployee(PeltariaEmployeeState.EDIT, response.data, presenter.currentIndex)
                presenter.loadData()
                presenter.viewState.showSaveSuccess()
                presenter.viewState.setLoading(false)
            }
        } else if (response is Result.Failure) {
            // On failure, loading is turned off before the error type is checked, so every Failure
            // branch ends with the indicator off.
            AppUtils.withMainContext {
                presenter.viewState.setLoading(false)
            }
            when (response.error) {
                is Error.EmployeeExists -> {
                    AppUtils.withMainContext {
                        presenter.viewState.showInfoDialog(
                            R.string.services_peltaria_employee_errors_title,
                            R.string.services_peltaria_employee_errors_employee_exists,
                            positiveButtonText = 2132018136
                        )
                    }
                }

                is Error.CannotEmployeeYourself -> {
                    AppUtils.withMainContext {
                        presenter.viewState.showCannotEmployeeYourselfError()
                    }
                }

                is Error.MerchantNotFound -> {
                    // The repository's executeRequest is called before the error is shown, outside
                    // the main-context block.
                    presenter.repository.executeRequest()
                    AppUtils.withMainContext {
                        presenter.viewState.showMerchantNotFoundError()
                    }
                }

                else -> presenter.handleServerError(response, null)
            }
        } else {
            // A result that is neither Success nor Failure goes to handleServerError first, and
            // only then is loading turned off.
            presenter.handleServerError(response, null)
            AppUtils.withMainContext {
                presenter.viewState.setLoading(false)
            }
        }
    }
}
