/*
 * Holds one fixed-size block of channel cells. Each cell has an element slot and a state slot
 * packed side by side in a single atomic array, with cell i using index 2i for its element and
 * 2i+1 for its state. The overridden r handles cancellation of a waiter stored in a cell. It moves
 * the cell to an interrupted state and clears the element. For sender cells it also passes the
 * lost element to the channel's onUndeliveredElement handler.
 */
package app.channels;

import S5.V0_2;

import X5.B_2;
import X5.w_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends B_2 {
    private final BufferedChannel channel;
    private final AtomicReferenceArray data;

    public ChannelSegment(long id, ChannelSegment prev, BufferedChannel channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        // Two entries per cell, so the array is twice SEGMENT_SIZE long; for example, cell 3 uses
        // indices 6 and 7.
        this.data = new AtomicReferenceArray(ChannelKt.SEGMENT_SIZE * 2);
    }

    @Override
    public int q() {
        return ChannelKt.SEGMENT_SIZE;
    }

    @Override
    public void r(int index, Throwable cause, x5.g_2 context) {
        // An index at or above SEGMENT_SIZE marks a sender cell, and subtracting SEGMENT_SIZE
        // gives the real cell, so SEGMENT_SIZE+2 means the sender in cell 2.
        boolean declared = index >= ChannelKt.SEGMENT_SIZE;
        int slot = declared ? (index - ChannelKt.SEGMENT_SIZE) : index;
        // Read before the loop so the element can still reach the handler after clearElement wipes
        // the slot.
        Object elem = getElementAt(slot);
        while (true) {
            Object state = getStateAt(slot);
            // V0_2 and SelectInstance states go to the CAS below. Other known states either return
            // here or only clear the element, and any unknown state throws.
            if (!(state instanceof V0_2) && !(state instanceof app.channels.SelectInstance)) {
                if (state != ChannelKt.getINTERRUPTED_SEND() && state != ChannelKt.getINTERRUPTED_RECEIVE()) {
                    if (state != ChannelKt.getPOISONED() && state != ChannelKt.getDONE_RCV()) {
                        if (state != ChannelKt.getRESUMING_BY_RCV() && state != ChannelKt.NULL_SEGMENT) {
                            if (state != ChannelKt.getCHANNEL_CLOSED()) {
                                throw new IllegalStateException(("unexpected state: " + state).toString());
                            }
                            return;
                        }
                        return;
                    }
                    // POISONED and DONE_RCV are final states, so there is nothing left to do.
                    return;
                }
                // The cell is already interrupted, so only the element is cleared, and a sender
                // cell still hands its element to the handler.
                clearElement(slot);
                if (declared) {
                    G5.l_2 onUndeliveredElement = getChannel().onUndeliveredElement;
                    if (onUndeliveredElement != null) {
                        w_2.b(onUndeliveredElement, elem, context);
                    }
                    return;
                }
                return;
            }
            // A failed CAS means the state changed concurrently, so the loop rereads it and
            // decides again.
            if (casStateAt(slot, state, declared ? ChannelKt.getINTERRUPTED_SEND() : ChannelKt.getINTERRUPTED_RECEIVE())) {
                clearElement(slot);
                // Receiver cells also report to the channel through onSlotCleaned, and both kinds
                // then call s().
                cleanSlot(slot, !declared);
                if (declared) {
                    G5.l_2 onUndeliveredElement2 = getChannel().onUndeliveredElement;
                    if (onUndeliveredElement2 != null) {
                        w_2.b(onUndeliveredElement2, elem, context);
                    }
                    return;
                }
                return;
            }
        }
    }

    public final BufferedChannel getChannel() {
        return this.channel;
    }

    public final Object getElementAt(int i) {
        return getData().get(i * 2);
    }

    public final Object getStateAt(int i) {
        return getData().get((i * 2) + 1);
    }

    public final void clearElement(int i) {
        setElementAt(i, null);
    }

    /**
     * Reads and clears in two separate steps, not as one atomic swap.
     */
    public final Object takeElement(int i) {
        Object ret = getElementAt(i);
        clearElement(i);
        return ret;
    }

    private final void setElementAt(int i, Object obj) {
        getData().set(i * 2, obj);
    }

    public final boolean casStateAt(int i, Object obj, Object obj2) {
        return getData().compareAndSet((i * 2) + 1, obj, obj2);
    }

    public final Object getAndSetStateAt(int i, Object obj) {
        return getData().getAndSet((i * 2) + 1, obj);
    }

    public final void setStateAt(int i, Object obj) {
        getData().set((i * 2) + 1, obj);
    }

    private AtomicReferenceArray getData() {
        return this.data;
    }

    public final void storeElement(int i, Object obj) {
        setElementAt(i, obj);
    }

    public final void cleanSlot(int index, boolean isReceiver) {
        if (isReceiver) {
            // Passes p * SEGMENT_SIZE + index, so p 2 with index 5 gives 2*SEGMENT_SIZE+5.
            getChannel().onSlotCleaned((p * ChannelKt.SEGMENT_SIZE) + index);
        }
        s();
    }
}
