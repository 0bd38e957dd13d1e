/*
 * Declares the commands the employees presenter sends to its screen. Under the interface-wide
 * AddToEndSingle strategy, Moxy keeps only the latest call of each command and replays it to a
 * reattached view, while openEmployee and closeScreen run once without replay.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import employees.EmployeesPage

@AddToEndSingle
interface EmployeesView : BaseMvpView {
  fun showMessage(message: String)

  fun clearPages()

  fun onPagesShown()

  fun updatePageNavigation(firstPage: Boolean, lastPage: Boolean)

  fun showPages(pages: List<EmployeesPage>)

  @OneExecution fun openEmployee(peltariaEmployee: Employee)

  fun showMerchants(merchants: List<Merchant>?)

  fun setLoading(isLoading: Boolean)

  @OneExecution override fun closeScreen()
}
