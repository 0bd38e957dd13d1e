/*
 * Holds string-keyed parameters and offers ways to compare a current snapshot against a previous
 * one, pull out RawValue entries, serialize selected fields to JSON and dump them to the verbose
 * log. diffFrom and differsFrom walk only this map's own keys, so a key present only in the other
 * map never counts as a change. toJson picks fields by AND-ing each key's flag from
 * SdkConfig.fieldFlags with the caller's mask and, for masks 2 and 4, hashes or encrypts each
 * value before storing it.
 */
package com.lormero.sdk.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network3.CryptoUtil;
import app.network3.NonNullConcurrentMap;

import com.lormero.sdk.SdkConfig;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;

import org.json.JSONObject;

/**
 * Key-string map with some additional methods
 */
public final class ParamMap extends NonNullConcurrentMap<String, Object> {

    public ParamMap() {
        super(0);
    }

    /**
     * Contains original unhashed/unencrypted String value
     */
    public static final class RawValue {

        /**
         * Text kept as given, so callers can tell it apart from values that toJson hashes or
         * encrypts.
         */
        public final String value;

        public RawValue(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public final String toString() {
            return value;
        }

        /**
         * Never equal to anything, itself included, so diffFrom always reports a RawValue entry as
         * changed.
         */
        @Override
        public final boolean equals(@Nullable Object o) {
            return false;
        }
    }

    /**
     * Returns null rather than an empty map when no entry holds a RawValue; the result map is
     * created only on the first match.
     */
    @Nullable
    public final ParamMap getRawValues() {

        ParamMap result = null;

        for (Map.Entry<String, Object> entry : this.entrySet()) {
            if (entry.getValue() instanceof RawValue) {
                if (result == null) {
                    result = new ParamMap();
                }
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }

    /**
     * @param prev
     * @return map with positive diff
     */
    @Nullable
    final public ParamMap diffFrom(@NonNull ParamMap prev) {

        // Stays null when nothing differs, so callers must treat null as "no changes".
        ParamMap result = null;

        // add RawValues to result anyway: their diff does not matter
        for (Map.Entry<String, Object> entry : this.entrySet()) {
            if (entry.getValue() instanceof RawValue) {
                if (result == null) {
                    result = new ParamMap();
                }
                result.put(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry<String, Object> entry : this.entrySet()) {

            Object myVal = entry.getValue();
            // A key missing from prev reads as null; for this {a:1, b:2} and prev {a:1, b:3} only
            // b:2 is added, and RawValue entries are added whatever prev holds.
            Object prevVal = prev.get(entry.getKey());

            // add if exactly one of the values is null or the values differ
            if (((myVal == null) ^ (prevVal == null))
                    || (myVal != null && !myVal.equals(prevVal))) {

                if (result == null) {
                    result = new ParamMap();
                }

                result.put(entry.getKey(), myVal); // null is ok
            }
        }

        return result;
    }

    /**
     * Serialize to JSON string
     *
     * @return serialized map or null
     */
    @Nullable
    final public JSONObject toJson(int mask) {

        try {
            if (!this.isEmpty()) {

                RSAPublicKey publicKey = null;

                // mask 4: values are encrypted with the public key
                if (mask == 4) {
                    // With mask 4 and no key configured, the whole map serializes to null rather
                    // than to plain values.
                    publicKey = SdkConfig.publicKey;
                    if (publicKey == null) {
                        return null;
                    }
                }

                JSONObject result = null;

                for (Map.Entry<String, Object> entry : this.entrySet()) {

                    // check flags; fields without a flag default to 1
                    String key = entry.getKey();
                    // For example, a key flagged 3 passes mask 2 (3 & 2 = 2), while an unflagged
                    // key counts as 1 and fails it (1 & 2 = 0).
                    Integer flag = SdkConfig.fieldFlags.get(key);

                    if (((flag == null ? 1 : flag) & mask) != 0) {

                        Object value = entry.getValue();

                        // Null values are left out of the JSON entirely.
                        if (value != null && mask != -1) {

                            // mask 2: values are SHA1-hashed
                            if (mask == 2) {
                                byte[] bytes = value.toString().getBytes();
                                String logTag = CryptoUtil.logTag;
                                value = Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(bytes), Base64.NO_WRAP);
                            } else if (mask == 4) {
                                // The encrypted bytes are Base64-encoded without line breaks, like
                                // the hash above.
                                value = Base64.encodeToString(CryptoUtil.encrypt(value.toString().getBytes(), publicKey), Base64.NO_WRAP);
                            }

                            if (result == null) {
                                result = new JSONObject();
                            }

                            result.put(entry.getKey(), value);
                        }
                    }
                }

                // Null when no entry passed the flag check.
                return result;
            }

        } catch (Exception e) {
            // Any failure in hashing, encryption or JSON building drops the whole result instead
            // of returning a partial object.
            return null;
        }

        return null;
    }

    public final void dumpToLog(@NonNull String prefix, @NonNull String errHeader) {

        // The string is built only when verbose logging is on, so disabled logging costs just the
        // level check.
        if (SdkLogger.isLoggable(SdkLogger.LogLevel2.VERBOSE)) {
            StringBuilder params = new StringBuilder();
            params.append(errHeader)
                    .append('\n');
            for (Map.Entry<String, Object> entry : this.entrySet()) {
                // Null values are skipped; each remaining entry becomes a line "\tkey: value"
                // under the header.
                if (entry.getValue() != null) {
                    params.append('\t')
                            .append(entry.getKey())
                            .append(": ")
                            .append(entry.getValue().toString())
                            .append('\n');
                }
            }
            SdkLogger.logVerbose(prefix, params.toString());
        }
    }

    /**
     * Find difference between cached values and current values.
     *
     * @param cached data
     * @return true if found difference
     */
    final public boolean differsFrom(@NonNull ParamMap cached) {

        for (Map.Entry<String, Object> e : this.entrySet()) {

            Object valueCurr = e.getValue();
            // A key missing from cached reads as null.
            Object valueCache = cached.get(e.getKey());

            // skip if both values are null or their string forms are equal
            if (!((valueCurr == null) ^ (valueCache == null))
                    && (valueCache == null || valueCache.toString().equals(valueCurr.toString()))) {
                continue;
            }

            return true;
        }

        return false;
    }

}
