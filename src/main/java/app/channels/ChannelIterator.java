package app.channels;

/**
 * hasNext takes a continuation, so it may suspend; next takes none.
 */
public interface ChannelIterator {
    Object hasNext(x5.d_2 continuation);

    Object next();
}
