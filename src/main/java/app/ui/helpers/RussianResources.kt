package app.ui.helpers

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The app's resources under the Russian locale, so that quantity strings follow Russian plural
 * rules (one, few, many) whatever the device language. Called by the requisites sum step for its
 * "characters over the limit" counter.
 */
fun createRussianResources(context: Context): Resources {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale("ru"))
    return context.createConfigurationContext(configuration).resources
}
