/*
 * Passes a completed Task's string result as the code to the interactor's addSamsungPayCard, along
 * with the name and both dispatchers.
 */
package wallet

import app.dispatch2.ActionDispatcher
import com.google.android.gms.tasks.Task
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.LambdaDispatcher

private suspend fun addCardToGPayContinuation(
    interactor: WalletInteractor,
    task: Task<String>,
    name: String,
    dispatcher: ActionDispatcher,
    lambdaDispatcher: LambdaDispatcher
) {
    // task.result throws if the task failed or has not finished, so this must run only after the
    // task completes successfully.
    interactor.addSamsungPayCard(
        code = task.result,
        name = name,
        card = dispatcher,
        success = lambdaDispatcher
    )
}
