package language

import com.onesignal.user.internal.properties.b_2

/**
 * Language stored in the properties model, falling back to the device language when none is set.
 */
class ModelLanguageProvider(
    private val _propertiesModelStore: b_2
) : LanguageStore {

    private var deviceLanguageProvider: AccountingActivationOtpViewState = AccountingActivationOtpViewState()

    /**
     * Setting null clears the stored value, so later reads fall back to the device language again.
     */
    override var language: String?
        get() = _propertiesModelStore.model.language ?: deviceLanguageProvider.language
        set(value) { _propertiesModelStore.model.language = value }
}
