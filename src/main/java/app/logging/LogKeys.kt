/*
 * Declares an object whose initializer, run on first access, creates a one-element set holding
 * "log".
 */
package app.logging

import java.util.Collections

object LogKeys {

	init {
		Collections.singleton("log")
	}
}
