package com.qualeto.android.business

import app.api.StatementCertificateApi
import app.crypto.result.Result
import app.statements.StatementsRepositoryImpl
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.home.HomeStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/**
 * Area 06 documents through the app's StatementsRepositoryImpl against the back-end stand-in:
 * the certificates the company may order, ordering a certificate, ordering a statement, and the
 * answers the repository turns into failures.
 */
@RunWith(RobolectricTestRunner::class)
class StatementsStandInTest {

    private lateinit var repository: StatementsRepositoryImpl

    @Before
    fun start() {
        BackendStub.start(0)
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(StatementCertificateApi::class.java)
        repository = StatementsRepositoryImpl(api, HomeStandIn.errors)
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    // Job: order a bank certificate (the list of certificates, then the order itself).
    @Test
    fun ordersCertificate() = runBlocking {
        val list = repository.getCertificates(CompanyType.IP)
        assertTrue(list.toString(), list is Result.Success)
        val types = (list as Result.Success).data.certificates.orEmpty().map { it.type?.value }
        assertTrue(types.toString(), "balance" in types)

        val file = repository.generateCertificate(HomeStandIn.ACCOUNT, CompanyType.IP, "2026-01-01", "2026-01-31", "RU", "balance")
        assertTrue(file.toString(), file is Result.Success)
        val fileId = (file as Result.Success).data
        assertTrue(BackendStub.store().files.getValue(fileId).name.endsWith(".pdf"))
    }

    // Job: order a statement for a period.
    @Test
    fun ordersStatement() = runBlocking {
        val result = repository.generateStatement(true, HomeStandIn.ACCOUNT, "2026-01-01", "2026-01-31", "pdf")
        assertTrue(result.toString(), result is Result.Success)
        assertEquals("statement", BackendStub.store().documentOrders.last()["kind"])
    }

    // Rules: a period that ends before it starts, an account of someone else, a certificate the company can't order.
    @Test
    fun refusalsBecomeFailures() = runBlocking {
        assertTrue(repository.generateStatement(null, HomeStandIn.ACCOUNT, "2026-02-01", "2026-01-01", "pdf") is Result.Failure)
        assertTrue(repository.generateStatement(null, "40702810999999999999", "2026-01-01", "2026-01-31", "pdf") is Result.Failure)
        assertTrue(repository.generateCertificate(HomeStandIn.ACCOUNT, CompanyType.FL, "", "", "RU", "turnover") is Result.Failure)
        assertTrue(BackendStub.store().documentOrders.isEmpty())
    }
}
