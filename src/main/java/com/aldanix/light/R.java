package com.aldanix.light;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha;
        public static int font;
        public static int fontProviderAuthority;
        public static int fontProviderCerts;
        public static int fontProviderFetchStrategy;
        public static int fontProviderFetchTimeout;
        public static int fontProviderPackage;
        public static int fontProviderQuery;
        public static int fontProviderSystemFontFamily;
        public static int fontStyle;
        public static int fontVariationSettings;
        public static int fontWeight;
        public static int ttcIndex;

        static {
            attr.alpha = 2130968621;
            attr.font = 2130969027;
            attr.fontProviderAuthority = 2130969030;
            attr.fontProviderCerts = 2130969031;
            attr.fontProviderFetchStrategy = 2130969032;
            attr.fontProviderFetchTimeout = 2130969033;
            attr.fontProviderPackage = 2130969034;
            attr.fontProviderQuery = 2130969035;
            attr.fontProviderSystemFontFamily = 2130969036;
            attr.fontStyle = 2130969037;
            attr.fontVariationSettings = 2130969038;
            attr.fontWeight = 2130969039;
            attr.ttcIndex = 2130969756;
        }

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light;
        public static int androidx_core_secondary_text_default_material_light;
        public static int notification_action_color_filter;
        public static int notification_icon_bg_color;

        static {
            color.androidx_core_ripple_material_light = 2131099675;
            color.androidx_core_secondary_text_default_material_light = 2131099676;
            color.notification_action_color_filter = 2131099866;
            color.notification_icon_bg_color = 2131099867;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material;
        public static int compat_button_inset_vertical_material;
        public static int compat_button_padding_horizontal_material;
        public static int compat_button_padding_vertical_material;
        public static int compat_control_corner_material;
        public static int compat_notification_large_icon_max_height;
        public static int compat_notification_large_icon_max_width;
        public static int notification_action_icon_size;
        public static int notification_action_text_size;
        public static int notification_big_circle_margin;
        public static int notification_content_margin_start;
        public static int notification_large_icon_height;
        public static int notification_large_icon_width;
        public static int notification_main_column_padding_top;
        public static int notification_media_narrow_margin;
        public static int notification_right_icon_size;
        public static int notification_right_side_padding_top;
        public static int notification_small_icon_background_padding;
        public static int notification_small_icon_size_as_large;
        public static int notification_subtext_size;
        public static int notification_top_pad;
        public static int notification_top_pad_large_text;

        static {
            dimen.compat_button_inset_horizontal_material = 2131165275;
            dimen.compat_button_inset_vertical_material = 2131165276;
            dimen.compat_button_padding_horizontal_material = 2131165277;
            dimen.compat_button_padding_vertical_material = 2131165278;
            dimen.compat_control_corner_material = 2131165279;
            dimen.compat_notification_large_icon_max_height = 2131165280;
            dimen.compat_notification_large_icon_max_width = 2131165281;
            dimen.notification_action_icon_size = 2131165581;
            dimen.notification_action_text_size = 2131165582;
            dimen.notification_big_circle_margin = 2131165583;
            dimen.notification_content_margin_start = 2131165584;
            dimen.notification_large_icon_height = 2131165585;
            dimen.notification_large_icon_width = 2131165586;
            dimen.notification_main_column_padding_top = 2131165587;
            dimen.notification_media_narrow_margin = 2131165588;
            dimen.notification_right_icon_size = 2131165589;
            dimen.notification_right_side_padding_top = 2131165590;
            dimen.notification_small_icon_background_padding = 2131165591;
            dimen.notification_small_icon_size_as_large = 2131165592;
            dimen.notification_subtext_size = 2131165593;
            dimen.notification_top_pad = 2131165594;
            dimen.notification_top_pad_large_text = 2131165595;
        }

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background;
        public static int notification_bg;
        public static int notification_bg_low;
        public static int notification_bg_low_normal;
        public static int notification_bg_low_pressed;
        public static int notification_bg_normal;
        public static int notification_bg_normal_pressed;
        public static int notification_icon_background;
        public static int notification_template_icon_bg;
        public static int notification_template_icon_low_bg;
        public static int notification_tile_bg;
        public static int notify_panel_notification_icon_bg;

        static {
            drawable.notification_action_background = 2131230958;
            drawable.notification_bg = 2131230959;
            drawable.notification_bg_low = 2131230960;
            drawable.notification_bg_low_normal = 2131230961;
            drawable.notification_bg_low_pressed = 2131230962;
            drawable.notification_bg_normal = 2131230963;
            drawable.notification_bg_normal_pressed = 2131230964;
            drawable.notification_icon_background = 2131230965;
            drawable.notification_template_icon_bg = 2131230966;
            drawable.notification_template_icon_low_bg = 2131230967;
            drawable.notification_tile_bg = 2131230968;
            drawable.notify_panel_notification_icon_bg = 2131230969;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span;
        public static int accessibility_custom_action_0;
        public static int accessibility_custom_action_1;
        public static int accessibility_custom_action_10;
        public static int accessibility_custom_action_11;
        public static int accessibility_custom_action_12;
        public static int accessibility_custom_action_13;
        public static int accessibility_custom_action_14;
        public static int accessibility_custom_action_15;
        public static int accessibility_custom_action_16;
        public static int accessibility_custom_action_17;
        public static int accessibility_custom_action_18;
        public static int accessibility_custom_action_19;
        public static int accessibility_custom_action_2;
        public static int accessibility_custom_action_20;
        public static int accessibility_custom_action_21;
        public static int accessibility_custom_action_22;
        public static int accessibility_custom_action_23;
        public static int accessibility_custom_action_24;
        public static int accessibility_custom_action_25;
        public static int accessibility_custom_action_26;
        public static int accessibility_custom_action_27;
        public static int accessibility_custom_action_28;
        public static int accessibility_custom_action_29;
        public static int accessibility_custom_action_3;
        public static int accessibility_custom_action_30;
        public static int accessibility_custom_action_31;
        public static int accessibility_custom_action_4;
        public static int accessibility_custom_action_5;
        public static int accessibility_custom_action_6;
        public static int accessibility_custom_action_7;
        public static int accessibility_custom_action_8;
        public static int accessibility_custom_action_9;
        public static int action_container;
        public static int action_divider;
        public static int action_image;
        public static int action_text;
        public static int actions;
        public static int async;
        public static int blocking;
        public static int chronometer;
        public static int dialog_button;
        public static int forever;
        public static int icon;
        public static int icon_group;
        public static int info;
        public static int italic;
        public static int line1;
        public static int line3;
        public static int normal;
        public static int notification_background;
        public static int notification_main_column;
        public static int notification_main_column_container;
        public static int right_icon;
        public static int right_side;
        public static int tag_accessibility_actions;
        public static int tag_accessibility_clickable_spans;
        public static int tag_accessibility_heading;
        public static int tag_accessibility_pane_title;
        public static int tag_on_apply_window_listener;
        public static int tag_on_receive_content_listener;
        public static int tag_on_receive_content_mime_types;
        public static int tag_screen_reader_focusable;
        public static int tag_state_description;
        public static int tag_transition_group;
        public static int tag_unhandled_key_event_manager;
        public static int tag_unhandled_key_listeners;
        public static int tag_window_insets_animation_callback;
        public static int text;
        public static int text2;
        public static int time;
        public static int title;

        static {
            id.accessibility_action_clickable_span = 2131296284;
            id.accessibility_custom_action_0 = 2131296285;
            id.accessibility_custom_action_1 = 2131296286;
            id.accessibility_custom_action_10 = 2131296287;
            id.accessibility_custom_action_11 = 2131296288;
            id.accessibility_custom_action_12 = 2131296289;
            id.accessibility_custom_action_13 = 2131296290;
            id.accessibility_custom_action_14 = 2131296291;
            id.accessibility_custom_action_15 = 2131296292;
            id.accessibility_custom_action_16 = 2131296293;
            id.accessibility_custom_action_17 = 2131296294;
            id.accessibility_custom_action_18 = 2131296295;
            id.accessibility_custom_action_19 = 2131296296;
            id.accessibility_custom_action_2 = 2131296297;
            id.accessibility_custom_action_20 = 2131296298;
            id.accessibility_custom_action_21 = 2131296299;
            id.accessibility_custom_action_22 = 2131296300;
            id.accessibility_custom_action_23 = 2131296301;
            id.accessibility_custom_action_24 = 2131296302;
            id.accessibility_custom_action_25 = 2131296303;
            id.accessibility_custom_action_26 = 2131296304;
            id.accessibility_custom_action_27 = 2131296305;
            id.accessibility_custom_action_28 = 2131296306;
            id.accessibility_custom_action_29 = 2131296307;
            id.accessibility_custom_action_3 = 2131296308;
            id.accessibility_custom_action_30 = 2131296309;
            id.accessibility_custom_action_31 = 2131296310;
            id.accessibility_custom_action_4 = 2131296311;
            id.accessibility_custom_action_5 = 2131296312;
            id.accessibility_custom_action_6 = 2131296313;
            id.accessibility_custom_action_7 = 2131296314;
            id.accessibility_custom_action_8 = 2131296315;
            id.accessibility_custom_action_9 = 2131296316;
            id.action_container = 2131296327;
            id.action_divider = 2131296329;
            id.action_image = 2131296330;
            id.action_text = 2131296336;
            id.actions = 2131296337;
            id.async = 2131296373;
            id.blocking = 2131296391;
            id.chronometer = 2131296447;
            id.dialog_button = 2131296491;
            id.forever = 2131296551;
            id.icon = 2131296580;
            id.icon_group = 2131296581;
            id.info = 2131296606;
            id.italic = 2131296609;
            id.line1 = 2131296637;
            id.line3 = 2131296638;
            id.normal = 2131296740;
            id.notification_background = 2131296742;
            id.notification_main_column = 2131296743;
            id.notification_main_column_container = 2131296744;
            id.right_icon = 2131296807;
            id.right_side = 2131296808;
            id.tag_accessibility_actions = 2131296913;
            id.tag_accessibility_clickable_spans = 2131296914;
            id.tag_accessibility_heading = 2131296915;
            id.tag_accessibility_pane_title = 2131296916;
            id.tag_on_apply_window_listener = 2131296917;
            id.tag_on_receive_content_listener = 2131296918;
            id.tag_on_receive_content_mime_types = 2131296919;
            id.tag_screen_reader_focusable = 2131296920;
            id.tag_state_description = 2131296921;
            id.tag_transition_group = 2131296922;
            id.tag_unhandled_key_event_manager = 2131296923;
            id.tag_unhandled_key_listeners = 2131296924;
            id.tag_window_insets_animation_callback = 2131296925;
            id.text = 2131296931;
            id.text2 = 2131296932;
            id.time = 2131296952;
            id.title = 2131296955;
        }

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum;

        static {
            integer.status_bar_notification_info_maxnum = 2131361820;
        }

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog;
        public static int notification_action;
        public static int notification_action_tombstone;
        public static int notification_template_custom_big;
        public static int notification_template_icon_group;
        public static int notification_template_part_chronometer;
        public static int notification_template_part_time;

        static {
            layout.custom_dialog = 2131492896;
            layout.notification_action = 2131492983;
            layout.notification_action_tombstone = 2131492984;
            layout.notification_template_custom_big = 2131492985;
            layout.notification_template_icon_group = 2131492986;
            layout.notification_template_part_chronometer = 2131492987;
            layout.notification_template_part_time = 2131492988;
        }

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow;

        static {
            string.status_bar_notification_info_overflow = 2131820731;
        }

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification;
        public static int TextAppearance_Compat_Notification_Info;
        public static int TextAppearance_Compat_Notification_Line2;
        public static int TextAppearance_Compat_Notification_Time;
        public static int TextAppearance_Compat_Notification_Title;
        public static int Widget_Compat_NotificationActionContainer;
        public static int Widget_Compat_NotificationActionText;

        static {
            style.TextAppearance_Compat_Notification = 2131886448;
            style.TextAppearance_Compat_Notification_Info = 2131886449;
            style.TextAppearance_Compat_Notification_Line2 = 2131886450;
            style.TextAppearance_Compat_Notification_Time = 2131886451;
            style.TextAppearance_Compat_Notification_Title = 2131886452;
            style.Widget_Compat_NotificationActionContainer = 2131886685;
            style.Widget_Compat_NotificationActionText = 2131886686;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha;
        public static int ColorStateListItem_android_alpha;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar;
        public static int ColorStateListItem_lStar;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle;
        public static int FontFamilyFont_android_fontVariationSettings;
        public static int FontFamilyFont_android_fontWeight;
        public static int FontFamilyFont_android_ttcIndex;
        public static int FontFamilyFont_font;
        public static int FontFamilyFont_fontStyle;
        public static int FontFamilyFont_fontVariationSettings;
        public static int FontFamilyFont_fontWeight;
        public static int FontFamilyFont_ttcIndex;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts;
        public static int FontFamily_fontProviderFallbackQuery;
        public static int FontFamily_fontProviderFetchStrategy;
        public static int FontFamily_fontProviderFetchTimeout;
        public static int FontFamily_fontProviderPackage;
        public static int FontFamily_fontProviderQuery;
        public static int FontFamily_fontProviderSystemFontFamily;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset;
        public static int GradientColor_android_centerColor;
        public static int GradientColor_android_centerX;
        public static int GradientColor_android_centerY;
        public static int GradientColor_android_endColor;
        public static int GradientColor_android_endX;
        public static int GradientColor_android_endY;
        public static int GradientColor_android_gradientRadius;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX;
        public static int GradientColor_android_startY;
        public static int GradientColor_android_tileMode;
        public static int GradientColor_android_type;
        public static int[] ColorStateListItem;
        public static int[] FontFamily;
        public static int[] FontFamilyFont;
        public static int[] GradientColor;
        public static int[] GradientColorItem;

        static {
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            FontFamily_fontProviderSystemFontFamily = 6;
            FontFamily_fontProviderFallbackQuery = 7;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            GradientColor_android_startColor = 0;
            GradientColor_android_endColor = 1;
            GradientColor_android_type = 2;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_tileMode = 6;
            GradientColor_android_centerColor = 7;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            ColorStateListItem_android_color = 0;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_lStar = 2;
            ColorStateListItem_alpha = 3;
            ColorStateListItem_lStar = 4;
            int[] colorStateListItem = new int[5];
            colorStateListItem[0] = 16843173;
            colorStateListItem[1] = 16843551;
            colorStateListItem[2] = 16844359;
            colorStateListItem[3] = 2130968621;
            colorStateListItem[4] = 2130969178;
            styleable.ColorStateListItem = colorStateListItem;
            final int[] fontFamily = new int[8];
            fontFamily[0] = 2130969030;
            fontFamily[1] = 2130969031;
            fontFamily[2] = 2130969032;
            fontFamily[3] = 2130969033;
            fontFamily[4] = 2130969034;
            fontFamily[5] = 2130969035;
            fontFamily[6] = 2130969036;
            fontFamily[7] = 2130970702;
            styleable.FontFamily = fontFamily;
            final int[] fontFamilyFont = new int[10];
            fontFamilyFont[0] = 16844082;
            fontFamilyFont[1] = 16844083;
            fontFamilyFont[2] = 16844095;
            fontFamilyFont[3] = 16844143;
            fontFamilyFont[4] = 16844144;
            fontFamilyFont[5] = 2130969027;
            fontFamilyFont[6] = 2130969037;
            fontFamilyFont[7] = 2130969038;
            fontFamilyFont[8] = 2130969039;
            fontFamilyFont[9] = 2130969756;
            styleable.FontFamilyFont = fontFamilyFont;
            final int[] gradientColor = new int[12];
            gradientColor[0] = 16843165;
            gradientColor[1] = 16843166;
            gradientColor[2] = 16843169;
            gradientColor[3] = 16843170;
            gradientColor[4] = 16843171;
            gradientColor[5] = 16843172;
            gradientColor[6] = 16843265;
            gradientColor[7] = 16843275;
            gradientColor[8] = 16844048;
            gradientColor[9] = 16844049;
            gradientColor[10] = 16844050;
            gradientColor[11] = 16844051;
            styleable.GradientColor = gradientColor;
            final int[] gradientColorItem = new int[2];
            gradientColorItem[0] = 16843173;
            gradientColorItem[1] = 16844052;
            styleable.GradientColorItem = gradientColorItem;
        }

        private styleable() {
        }
    }
}
