/*
 * Callback contract for loading client details: a start hook that may throw JSONException, then
 * result, error and loaded-details notifications.
 */
package callbacks

import com.qualeto.android.domain.entity.client.ClientDetails
import org.json.JSONException

interface ClientDetailsCallbacks {
    @Throws(JSONException::class)
    fun onLoad()
    fun onResult(data1: String, data2: String)
    fun onError(error: String)
    fun onDetailsLoaded(details: ClientDetails)
}
