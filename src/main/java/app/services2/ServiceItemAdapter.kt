package app.services2

import com.qualeto.android.data.network.response.services.ServiceItem
import com.qualeto.android.data.network.response.services.ServiceRole
import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import json.JsonWriter2

class ServiceItemAdapter : k_2<Any>() {

    /**
     * The order of these names fixes the indices 0–3 in the when below. Reordering them misassigns
     * fields.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
        "purpose",
        "title",
        "description",
        "enabled"
    )

    override fun a(reader: JsonReader): Any {
        var purpose: ServiceRole? = null
        var title: String? = null
        var description: String? = null
        // Starts false, so a missing or unread value ends up as false.
        var enabled: Boolean? = false

        // Parsing errors are ignored; whatever was read so far is used
        runCatching {
            reader.t0()
            while (reader.hasNext()) {
                when (reader.v(options)) {
                    0 -> purpose = ServiceRole.fromValue(reader.F0())
                    1 -> title = reader.F0()
                    2 -> description = reader.F0()
                    3 -> enabled = reader.d()
                    else -> {
                        // Any other key has its name and value skipped, so the loop can go on.
                        reader.C()
                        reader.G()
                    }
                }
            }
            reader.i1()
        }

        // Always an Unavailable item, even after a failure partway through. Fields that were never
        // read stay null.
        return ServiceItem.Unavailable(
            purpose,
            title,
            description,
            enabled == true
        )
    }

    override fun e(writer: JsonWriter2, value: Any?) {
        // do nothing
    }
}
