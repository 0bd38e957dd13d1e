/*
 * Flow collector that watches client details and, once a non-null value reports status BLOCKED,
 * pops the main store's back stack to a fixed destination.
 */
package app.main.observe

import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.main.MainPresenter
import kotlinx.coroutines.flow.FlowCollector

class ClientDetailsCollector(
    private val presenter: MainPresenter,
) : FlowCollector<ClientDetails?> {

    override suspend fun emit(value: ClientDetails?) {
        // A null emission and any status other than BLOCKED are ignored.
        if (
            value != null &&
            value.status ==  ClientDetails.Status.BLOCKED
        ) {
            // The back stack is changed only from the main context.
            AppUtils.withMainContext {
                presenter.mainStore.popBackStackTo(2131363482)
            }
        }
    }
}
