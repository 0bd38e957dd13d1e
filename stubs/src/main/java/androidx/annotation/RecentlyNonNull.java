// Stand-in for the annotation androidx.annotation.RecentlyNonNull, which only the Android SDK's
// android.jar carries (the served androidx.annotation artifact has no such class): marks a value
// that has recently been declared non-null. It has no effect on the build.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE,
        ElementType.ANNOTATION_TYPE, ElementType.PACKAGE})
public @interface RecentlyNonNull {
}
