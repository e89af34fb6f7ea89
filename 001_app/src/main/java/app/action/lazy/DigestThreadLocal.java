/*
 * Gives each thread its own MessageDigest, built on that thread's first get() for an algorithm
 * name decoded once at class load. An unavailable algorithm yields null rather than an exception.
 */
package app.action.lazy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DigestThreadLocal extends ThreadLocal<MessageDigest> {
    private final static String algorithm = decode("", 108);

    // Reverses the per-character XOR applied to the embedded literal.
    private static String decode(String encoded, int key) {
        final int[] mask = {101, 78, 81, 73, 105, 110, 6};
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the key combined with a mask entry that repeats every seven
            // positions.
            chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
        }
        return new String(chars).intern();
    }

    @Override
    protected MessageDigest initialValue() {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Callers must check get() for null.
            return null;
        }
    }
}
