// Stand-in for the Datadog Android SDK 1.x class com.datadog.android.v2.api.context.NetworkInfo
// (not served by any registry): the device's network state as recorded with local telemetry.
// Only the members the project uses: both constructors, the getters, Connectivity.toJson() and the
// JSON reader under the short name the project calls it by, NetworkInfo.a_2.a(JsonObject).
package com.datadog.android.v2.api.context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Locale;

public final class NetworkInfo {

    public enum Connectivity {
        NETWORK_NOT_CONNECTED,
        NETWORK_OTHER;

        /** The JSON form is the lower-case constant name, e.g. "network_other". */
        public JsonElement toJson() {
            return new JsonPrimitive(name().toLowerCase(Locale.US));
        }

        static Connectivity fromJson(String value) {
            for (Connectivity connectivity : values()) {
                if (connectivity.name().toLowerCase(Locale.US).equals(value)) {
                    return connectivity;
                }
            }
            throw new IllegalStateException("Unknown connectivity: " + value);
        }
    }

    private final Connectivity connectivity;
    private final String carrierName;
    private final Long carrierId;
    private final Long upKbps;
    private final Long downKbps;
    private final Long strength;
    private final String cellularTechnology;

    /** Not connected, nothing else known. */
    public NetworkInfo() {
        this(Connectivity.NETWORK_NOT_CONNECTED, null, null, null, null, null, null);
    }

    public NetworkInfo(Connectivity connectivity, String carrierName, Long carrierId, Long upKbps,
            Long downKbps, Long strength, String cellularTechnology) {
        this.connectivity = connectivity;
        this.carrierName = carrierName;
        this.carrierId = carrierId;
        this.upKbps = upKbps;
        this.downKbps = downKbps;
        this.strength = strength;
        this.cellularTechnology = cellularTechnology;
    }

    public Connectivity getConnectivity() {
        return connectivity;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public Long getUpKbps() {
        return upKbps;
    }

    public Long getDownKbps() {
        return downKbps;
    }

    public Long getStrength() {
        return strength;
    }

    public String getCellularTechnology() {
        return cellularTechnology;
    }

    @Override
    public String toString() {
        return "NetworkInfo(connectivity=" + connectivity + ", carrierName=" + carrierName
                + ", carrierId=" + carrierId + ", upKbps=" + upKbps + ", downKbps=" + downKbps
                + ", strength=" + strength + ", cellularTechnology=" + cellularTechnology + ")";
    }

    /** Reads the JSON form written by the project (keys connectivity, carrier_name, ...). */
    public static final class a_2 {

        private a_2() {
        }

        /** Throws IllegalStateException when the object does not hold a valid NetworkInfo. */
        public static NetworkInfo a(JsonObject json) {
            try {
                JsonElement connectivity = json.get("connectivity");
                if (connectivity == null || connectivity.isJsonNull()) {
                    throw new IllegalStateException("NetworkInfo without connectivity");
                }
                return new NetworkInfo(
                        Connectivity.fromJson(connectivity.getAsString()),
                        string(json, "carrier_name"),
                        number(json, "carrier_id"),
                        number(json, "up_kbps"),
                        number(json, "down_kbps"),
                        number(json, "strength"),
                        string(json, "cellular_technology"));
            } catch (ClassCastException | NumberFormatException | UnsupportedOperationException e) {
                throw new IllegalStateException("Malformed NetworkInfo", e);
            }
        }

        private static String string(JsonObject json, String key) {
            JsonElement element = json.get(key);
            return element == null || element.isJsonNull() ? null : element.getAsString();
        }

        private static Long number(JsonObject json, String key) {
            JsonElement element = json.get(key);
            return element == null || element.isJsonNull() ? null : element.getAsLong();
        }
    }
}
