/*
 * Fetches a ParamsObject for a project and app id as a suspending call.
 */
package app.remote.config

import app.http.HttpStatusException
import com.onesignal.core.internal.backend.ParamsObject

interface RemoteParamsSource {

    @Throws(HttpStatusException::class)
    suspend fun fetchParams(
        projectId: String,
        appId: String
    ): ParamsObject
}
