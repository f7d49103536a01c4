/*
 * Builds a channel by wrapping the config in a ChannelWrapper, then in a ResultWrapper.
 */
package app.corelog.util;

public class StrategyFactory extends BaseStrategy {

    @Override
    public BufferEncryptor createChannel(RequestManager.RequestConfig config) {
        ChannelWrapper channel = new ChannelWrapper(config);
        ResultWrapper cipher = new ResultWrapper(channel);
        return cipher;
    }

}
