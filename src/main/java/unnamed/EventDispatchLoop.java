/*
 * Drains a queue of events on a worker thread, handing each one to the MessageBus. When nothing is
 * left it clears running and returns.
 */
package unnamed;

import java.util.logging.Level;

public final class EventDispatchLoop implements Runnable {
    public final MessageBus dispatcher;
    public final ExtractorOutput2 queue;
    public volatile boolean running;

    public EventDispatchLoop(MessageBus messageBus) {
        this.dispatcher = messageBus;
        this.queue = new ExtractorOutput2((byte) 0, false);
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExtractorOutput2 extractorOutput2 = this.queue;
        try {
            while (true) {
                // If pollWaiting finds nothing, the queue is polled once more under this object's
                // lock before running is cleared. That makes the final empty check and the
                // clearing one step for any code that synchronizes on this loop.
                QueuedEvent event = extractorOutput2.pollWaiting();
                if (event == null) {
                    synchronized (this) {
                        event = extractorOutput2.poll();
                        if (event == null) {
                            this.running = false;
                            return;
                        }
                    }
                }
                this.dispatcher.deliver(event);
            }
        } catch (InterruptedException e) {
            this.dispatcher.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            // Clears running also after an interruption, so the loop never looks active once it
            // has stopped.
            this.running = false;
        }
    }
}
