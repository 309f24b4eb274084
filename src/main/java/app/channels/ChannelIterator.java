/*
 * Iterates over received elements. hasNext suspends through the given continuation, and next
 * returns the element it found.
 */
package app.channels;

public interface ChannelIterator {
    Object hasNext(kotlin.coroutines.Continuation continuation);

    Object next();
}
