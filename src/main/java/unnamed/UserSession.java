package unnamed;

import org.json.JSONObject;

/**
 * The signed-in user as the API server sends it in "user_json" (fields id, nick, avatar,
 * vip_type, vip_expire). The id of the current user is also kept in the static userId.
 */
public final class UserSession {
    /** Tiers in the order the server numbers them; 0 shows no badge, 1 is a plain account. */
    public enum VipType { NONE, NOT_ENABLED, CHUANSHI, YAOSHI, CHUANGSHI }

    public static String userId = "";

    public final String id;
    public final String nick;
    public final String avatar;
    public final String expire;
    public final VipType vipType;

    public UserSession(JSONObject json) {
        id = json.optString("id");
        nick = json.optString("nick");
        avatar = json.optString("avatar");
        expire = json.optString("vip_expire");
        int tier = json.optInt("vip_type", 0);
        vipType = tier >= 0 && tier < VipType.values().length ? VipType.values()[tier] : VipType.NONE;
    }

    /** The tiers from CHUANSHI up are paid memberships. */
    public boolean isVip() {
        return vipType.ordinal() >= VipType.CHUANSHI.ordinal();
    }
}
