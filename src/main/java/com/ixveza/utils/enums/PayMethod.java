/*
 * Two constants with no fields or behaviour beyond their declaration order.
 */
package com.ixveza.utils.enums;

/**
 * 支付方式
 */
public enum PayMethod {
    WXPAY,
    PAYPAL
}
