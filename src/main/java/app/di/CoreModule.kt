/*
 * Registers formatters, validators and helpers with Koin as factory definitions, so every
 * injection builds a fresh instance and none of them keep state across callers. Every definition
 * but one has no constructor dependencies.
 */
package app.di

import amount.AmountFormatter
import card.CardNumberFormatter
import clipboard.ClipboardHelper
import currency.CurrencyFormatter
import date.DateFormatter
import device.DeviceInfoProvider
import email.EmailValidator
import iban.IbanFormatter
import org.koin.dsl.module
import phone.PhoneFormatter
import phone.PhoneValidator
import resource.ResourceProvider
import text.TextFormatter
import text.TextMasker
import text.TextValidator
import validation.InputValidator

object CoreModule {  val coreModule = module {
    // A factory is never cached: two requests for the same type return two separate objects.
    factory { AmountFormatter() }
    factory { DateFormatter() }
    factory { PhoneFormatter() }
    factory { EmailValidator() }
    factory { CardNumberFormatter() }
    factory { PhoneValidator() }
    factory { IbanFormatter() }
    factory { CurrencyFormatter() }
    factory { TextFormatter() }
    factory { TextValidator() }
    factory { InputValidator() }
    factory { ClipboardHelper() }
    factory { TextMasker() }
    // Its one argument is resolved from the container by type at injection time; if no matching
    // definition is loaded, resolving this provider fails.
    factory { ResourceProvider(
        applicationContext = get()
    ) }
    factory { DeviceInfoProvider() }
}
}
