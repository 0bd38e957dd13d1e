/*
 * Fieldless class; an instance carries nothing beyond its type.
 */
package com.qualeto.core.model.event

class UpdateEvents
