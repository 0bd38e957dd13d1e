/*
 * CalendarArgs reads the calendar screen's one required argument, a Parcelable CalendarConfig,
 * from the bundle key "config".
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig

/**
 * The calendar screen's argument: the config its caller's ToCalendar directions put under "config".
 */
data class CalendarArgs(@JvmField val config: CalendarConfig) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CalendarArgs {
      // The loader must be set before the read so CalendarConfig can be unparcelled. A missing or
      // null value throws IllegalArgumentException.
      bundle.setClassLoader(CalendarArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val config = bundle.getParcelable<CalendarConfig>("config")
        ?: throw IllegalArgumentException("Required argument \"config\" is missing")
      return CalendarArgs(config)
    }
  }
}
