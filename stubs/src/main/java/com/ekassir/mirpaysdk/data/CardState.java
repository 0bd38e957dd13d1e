// Stand-in for the Mir Pay SDK enum com.ekassir.mirpaysdk.data.CardState (the SDK is not served by
// any registry). Only the constants the project uses.
package com.ekassir.mirpaysdk.data;

public enum CardState { ACTIVE, PENDING }
