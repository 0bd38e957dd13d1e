/*
 * Fieldless class with no state; only its type distinguishes it.
 */
package com.qualeto.core.model.event

class HandleExtras
