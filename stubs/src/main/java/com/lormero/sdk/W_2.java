// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name W_2: the SDK's table of hidden strings (a) and their cache (b), which the
// project reads through app/network3/StringDecoder. The stand-in holds no strings: a has one empty
// entry under key -1, which no lookup reaches, so every lookup finds nothing and gives "" (an
// empty table would make StringDecoder divide by zero).
package com.lormero.sdk;

import app.network3.NonNullConcurrentMap;

import java.nio.ByteBuffer;

public final class W_2 {

    public static final NonNullConcurrentMap<Integer, ByteBuffer> a = new NonNullConcurrentMap<>();
    public static final NonNullConcurrentMap<Integer, String> b = new NonNullConcurrentMap<>();

    static {
        a.put(-1, ByteBuffer.allocate(0));
    }

    private W_2() {
    }
}
