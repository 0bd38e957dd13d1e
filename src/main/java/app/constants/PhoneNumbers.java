/*
 * Holds two phone number strings as one shared public array constant.
 */
package app.constants;

public final class PhoneNumbers {
    public static final String[] PHONE_NUMBERS = {"70000000001", "70000000002"};
}
