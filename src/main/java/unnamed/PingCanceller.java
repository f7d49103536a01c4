/*
 * Cancels its stream on reset and keeps at most one ping outstanding, with a one-second pong
 * deadline.
 */
package unnamed;

import java.net.SocketTimeoutException;

/**
 * 超时时取消流，并安排发送一次ping
 */

public final class PingCanceller extends RecyclableEntry {
  public final StreamErrorSink connection;

  public PingCanceller(StreamErrorSink connection) {
    this.connection = connection;
  }

  @Override public final void onReset() {
    connection.closeLater(ei0.CANCEL);
    MultiplexSession session=connection.session;
    synchronized (session){
      // More pings sent than pongs received means one is still outstanding, so no second ping is
      // queued.
      if(session.pongsReceived<session.pingsSent){
        return;
      }
      session.pingsSent++;
      // 1,000,000,000 ns is one second from now.
      session.pongDeadlineNanos=System.nanoTime()+1000000000;
    }
    QueueSupport.execute(session.writerQueue,session.name+" ping",new SessionTask(session,(byte)4));
  }

  public final void throwIfTimedOut() throws SocketTimeoutException {
    if (tryRemove()) throw new SocketTimeoutException("timeout");
  }
}
