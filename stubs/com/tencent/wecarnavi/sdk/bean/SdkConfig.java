package com.tencent.wecarnavi.sdk.bean;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Setting values the SDK exchanges with the navigation app. */
public final class SdkConfig {
    private SdkConfig() {
    }

    public enum ConfigSkinMode {
        SKIN_AUTO(0), SKIN_DAY(1), SKIN_NIGHT(2);

        public final int value;

        ConfigSkinMode(int value) {
            this.value = value;
        }
    }

    public enum ConfigAvoidRestriction {
        AVOID_RESTRICTIONS_OFF(0), AVOID_RESTRICTIONS_ON(1);

        public final int value;

        ConfigAvoidRestriction(int value) {
            this.value = value;
        }

        public static boolean isExistAvoidRestriction(int value) {
            for (ConfigAvoidRestriction item : values()) {
                if (item.value == value) {
                    return true;
                }
            }
            return false;
        }
    }

    public enum ConfigMapDirectionMode {
        MODE_2D_NORTH_UP(0, "north_up"), MODE_2D_HEADING_UP(1, "heading_up_2d"), MODE_3D_HEADING_UP(2, "heading_up_3d");

        public final int value;
        public final String eventReportIdValue;

        ConfigMapDirectionMode(int value, String eventReportIdValue) {
            this.value = value;
            this.eventReportIdValue = eventReportIdValue;
        }

        public static ConfigMapDirectionMode findByValue(int value) {
            for (ConfigMapDirectionMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    public enum NaviBroadcastMode {
        SIMPLE(0), DETAIL(1);

        public final int value;

        NaviBroadcastMode(int value) {
            this.value = value;
        }

        public static NaviBroadcastMode findByValue(int value) {
            for (NaviBroadcastMode item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    public enum ContinueNaviOperate {
        CONTINUE(0, "continue"), CANCEL(1, "cancel");

        public final int value;
        public final String eventTypeValue;

        ContinueNaviOperate(int value, String eventTypeValue) {
            this.value = value;
            this.eventTypeValue = eventTypeValue;
        }

        public static ContinueNaviOperate findByValue(int value) {
            for (ContinueNaviOperate item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    public enum ConfigMyLocation {
        SHOW(0, "show"), CENTER(1, "center");

        public final int value;
        public final String eventTypeValue;

        ConfigMyLocation(int value, String eventTypeValue) {
            this.value = value;
            this.eventTypeValue = eventTypeValue;
        }

        public static ConfigMyLocation findByValue(int value) {
            for (ConfigMyLocation item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    public enum ConfigMapScale {
        ZOOM_IN(0, "zoom_in"), ZOOM_OUT(1, "zoom_out");

        public final int value;
        public final String eventIdValue;

        ConfigMapScale(int value, String eventIdValue) {
            this.value = value;
            this.eventIdValue = eventIdValue;
        }

        public static ConfigMapScale findByValue(int value) {
            for (ConfigMapScale item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }
}
