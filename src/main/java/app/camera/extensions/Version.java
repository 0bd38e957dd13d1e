/*
 * Models a major.minor.patch version with an optional text suffix. parse turns strings such as
 * "1.4.0" or "1.4.0-beta" into VersionImpl instances, and any other input gives null. Ordering
 * packs the three numbers into one BigInteger. Equality and hashing use the three numbers and
 * ignore the description. toString writes the same form parse reads back.
 */
package app.camera.extensions;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A major.minor.patch version with an optional description suffix. */
public abstract class Version implements Comparable {

    static {
        new VersionImpl("", 1, 0, 0);
        new VersionImpl("", 1, 1, 0);
        new VersionImpl("", 1, 2, 0);
    }

    public static final VersionImpl VERSION_1_3 = new VersionImpl("", 1, 3, 0);
    public static final VersionImpl VERSION_1_4 = new VersionImpl("", 1, 4, 0);
    /**
     * All three numeric groups are required, so "1.4" fails to match; in "1.4.0-beta", group 4
     * captures "beta".
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:\\-(.+))?");

    public static BigInteger toBigInteger(Version v) {
        // Computes major<<64 | minor<<32 | patch, so comparison goes by major, then minor, then
        // patch. Example: 1.4.0 becomes 2^64 + 4·2^32.
        return BigInteger.valueOf(v.getMajor()).shiftLeft(32)
                .or(BigInteger.valueOf(v.getMinor())).shiftLeft(32)
                .or(BigInteger.valueOf(v.getPatch()));
    }

    public static VersionImpl parse(String versionString) {
        // Null or empty input skips matching and returns null.
        if (!TextUtils.isEmpty(versionString)) {
            Matcher matcher = VERSION_PATTERN.matcher(versionString);
            if (matcher.matches()) {
                // A digit run too large for an int makes Integer.parseInt throw
                // NumberFormatException rather than return null.
                int major = Integer.parseInt(matcher.group(1));
                int minor = Integer.parseInt(matcher.group(2));
                int patch = Integer.parseInt(matcher.group(3));
                // Group 4 is null when there is no "-suffix", so the description becomes "".
                String description = matcher.group(4) != null ? matcher.group(4) : "";
                return new VersionImpl(description, major, minor, patch);
            }
        }
        return null;
    }

    public abstract String getDescription();

    public abstract int getMajor();

    public abstract int getMinor();

    public abstract int getPatch();

    @Override
    public final int compareTo(Object o) {
        // An argument that is not a Version throws ClassCastException.
        Version other = (Version) o;
        return toBigInteger(this).compareTo(toBigInteger(other));
    }

    @Override
    public final boolean equals(Object obj) {
        // Description is not compared, so "1.4.0-beta" equals "1.4.0", which agrees with compareTo
        // returning 0 for them.
        if (obj instanceof Version) {
            Version other = (Version) obj;
            return Integer.valueOf(getMajor()).equals(other.getMajor())
                    && Integer.valueOf(getMinor()).equals(other.getMinor())
                    && Integer.valueOf(getPatch()).equals(other.getPatch());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same three numbers as equals, so equal versions hash alike.
        return Objects.hash(getMajor(), getMinor(), getPatch());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(
                getMajor() + "." + getMinor() + "." + getPatch());
        // The dash is added only for a non-empty description, so for any string parse accepts,
        // parse(toString()) gives an equal version.
        if (!TextUtils.isEmpty(getDescription())) {
            builder.append("-" + getDescription());
        }
        return builder.toString();
    }
}
