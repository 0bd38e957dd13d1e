/*
 * Adapts a Callback into a ProfileLevelSource, returning what its apply gives for the
 * GetDataCoroutine.
 */
package profile

import callbacks.Callback
import com.qualeto.android.feature.profile.level.GetDataCoroutine

class ProfileLevelSourceAdapter(val source: Callback) : ProfileLevelSource {

    override fun loadProfileLevel(getDataCoroutine: GetDataCoroutine): Any? {
        return source.apply(getDataCoroutine)
    }
}
