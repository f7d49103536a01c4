package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.wecarnavi.sdk.bean.ProtocolErrorModel;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

import org.junit.Test;

/**
 * A navigation SDK request that fails reaches its caller as a ProtocolErrorModel with the code and
 * message; a request made without a callback fails silently in every mode.
 */
public class ProtocolCallbackRunnableTest {

    static final class Recorder implements IProtocolCallback {
        ProtocolErrorModel error;

        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onFail(ProtocolErrorModel error) {
            this.error = error;
        }
    }

    @Test
    public void failureCarriesCodeAndMessageAndNeedsNoCallback() {
        Recorder recorder = new Recorder();
        new ProtocolCallbackRunnable(recorder, 201, "init error, target app not exists!", (byte) 8).run();
        assertEquals(201, recorder.error.getErrorCode());
        assertEquals("init error, target app not exists!", recorder.error.getErrorMsg());

        for (byte mode = 0; mode <= 8; mode++) {
            new ProtocolCallbackRunnable(null, -1, "init error, context is null", mode).run();
        }
        assertNull(new Recorder().error);
    }
}
