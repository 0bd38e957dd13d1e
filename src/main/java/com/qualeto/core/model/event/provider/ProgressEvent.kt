/*
 * Implements ValueReporter by posting every reported tag and progress pair to EventBus as
 * Ui.Progress.
 */
package com.qualeto.core.model.event.provider

import app.network.ValueReporter
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui

class ProgressEvent: ValueReporter {
	override fun report(tag: String, progress: Float) {
		EventBus.post(Ui.Progress(tag, progress))
	}
}
