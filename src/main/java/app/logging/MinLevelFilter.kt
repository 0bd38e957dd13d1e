/*
 * Accepts a priority at or above SdkRegistry.libraryVerbosity, read fresh on every call.
 */
package app.logging

import sdk.SdkRegistry

object MinLevelFilter : (Int) -> Boolean {
    override fun invoke(level: Int): Boolean {
        return level >= SdkRegistry.libraryVerbosity
    }
}
