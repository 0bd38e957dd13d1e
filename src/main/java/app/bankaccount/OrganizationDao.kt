/*
 * Declares the Room queries for the Organization table, keyed by OrganizationType, that
 * OrganizationDaoImpl carries out with SQL.
 */
package app.bankaccount

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.qualeto.android.data.network.response.company.Organization
import com.qualeto.android.data.network.response.company.OrganizationType
import kotlinx.coroutines.flow.Flow

@Dao
interface OrganizationDao {

    @Query("SELECT * FROM Organization WHERE type = :type")
    suspend fun getByType(type: OrganizationType): Organization?

    @Query("SELECT * FROM Organization WHERE type = :type")
    fun observeByType(type: OrganizationType): Flow<Organization?>

    /**
     * REPLACE overwrites any stored organization of the same type instead of failing on the
     * duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: List<Organization>)

    @Query("DELETE FROM Organization")
    suspend fun deleteAll()
}
