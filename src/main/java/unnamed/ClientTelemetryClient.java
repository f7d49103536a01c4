/*
 * Client for a Google Play services telemetry service built on ServiceClient: the constructor
 * passes fixed numbers and both listeners up, and the overrides supply the descriptor, start
 * action, feature list and a factory for the interface over the bound IBinder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClientTelemetryClient extends ServiceClient {
    public final TelemetryOptions telemetryOptions;

    public ClientTelemetryClient(
            Context context, Looper looper,
            ConditionPair conditions,
            TelemetryOptions options,
            ConnectionListener successListener,
            ConnectionListener failureListener) {
        super(
                context, looper,
                270,
                conditions,
                successListener,
                failureListener);
        this.telemetryOptions = options;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the service lives in this process; a
        // TelemetryServiceProxy found there is reused, otherwise the binder is wrapped in a new
        // proxy.
        IInterface local = binder.queryLocalInterface(
                "com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (local instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) local;
        }
        return new TelemetryServiceProxy(binder,
                "com.google.android.gms.common.internal.service.IClientTelemetryService", (byte) 0);
    }

    @Override
    public final FeatureType[] getFeatures() {
        return Logger2.FEATURES;
    }

    @Override
    public final Bundle createServiceBundle() {
        // getClass() throws NullPointerException when telemetryOptions is null, so a missing
        // options object fails here; the returned bundle is always empty.
        this.telemetryOptions.getClass();
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        // Has to match the descriptor used in createServiceInterface for queryLocalInterface to
        // find a local implementation.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }
}
