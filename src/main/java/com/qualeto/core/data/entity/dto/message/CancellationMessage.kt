/*
 * Declares a stateless singleton with no members, so its identity is its only value.
 */
package com.qualeto.core.data.entity.dto.message

object CancellationMessage
