/*
 * Backs the accounting service with a remote api and a local application-form table. Each network
 * method builds a request body, calls the api, and wraps the transformed body in Result.Success, a
 * non-2xx response in Result.Failure through the inherited mapResponseError, and any thrown
 * exception through classifyException. Forms are written through the database's application form
 * DAO and read back by refreshServices, which sendApplication calls first. Data passed to
 * saveServiceData reaches observers of observeServiceData.
 */
package accounting

import app.api.AccountingApi
import app.crypto.result.Result
import okhttp3.ResponseBody
import app.network.errors.ErrorMapper
import app.services.AccountingService
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.body.common.OtpCodeBody
import com.qualeto.android.data.network.body.common.RequestOtpBody
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.Headers
import transform.Transformer

class AccountingRepositoryImpl(
	private val api: AccountingApi,
	private val database: HiceDatabase,
	moshi: JsonAdapter<Error>
) : ErrorMapper(moshi), AccountingService
{

	// With replay = 1, a collector that subscribes late still receives the most recent value given
	// to saveServiceData; before the first emit it receives nothing.
	private val events = MutableSharedFlow<AccountingServiceData>(
		replay = 1
	)

	private val dataFlow = events.asSharedFlow()

	// Converts a response body to T: transformable bodies are transformed, raw bodies are
	// returned as a stream (optionally paired with the headers), anything else becomes Unit.
	private inline fun <reified T> transformBody(body: Any?, headers: Headers): T
	{
		// A null body falls through to the else branch and becomes Unit. Because T is reified, the
		// cast below is checked, so a value that is not a T throws ClassCastException, which each
		// caller's catch block passes to classifyException.
		val value: Any? = when (body)
		{
			is Transformer<*> -> body.transform()
			is ResponseBody -> when (T::class)
			{
				// This branch matches only when T is exactly InputStream, not a subtype.
				InputStream::class -> body.byteStream()
				// Kotlin's toMap keeps only the last value of a repeated header name, so two
				// Set-Cookie headers leave one entry.
				Pair::class -> Pair(body.byteStream(), headers.toMap())
				else -> Unit
			}
			else -> Unit
		}
		return value as T
	}

	override suspend fun setQuestionnaire(data: ApplicationForm): Result<Boolean>
	{
		return try
		{
			val loginRequest = ApplicationFormMapper.toEntity(data)
			val response = api.postTaxesSaveResponses(loginRequest)
			if (response.isSuccessful)
			{
				Result.Success(
					transformBody<Boolean>(response.body(), response.headers())
				)
			}
			else
			{
				Result.Failure(
					mapResponseError(response)
				)
			}
		}
		catch (ex: Exception)
		{
			classifyException(ex)
		}
	}

	// Updates the stored form, where sendApplication inserts one.
	override suspend fun submitApplication(data: ApplicationForm)
	{
		val loginRequest = ApplicationFormMapper.toEntity(data)
		database.getApplicationFormDao()
			.update(loginRequest)
	}

	override suspend fun setSnils(data: ApplicationForm): Result<Unit>
	{
		return try
		{
			val loginRequest = ApplicationFormMapper.toEntity(data)
			val response = api.postTaxesSaveSnils(loginRequest)
			if (response.isSuccessful)
			{
				Result.Success(
					transformBody<Unit>(response.body(), response.headers())
				)
			}
			else
			{
				Result.Failure(
					mapResponseError(response)
				)
			}
		}
		catch (ex: Exception)
		{
			classifyException(ex)
		}
	}

	override suspend fun saveServiceData(data: AccountingServiceData)
	{
		events.emit(data)
	}

	override suspend fun requestOtp(data: DeliveryOption): Result<ConfirmationData>
	{
		return try
		{
			val loginRequest = RequestOtpBody(
				deliveryOption = data
			)
			val response = api.postTaxesApply(loginRequest)
			if (response.isSuccessful)
			{
				Result.Success(
					transformBody<ConfirmationData>(response.body(), response.headers())
				)
			}
			else
			{
				Result.Failure(
					mapResponseError(response)
				)
			}
		}
		catch (ex: Exception)
		{
			classifyException(ex)
		}
	}

	override suspend fun sendApplication(model: ApplicationForm)
	{
		val response = refreshServices()
		// A form is inserted when nothing is stored yet, or when usn6 is set even though a form
		// exists. For example, a stored form with usn6 == null leaves the table unchanged.
		if (response == null || model.usn6 != null)
		{
			database.getApplicationFormDao()
				.insert(ApplicationFormMapper.toEntity(model))
		}
	}

	override suspend fun isAccountingAvailable(): Result<Boolean>
	{
		return try
		{
			val response = api.getTaxesAvailability()
			if (response.isSuccessful)
			{
				Result.Success(
					transformBody<Boolean>(response.body(), response.headers())
				)
			}
			else
			{
				Result.Failure(
					mapResponseError(response)
				)
			}
		}
		catch (ex: Exception)
		{
			classifyException(ex)
		}
	}

	override fun observeServiceData(): SharedFlow<AccountingServiceData> = dataFlow
	// The string is sent as the code of an OtpCodeBody. The returned AccountingServiceData is not
	// emitted to events, so observers only see it if a caller passes it to saveServiceData.
	override suspend fun cancelApplication(data: String): Result<AccountingServiceData>
	{
		return try
		{
			val loginRequest = OtpCodeBody(
				code = data
			)
			val response = api.postTaxesServiceOpenConfirm(loginRequest)
			if (response.isSuccessful)
			{
				Result.Success(
					transformBody<AccountingServiceData>(response.body(), response.headers())
				)
			}
			else
			{
				Result.Failure(
					mapResponseError(response)
				)
			}
		}
		catch (ex: Exception)
		{
			classifyException(ex)
		}
	}

	override suspend fun refreshServices(): ApplicationForm?
	{
		val info = database.getApplicationFormDao().getForms()
		// The result is null when the DAO finds no form.
		return info?.transform()
	}
}
