/*
 * Declares the Retrofit calls that generate a statement, list certificates for a company type and
 * generate a certificate. The statement reply stays a raw ResponseBody, and the certificate reply
 * is parsed as a FileResponse.
 */
package app.api

import com.qualeto.android.data.network.body.statements.GenerateCertificateBody
import com.qualeto.android.data.network.body.statements.GenerateStatementBody
import com.qualeto.android.data.network.response.statements.CertificatesResponse
import com.qualeto.android.data.network.response.storage.FileResponse
import com.qualeto.android.domain.entity.organization.CompanyType
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StatementCertificateApi {
    @POST("api/v1.38/generate-statement")
    suspend fun postGenerateStatement(@Body body: GenerateStatementBody): Response<ResponseBody>

    /**
     * companyType becomes the {company_type} segment through Retrofit's string conversion of the
     * parameter, which uses toString unless a converter factory supplies another converter.
     */
    @GET("api/v1.38/certificate/{company_type}")
    suspend fun getCertificates(@Path(value = "company_type") companyType: CompanyType): Response<CertificatesResponse>

    @POST("api/v1.38/certificate")
    suspend fun postGenerateCertificate(@Body body: GenerateCertificateBody): Response<FileResponse>
}
