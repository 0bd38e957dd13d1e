/*
 * Navigation direction to the calendar destination that passes a CalendarConfig in the arguments
 * bundle under "config".
 */
package app.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import java.io.Serializable

data class ToCalendarAction(
    val config: CalendarConfig,
) : NavDirections {
    override val actionId: Int = R.id.toCalendar

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the declared class rather than the instance, so every call takes the
            // same branch. Parcelable wins when both interfaces apply, and if neither applies,
            // each read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(CalendarConfig::class.java)) {
                result.putParcelable("config", this.config as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalendarConfig::class.java)) {
                result.putSerializable("config", this.config as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${CalendarConfig::class.java.name} must implement Parcelable or " +
                            "Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Only config is a constructor property, so the generated equals and hashCode compare config
     * alone.
     */
    override fun toString(): String {
        return "ToCalendar(config=$config)"
    }
}
