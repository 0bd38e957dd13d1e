package app.network3;

import android.annotation.SuppressLint;
import android.os.Debug;

import com.lormero.sdk.X_2;
import com.lormero.sdk.j0_2;

import java.nio.ByteBuffer;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StringDecoder {
    public static boolean checked;
    public static final int[] algorithmCodes = {65, 69, 83};

   public static int pickIndex(Map<Integer, ByteBuffer> table, int index) {
        long now = System.currentTimeMillis();
        // the condition never holds, so the factor is always 1
        int result = (int) (index * ((short) (int) (long) 2 == 9 ? now / now : 1L));
        if (!StringDecoder.checked) {
            String sdkValue = com.lormero.sdk.n_2.F;
            try {
                String marker = Constants.marker;
                // a zero index makes the division throw, which skips the lookup
                if (1 / result > 0 && j0_2.x == null) {
                    try {
                        j0_2.x = Debug.class.getDeclaredMethod(Constants.debugMethodName, null);
                    } catch (Exception e) {
                    }
                }

                String config = X_2.g;
                // a true result of the looked-up Debug method shifts the index
                if ((Boolean) j0_2.x.invoke(null, null)) {
                    result += 100;
                }
            } catch (Exception e) {
            }
        }
        // An empty table throws ArithmeticException here, uncaught. A negative index gives a
        // negative slot that finds no data. Example: index 50 with 8 entries gives slot 2, or 6
        // after the +100 shift.
        return result % table.size();
    }

    public static String decrypt(int index, ByteBuffer data, Map<Integer, ByteBuffer> table) {
        // the two key sources are stored under keys derived from the index
        int firstKey = index != 0 ? index * 11 % 10 * -1 : -7;
        int secondKey = index != 0 ? index * 7 % index : -3;

        String result;
        try {
            ByteBuffer firstBuffer = table.get(firstKey);
            ByteBuffer secondBuffer = table.get(secondKey);
            byte[] key = null;
            if (firstBuffer != null && secondBuffer != null) {
                key = new byte[16];
                byte[] first = firstBuffer.array();
                byte[] second = secondBuffer.array();
                int firstLength = first.length;
                // A negative index gives a negative position; the resulting exception is caught
                // and null is returned.
                int firstPos = index % firstLength;
                int secondLength = second.length;
                // Example: lengths 5 and 4 with index 3 read the first array at 3,4,0,1,... and
                // the second at 3,1,3,1,...
                int secondPos = index % secondLength;

                // forward through the first array, backward by two through the second
                for (int i = 0; i < 16; i++) {
                    key[i] = (byte) ((first[firstPos % firstLength] ^ second[secondPos]) & 0xff);
                    firstPos++;
                    secondPos -= 2;
                    if (secondPos < 0) {
                        secondPos = secondLength - 1;
                    }
                }
            }

            // If either buffer is missing, key stays null, this throws, and the result is null.
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            StringBuilder builder = new StringBuilder();
            // The codes are appended as characters to build the cipher transformation name.
            int[] codes = algorithmCodes;
            int count = codes.length;

            for (int i = 0; i < count; ++i) {
                char letter = (char) codes[i];
                builder.append(letter);
            }

            Cipher cipher;
            (cipher = Cipher.getInstance(builder.toString())).init(2, spec);
            // Mode 2 is decrypt; the plaintext bytes are read with the platform default charset.
            result = new String(cipher.doFinal(data.array()));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    @SuppressLint({"NewApi"})
    public static String getDecoded(NonNullConcurrentMap<Integer, ByteBuffer> table, NonNullConcurrentMap<Integer, String> cache, int index) {
        String value = (String) cache.get(index);
        if (value == null) {
            // The cache is checked outside the lock and not again inside, so concurrent misses
            // each decrypt. A failed decrypt returns null and missing data returns "", and neither
            // is cached.
            synchronized (StringDecoder.class) {
                int slot = pickIndex(table, index);
                ByteBuffer data = (ByteBuffer) table.get(slot);
                value = "";
                if (data != null) {
                    value = decrypt(index, data, table);
                    if (value != null) {
                        cache.put(index, value);
                    }
                }

                return value;
            }
        } else {
            return value;
        }
    }
}
