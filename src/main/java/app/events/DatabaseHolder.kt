/*
 * Holds a single HiceDatabase instance exposed as the read-only database property.
 */
package app.events

import com.qualeto.android.data.db.provider.HiceDatabase

class DatabaseHolder(val database: HiceDatabase)
