/*
 * Abstract subclass of ResultCallback.Stub that adds nothing; concrete subclasses implement
 * whatever Stub leaves abstract.
 */
package com.minerix.tire.dispark.interfaces;

import com.minerix.tire.dispark.ResultCallback;

public abstract class OnResultCallback extends ResultCallback.Stub {
}
