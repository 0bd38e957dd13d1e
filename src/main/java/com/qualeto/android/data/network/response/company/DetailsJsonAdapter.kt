/*
 * Parses and writes Details JSON with Moshi, reading each key into a local and tracking in a bit
 * mask which keys appeared. When every key was present, it calls the normal constructor. Otherwise
 * it calls Kotlin's synthetic default-arguments constructor through reflection and passes the
 * mask, so absent parameters take their declared defaults. That constructor is looked up once and
 * cached. toJson writes all eleven keys in a fixed order using the same delegate adapters.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.data.network.response.elterel.AdditionalAccountsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {

    /**
     * Each name's index is both its branch number in fromJson and the bit it clears in mask, so
     * any reordering here must be matched in both places.
     */
    private val options = JsonReader.Options.of(
        "accounts",
        "accounts_summary",
        "address",
        "inn",
        "name",
        "short_name",
        "firstname",
        "lastname",
        "middlename",
        "ogrn",
        "status"
    )

    /**
     * Reads the accounts array element by element, using whatever adapter Moshi resolves for
     * BankAccount.
     */
    private val accountsAdapter = moshi.adapter<List<BankAccount>?>(
        Types.newParameterizedType(List::class.java, BankAccount::class.java),
        emptySet(),
        "accounts"
    )

    private val accountsSummaryAdapter = moshi.adapter<AdditionalAccountsResponse?>(
        AdditionalAccountsResponse::class.java,
        emptySet(),
        "accountsSummary"
    )

    /**
     * Shared by all eight string fields.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "address")

    private val statusAdapter = moshi.adapter<OrganizationStatus?>(
        OrganizationStatus::class.java,
        emptySet(),
        "status"
    )

    /**
     * This is the cached reflective constructor. Volatile makes a value set by one thread visible
     * to others, and if two threads race, the lookup simply runs twice with the same result.
     */
    @Volatile
    private var constructorRef: Constructor<Details>? = null

    override fun fromJson(reader: JsonReader): Details {
        // Starts with all bits set, and reading the key at index i clears bit i. Reading all
        // eleven keys clears bits 0 through 10, leaving -1 with its low 11 bits off, which is
        // -2048.
        var mask = -1

        var accounts: List<BankAccount>? = null
        var accountsSummary: AdditionalAccountsResponse? = null
        var address: String? = null
        var inn: String? = null
        var name: String? = null
        var shortName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var ogrn: String? = null
        var status: OrganizationStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accounts = accountsAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present and is not replaced by the default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    accountsSummary = accountsSummaryAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    address = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    inn = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    shortName = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    middleName = stringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    ogrn = stringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    status = statusAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values and leave mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults need to be applied
        return if (mask == -2048) {
            Details(
                accounts = accounts,
                accountsSummary = accountsSummary,
                address = address,
                inn = inn,
                name = name,
                shortName = shortName,
                firstName = firstName,
                lastName = lastName,
                middleName = middleName,
                ogrn = ogrn,
                status = status
            )
        } else {
            // Reached when some key was missing. For example, a body without inn leaves bit 3 set,
            // giving mask -2048 + 8 = -2040, and the synthetic constructor fills inn with its
            // default. The signature is the eleven parameter types, followed by Int for the mask
            // and the default-constructor marker.
            val localConstructor: Constructor<Details> = constructorRef ?: Details::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    AdditionalAccountsResponse::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    OrganizationStatus::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The trailing null fills the marker parameter, which exists only to make the
            // synthetic signature distinct.
            localConstructor.newInstance(
                accounts,
                accountsSummary,
                address,
                inn,
                name,
                shortName,
                firstName,
                lastName,
                middleName,
                ogrn,
                status,
                mask,
                null
            )
        }
    }

    /**
     * Throws on a null Details. Nulls inside it go through each delegate adapter, so how they
     * appear depends on the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value_: Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        accountsAdapter.toJson(writer, value_.accounts)
        writer.name("accounts_summary")
        accountsSummaryAdapter.toJson(writer, value_.accountsSummary)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("inn")
        stringAdapter.toJson(writer, value_.inn)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("short_name")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("firstname")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastname")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("middlename")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("ogrn")
        stringAdapter.toJson(writer, value_.ogrn)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * This is the label used when Moshi describes this adapter, and 29 is only the builder's
     * initial capacity.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Details")
        append(')')
    }
}
