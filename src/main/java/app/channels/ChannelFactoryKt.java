/*
 * Builds a channel from a capacity code and an overflow policy. A SUSPEND policy gives a
 * BufferedChannel, and a drop policy gives a ConflatedChannel. Negative codes select special
 * modes: -1 is conflated and -2 uses the default buffer size.
 */
package app.channels;

public abstract class ChannelFactoryKt {

    /**
     * Each set bit in mask swaps one argument for its default: bit 1 gives capacity 0, bit 2 gives
     * SUSPEND and bit 4 gives a null handler. For example, mask 6 keeps the given capacity but
     * uses SUSPEND and no handler.
     */
    public static Channel createChannel$default(int capacity, BufferOverflow onBufferOverflow, G5.l_2 onUndeliveredElement, int mask, Object unused) {
        return createChannel(
                (mask & 1) != 0 ? 0 : capacity,
                (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
                (mask & 4) != 0 ? null : onUndeliveredElement
        );
    }

    public static final Channel createChannel(int capacity, BufferOverflow onBufferOverflow, G5.l_2 onUndeliveredElement) {
        Channel channel = null;
        switch (capacity) {
            // conflated
            case -1 -> {
                // Code -1 always builds a one-slot DROP_OLDEST channel, so any requested policy
                // other than SUSPEND is rejected instead of being silently ignored.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
                }
                channel = new ConflatedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
            }
            // buffered with the default buffer size
            case -2 ->
                    channel = (onBufferOverflow == BufferOverflow.SUSPEND) ?
                            new BufferedChannel(Channel.companion.getDefaultBuffer(), onUndeliveredElement) :
                            new ConflatedChannel(1, onBufferOverflow, onUndeliveredElement);
            // With a drop policy, a zero capacity is raised to a one-slot ConflatedChannel,
            // because the policy needs at least one slot to drop from.
            case 0 -> {
                channel = ((onBufferOverflow == BufferOverflow.SUSPEND) ?
                        new BufferedChannel(0, onUndeliveredElement) :
                        new ConflatedChannel(1, onBufferOverflow, onUndeliveredElement));
            }
            // Unlimited capacity ignores onBufferOverflow and always builds a BufferedChannel.
            case Integer.MAX_VALUE -> channel = new BufferedChannel(Integer.MAX_VALUE, onUndeliveredElement);
            default -> {
                channel = (onBufferOverflow == BufferOverflow.SUSPEND) ?
                        new BufferedChannel(capacity, onUndeliveredElement) :
                        new ConflatedChannel(capacity, onBufferOverflow, onUndeliveredElement);
            }
        }
        return channel;
    }
}
