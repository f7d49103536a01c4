/*
 * Read-only view of a resource's id, name, path and access level.
 */
package com.ixveza.utils.model;

import com.ixveza.utils.enums.ResAccessLevel;

public interface ResourceInfo {
    int getId();

    String getName();

    String getPath();

    ResAccessLevel getResType();
}
