/*
 * Statements screen contract: the list, empty state, progress, title and refreshing are kept for
 * replay, while opening or sharing a certificate runs once.
 */
package com.qualeto.android.presentation.view.statements

import com.qualeto.android.domain.entity.statements.Certificate
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface StatementsView : BaseMvpView {

    @OneExecution
    fun showCertificate(certificate: Certificate)

    /**
     * Wildcards are suppressed so the Java signature keeps the exact list type.
     */
    fun showCertificates(certificates: List<@JvmSuppressWildcards Certificate>)

    fun showEmpty()

    fun setProgressVisible(visible: Boolean)

    fun setTitle(title: Int)

    fun hideEmpty()

    fun setRefreshing(refreshing: Boolean)

    @OneExecution
    fun shareCertificate(certificate: CertificateType, formattedUrl: String)
}
