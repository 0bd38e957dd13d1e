package app.contract

import kotlinx.coroutines.flow.Flow

/**
 * Returns the title wrapped in Flow; the element type is unspecified.
 */
interface TitleProvider {

    fun getTitle(): Flow<*>
}
