/*
 * Declares the storage operations for HiceFile rows: single and batch insert, update, delete, and
 * lookup by numeric id or by fileId string. The Flow-returning methods are for observation, and
 * getByFileIds is the only lookup that is not suspending.
 */
package file.dao

import com.qualeto.android.data.db.entity.file.HiceFile
import kotlinx.coroutines.flow.Flow

public interface FileDao {
  public suspend fun insertFile(file: HiceFile): Long

  public suspend fun findByIds(id: List<Long>): List<HiceFile>

  public fun observeByIds(id: List<Long>): Flow<List<@JvmSuppressWildcards HiceFile>>

  public suspend fun findById(id: Long): HiceFile?

  public suspend fun deleteById(id: Long): Unit

  public suspend fun deleteAll(): Unit

  public suspend fun updateFile(file: HiceFile): Unit

  public suspend fun updateAll(data: List<HiceFile>): Any?

  public suspend fun insertAll(file: List<HiceFile>): Unit

  public fun observeByFileIds(id: List<String>): Flow<List<@JvmSuppressWildcards HiceFile>>

  public fun getByFileIds(fileIds: ArrayList<String>): List<@JvmSuppressWildcards HiceFile>
}
