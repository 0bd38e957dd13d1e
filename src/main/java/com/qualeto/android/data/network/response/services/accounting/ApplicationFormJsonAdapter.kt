/*
 * Converts ApplicationForm to and from a JSON object with nine keys. fromJson reads the keys in
 * any order, stores each value in a local and clears that key's bit in a mask. After the object
 * closes, it uses the primary constructor when all nine keys appeared, and otherwise a reflective
 * constructor that applies the declared defaults for the bits still set. That reflective
 * constructor is looked up once and cached in constructorRef, and toJson writes all nine keys in
 * declaration order.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApplicationFormJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationForm>() {
    /**
     * Each name's position is both the index selectName returns and the bit that fromJson clears:
     * primaryKey is index 0 with bit 0x1, and snils is index 8 with bit 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primaryKey", "usn6", "employees", "acquiring", "currency_operations", "tax_patent", "paid_taxes_in_current_year", "income_in_other_banks", "snils")

    private val primaryKeyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "primaryKey")

    /**
     * This one adapter uses the boxed Boolean type, so it accepts null, and it serves all seven
     * flags, not only usn6.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usn6")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "snils")

    @Volatile
    private var constructorRef: Constructor<ApplicationForm>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApplicationForm)"

    override fun fromJson(reader: JsonReader): ApplicationForm {
        var primaryKey: Int = 0
        // Each bit still set marks a property absent from the JSON
        var mask = -1
        var usn6: Boolean? = null
        var employees: Boolean? = null
        var acquiring: Boolean? = null
        var currencyOperations: Boolean? = null
        var taxPatent: Boolean? = null
        var paidTaxesInCurrentYear: Boolean? = null
        var incomeInOtherBanks: Boolean? = null
        var snils: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // primaryKey is a non-null Int, so a null result from its adapter is reported
                    // through Util.unexpectedNull instead of being stored.
                    primaryKey = primaryKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryKey", "primaryKey", reader)
                    // Clearing bit 0 records that primaryKey was present; each later branch clears
                    // the bit for its own index, so snils, for example, clears 0x100.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    usn6 = booleanAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    employees = booleanAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    acquiring = booleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    currencyOperations = booleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    taxPatent = booleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    paidTaxesInCurrentYear = booleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    incomeInOtherBanks = booleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    snils = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: the primary constructor is enough; otherwise the defaults constructor fills in the missing ones
        if (mask == -512) {
            return ApplicationForm(primaryKey = primaryKey, usn6 = usn6, employees = employees, acquiring = acquiring, currencyOperations = currencyOperations, taxPatent = taxPatent, paidTaxesInCurrentYear = paidTaxesInCurrentYear, incomeInOtherBanks = incomeInOtherBanks, snils = snils)
        }
        // The parameter types are the nine properties followed by an int mask and the marker
        // class, which is the signature of the constructor Kotlin adds for applying default
        // arguments.
        val constructor = constructorRef ?: ApplicationForm::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells that constructor which properties to replace with their declared
        // defaults, so a missing primaryKey becomes 0 and missing answers become null; the
        // trailing null fills the marker parameter.
        return constructor.newInstance(primaryKey, usn6, employees, acquiring, currencyOperations, taxPatent, paidTaxesInCurrentYear, incomeInOtherBanks, snils, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ApplicationForm?) {
        if (value == null) {
            // A null ApplicationForm cannot be written directly; callers must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryKey")
        // Keys are written in declaration order under the same names fromJson reads, including
        // primaryKey under its property name.
        primaryKeyAdapter.toJson(writer, value.primaryKey)
        writer.name("usn6")
        booleanAdapter.toJson(writer, value.usn6)
        writer.name("employees")
        booleanAdapter.toJson(writer, value.employees)
        writer.name("acquiring")
        booleanAdapter.toJson(writer, value.acquiring)
        writer.name("currency_operations")
        booleanAdapter.toJson(writer, value.currencyOperations)
        writer.name("tax_patent")
        booleanAdapter.toJson(writer, value.taxPatent)
        writer.name("paid_taxes_in_current_year")
        booleanAdapter.toJson(writer, value.paidTaxesInCurrentYear)
        writer.name("income_in_other_banks")
        booleanAdapter.toJson(writer, value.incomeInOtherBanks)
        writer.name("snils")
        stringAdapter.toJson(writer, value.snils)
        writer.endObject()
    }
}
