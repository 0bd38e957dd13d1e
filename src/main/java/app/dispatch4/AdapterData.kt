package app.dispatch4

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The list of a delegation adapter under the name FileSelectorSheet reads and sets. */
var <T : List<*>> ListDelegationAdapter<T>.data: T
    get() = items!!
    set(value) { items = value }
