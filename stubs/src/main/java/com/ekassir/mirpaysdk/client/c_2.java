// Stand-in for an obfuscated Mir Pay SDK type (com.ekassir.mirpaysdk.client.c_2; the SDK is not
// served by any registry). Only its nested callback c_3, which the project implements: a(e) when
// the connection to the Mir Pay app fails, b(client) when it is made.
package com.ekassir.mirpaysdk.client;

public interface c_2 {

    interface c_3 {
        void a(MirConnectionException exception);

        void b(d_2 client);
    }
}
