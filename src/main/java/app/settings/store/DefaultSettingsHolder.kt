package app.settings.store

import To.m0_2

class DefaultSettingsHolder {
    /**
     * The initial value is an empty list wrapped through m0_2.a.
     */
    val defaultState = m0_2.a(emptyList<Any>())
}
