package com.ixveza.widgets;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner that also rewrites the served Tencent location SDK: its classes carry no
 * stack-map frames, which Android accepts and the JVM's verifier refuses (VerifyError). Rewriting
 * them adds the frames; the weather card reaches that SDK through LocationService.
 */
public class FramesRunner extends RobolectricTestRunner {
    public FramesRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("com.tencent.map.geolocation").build();
    }
}
