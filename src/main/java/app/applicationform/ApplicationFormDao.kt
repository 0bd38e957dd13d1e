/*
 * Declares the stored operations for ApplicationForm: read one form, insert or replace by key,
 * update in place, and delete all rows.
 */
package app.applicationform

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.qualeto.android.data.network.response.services.accounting.ApplicationForm

@Dao
interface ApplicationFormDao {
    /**
     * Returns at most one form, although the query selects every row.
     */
    @Query("SELECT * FROM ApplicationForm")
    suspend fun getForms(): ApplicationForm?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(form: ApplicationForm)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(form: ApplicationForm)

    @Query("DELETE FROM ApplicationForm")
    suspend fun clear()
}
