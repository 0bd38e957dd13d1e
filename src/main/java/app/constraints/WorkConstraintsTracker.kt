/*
 * Filters work specs through seven constraint controllers and reports the outcome to an optional
 * ConstraintsCallback, doing all of its work under one lock. replace() detaches from each
 * controller, passes it the new specs through d(), then registers this tracker as its listener
 * again. As that listener, b() keeps only the specs that isUnconstrained() clears and reports them
 * as met, while a() reports its whole list as not met. reset() clears each controller whose b
 * collection holds entries.
 */
package app.constraints

import S1.i_2
import b2.x_2

/**
 * Checks work specs against a fixed set of constraint controllers and reports
 * the ones whose constraints are met to the callback.
 */
class WorkConstraintsTracker(
	trackers: G7.a_2,
	callback: ConstraintsCallback?
) : Y1.c_2.a_2 {

	/**
	 * Four of the seven controllers share trackers.c. isUnconstrained() stops at the first match,
	 * so this order decides which controller is named in the log.
	 */
	val constraintControllers: Array<Y1.c_2>
	var callback: ConstraintsCallback? = null
	val lock: Any = Any()

	init {
		this.callback = callback
		constraintControllers = arrayOf(
			Y1.a_2(trackers.a as Z1.a_2),
			Y1.b_2(trackers.b as Z1.c_2),
			Y1.h_2(trackers.d as Z1.n_2),
			Y1.d_2(trackers.c as Z1.h_2),
			Y1.g_2(trackers.c as Z1.h_2),
			Y1.f_2(trackers.c as Z1.h_2),
			Y1.e_2(trackers.c as Z1.h_2)
		)
	}

	override fun a(workSpecs: ArrayList<x_2>) {
		synchronized(lock) {
			if (callback != null) {
				callback!!.onAllConstraintsNotMet(workSpecs)
			}
		}
	}

	override fun b(workSpecs: ArrayList<x_2>) {
		synchronized(lock) {
			// Example: given specs A and B, where one controller has a constraining value and
			// tracks A's id, only B is kept and reported.
			val eligibleWorkSpecs: MutableList<x_2> =
				ArrayList<x_2>()
			for (workSpec in workSpecs) {
				if (isUnconstrained(workSpec.a)) {
					eligibleWorkSpecs.add(workSpec)
				}
			}
			for (eligibleWorkSpec in eligibleWorkSpecs) {
				i_2.d().a(TrackerTag.TAG, "Constraints met for $eligibleWorkSpec")
			}
			// Runs with an empty list when every spec is constrained.
			if (callback != null) {
				callback?.onAllConstraintsMet(eligibleWorkSpecs)
			}
		}
	}

	fun isUnconstrained(workSpecId: String?): Boolean {
		// This lock is also taken when b() calls in while already holding it; JVM monitors are
		// reentrant, so the call does not block.
		synchronized(lock) {
			var controller: Y1.c_2? = null
			for (constraintController in constraintControllers) {
				// A controller constrains the work when it has a current value that is
				// constraining and it tracks this work spec id.
				val currentValue = constraintController.d
				if (currentValue != null && constraintController.c(currentValue) &&
					constraintController.c.contains(workSpecId)
				) {
					controller = constraintController
					break
				}
			}

			if (controller != null) {
				i_2.d()
					.a(
						TrackerTag.TAG,
						"Work " + workSpecId + " constrained by " +
								controller.javaClass.simpleName
					)
			}

			return controller == null
		}
	}

	/**
	 * The order is detach all, update all, reattach all; after each listener swap, e() is called
	 * with the new listener and the controller's current d value.
	 */
	fun replace(workSpecsToTrack: Iterable<x_2>) {
		synchronized(lock) {
			// remove listener
			for (constraintController in constraintControllers) {
				if (constraintController.e != null) {
					constraintController.e = null
					constraintController.e(null, constraintController.d)
				}
			}
			constraintControllers.forEach { controller ->
				controller.d(workSpecsToTrack)
			}

			// re-listen
			for (constraintController in constraintControllers) {
				if (constraintController.e !== this) {
					constraintController.e = this
					constraintController.e(this, constraintController.d)
				}
			}
		}
	}

	fun reset() {
		synchronized(lock) {
			for (constraintController in constraintControllers) {
				if (!constraintController.b.isEmpty()) {
					constraintController.b.clear()
					constraintController.a.b(constraintController)
				}
			}
		}
	}
}
