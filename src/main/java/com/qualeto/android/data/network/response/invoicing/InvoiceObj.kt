/*
 * Maps an invoice JSON payload, read by Moshi into this object and its nested Signatures, Partner
 * and Product types, onto the domain Invoice through transform(). Partner and each Product are
 * copied field by field into Invoice's own nested types, so the domain model holds none of these
 * wire classes.
 */
package com.qualeto.android.data.network.response.invoicing

import com.qualeto.android.domain.entity.invoicing.Invoice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.math.BigDecimal
import java.util.Date

/**
 * Non-nullable properties such as date, partner, products and both file strings must be present
 * for Moshi to build this object, while nullable ones may be absent or null. How date is parsed
 * depends on the Date adapter registered with Moshi.
 */
@JsonClass(generateAdapter = true)
data class InvoiceObj(
    @Json(name = "id") val id: String,
    @Json(name = "number") val number: String,
    @Json(name = "date") val date: Date,
    @Json(name = "comment") val comment: String?,
    @Json(name = "signatures") val signatures: Signatures?,
    @Json(name = "partner") val partner: Partner,
    @Json(name = "products") val products: List<Product>,
    @Json(name = "invoice_file") val invoiceFile: String,
    @Json(name = "closing_act_file") val closingActFile: String
) : Transformer<Invoice> {

    /**
     * Products keep their order through map, and an empty list gives an empty list.
     * Invoice.Signatures is built even when the payload has no signatures block; in that case both
     * ids come through as null via the safe calls.
     */
    override fun transform(): Invoice = Invoice(
        id = id,
        number = number,
        date = date,
        comment = comment,
        partner = Invoice.Partner(
            id = partner.id,
            name = partner.name,
            inn = partner.inn,
            kpp = partner.kpp,
            invoicesCount = partner.invoicesCount
        ),
        products = products.map { product ->
            Invoice.Product(
                id = product.id,
                name = product.name,
                quantity = product.quantity,
                unit = product.unit,
                price = product.price,
                vat = product.vat
            )
        },
        invoiceFile = invoiceFile,
        closingActFile = closingActFile,
        signatures = Invoice.Signatures(
            signatureFileId = signatures?.signatureFileId,
            stampFileId = signatures?.stampFileId
        )
    )

    @JsonClass(generateAdapter = true)
    data class Signatures(
        @Json(name = "signature_file_id") val signatureFileId: String?,
        @Json(name = "stamp_file_id") val stampFileId: String?
    )

    /**
     * kpp and invoicesCount may be null and are passed to Invoice.Partner unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class Partner(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "inn") val inn: String,
        @Json(name = "kpp") val kpp: String?,
        @Json(name = "invoices_count")val invoicesCount: Int?
    )

    /**
     * quantity is a BigDecimal while price is a Double; both go into Invoice.Product as they are,
     * with no conversion.
     */
    @JsonClass(generateAdapter = true)
    data class Product(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "quantity") val quantity: BigDecimal,
        @Json(name = "unit") val unit: String,
        @Json(name = "price") val price: Double,
        @Json(name = "vat") val vat: Int?
    )
}
