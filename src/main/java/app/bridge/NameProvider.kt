package app.bridge

import kotlinx.coroutines.flow.Flow

/**
 * Plain call that must return a Flow of String without suspending.
 */
fun interface NameProvider { operator fun invoke(): Flow<String> }
