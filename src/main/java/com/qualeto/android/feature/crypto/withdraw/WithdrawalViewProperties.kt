/*
 * Each setter forwards to the widget's set-method. Only ItemForm.text, ItemList.title and
 * isSecondButtonEnabled read a value back; every other getter returns null whatever the widget
 * shows.
 */
package com.qualeto.android.feature.crypto.withdraw

import com.qualeto.android.feature.crypto.widget.CryptoItem
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.item.ItemForm
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText

// The widget setters WithdrawalFragment assigns as properties (its widgets' version has set-methods).

internal var ItemForm.text: String?
    get() = getText()
    set(value) = setText(value)

internal var ItemForm.leftCaption: String?
    get() = null
    set(value) = setLeftCaption(value)

internal var ItemList.title: String?
    get() = getTitle()
    set(value) = setTitle(value)

internal var ItemList.mainDescription: String?
    get() = null
    set(value) = setMainDescription(value)

internal var CryptoItem.title: String?
    get() = null
    set(value) = setTitle(value)

internal var CryptoItem.amount: String?
    get() = null
    set(value) = setAmount(value)

/**
 * A null value is stored as an empty helper text, since setHelperText is given value.orEmpty().
 */
internal var AmountInputEditText.helperText: String?
    get() = null
    set(value) = setHelperText(value.orEmpty())

internal var ButtonBar.isSecondButtonEnabled: Boolean
    get() = binding.secondButton.isEnabled
    set(value) = setSecondButtonEnabled(value)
