/*
 * Maps numeric result codes to localized messages. Negative codes are account and device
 * preconditions, zero is success, and positive codes are failures.
 */
package com.ixveza.widget3.enums;

import com.ixveza.R;

import unnamed.AppUtils;

public enum LightCode {

    /**
     * 无设备ID
     */
    NO_DEVICE_ID(-5, R.string.light_error_no_id),
    /**
     * 未绑定VIP
     */
    NO_VIP(-4, R.string.light_error_no_vip),
    /**
     * 未绑定7天VIP
     */
    NO_VIP_7DAY(-3, R.string.light_error_no_vip_7day),
    /**
     * 无SN码
     */
    NO_SN_CODE(-2, R.string.light_error_no_sn_code),
    /**
     * 未登录
     */
    NO_LOGIN(-1, R.string.light_error_no_login),
    /**
     * 成功
     */
    SUCCESS(0, R.string.light_error_succeed),
    /**
     * 未知失败
     */
    UNKNOWN_FAILURE(1, R.string.light_error_unknow),
    /**
     * 未初始化
     */
    NOT_INITIALIZED(2, R.string.light_error_no_init),
    /**
     * 服务失效
     */
    INVALID_ACCESS_KEY(3, R.string.light_error_invalid_key),
    /**
     * 请求繁忙
     */
    TOO_MANY_REQUESTS(4, R.string.light_error_to_many_req),
    /**
     * 超出额度
     */
    QUOTA_EXCEEDED(5, R.string.light_error_quota_exceeded),
    /**
     * 网络异常
     */
    NETWORK_ERROR(6, R.string.light_error_network),
    /**
     * 参数错误
     */
    PARAMETER_ERROR(7, R.string.light_error_parameter),
    /**
     * GPS匹配失败
     */
    GPS_MATCH_ERROR(8, R.string.light_error_gps),
    /**
     * 设备未激活
     */
    DEVICE_NOT_ACTIVE(9, R.string.light_error_device_not_active);

    private final int code;
    /**
     * A string resource id, resolved to text only when getDescription runs.
     */
    private final int description;

    LightCode(int code, int descriptionResId) {
        this.code = code;
        this.description = descriptionResId;
    }

    /**
     * Linear scan over the constants. An unlisted code, e.g. 42, falls back to UNKNOWN_FAILURE and
     * never to null.
     */
    public static LightCode fromCode(int code) {
        for (LightCode errorCode : values()) {
            if (errorCode.getCode() == code) {
                return errorCode;
            }
        }
        return UNKNOWN_FAILURE;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return AppUtils.getStringSafe(description);
    }

    @Override
    public String toString() {
        // Prints the raw resource id, not the resolved message text.
        return "ErrorCode{" +
                "code=" + code +
                ", description='" + description + '\'' +
                '}';
    }
}
