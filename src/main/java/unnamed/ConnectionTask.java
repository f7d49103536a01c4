/*
 * A deferred task whose getValue runs one of four branches chosen by kind. Kind 0 tests whether a
 * track's averaged time exceeds the syncer's minimum duration by more than 100. Kind 1 tells the
 * listener that a stream has opened. Kind 2 merges incoming peer settings, acknowledges them and
 * adjusts each stream's send window. Any other kind tells the listener the settings changed. Kind
 * 2 schedules kind 3 on the connection's settings queue, handing it the ValueRef that carries the
 * merged settings.
 */
package unnamed;

import com.otaliastudios.transcoder.common.TrackType;

import java.io.IOException;

public final class ConnectionTask implements ValueProvider3 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ConnectionTask(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object getValue() {
        byte b = this.kind;
        int i = 0;
        Object r = this.first;
        switch (b) {
            case 0:
                Transcoder transcoder = (Transcoder) r;
                TrackType codec = (TrackType) this.second;
                transcoder.getClass();
                PopupViewBinder binder = transcoder.syncer;
                // Worked example: with a minimum duration of 1000, a value of 1101 gives true and
                // 1100 gives false.
                if (((Number) ((TimeAverager) binder.textView).valueFor(codec)).longValue() > binder.getMinDuration() + 100) {
                    i = 1;
                }
                // The result is boxed as a Boolean.
                return i != 0;
            case 1:
                MultiplexedConnection conn = (MultiplexedConnection) r;
                StreamErrorSink stream = (StreamErrorSink) this.second;
                try {
                    conn.listener.onStreamOpened(stream);
                    return ConfigFlag.INSTANCE;
                } catch (IOException e) {
                    // A listener failure is logged with the connection name, and the stream is
                    // then closed with PROTOCOL_ERROR. A second IOException during that close is
                    // ignored.
                    LogPlatform.instance.log(4, "Http2Connection.Listener failure for " + conn.connectionName);
                    try {
                        stream.close(StreamErrorCode.PROTOCOL_ERROR, e);
                        return ConfigFlag.INSTANCE;
                    } catch (IOException e2) {
                        return ConfigFlag.INSTANCE;
                    }
                }
            case 2:
                ConnectionReader reader = (ConnectionReader) r;
                TaggedHolder incoming = (TaggedHolder) this.second;
                ValueRef ref = new ValueRef();
                MultiplexedConnection connection = reader.connection;
                long delta;
                StreamErrorSink[] streams;
                // The writer lock is held across the merge and the ack, so nothing else holding
                // that lock can write between publishing the new settings and acknowledging them.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        // Merge the current settings with the incoming ones
                        TaggedHolder current = connection.peerSettings;
                        TaggedHolder merged = new TaggedHolder((byte) 7);
                        current.getClass();
                        // A slot is copied only when its bit in size is set. Incoming values are
                        // applied second, so they override current ones: current bits 0b101 with
                        // incoming 0b100 take slot 0 from current and slot 2 from incoming.
                        for (int j3 = 0; j3 < 10; j3++) {
                            if ((current.size & 1 << j3) != 0) {
                                merged.setIntAt(j3, ((int[]) current.data)[j3]);
                            }
                        }
                        for (int j4 = 0; j4 < 10; j4++) {
                            if ((incoming.size & 1 << j4) != 0) {
                                merged.setIntAt(j4, ((int[]) incoming.data)[j4]);
                            }
                        }
                        ref.value = merged;
                        // The difference is taken in long so that subtracting two int window sizes
                        // cannot overflow. For example, a window growing from 65535 to 131070 adds
                        // 65535 to each stream.
                        delta = ((long) merged.windowSize()) - current.windowSize();
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            // The streams are copied to an array under the lock, so their windows
                            // can be adjusted after both locks are released.
                            streams = (StreamErrorSink[]) connection.streams.values().toArray(new StreamErrorSink[0]);
                        } else {
                            streams = null;
                        }
                        TaggedHolder updated = (TaggedHolder) ref.value;
                        connection.peerSettings = updated;
                        // The listener is told later, on the settings queue, and reads the merged
                        // settings through the same ref.
                        TaskScheduler.schedule(connection.settingsQueue, connection.connectionName + " onSettings", new ConnectionTask(connection, ref, (byte) 3));
                    }
                    try {
                        connection.writer.ackSettings((TaggedHolder) ref.value);
                    } catch (IOException e3) {
                        StreamErrorCode ei = StreamErrorCode.PROTOCOL_ERROR;
                        // If the acknowledgement fails, the whole connection is closed, with
                        // PROTOCOL_ERROR passed for both codes.
                        connection.close(ei, ei, e3);
                    }
                }
                if (streams != null) {
                    for (StreamErrorSink pending : streams) {
                        synchronized (pending) {
                            pending.sendWindow += delta;
                            // Only a positive delta wakes threads waiting on the stream's monitor;
                            // a shrink just lowers sendWindow.
                            if (delta > 0L) {
                                pending.notifyAll();
                            }
                        }
                    }
                }
                return ConfigFlag.INSTANCE;
            default:
                ((MultiplexedConnection) r).listener.onSettingsChanged((MultiplexedConnection) r, (TaggedHolder) ((ValueRef) this.second).value);
                return ConfigFlag.INSTANCE;
        }
    }
}
