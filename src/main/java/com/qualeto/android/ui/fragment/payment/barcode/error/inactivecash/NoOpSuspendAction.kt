/*
 * Invoking this suspend action has no effect, for callers that need an action with no reaction.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

class NoOpSuspendAction {
    suspend operator fun invoke() {
    }
}
