/*
 * Contract for a logging back end: severity constants run from 0 (verbose) up to 6 (none), and
 * each per-severity call gets tag, level, thread id, time and message, with flush and close for
 * the appender.
 */
package com.tencent.wecarnavi.sdk.utils.log;

public interface ILogger {
    int LEVEL_VERBOSE = 0;
    int LEVEL_DEBUG = 1;
    int LEVEL_INFO = 2;
    int LEVEL_WARNING = 3;
    int LEVEL_ERROR = 4;
    int LEVEL_FATAL = 5;
    int LEVEL_NONE = 6;

    void logV(String tag, int level, long threadID, long time, String msg);

    void logD(String tag, int level, long threadID, long time, String msg);

    void logW(String tag, int level, long threadID, long time, String msg);

    void logI(String tag, int level, long threadID, long time, String msg);

    void logE(String tag, int level, long threadID, long time, String msg);

    void appenderFlush(boolean isSync);

    void appenderClose();
}
