/*
 * Groups unrelated static helpers with four callback implementations. The helpers check a cache
 * directory path, migrate a wrapped database, add sizes, join strings, write a list header into a
 * Parcel, and write a JSON value and field name. onComplete logs the result of enqueueing a
 * Crashlytics report and deletes its file on success. onAction finishes the given listener. d
 * checks a Tink key template for XChaCha20Poly1305 and builds an AEAD key from it.
 */
package text;

import crypto.proto.KeyProto;

import android.os.Parcel;
import android.util.Log;

import app.data.ByteSequence;
import app.data.OutboxFactory;
import app.db.Database;
import app.db.wrapper.WrappedDatabase;
import app.migration.Migrator;
import app.process.Logger;

import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.internal.t_2;
import com.google.firebase.crashlytics.internal.common.x_2;
import com.squareup.moshi.JsonAdapter;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;

import ui.carousel.DatabaseCallback;
import common.ParsedKey;

import crypto.aead.AeadKey;
import crypto.aead.AeadParameters;
import crypto.aead.AeadSerialization;

import handlers.HandlerRegistry;

import com.squareup.moshi.JsonWriter;

import tasks.TaskContinuation;

public final class ReportHelper implements DatabaseCallback.Notification, TaskContinuation,
        HandlerRegistry.Callback, com.google.crypto.tink.internal.c_2.a_2 {

	/**
	 * Only null and the empty string fail, and both are logged at INFO. A path of spaces counts as
	 * valid, and the directory is not checked on disk.
	 */
	public static boolean isCacheDirValid(final String path, final ILogger logger) {

		if (path == null || path.isEmpty()) {
			logger.g(SentryLevel.INFO, "No cached dir path is defined in options.");
			return false;
		}

		return true;

	}

	public static void
	applyDetail(final Migrator migrator, final Database database) {

		// Any other Database is left untouched; only a WrappedDatabase is migrated, and the
		// migration runs on its delegate.
		final boolean isProviderPresent = database instanceof WrappedDatabase;

		if (isProviderPresent) {
			migrator.migrate(((WrappedDatabase) database).delegate);
		}

	}

	public static int
	computeSize(final int sizeA, final int sizeB, final int byteA) {
		// Adds sizeB and byteA to H3_2.B(sizeA); int addition wraps silently on overflow.
		final int size = H3_2.B(sizeA) + sizeB + byteA;
		return size;
	}

	public static String
	concatStrings(final String s1, final String s2, final String s3) {
		// A null argument is appended as "null", except s1, which makes the StringBuilder
		// constructor throw NullPointerException.
		return new StringBuilder(s1).append(s2).append(s3).toString();
	}

	public static Iterator
	writeHeaderAndIterate(final Parcel parcel, final int headerSize, final List data) {

		// Writes headerSize, then the list's element count, and returns an iterator over the same
		// list so the caller can write the elements after the count.
		parcel.writeInt(headerSize);
		final int chainIndex = data.size();
		final Iterator iterator = data.iterator();
		parcel.writeInt(chainIndex);
		return iterator;
	}

	public static void
	writeJsonField(final boolean status, final JsonAdapter adapter, final JsonWriter targetJsonWriter,
				   final String expectedFieldName) throws IOException {

		final String fieldName = expectedFieldName;
		// Serialises status through the adapter, then writes expectedFieldName as the next name.
		adapter.toJson(targetJsonWriter, status);
		targetJsonWriter.name(fieldName);

	}

	@Override
	public Object
	onComplete(final Task task) {

		final boolean isSuccessful = task.p();

		final boolean isDeleted;

		// The returned Boolean reports whether enqueueing succeeded. A failed file delete is only
		// logged as a warning and still yields true.
		if (isSuccessful) {

			final x_2 sendTask = (x_2) task.l();
			final String identifier = sendTask.c();
			final String logMessage = "Crashlytics report successfully enqueued to DataTransport: "
					+ identifier;
			final Logger logger = Logger.instance;
			logger.debug(logMessage);
			final File reportSource = sendTask.b();
			final boolean deleteResult = reportSource.delete();
			if (!deleteResult) {
				final String filePath = reportSource.getPath();
				final String message =
						"Crashlytics could not delete report file: " + filePath;
				logger.warn(message, null);
			} else {
				final String filePath = reportSource.getPath();
				final String message = "Deleted report file: " + filePath;
				logger.debug(message);
			}
			isDeleted = true;
		} else {
			final String message = "Crashlytics report could not be enqueued to DataTransport";
			final Exception exception = task.k();
			// The failure is logged together with the task's exception under the
			// FirebaseCrashlytics tag, and the report file is kept.
			Log.w("FirebaseCrashlytics", message, exception);
			isDeleted = false;
		}

		return isDeleted;

	}

	@Override
	public void
	onAction(final DatabaseCallback.Listener sectionData, final DatabaseCallback databaseCallback,
			 final boolean flag) {

		DatabaseCallback.Listener recipient = sectionData;
		// Finishing the listener is all this does; the callback and flag are not read.
		recipient.onFinished();

	}

	@Override
	public ParsedKey
	d(final t_2 keyTemplate) throws GeneralSecurityException {

		// first, run some checks on keyTemplate.
		String templateTypeName = keyTemplate.a;

		String expectedTypeName =
				"type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";

		// A mismatched type URL throws IllegalArgumentException rather than
		// GeneralSecurityException, so callers catching only the latter will not see it.
		final boolean isValid = templateTypeName.equals(expectedTypeName);

		String errorMessage =
			"Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters";

		if (!isValid) {
			throw new IllegalArgumentException(errorMessage);
		}

		try {

			final byte[] payload = keyTemplate.c;
			final KeyProto keyFormat = KeyProto.parseFrom(payload,
					com.google.crypto.tink.shaded.protobuf.o_2.a());

			final int version = keyFormat.getVersion();

			// Any nonzero version is rejected before the key bytes are read.
			final boolean isVersionValid = version == 0;

			if (!isVersionValid) {
				throw new GeneralSecurityException("Only version 0 keys are accepted");
			}

			final AeadParameters.Variant outputPrefixType = AeadSerialization.toVariant(keyTemplate.e);

			final byte[] byteArray = keyFormat.getKeyValue().n();
			final OutboxFactory secretKey = new OutboxFactory(ByteSequence.copyFrom(byteArray));
			// The variant comes from keyTemplate.e, the key bytes from the parsed proto, and
			// keyTemplate.f is passed through unchanged.
			final ParsedKey result = AeadKey.create(outputPrefixType, secretKey, keyTemplate.f);
			return result;
		} catch (com.google.crypto.tink.shaded.protobuf.x_2 e) {
			// The protobuf parse exception is replaced without its cause, so only this message
			// reaches the caller.
			throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
		}

	}
}
