/*
 * Single-constant enum pairing a scope id with a scope name; @Keep protects it from code
 * shrinking.
 */
package com.qualeto.core.model.module.scope

import androidx.annotation.Keep

@Keep
enum class HiceScope(val scopeId: String, val scopeName: String) {
	SESSION("session", "root")
}
