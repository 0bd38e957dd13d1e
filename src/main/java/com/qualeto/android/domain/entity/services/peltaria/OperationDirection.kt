/*
 * Two directions an operation can take: incoming or outgoing.
 */
package com.qualeto.android.domain.entity.services.peltaria

enum class OperationDirection { INCOMING, OUTGOING }
