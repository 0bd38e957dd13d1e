/*
 * Receives the lists of work specs that WorkConstraintsTracker judges met or not met.
 */
package app.constraints

import b2.x_2

interface ConstraintsCallback {
	fun onAllConstraintsMet(workSpecs: List<x_2>)
	fun onAllConstraintsNotMet(workSpecs: List<x_2>)
}
