package app.support

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps a fragment property in the fragment's arguments under the property's name, so the value
 * set before the fragment is shown is still there after it is recreated.
 */
class ArgumentCache<T : Any> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        when (value) {
            is Parcelable -> args.putParcelable(property.name, value)
            is Serializable -> args.putSerializable(property.name, value)
            else -> throw IllegalArgumentException("${property.name} can't be kept in arguments")
        }
    }
}
