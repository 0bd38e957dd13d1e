/*
 * Seven keys; reordering them changes each constant's ordinal.
 */
package com.qualeto.android.ui.common.adapter.differ

enum class Key {
	CREATE_AT,
	STATUS,
	TEXT,
	DATE_HEADER,
	WAITING_MESSAGE,
	RATING_MESSAGE,
	MANAGER
}
