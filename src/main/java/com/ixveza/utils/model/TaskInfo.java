/*
 * Mutable holder tying a task id to the display it runs on and its ComponentName. Until the
 * setters are called, the ids read 0 and the component is null.
 */
package com.ixveza.utils.model;

import android.content.ComponentName;

public class TaskInfo {
  private int displayId = 0;
  private int taskId = 0;
  /**
   * Stays null until setComponentName is called, so callers of getComponentName must be ready for
   * null.
   */
  private ComponentName componentName = null;

  public TaskInfo() {}

  @Override
  public String toString() {
    return "TaskInfo{"
            + "displayId="
            + displayId
            + ", taskId="
            + taskId
            + ", componentName="
            + componentName
            + '}';
  }

  public ComponentName getComponentName() {
    return this.componentName;
  }

  public int getDisplayId() {
    return this.displayId;
  }

  public int getTaskId() {
    return this.taskId;
  }

  public void setComponentName(ComponentName componentName) {
    this.componentName = componentName;
  }

  public void setDisplayId(int displayId) {
    this.displayId = displayId;
  }

  public void setTaskId(int taskId) {
    this.taskId = taskId;
  }
}
