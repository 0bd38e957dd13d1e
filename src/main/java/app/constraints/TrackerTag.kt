/*
 * Holds one TAG value made by i_2.f, shared by the log calls in WorkConstraintsTracker.
 */
package app.constraints

import S1.i_2

object TrackerTag {
	val TAG = i_2.f("WorkConstraintsTracker")
}
