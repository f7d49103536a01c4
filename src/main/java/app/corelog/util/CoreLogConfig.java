/*
 * Supplies the location core log's settings on top of LogConfig: fixed size, age and count limits,
 * the field separator, the upload target, network and upload mode, an on/off switch and a
 * per-buffer header. encodeBuffer gets the encryptor from the service locator, encrypts the data
 * and frames the ciphertext behind a length header. buildBufferHeader returns the header string
 * and also registers system and permission headers with the report manager.
 */
package app.corelog.util;

import com.tencent.map.geolocation.TencentLocationManagerOptions;

/**
 * location SDK core logging config.
 * Extends LogConfig for location-specific log behavior.
 * Customizes encryption, network policy, and upload strategy.
 */
public class CoreLogConfig extends LogConfig {

    /**
     * encrypt buffer data with the key management subsystem.
     * Prepends 4-byte length header before the encrypted payload.
     */
    @Override
    public byte[] encodeBuffer(byte[] data) {
        BufferEncryptor encryptor = ServiceLocator.getInstance().getEncryptor();
        // A missing encryptor or empty input yields a zero-length array, never null, so callers
        // must treat empty output as nothing to write.
        if (encryptor == null || ByteUtil.isEmpty(data)) {
            return EmptyConstants.EMPTY_BYTES;
        }
        byte[] encrypted = encryptor.encrypt(data, true);
        if (ByteUtil.isEmpty(encrypted)) {
            return EmptyConstants.EMPTY_BYTES;
        }
        int encryptedLength = encrypted.length;
        byte[] header = HexUtil.intToBytes(encryptedLength);
        // The frame is the ciphertext length plus 4 header bytes: for example, 100 bytes of
        // ciphertext gives 104 bytes, with the header at offsets 0 to 3 and the payload at 4 to
        // 103.
        byte[] result = new byte[encryptedLength + 4];
        System.arraycopy(header, 0, result, 0, 4);
        System.arraycopy(encrypted, 0, result, 4, encrypted.length);
        Logger3.debug("CBUF", "CoreLog,[src,enc]=[" + data.length + "," + result.length + "]");
        return result;
    }

    /**
     * 20 minutes.
     */
    @Override
    public long getFlushIntervalMs() {
        return 1200000;
    }

    /**
     * 10 days.
     */
    @Override
    public long getMaxAgeMs() {
        return 864000000;
    }

    /**
     * 50 KB.
     */
    @Override
    public int getMaxBufferSize() {
        return 51200;
    }

    /**
     * 50 MB.
     */
    @Override
    public long getMaxFileSize() {
        return 52428800;
    }

    /**
     * 100 KB.
     */
    @Override
    public long getMinFileSize() {
        return 102400;
    }

    @Override
    public long getMaxTotalSize() {
        // 104857600 is 100 MB, the same value as the upper entry of getSizeThresholds.
        return 104857600L;
    }

    @Override
    public String getFieldSeparator() {
        return "$";
    }

    @Override
    public int getMaxFileCount() {
        return 5;
    }

    @Override
    public String getUploadUrl() {
        return "https://logs.example/atta?type=1&multi=1";
    }

    @Override
    public NetworkType2 getNetworkPolicy() {
        return NetworkType2.MobileAndWifi;
    }

    @Override
    public UploadMode getUploadMode() {
        return UploadMode.OnLine;
    }

    /**
     * core log is enabled via config key or the options flag.
     */
    @Override
    public boolean isCoreLogEnabled() {
        // Either source turns logging on, so the options flag cannot disable it while the config
        // key is true.
        return ConfigStore.getInstance().getBoolean("start_core_log") || TencentLocationManagerOptions.startCoreLog;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public long[] getSizeThresholds() {
        // 102400 is 100 KB, equal to getMinFileSize, and 104857600 is 100 MB, equal to
        // getMaxTotalSize.
        return new long[]{102400, 104857600};
    }

    @Override
    public long[] getRetentionSizes() {
        // These are 10 MB and 500 MB.
        return new long[]{10485760, 524288000};
    }

    @Override
    public String getLogName() {
        return "CoreLog";
    }

    @Override
    public String buildBufferHeader() {
        String bufferHeaderInfo = "LOC_CORE," + HeaderInfo.getBaseInfo();
        // Any failure in the header registration is caught and logged, so the header string is
        // still returned.
        try {
            Logger3.info("CoreLogHeader", bufferHeaderInfo);
            ReportManager.getInstance().addHeader("SYSTEM", HeaderInfo.getSystemInfo());
            ReportManager.getInstance().addHeader("PERMISSION", PermissionManager.getInstance().getPermissionSummary(AppContext.getContext()));
        } catch (Throwable e) {
            if (ErrorLogger.isEnabled()) {
                ErrorLogger.error("ReflowCoreLogConfig", "insertBufferHeaderEveryTime error.", e);
            }
        }
        return bufferHeaderInfo;
    }

}
