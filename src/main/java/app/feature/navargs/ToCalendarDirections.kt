/*
 * Describes a navigation action to the calendar screen that carries one CalendarConfig under the
 * "config" key. The arguments Bundle is rebuilt on every read: the config is stored as Parcelable
 * when its class allows, otherwise as Serializable, otherwise UnsupportedOperationException is
 * thrown. Because actionId is constant, equality and hashing depend only on the config.
 */
package app.feature.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig

class ToCalendarDirections(@JvmField val config: CalendarConfig) : NavDirections {
    override val actionId: Int get() = 2131363826
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, so a class implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(CalendarConfig::class.java)) {
                result.putParcelable("config", config as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(CalendarConfig::class.java)) {
                result.putSerializable("config", config as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(CalendarConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToCalendarDirections) return false
        if (this.config != other.config) return false
        return true
    }

    override fun hashCode(): Int = config.hashCode()
    override fun toString(): String = "ToCalendar(config=$config)"
}
