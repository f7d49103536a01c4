package com.leco.dex2c;

/**
 * Stand-in for the dex2c protector's runtime bridge (not served by any registry). The real one loads the
 * native library that holds the protected method bodies; here those bodies are Java, so it loads nothing.
 */
public final class Dex2cBridge {

    private Dex2cBridge() {
    }

    /** Called from static initialisers; nothing to load. */
    public static void ensureLoaded() {
    }
}
