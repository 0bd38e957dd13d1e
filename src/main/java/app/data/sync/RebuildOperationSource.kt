/*
 * Declares a lookup that returns rebuild operations for a given user ID and session ID.
 */
package app.data.sync

import Kk.d_2

interface RebuildOperationSource {

    fun getRebuildOperationsIfCurrentUser(userId: String, sessionId: String): List<d_2>

}
