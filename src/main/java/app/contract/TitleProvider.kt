package app.contract

import flow.Flow

/**
 * Returns the title wrapped in Flow; the element type is unspecified.
 */
interface TitleProvider {

    fun getTitle(): Flow
}
