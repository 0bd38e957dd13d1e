/*
 * Exposes display data as a flow whose element type is left unspecified.
 */
package app.contract

import kotlinx.coroutines.flow.Flow

interface DisplayDataProvider {

    fun getDisplayData(): Flow<*>
}
