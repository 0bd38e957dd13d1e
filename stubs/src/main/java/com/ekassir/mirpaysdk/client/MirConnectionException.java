// Stand-in for the Mir Pay SDK class com.ekassir.mirpaysdk.client.MirConnectionException (the SDK is
// not served by any registry): a failed connection to the Mir Pay app, with its reason in a_6 (the
// short name the project reads it by).
package com.ekassir.mirpaysdk.client;

public class MirConnectionException extends Exception {

    public enum ErrorType { APP_UPDATE_REQUIRED, INTERNAL_ERROR }

    public final ErrorType a_6;

    public MirConnectionException(String message, ErrorType type) {
        super(message);
        a_6 = type;
    }
}
