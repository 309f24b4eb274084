/*
 * Joins the send and receive sides into one channel type. Its companion computes the default
 * buffer size once and holds it for every later read.
 */
package app.channels;

import X5.F_2;

public interface Channel extends SendChannel, ReceiveChannel {
    Companion companion = Companion.instance;

    final class Companion {
        private static final int defaultBuffer;
        static final Companion instance = new Companion();

        static {
            // Runs once when the class initializes, passing the property key, the default 64 and
            // the bounds 1 and 0x7FFF_FFFE to F_2.b.
            defaultBuffer = F_2.b("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 0x7FFF_FFFE);
        }

        private Companion() {}

        public final int getDefaultBuffer() {
            return defaultBuffer;
        }
    }
}
