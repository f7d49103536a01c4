/*
 * Declares no fields, methods or constructors; only the implicit default constructor exists.
 */
package com.minerix.tire.dispark.constants;

public class ConnectState {
}
