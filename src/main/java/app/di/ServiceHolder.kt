package app.di

import state.LazyValueFactory

class ServiceHolder {

    /**
     * Typed Any? because the value passed at creation is null.
     */
    val service = LazyValueFactory.create<Any?>(null)
}
