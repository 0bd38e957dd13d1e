/*
 * Room DAO for the client_details table, read as if it holds one row: both reads return only the
 * first row via LIMIT 1. Insert replaces a conflicting row, update aborts on conflict, and delete
 * clears the table.
 */
package app.bankaccount

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.qualeto.android.data.db.entity.auth.ClientDetailsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ClientDetailsDao {

    @Query("SELECT * FROM client_details LIMIT 1")
    fun observeClientDetails(): Flow<ClientDetailsEntity?>

    @Query("SELECT * FROM client_details LIMIT 1")
    suspend fun getClientDetails(): ClientDetailsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertClientDetails(entity: ClientDetailsEntity)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateClientDetails(entity: ClientDetailsEntity)

    @Query("DELETE FROM client_details")
    suspend fun deleteClientDetails()
}
