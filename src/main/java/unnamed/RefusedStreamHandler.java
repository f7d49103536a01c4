/*
 * Error handler that reports REFUSED_STREAM, with a null second argument, to the sink it is given.
 */
package unnamed;

public final class RefusedStreamHandler extends ErrorHandler
{

    public RefusedStreamHandler()
    {
    }

    @Override
    public final void handleError(StreamErrorSink streamErrorSink)
    {
        streamErrorSink.reportError(ErrorCode.REFUSED_STREAM, null);
    }
}
