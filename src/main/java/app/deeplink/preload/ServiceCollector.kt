/*
 * Reacts to each emitted services list by looking for exactly one CyneNixService. If one is found,
 * it opens a bottom sheet whose destination depends on that service's check status; otherwise it
 * only hides progress.
 */
package app.deeplink.preload

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter
import kotlinx.coroutines.flow.FlowCollector

class ServiceCollector(private val presenter: PreloadPresenter) : FlowCollector<List<Service>> {

    override suspend fun emit(value: List<Service>) {
        // singleOrNull gives null both for no match and for two or more matches, so a list with
        // two such services is treated like one with none.
        val cyneNixService = value
            .filterIsInstance<Service.CyneNixService>()
            .singleOrNull()

        if (cyneNixService == null) {
            AppUtils.withMainContext {
                presenter.viewState.hideProgress()
            }
            return
        }

        AppUtils.withMainContext {
            presenter.viewState.showBottomSheetWithArgs(
                titleResId = 2131363414,
                showCross = false,
                shouldShowButtonSupport = false,
                dest = when (cyneNixService.serviceData.checkStatus) {
                    // SUCCESS picks one navigation action, and every other status falls through to
                    // the other.
                    CyneNixData.Status.SUCCESS -> androidx.navigation.ActionOnlyNavDirections(2131364032)
                    else -> androidx.navigation.ActionOnlyNavDirections(2131364031)
                }
            )
        }
    }
}
