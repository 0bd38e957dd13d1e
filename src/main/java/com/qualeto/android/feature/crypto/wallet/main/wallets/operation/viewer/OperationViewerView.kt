/*
 * Doc viewer view contract for the operation viewer, using Moxy's AddToEndSingle strategy.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer

import com.qualeto.android.feature.common.docviewer.DocViewerView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface OperationViewerView : DocViewerView
