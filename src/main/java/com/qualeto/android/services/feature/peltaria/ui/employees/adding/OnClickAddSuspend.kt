/*
 * Handles the outcome of a dataSource request made with the presenter's employeeData. A success
 * shows the returned employee and records analytics, and a failure is mapped by error type to a
 * specific message. Other results go to the shared server-error handler. View calls run inside
 * withMainContext, and every path clears the loading state.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

suspend fun AddingEmployeePresenter.onClickAddSuspend() {
    // A Success result carries an Employee, which is passed both to the view and to analytics.
    when (val result = dataSource.getEmployees(employeeData)) {
        is Result.Success -> {
            AppUtils.withMainContext {
                viewState.setLoading(false)
                viewState.showEmployeeAdded(result.data)
                val merchants = result.data.merchants
                // An employee that already has merchants is being granted access rather than added
                analytics.peltariaSession.trackSuccess(
                    if (!merchants.isNullOrEmpty()) PeltariaEmployeeState.GRANT_ACCESS else PeltariaEmployeeState.ADD,
                    result.data,
                    merchantCount
                )
            }
        }
        is Result.Failure -> {
            AppUtils.withMainContext {
                // Loading is cleared once before the error dispatch, so no error branch has to
                // clear it again.
                viewState.setLoading(false)
            }
            when (result.error) {
                is Error.EmployeeExists -> {
                    AppUtils.withMainContext {
                        viewState.showInfoDialog(
                            R.string.ffl_employee_exists_title,
                            R.string.ffl_employee_exists_text,
                            positiveButtonText = R.string.ffl_btn_understand
                        )
                    }
                }
                is Error.CannotEmployeeYourself -> {
                    AppUtils.withMainContext {
                        viewState.showCannotAddSelf()
                    }
                }
                is Error.MerchantNotFound -> {
                    // syncData runs outside the main-context block and before the not-found
                    // message is shown.
                    dataSource.syncData()
                    AppUtils.withMainContext {
                        viewState.showMerchantNotFound()
                    }
                }
                else -> {
                    // Error types without their own message fall back to the generic handler, with
                    // null as its second argument.
                    handleServerError(result, null)
                }
            }
        }
        else -> {
            // This branch covers results that are neither Success nor Failure, and here the error
            // is handled before loading is cleared.
            handleServerError(result, null)
            AppUtils.withMainContext {
                viewState.setLoading(false)
            }
        }
    }
}
