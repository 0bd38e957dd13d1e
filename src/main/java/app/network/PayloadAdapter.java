package app.network;

import android.os.Parcel;
import android.telephony.SubscriptionManager;

import androidx.camera.core.impl.M0_2;
import androidx.core.app.FrameMetricsAggregator;

import app.data.ByteSequence;
import app.data.OutboxFactory;

import com.google.crypto.tink.internal.c_2;
import com.google.crypto.tink.internal.t_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.x_2;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.qualeto.android.data.network.interceptor.HiceHttpLoggingInterceptor;

import encoders.StreamEncoder;

import kotlin.jvm.functions.Function1;

import hmac.HmacConversions;
import hmac.HmacSecret;
import hmac.HmacSettings;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.xl_2;
import io.sentry.Session;
import io.sentry.Y0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import keys.ParsedKey;

import logging.AppLog;

import options.TargetOptions;

import payloads.Payload;

import protos.HmacKeyProto;

import org.koin.core.instance.InstanceFactory;

import reports.ReportEncoding;

import org.koin.core.definition.KoinDefinition;

import serialization.ReportSerializer;

import org.koin.core.module.Module;

import app.util.SharedUtils;

import supply.ObjectFactory;

import transform.ReportJson;

/**
 * kind only selects the branch in apply_2. Values 3 and 7 have their own cases, and every other
 * value takes the default branch.
 */
public final class PayloadAdapter implements c_2.a_2, ObjectFactory, HiceHttpLoggingInterceptor.Logger, FunctionWithThrowable, Y0_2.b_2, io.sentry.util.f_2.a_2 {
    public final int kind;

    public PayloadAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        AppLog.Channel logger = AppLog.ROOT;
        // Every message is tagged "OkHttp" before it is logged.
        logger.tag("OkHttp");
        logger.log(message);
    }

    @Override
    public Object apply_2(Object source) {
        switch (this.kind) {
            case 3:
                CrashlyticsReport report = (CrashlyticsReport) source;
                ReportSerializer.INSTANCE.getClass();
                // The report is encoded to a JSON string and returned as UTF-8 bytes.
                return ReportJson.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
            case 7:
                return xl_2.b((SubscriptionManager) source);
            default:
                Payload data = (Payload) source;
                data.getClass();
                StreamEncoder appMetrica = ReportEncoding.ENCODER;
                appMetrica.getClass();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // An IOException during encoding is dropped. The bytes written before the failure
                // are returned, possibly an empty array.
                try {
                    appMetrica.encode(data, output);
                } catch (IOException ignored) {
                }
                return output.toByteArray();
        }
    }

    @Override
    public void b(Session session) {
    }

    @Override
    public ParsedKey d(t_2 key) throws GeneralSecurityException {
        // Only the HMAC key type URL is accepted. This IllegalArgumentException is thrown outside
        // the try, so it is not rewrapped.
        if (!key.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        } else {
            try {
                HmacKeyProto format = HmacKeyProto.parseFrom(key.c, o_2.a());
                // This GeneralSecurityException is not caught below. The catch only turns parse
                // errors and IllegalArgumentException into the generic message.
                if (format.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } else {
                    // Every field is first cleared and then set. Key size is the byte count of the
                    // key value, so a 32-byte key gives 32. Tag size and hash come from the
                    // params, and the variant comes from key.e.
                    HmacSettings.Builder builder = new HmacSettings.Builder();
                    builder.keySizeBytes = null;
                    builder.tagSizeBytes = null;
                    builder.hashType = null;
                    builder.variant = HmacSettings.Variant.DEFAULT;
                    builder.keySizeBytes = format.getKeyValue().size();
                    builder.tagSizeBytes = format.getParams().getTagSize();
                    builder.hashType = HmacConversions.toHashType(format.getParams().getHash());
                    builder.variant = HmacConversions.toVariant(key.e);
                    HmacSettings params = builder.build();
                    HmacSecret.SerialKind proto = new HmacSecret.SerialKind();
                    proto.secretBytes = null;
                    proto.idRequirement = null;
                    proto.parameters = params;
                    byte[] keyBytes = format.getKeyValue().n();
                    proto.secretBytes = new OutboxFactory(ByteSequence.copyFrom(keyBytes));
                    proto.idRequirement = key.f;
                    return proto.build();
                }
            } catch (x_2 | IllegalArgumentException e) {
                throw new GeneralSecurityException("Parsing HmacKey failed");
            }
        }
    }

    @Override
    public Object h() {
        return new FrameMetricsAggregator();
    }

    public static String extractString(M0_2 source) {
        return (String) source.a(TargetOptions.NAME_OPTION);
    }

    public static String withString(M0_2 source, String s) {
        return source.B(TargetOptions.NAME_OPTION, s);
    }

    /**
     * Options are applied to the new binding before it is returned.
     */
    public static <T> KoinDefinition<T> createRequest(Module m, InstanceFactory<T> factory, Function1 block) {
        KoinDefinition<T> binding = new KoinDefinition<>(m, factory);
        SharedUtils.applyOptions(binding, block);
        return binding;
    }

    /**
     * Joins b, a, d and c in that order; for example (1, "x", 2, "y") gives "x1y2".
     */
    public static String formatPair(int a, String b, int c, String d) {
        return new StringBuilder(b).append(a).append(d).append(c).toString();
    }

    /**
     * Stores value under a, then returns a new list that holds only s. b is only the initial
     * capacity, and a negative b throws IllegalArgumentException.
     */
    public static ArrayList putAndCreateList(int a, HashMap map, ArrayList value, int b, String s) {
        map.put(a, value);
        ArrayList list = new ArrayList<>(b);
        list.add(s);
        return list;
    }

    /**
     * A null b throws NullPointerException on unboxing, after a has already been written.
     */
    public static void writeIntPair(Parcel parcel, int a, Integer b) {
        parcel.writeInt(a);
        parcel.writeInt(b);
    }
}
