package app.integration;

public final class ItemEventStream {
    /**
     * getEvents wraps this private channel, so emitEvent is the only sender of item ids.
     */
    private final V5.q_2<Integer> channel = V5.x_2.b(0, 0, null, 7, null);
    private final V5.v_2<Integer> events = V5.g_2.a(this.channel);

    public final V5.v_2<Integer> getEvents() {
        return this.events;
    }

    public final Object emitEvent(int itemId, x5.d_2<? super t5.r_2> continuation) {
        Object result = this.channel.d(z5.b_2.b(itemId), continuation);
        return result == y5.b_2.e() ? result : t5.r_2.a;
    }
}
