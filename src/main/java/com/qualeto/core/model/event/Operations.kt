/*
 * Wraps a list of Operation values in one object.
 */
package com.qualeto.core.model.event

import com.qualeto.android.domain.entity.operation.Operation

class Operations(val operations: List<Operation>)
