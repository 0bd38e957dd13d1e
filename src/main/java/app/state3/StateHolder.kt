package app.state3

import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder {
    /**
     * Starts as an empty list, so collectors get a value right away.
     */
    val state = MutableStateFlow<List<String>>(emptyList())
}
