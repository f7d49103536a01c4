/*
 * Mutable pair linking a touch Region to the IWindow it belongs to; both fields are null until
 * their setters are called.
 */
package com.ixveza.utils.model;

import android.graphics.Region;
import android.view.IWindow;

public class TouchRegionInfo {
  private Region region;
  private IWindow window;

  public Region getRegion() {
    return this.region;
  }

  public IWindow getWindow() {
    return this.window;
  }

  public void setRegion(Region region) {
    this.region = region;
  }

  public void setWindow(IWindow window) {
    this.window = window;
  }
}
