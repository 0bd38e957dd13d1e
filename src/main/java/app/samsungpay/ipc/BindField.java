/*
 * Marker annotation for fields, with no members, kept at runtime so reflection can find the fields
 * that carry it.
 */
package app.samsungpay.ipc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface BindField {
}
