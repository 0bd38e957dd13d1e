package com.qualeto.android.business

import analytics.ScenarioAnalytics
import android.graphics.Bitmap
import android.graphics.Color
import app.api.ClientApi
import app.api.StatementCertificateApi
import app.crypto.result.Result
import app.docviewer.BitmapDiffCallback
import app.docs.DocumentRepositoryImpl
import app.statements.StatementsRepositoryImpl
import app.storage.StorageRepositoryImpl
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.feature.common.docviewer.AddToEndSingleDocViewerView
import com.qualeto.android.feature.common.docviewer.DocViewerFragmentArgs
import com.qualeto.android.feature.common.docviewer.DocViewerPresenter
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.core.data.entity.ui.enums.DocViewType
import invoice.view.InvoiceView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub

/**
 * The document viewer opens an ordered certificate: DocViewerPresenter downloads the file the
 * back-end stand-in made (files/download) into the cache and hands it to the screen.
 */
@RunWith(RobolectricTestRunner::class)
class DocViewerTest {

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun opensTheOrderedCertificate() {
        // One signed-in Retrofit serves both the ordering and the download, so both run under the
        // same session.
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        // The certificate is ordered for the home account as an IP, for a one-month period, in the
        // balance kind.
        val ordered = runBlocking {
            StatementsRepositoryImpl(retrofit.create(StatementCertificateApi::class.java), HomeStandIn.errors)
                .generateCertificate(HomeStandIn.ACCOUNT, CompanyType.IP, "2026-01-01", "2026-01-31", "RU", "balance")
        }
        // The cast throws, failing the test, unless the order succeeded; the success data is the
        // file id.
        val fileId = (ordered as Result.Success).data
        val context = RuntimeEnvironment.getApplication()
        val presenter = DocViewerPresenter(
            DocViewerFragmentArgs(DocData(title = "Certificate", fileName = "certificate.pdf", fileId = fileId, docViewType = DocViewType.CERTIFICATE_ACCOUNT)),
            context,
            DocumentRepositoryImpl(StorageRepositoryImpl(context, retrofit.create(ClientApi::class.java), HomeStandIn.errors)),
            ScenarioAnalytics(context),
            HomeStandIn.Recorder(InvoiceView::class.java).view,
        )
        val screen = HomeStandIn.Recorder(AddToEndSingleDocViewerView::class.java)
        // Attaching starts the download; the wait ends once the screen is handed a file.
        PaymentsStandIn.attach(presenter, screen.view)
        HomeStandIn.awaitOnMain { screen.last("showFile") != null }
        val file = screen.last("showFile")!!.single() as File
        // The file must sit directly in the cache directory. It is read as ISO-8859-1 because that
        // maps each byte to one character, so the text search works whatever bytes the file holds.
        // The account number must appear in it.
        assertTrue(file.path, file.parentFile == context.cacheDir && String(file.readBytes(), Charsets.ISO_8859_1).contains(HomeStandIn.ACCOUNT))
    }

    @Test
    fun aPageWithOtherPixelsIsRebound() {
        // A 1×1 ARGB_8888 bitmap filled with a single colour.
        fun page(color: Int) = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // Pages whose pixels differ must not count as the same content, so their row is bound
        // again.
        assertFalse(BitmapDiffCallback().areContentsTheSame(page(Color.RED), page(Color.BLUE)))
    }
}
