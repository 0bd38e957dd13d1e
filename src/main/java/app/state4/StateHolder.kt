package app.state4

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds one shared string state flow whose starting value is null.
 */
@Suppress("UNCHECKED_CAST")
class StateHolder { val state: MutableStateFlow<String> = MutableStateFlow<String?>(null) as MutableStateFlow<String> }
