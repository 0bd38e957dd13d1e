package com.qualeto.android.feature.family.office.fragment;

import Pn.j;

import tn.y_2;

import In.a_2;

/**
 * Holds no state, so every call does the same field read and returns y_2.a.
 */
public final class ReturnUnitLambda implements a_2 {

    @Override
    public final Object invoke() {
        // Reading the fragment's static field makes sure its class is initialized
        j<Object>[] delegatedProperties = SylaVelFragment.$$delegatedProperties;
        return y_2.a;
    }
}
