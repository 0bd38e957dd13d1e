/*
 * Nests one fieldless class, ClearGibSession, which BaseMvpPresenter posts on an invalid access
 * token.
 */
package com.qualeto.core.model.event

sealed class Session {
	class ClearGibSession
}
