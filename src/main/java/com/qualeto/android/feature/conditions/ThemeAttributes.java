package com.qualeto.android.feature.conditions;

/**
 * Array order sets the index each attribute is read at.
 */
public final class ThemeAttributes {
    // Attribute resource IDs: one framework attribute followed by one app attribute
    public static final int[] attributeIds = {16843087, 2130969116};
}
