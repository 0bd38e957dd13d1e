/*
 * Extension that records an account-close event through the presenter's analytics tracker.
 */
package app.presentation.actions

import com.qualeto.android.presentation.presenter.business_account.management.BusinessAccountManagementPresenter

suspend fun BusinessAccountManagementPresenter.logCloseOpening(){
    analyticsTracker.logClose()
}
