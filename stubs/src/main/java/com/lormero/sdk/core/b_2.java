// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name core.b_2: a parameter map of the SDK, the same kind of map as the project's
// core.ParamMap, under the short member names app/internal/EventRunnable.java uses. It hands the
// work to ParamMap: e(cached) = differsFrom, b(prev) = diffFrom, d(prefix, header) = dumpToLog.
package com.lormero.sdk.core;

import app.network3.NonNullConcurrentMap;

public final class b_2 extends NonNullConcurrentMap<String, Object> {

    public b_2() {
    }

    /** Whether any value differs from cached. */
    public boolean e(b_2 cached) {
        return toParamMap(this).differsFrom(toParamMap(cached));
    }

    /** The values that changed since prev, or null when none did. */
    public b_2 b(b_2 prev) {
        ParamMap diff = toParamMap(this).diffFrom(toParamMap(prev));
        if (diff == null) {
            return null;
        }
        b_2 result = new b_2();
        result.putAll(diff);
        return result;
    }

    /** Writes the values to the SDK's verbose log. */
    public void d(String prefix, String header) {
        toParamMap(this).dumpToLog(prefix, header);
    }

    private static ParamMap toParamMap(b_2 map) {
        ParamMap result = new ParamMap();
        result.putAll(map);
        return result;
    }
}
