/*
 * Sends item ids to every current collector of events through a shared flow with no replay and no
 * buffer.
 */
package app.integration;

public final class ItemEventStream {
    /**
     * With replay and buffer both 0 and SUSPEND, emitEvent suspends until every subscriber has
     * taken the id; with no subscribers the id is dropped.
     */
    private final kotlinx.coroutines.flow.MutableSharedFlow<Integer> channel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    private final kotlinx.coroutines.flow.SharedFlow<Integer> events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.channel);

    public final kotlinx.coroutines.flow.SharedFlow<Integer> getEvents() {
        return this.events;
    }

    public final Object emitEvent(int itemId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Object result = this.channel.emit(kotlin.coroutines.jvm.internal.Boxing.boxInt(itemId), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }
}
