package com.qualeto.android.feature.family.office.fragment;

import kotlin.reflect.KProperty;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state, so every call does the same field read and returns Unit.INSTANCE.
 */
public final class ReturnUnitLambda implements Function0 {

    @Override
    public final Object invoke() {
        // Reading the fragment's static field makes sure its class is initialized
        KProperty<Object>[] delegatedProperties = SylaVelFragment.$$delegatedProperties;
        return Unit.INSTANCE;
    }
}
