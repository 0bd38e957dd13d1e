/*
 * Holds the parsed payment-forms response and turns it into the domain PaymentForms. transform()
 * converts each of the fifteen single-account Form fields through toPaymentForm with a fixed
 * PaymentForms.Type. The between-accounts form goes through its own transform(). Categories in
 * both kinds of form map to domain categories by matching enum constant names, so the response
 * enums and the domain enums must keep the same constant names.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.domain.entity.organization.PaymentForms
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * All sixteen properties are non-null, so parsing fails if any form object is missing or null.
 */
@JsonClass(generateAdapter = true)
data class PaymentFormsResponse(
  @Json(name = "main")
  val main: Form,
  @Json(name = "phone2phone")
  val phone2phone: Form,
  @Json(name = "account2card")
  val account2card: Form,
  @Json(name = "requisites")
  val requisites: Form,
  @Json(name = "taxes")
  val taxes: Form,
  @Json(name = "tips")
  val tips: Form,
  @Json(name = "tips_to_hice")
  val tipsToHice: Form,
  @Json(name = "currency")
  val currency: Form,
  @Json(name = "ens")
  val ens: Form,
  @Json(name = "accounting")
  val accounting: Form,
  @Json(name = "sbp_tb")
  val sbpTb: Form,
  @Json(name = "sbp_c2b")
  val sbpC2b: Form,
  @Json(name = "best2pay")
  val best2pay: Form,
  @Json(name = "me2me")
  val me2me: Form,
  @Json(name = "digital_currency")
  val cyneNix: Form,
  @Json(name = "between_accounts")
  val betweenAccounts: BetweenAccountsForm,
) : Transformer<PaymentForms> {

  /**
   * The type tag for each form comes from this mapping, not from the JSON. cyneNix, read from
   * "digital_currency", is tagged DIGITAL_CURRENCY.
   */
  override fun transform(): PaymentForms = PaymentForms(
    main = main.toPaymentForm(PaymentForms.Type.MAIN),
    phone2phone = phone2phone.toPaymentForm(PaymentForms.Type.PHONE2PHONE),
    account2card = account2card.toPaymentForm(PaymentForms.Type.ACCOUNT2CARD),
    requisites = requisites.toPaymentForm(PaymentForms.Type.REQUISITES),
    taxes = taxes.toPaymentForm(PaymentForms.Type.TAXES),
    tips = tips.toPaymentForm(PaymentForms.Type.TIPS),
    tipsToHice = tipsToHice.toPaymentForm(PaymentForms.Type.TIPS_TO_HICE),
    currency = currency.toPaymentForm(PaymentForms.Type.CURRENCY),
    ens = ens.toPaymentForm(PaymentForms.Type.ENS),
    accounting = accounting.toPaymentForm(PaymentForms.Type.ACCOUNTING),
    sbpTb = sbpTb.toPaymentForm(PaymentForms.Type.SBP_TB),
    sbpC2b = sbpC2b.toPaymentForm(PaymentForms.Type.SBP_C2B),
    best2pay = best2pay.toPaymentForm(PaymentForms.Type.BEST2PAY),
    me2me = me2me.toPaymentForm(PaymentForms.Type.ME2ME),
    cyneNix = cyneNix.toPaymentForm(PaymentForms.Type.DIGITAL_CURRENCY),
    betweenAccounts =  betweenAccounts.transform()
  )

  @JsonClass(generateAdapter = true)
  data class Form(
    @Json(name = "categories")
    val categories: List<Category>,
    @Json(name = "recommended_account")
    val recommendedAccount: String?,
  ) {

    // A null recommended_account still yields a non-null PaymentForms.Account that holds null, and
    // its second argument is always null. The categories are copied into a new ArrayList.
    fun toPaymentForm(type: PaymentForms.Type): PaymentForms.Form = PaymentForms.Form(
      type = type,
      categories = ArrayList(categories.map { it.transform() }),
      recommendedSrcAccount = PaymentForms.Account(recommendedAccount, null)
    )
  }

  /**
   * A category_name other than these three strings makes Moshi's enum parsing fail.
   */
  enum class CategoryName {
    @Json(name = "payments")
    PAYMENTS,
    @Json(name = "currency")
    CURRENCY,
    @Json(name = "taxes")
    TAXES
  }

  @JsonClass(generateAdapter = true)
  data class Category(
    @Json(name = "category_name")
    val categoryName: CategoryName,
    @Json(name = "accounts_ids")
    val accountsIds: List<String>
  ) : Transformer<PaymentForms.Category> {

    /**
     * first throws NoSuchElementException when PaymentForms.CategoryName has no constant with the
     * same name. The third argument is always an empty list.
     */
    override fun transform(): PaymentForms.Category =
      PaymentForms.Category(
        categoryName = PaymentForms.CategoryName.values()
          .first { it.name == categoryName.name },
        accountsIds = accountsIds,
        emptyList()
      )
  }

  /**
   * Unlike Form, it carries separate source and destination recommendations, plus optional lists
   * of destinations for each source.
   */
  @JsonClass(generateAdapter = true)
  data class BetweenAccountsForm(
    @Json(name = "categories") val categories: List<Category>,
    @Json(name = "available_accounts") val availableAccounts: List<AvailableAccounts>?,
    @Json(name = "recommended_src_account") val recommendedSrcAccount: String?,
    @Json(name = "recommended_dst_account") val recommendedDstAccount: String?,
  ) : Transformer<PaymentForms.BetweenAccountsForm> {

    /**
     * availableAccounts keeps its shape: null stays null, and each entry becomes a domain
     * AvailableAccounts with the same source and destination ids. Both recommendations are wrapped
     * as in Form, so they are non-null even when the JSON values are null.
     */
    override fun transform() = PaymentForms.BetweenAccountsForm(
      type = PaymentForms.Type.BETWEEN_ACCOUNTS,
      categories = ArrayList(categories.map { it.transform() }),
      availableAccounts = availableAccounts
        ?.map { PaymentForms.BetweenAccountsForm.AvailableAccounts(it.srcAccount, it.dstAccounts) },
      recommendedDstAccount = PaymentForms.Account(recommendedDstAccount, null),
      recommendedSrcAccount = PaymentForms.Account(recommendedSrcAccount, null)
    )

    @JsonClass(generateAdapter = true)
    data class AvailableAccounts(
      @Json(name = "src_account") val srcAccount: String,
      @Json(name = "dst_accounts") val dstAccounts: List<String>
    ) : Transformer<Any> {

      // Returns the domain AvailableAccounts with the same fields, which is the same result
      // BetweenAccountsForm.transform builds inline.
      override fun transform() =
        PaymentForms.BetweenAccountsForm.AvailableAccounts(
          srcAccount = srcAccount,
          dstAccounts = dstAccounts
        )
    }
  }
}
