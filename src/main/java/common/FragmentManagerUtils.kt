package common

import androidx.fragment.app.FragmentManager

object FragmentManagerUtils {

    /**
     * Drops the back-stack entries an earlier change request left in [fragmentManager] (a change
     * that was started and not finished), so the lock screen starts clean. The pop is queued, and
     * skipped once the manager's state is saved, when it could no longer run.
     */
    fun cancelPrevChangeRequests(fragmentManager: FragmentManager?) {
        if (fragmentManager == null || fragmentManager.isStateSaved) return
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
