package unnamed;

/**
 * Told by LoginState whenever the signed-in user changes: user id, VIP tier (the ordinal of
 * UserSession.VipType), nickname, VIP expiry text and avatar URL. Signed out gives empty strings
 * and tier 0.
 */
public interface UserInfoListener {
    void onUserInfoChanged(String userId, int vipType, String nick, String expire, String avatar);
}
