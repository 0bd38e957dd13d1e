/*
 * Wraps a single ConfigHolder so it can be passed around as card state.
 */
package analytics

import analytics3.ConfigHolder

class CardStateHolder(
    val state: ConfigHolder
)
