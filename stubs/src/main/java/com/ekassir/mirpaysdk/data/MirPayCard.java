// Part of the stand-in for the Mir Pay SDK (not served by any registry): a card listed by a Mir Pay
// client (client.d_2.c()), with the members the project reads: last digits, state and token.
package com.ekassir.mirpaysdk.data;

public final class MirPayCard {

    private final String lastDigits;
    private final CardState state;
    private final String token;

    public MirPayCard(String lastDigits, CardState state, String token) {
        this.lastDigits = lastDigits;
        this.state = state;
        this.token = token;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public CardState getState() {
        return state;
    }

    public String getToken() {
        return token;
    }
}
