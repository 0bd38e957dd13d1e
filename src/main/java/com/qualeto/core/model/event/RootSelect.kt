/*
 * Carries a single integer index.
 */
package com.qualeto.core.model.event

class RootSelect(val index: Int)
