/*
 * Hashes byte arrays to lowercase hex strings through a per-thread digest from DigestThreadLocal.
 * hash fetches the thread's digest and formats the result with toHex. The finally block clears the
 * thread-local on every call, so each call on a thread builds a new MessageDigest.
 */
package app.action.lazy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexDigest {
    private final static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private final static String algorithm = decode("", 66);
    private final static ThreadLocal<MessageDigest> DIGEST_HOLDER = new DigestThreadLocal();

    // Reverses the per-character XOR applied to the embedded literal.
    private static String decode(String encoded, int key) {
        final int[] mask = {3, 87, 72, 66, 38, 21, 21};
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
        }
        return new String(chars).intern();
    }

    public static String hash(byte[] bytes) throws NoSuchAlgorithmException {
        try {
            MessageDigest digest = DIGEST_HOLDER.get();
            if (digest != null) {
                return toHex(digest.digest(bytes));
            }

            // The null digest comes from initialValue, but this message uses this class's
            // separately decoded name.
            throw new NoSuchAlgorithmException(algorithm);
        } finally {
            DIGEST_HOLDER.remove();
        }
    }

    public static String toHex(byte[] bytes) {
        final int stop = bytes.length;
        // Each byte becomes two characters, so 3 bytes give 6.
        final char[] result = new char[stop << 1];
        for (int i = 0, at = 0; i < stop; i++) {
            // Masking before the shift discards sign extension, so byte 0xA5 (-91) yields 'a' then
            // '5'.
            result[at++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
            result[at++] = HEX_DIGITS[0x0F & bytes[i]];
        }
        return new String(result);
    }
}
