/*
 * Carries the currency list handed to the currency selection screen through navigation. fromBundle
 * uses DbHelpers to check that the "currency" key is present, reads it as a Parcelable array and
 * casts each element to Currency. A missing key or a null array raises IllegalArgumentException.
 * equals, hashCode and toString all work on the array's contents rather than on the array object.
 */
package app.di.factories

import android.os.Bundle
import androidx.navigation.NavArgs
import app.db.DbHelpers
import com.qualeto.android.domain.entity.sbp.global.Currency
import java.util.Arrays

/**
 * Аргументы экрана выбора валюты.
 */
class CurrencySelectionFragmentArgs(val currencies: Array<Currency>) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CurrencySelectionFragmentArgs {
            if (!DbHelpers.bundleContainsKey(bundle, CurrencySelectionFragmentArgs::class.java, "currency")) {
                throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
            }
            // Each element is cast on its own, so an array holding a non-Currency Parcelable fails
            // with ClassCastException instead of the argument errors.
            val currencies = bundle.getParcelableArray("currency")?.map { it as Currency }?.toTypedArray()
            if (currencies == null) {
                throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
            }
            return CurrencySelectionFragmentArgs(currencies)
        }
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencySelectionFragmentArgs) return false
        if (!this.currencies.contentEquals(other.currencies)) return false
        return true
    }

    /**
     * contentHashCode matches the content-based equals: two args built from separate arrays with
     * the same currencies are equal and hash alike.
     */
    override fun hashCode(): Int = currencies.contentHashCode()
    override fun toString(): String = "CurrencySelectionFragmentArgs(currency=" + Arrays.toString(currencies) + ")"
}
