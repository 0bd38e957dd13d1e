/*
 * Holds a list of Operation values as one object.
 */
package com.qualeto.core.model.event

import com.qualeto.android.domain.entity.operation.Operation

class UpdateOperation(val operations: List<Operation>)
