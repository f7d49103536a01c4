/*
 * Abstract subclass of DataListener.Stub that adds no members; concrete subclasses implement
 * whatever Stub leaves abstract.
 */
package com.minerix.tire.dispark.interfaces;

import com.minerix.tire.dispark.DataListener;

public abstract class OnDataListener extends DataListener.Stub {
}
