/*
 * Fieldless marker class, meaningful only by its type.
 */
package com.qualeto.core.model.event

class HandleDeepLinking
