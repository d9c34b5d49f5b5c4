package brimevio.notification;

import java.util.Random;

public final class RandomIds {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * One shared Random; java.util.Random is thread-safe for concurrent callers.
     */
    private static final Random random = new Random();

    // A random ID of letters and digits (message IDs).
    public static String randomString(int length) {
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is one of 62 letters and digits, equally likely.
            id.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return id.toString();
    }

    // A random notification / request ID.
    public static int next() {
        // From 0 to Integer.MAX_VALUE - 1, never negative; repeats can happen.
        return random.nextInt(Integer.MAX_VALUE);
    }
}
