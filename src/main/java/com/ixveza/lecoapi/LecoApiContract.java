package com.ixveza.lecoapi;

/**
 * Shared constants for binding to the Leco API service.
 */
public final class LecoApiContract {
    /** Binder bind action. */
    public static final String ACTION_BIND_LECO_API = "com.ixveza.lecoapi.action.BIND_LECO_API";
    /** Host application package. */
    public static final String HOST_PACKAGE = "com.ixveza";
    /** Host service full class name. */
    public static final String HOST_SERVICE_CLASS = "com.ixveza.lecoapi.LecoApiService";

    /**
     * Stored in lastBindError when resolveService finds no host service.
     */
    public static final String ERROR_HOST_NOT_FOUND = "Leco Desktop is not installed on this device";
    /**
     * Stored in lastBindError when the host returns a null binding.
     */
    public static final String ERROR_API_DISABLED =
            "Leco API is disabled: the user has enabled 'Ignore API data' on the desktop";

    private LecoApiContract() {
    }
}
