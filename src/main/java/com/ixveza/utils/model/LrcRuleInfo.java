/*
 * Pairs a player with a rule string, an icon and the user it belongs to, plus a check flag. Two
 * rules are equal when all four strings match.
 */
package com.ixveza.utils.model;

import java.util.Objects;

public class LrcRuleInfo {
    private boolean check;
    private final String icon;
    private final String player;
    private final String rule;
    private final String user;

    /**
     * The parameter order is player, user, icon, rule, which differs from the field order.
     */
    public LrcRuleInfo(String player, String user, String icon, String rule) {
        this.user = user;
        this.rule = rule;
        this.icon = icon;
        this.player = player;
    }

    /**
     * check is left out of equals and hashCode, so toggling it leaves an instance's equality and
     * hash unchanged.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LrcRuleInfo lrcRuleInfo = (LrcRuleInfo) obj;
        return Objects.equals(getUser(), lrcRuleInfo.getUser()) && Objects.equals(getRule(), lrcRuleInfo.getRule()) && Objects.equals(getIcon(), lrcRuleInfo.getIcon()) && Objects.equals(getPlayer(), lrcRuleInfo.getPlayer());
    }

    public String getIcon() {
        return this.icon;
    }

    public String getPlayer() {
        return this.player;
    }

    public String getRule() {
        return this.rule;
    }

    public String getUser() {
        return this.user;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUser(), getRule(), getIcon(), getPlayer());
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
