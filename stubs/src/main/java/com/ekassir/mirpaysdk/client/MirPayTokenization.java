// Stand-in for the Mir Pay SDK class com.ekassir.mirpaysdk.client.MirPayTokenization (the SDK is not
// served by any registry): reads the result Mir Pay returns after adding a card. Mir Pay is not
// available through this stand-in, so there is never a result to read: parseResult throws.
package com.ekassir.mirpaysdk.client;

import android.content.Intent;

public final class MirPayTokenization {

    /** A tokenization result: the token of the added card. */
    public static final class Result {
        private final String token;

        public Result(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    private MirPayTokenization() {
    }

    public static Result parseResult(Intent data) {
        throw new IllegalStateException("Mir Pay is not available");
    }
}
