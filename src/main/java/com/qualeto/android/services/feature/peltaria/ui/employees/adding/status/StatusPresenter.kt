/*
 * Turns the employee from the navigation arguments into the status screen's title, description and
 * button mode, once, when the first view attaches. An employee whose merchant list is null or
 * empty counts as a failed adding in all three: error title, error description and the add-again
 * button.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.status

import com.qualeto.android.R
import android.content.Context
import android.text.SpannableStringBuilder
import app.peltaria.PeltariaDataSource
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
internal class StatusPresenter(
    val args: StatusFragmentArgs,
    val serviceProvider: PeltariaDataSource,
    val context: Context
) : BaseMvpPresenter<StatusView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val title = if (args.employee.merchants.isNullOrEmpty())
            context.getString(R.string.adding_employee_status_error)
        else
            context.getString(R.string.adding_employee_status_success)

        val description = args.employee.run {
            if ((merchants?.size ?: 0) == 0)
                context.getString(R.string.adding_employee_status_description_error)
            else {
                // With one merchant, its name goes into the label; two or more use a fixed plural
                // text.
                val merchantsLabel =
                    (if (merchants?.size == 1)
                        context.getString(
                            R.string.adding_employee_status_description_merchant_one,
                            merchants?.firstOrNull()?.name
                        )
                    else
                        context.getString(R.string.adding_employee_status_description_merchant_many))

                // The name, with its optional position, is the first format argument of the
                // success text, and the merchant label is the second.
                context.getString(
                    R.string.adding_employee_status_description_success,
                    SpannableStringBuilder(name).apply {
                        // With name A and position B the first argument becomes "A, B,"; a null or
                        // empty position leaves just "A".
                        if (position.isNullOrEmpty().not()){
                            append(", ")
                            append(position)
                            append(",")
                        }
                    },
                    merchantsLabel
                )
            }
        }

        viewState.setTitleAndDescription(
            title = title,
            description = description
        )
        // howtoUrl is null when the service or its data is missing.
        viewState.showActionButton(
            noMerchants = args.employee.merchants.isNullOrEmpty(),
            howtoUrl = serviceProvider.getService()?.serviceData?.howtoUrl
        )
    }

}
