/*
 * Plain enum telling whether a resource is online or local.
 */
package com.ixveza.utils.enums;

/**
 * 资源来源。
 */
public enum ResourceSource {
    ONLINE,
    LOCAL
}
