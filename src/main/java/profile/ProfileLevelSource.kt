/*
 * Loads a profile level from a GetDataCoroutine and returns an untyped result.
 */
package profile

import com.qualeto.android.feature.profile.level.GetDataCoroutine

interface ProfileLevelSource {

    fun loadProfileLevel(getDataCoroutine: GetDataCoroutine): Any?
}
