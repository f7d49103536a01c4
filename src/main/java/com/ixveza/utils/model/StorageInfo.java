/*
 * Immutable record describing a storage location by path, a description and whether it is
 * removable. equals compares all three components, and toString prints each one by name in the
 * form StorageInfo[path=..., description=..., isRemovable=...].
 */
package com.ixveza.utils.model;

import java.util.Objects;

import unnamed.Gravity2;

public record StorageInfo(String path, String description, boolean isRemovable) {
  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof StorageInfo)) {
      return false;
    }
    StorageInfo storageInfo = (StorageInfo) object;
    return isRemovable == storageInfo.isRemovable
        && Objects.equals(path, storageInfo.path)
        && Objects.equals(description, storageInfo.description);
  }

  /**
   * The values 1231 and 1237 are what Boolean.hashCode returns for true and false; that value
   * times 31, together with the path, goes to Gravity2.mixHash, and the description's hash is
   * added to the result.
   */
  @Override
  public final int hashCode() {
    return Objects.hashCode(description)
        + Gravity2.mixHash((isRemovable ? 1231 : 1237) * 31, 31, path);
  }

  @Override
  public final String toString() {
    Object[] objectArray =
        new Object[]{
            this.path,
            this.description,
            this.isRemovable ? Boolean.TRUE : Boolean.FALSE
        };
    String[] stringArray;

    // The ';'-separated names are matched by index with objectArray, so the order of the names
    // must follow the order of the values above.
    stringArray = "path;description;isRemovable".length() != 0 ?
            "path;description;isRemovable".split(";") :
            new String[0];
    StringBuilder stringBuilder = new StringBuilder("StorageInfo[");
    for (int n = 0; n < stringArray.length; ++n) {
      stringBuilder.append(stringArray[n]).append("=").append(objectArray[n]);
      if (n == stringArray.length - 1) continue;
      stringBuilder.append(", ");
    }
    return stringBuilder.append("]").toString();
  }
}
