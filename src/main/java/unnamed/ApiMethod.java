/*
 * Enumerates server API operations, each paired with a path string fixed at construction. Callers
 * read the string from the path field. The constant names and the strings do not always match.
 */
package unnamed;

public enum ApiMethod
{
    METHOD_LOGIN("login"),
    METHOD_WX_LOGIN_QRCODE("wx_login_qrcode"),
    METHOD_GOOGLE_SIGN_IN("google_sign_in"),
    METHOD_GOOGLE_REGIS("google_regis"),
    CHECK_SCENE("check_scene"),
    METHOD_CONFIG("config"),
    METHOD_REGIS("regis"),
    UPLOAD_LOG("upload_log"),
    METHOD_SMS_CODE("sms_code"),
    /**
     * The string carries a suffix the constant name lacks: METHOD_THEME_LIST maps to
     * theme_list_page, as METHOD_WIDGET_LIST does to widget_list_page.
     */
    METHOD_THEME_LIST("theme_list_page"),
    METHOD_THEME_INFO("theme_info"),
    METHOD_THEME_FILE("theme_file"),
    METHOD_THEME_LIKE("theme_like"),
    METHOD_WIDGET_LIST("widget_list_page"),
    METHOD_WIDGET_INFO("widget_info"),
    METHOD_WIDGETS_INFO("widgets_info"),
    METHOD_WIDGET_FILE("widget_file"),
    METHOD_WIDGET_LIKE("widget_like"),
    METHOD_LRC_RULE_LIST("lrc_rule_list"),
    METHOD_MUSIC_INFO("music_info"),
    METHOD_MAIL_CODE("mail_code"),
    METHOD_PROTOCOL("protocol"),
    METHOD_ROUTE_PROTOCOL("route_protocol"),
    METHOD_ACTIVATION("activation"),
    METHOD_ACTIVATION_LOGIN("activation_login"),
    METHOD_SERIAL_LOGIN("serial_login"),
    METHOD_USER_INFO("user_info"),
    METHOD_USER_PAGE("user_page"),
    METHOD_IMPORT_CONFIG("import_config"),
    METHOD_EXPORT_CONFIG("export_config"),
    METHOD_IMPORT_SETTING("import_setting"),
    METHOD_SHARE_SETTING("share_setting"),
    METHOD_SHARE_SETTING_LIST("share_setting_list"),
    METHOD_SHARE_SETTING_DELETE("share_setting_delete"),
    METHOD_INVIT_CODE("invit_code"),
    METHOD_EDIT_USERNICK("edit_usernick"),
    METHOD_UPLOAD_AVATAR("upload_avatar"),
    METHOD_WEATHER("weather"),
    METHOD_VIP_LIST("vip_list"),
    METHOD_VIP_PAY("vip_pay"),
    METHOD_PAY_STATUS("pay_status"),
    /**
     * Shares the string pay_status with METHOD_PAY_STATUS, so paths are not unique and a lookup
     * from path to constant cannot tell these two apart.
     */
    METHOD_PAY_STATUS_AUTO("pay_status"),
    METHOD_UPLOAD_ROUTE("upload_route"),
    METHOD_CHECK_UPDATE("check_update"),
    METHOD_ADDRERSS_INFO("address_info"),
    METHOD_VIEW_ROUTE("view_route"),
    METHOD_SORT_RULE("sort_rule"),
    METHOD_KEY_EXT("key_ext"),
    METHOD_UPLOAD_KEY_EXT("upload_key_ext"),
    METHOD_IMPORT_LAYOUT("import_layout"),
    /**
     * The string is device_id, without the LIGHT part of the constant name.
     */
    METHOD_LIGHT_DEVICE_ID("device_id"),
    METHOD_SHARE_LAYOUT("share_layout"),
    METHOD_SHARE_LAYOUT_LIST("share_layout_list"),
    METHOD_SHARE_LAYOUT_DELETE("share_layout_delete"),
    METHOD_RANDOM_WALLPAPER("random_wallpaper");
    /**
     * Set once per constant in the constructor. Two constants can hold equal strings, so compare
     * constants themselves, not paths, when the difference matters.
     */
    public final String path;

    private ApiMethod(String s)
    {
        path = s;
    }
}
