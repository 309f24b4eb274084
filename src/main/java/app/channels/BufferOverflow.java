package app.channels;

/**
 * Policy when the buffer is full: wait, drop the oldest, or drop the newest.
 */
public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    private static final A5.a_2 entries = A5.b_2.a(values());
}
