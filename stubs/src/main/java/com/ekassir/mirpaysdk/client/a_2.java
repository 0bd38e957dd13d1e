// Stand-in for an obfuscated Mir Pay SDK class (com.ekassir.mirpaysdk.client.a_2; the SDK is not
// served by any registry): the Mir Pay client the project adds a card with. a() gives the wallet
// credentials (a, b) to send to the bank, b(opaquePaymentCard) the intent that opens Mir Pay.
// The stand-in is never connected to a Mir Pay app: it has no credentials, lists no cards and
// cannot add one.
package com.ekassir.mirpaysdk.client;

import android.content.Intent;

import com.ekassir.mirpaysdk.data.MirPayCard;

import java.util.Collections;
import java.util.List;

public class a_2 implements d_2 {

    /** Wallet credentials: a the device id, b the wallet id. */
    public static final class Credentials {
        public final String a;
        public final String b;

        public Credentials(String deviceId, String walletId) {
            a = deviceId;
            b = walletId;
        }
    }

    /** Null: no credentials without a Mir Pay app. */
    public Credentials a() {
        return null;
    }

    /** Null: there is no Mir Pay app to open. */
    public Intent b(String opaquePaymentCard) {
        return null;
    }

    @Override
    public List<MirPayCard> c() {
        return Collections.emptyList();
    }

    @Override
    public void disconnect() {
    }
}
