/*
 * Handler callback whose kind byte picks how target is read: kind 0 flushes pending
 * iteration-finished events of a media3 ListenerSet, and any other kind runs one of four
 * EventRelay actions chosen by message.what.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageDispatcher implements Handler.Callback {
    public final byte kind;
    public final Object target;

    public MessageDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                ListenerSet listenerSet = (ListenerSet) this.target;
                ListenerSet.IterationFinishedEvent listenerSet$IterationFinishedEvent = listenerSet.iterationFinishedEvent;
                // Each live entry with a pending event has its flags built into FlagValues, then
                // replaced by a fresh accumulator, and its pending mark cleared, all before the
                // event is invoked.
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) listenerSet.listeners) {
                    if (!entry.released && entry.needsIterationFinishedEvent) {
                        FlagValues flagValues = entry.flags.build();
                        entry.flags = new FlagAccumulator((byte) 3);
                        entry.needsIterationFinishedEvent = false;
                        listenerSet$IterationFinishedEvent.invoke(entry.listener, flagValues);
                    }
                    HandlerWrapper handler = listenerSet.handler;
                    // This is checked after every entry; once handler.R(1) is true, the remaining
                    // entries are skipped on this pass.
                    if (handler.R(1)) {
                        break;
                    }
                }
                return true;
            default:
                EventRelay relay = (EventRelay) this.target;
                int i = message.what;
                if (i == 1) {
                    relay.firstAction.run();
                } else if (i == 2) {
                    relay.secondAction.run();
                } else if (i == 3) {
                    relay.thirdAction.run();
                } else {
                    // Any what other than 1 to 4 returns false, so this callback leaves the
                    // message unhandled.
                    if (i != 4) {
                        return false;
                    }
                    relay.fourthAction.run();
                }
                return true;
        }
    }
}
