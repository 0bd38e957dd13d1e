/*
 * Groups four fieldless singleton objects under the Errors name.
 */
package com.qualeto.core.model.event

sealed class Errors {
	object InternetConnectionError

	object Unauthorized

	object ForceUpdate

	object ServerError
}
