/*
 * Marks the viewer's view contract with Moxy's OneExecution strategy; it adds no commands of its
 * own.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer

import com.qualeto.android.feature.common.docviewer.DocViewerView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface InvoiceFileViewerView : DocViewerView
