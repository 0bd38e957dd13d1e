package com.qualeto.android.data.network.response.operation

/**
  * Тип операции для классификации
  */
enum class PaymentType(val value: String) {
  /**
   * Снятие наличных
   */
  ATM("atm"),

  /**
   * Перевод между счетами
   */
  BETWEEN_ACCOUNTS("between_accounts"),

  /**
   * Перевод с счета на карту
   */
  ACCOUNT_TO_CARD("account2card"),

  /**
   * Перевод с карты на карту
   */
  CARD_TO_CARD("card2card"),

  /**
   * Комиссия
   */
  COMMISSION("commission"),

  /**
   * кэшбэк
   */
  CASHBACK("cashback"),

  /**
   * диспут
   */
  DISPUTE("dispute"),

  /**
   * Перевод с телефона на телефон
   */
  PHONE_TO_PHONE("phone2phone"),

  /**
   * Перевод внутри банка
   */
  PERSONAL_IN_HICE("personal_in_hice"),

  /**
   * Покупка
   */
  PURCHASE("purchase"),

  /**
   * Перевод физ. лицу по реквизитам
   */
  REQUISITES("requisites"),

  /**
   * Возврат пополнения
   */
  REFUND("refund"),

  /**
   * Оплата налогов
   */
  TAXES("taxes"),

  /**
   * Пополнение счета
   */
  ACCOUNTING("accounting"),

  /**
   * Перевод между счетами
   */
  ME2ME("me2me"),

  /**
     * Платёж СБП (C2B)
     */
    SBP_C2B("sbp_c2b"),

  /**
   * Перевод нерезиденту
   */
  NON_RESIDENT("non_resident"),

  /**
   * Обмен валюты
   */
  CURRENCY_EXCHANGE("currency_exchange"),

  /**
   * Оплата по QR
   */
  SBP_TB("sbp_tb"),

  /**
   * ENS
   */
  ENS("ens"),

  /**
   * Неизвестный тип
   */
  UNKNOWN("unknown");

  companion object {
    /**
     * Matching is exact and case-sensitive. Any value with no entry falls back to UNKNOWN, so the
     * result is never null, and the literal "unknown" lands there too. Each call scans all entries
     * in declaration order.
     */
    fun findByValue(value: String) = PaymentType.entries.find { it.value == value } ?: UNKNOWN
  }
}
