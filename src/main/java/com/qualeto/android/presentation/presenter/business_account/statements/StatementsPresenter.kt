package com.qualeto.android.presentation.presenter.business_account.statements

import android.util.Log
import com.qualeto.android.R
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.presentation.view.statements.StatementsView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.statements.StatementsRepository
import features.FeatureToggles
import java.util.UUID
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.dispatch5.StatementsFragmentArgs
import repository.AccountRepository
import repository.CertificateRepository
import resources.ResourceProvider

@InjectViewState
class StatementsPresenter(
    val companyProfile: StatementsFragmentArgs,
    val resourceProvider: ResourceProvider,
    val statementsRepository: StatementsRepository,
    val featureToggles: FeatureToggles,
    val certificateRepository: CertificateRepository,
    val accountRepository: AccountRepository,
) : BaseMvpPresenter<StatementsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // When both features are disabled, the CERTIFICATES branch below runs second. Its title
        // and hideEmpty then win over these.
        if (featureToggles.isDisabled(DisabledFeatures.STATEMENTS)) {
            viewState?.showEmpty()
            viewState?.setTitle(R.string.deposit_ac_statements_title)
        }
        if (featureToggles.isDisabled(DisabledFeatures.CERTIFICATES)) {
            viewState?.hideEmpty()
            viewState?.setTitle(R.string.statements_menu_title)
        } else {
            loadReferences(companyProfile.companyType)
        }
        loadBlockingAccounts()
    }

    private fun loadReferences(type: CompanyType) {
        scope.launch {
            certificateRepository.requestCertificates(
                requestId = UUID.randomUUID().toString(),
                companyType = type
            )
                .onStart {
                    analyticsLog.accept(Log.INFO, "StatementsPresenter", "get certificates")
                    viewState?.onLoadStart()
                }
                .flatMapMerge {
                    certificateRepository.startCertificateUpdate()
                }
                .mapNotNull { data: CertificatesService.ServiceData? ->
                    return@mapNotNull if (data != null) {
                        if (data.certificates.isNullOrEmpty() && data.downloadPending) {
                            null
                        } else {
                            data.certificates
                        }
                    } else {
                        null
                    }
                }
                .catch {
                    // After a failure the loader is closed and the empty state shown. The flow
                    // does not resume.
                    analyticsLog.accept(Log.ERROR, "StatementsPresenter", "get certificates failed", it)
                    viewState?.onLoadEnd()
                    viewState?.showEmpty()
                }
                .collect { data ->
                    viewState?.onLoadEnd()
                    if (data.isNullOrEmpty()) {
                        viewState?.showEmpty()
                    } else {
                        viewState?.hideEmpty()
                    }
                }
        }
    }

    private fun loadBlockingAccounts() {
        scope.launch {
            accountRepository.getAccounts()
                .mapNotNull { accList -> accList?.find { ac -> ac.accType == AccountType.CALC && !ac.blocked }?.id }
                .distinctUntilChanged()
        }
    }
}
