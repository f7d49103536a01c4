/*
 * Immutable value that carries the result of a backup: a success flag, a message and optional
 * widget details, with equals, hashCode and toString built from all three fields.
 */
package com.ixveza.utils.model;

import java.util.Objects;

import unnamed.Gravity2;
import unnamed.UiUtils;

public final class BackupInfo extends UiUtils {
    private final boolean success;
    private final String message;
    private final BackupWidgetInfo backupWidgetInfo;

    public BackupInfo(boolean success, String message, BackupWidgetInfo backupWidgetInfo) {
        this.success = success;
        this.message = message;
        this.backupWidgetInfo = backupWidgetInfo;
    }

    public BackupWidgetInfo backupWidgetInfo() {
        return backupWidgetInfo;
    }

    public String message() {
        return message;
    }

    public boolean success() {
        return success;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BackupInfo) {
            BackupInfo other = (BackupInfo) o;
            return success == other.success && Objects.equals(message, other.message)
                    && Objects.equals(backupWidgetInfo, other.backupWidgetInfo);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The boolean hashes to 1231 or 1237, the same values Boolean.hashCode uses, and a null
        // field hashes through Objects.hashCode.
        int hash = Gravity2.combineHash((success ? 1231 : 1237) * 31, 31, message);
        return Objects.hashCode(backupWidgetInfo) + hash;
    }

    @Override
    public final String toString() {
        Object[] values = {success, message, backupWidgetInfo};
        // The names must stay in the same order as values, giving for example
        // "BackupInfo[success=true, message=done, backupWidgetInfo=null]".
        String[] names = "success;message;backupWidgetInfo".split(";");
        StringBuilder builder = new StringBuilder("BackupInfo[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
