/*
 * Four immutable network flags; two instances are equal when every flag matches.
 */
package app.constraints

data class NetworkState(
	val isConnected: Boolean,
	val isValidated: Boolean,
	val isMetered: Boolean,
	val isNotRoaming: Boolean
)
