/*
 * Fieldless class whose instances differ only by type.
 */
package com.qualeto.core.model.event

class OnLogout
