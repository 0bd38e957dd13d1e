// Stand-in for an obfuscated Mir Pay SDK type (com.ekassir.mirpaysdk.client.d_2; the SDK is not
// served by any registry): a connected Mir Pay client. c() lists the cards in Mir Pay.
package com.ekassir.mirpaysdk.client;

import com.ekassir.mirpaysdk.data.MirPayCard;

import java.util.List;

public interface d_2 {

    List<MirPayCard> c();

    void disconnect();
}
