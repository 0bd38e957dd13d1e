package adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/** The delegates of a list of [T] rows (the paid tab's operations). */
typealias DelegateManager<T> = AdapterDelegatesManager<List<T>>
