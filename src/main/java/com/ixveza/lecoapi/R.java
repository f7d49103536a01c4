package com.ixveza.lecoapi;

public final class R {
    private R() {
    }
}
