package app.bridge

import com.qualeto.android.domain.entity.crypto.Mode

interface RecentSource {
    /**
     * The result is nullable because some modes have no recent data and yield null.
     */
    suspend fun loadRecent(value: String, mode: Mode): Any?
}
