/*
 * Selectable sounds, each pairing a title string resource with a raw audio resource. DISABLE
 * stands apart: it carries 0 in place of a raw resource. The title helpers pass the constant to
 * CommonUtils to build arrays for the whole choice list.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

import unnamed.CommonUtils;
import unnamed.TitledEnum;

public enum TrafficSound implements TitledEnum {
    DISABLE(R.string.traffic_audio_disable, 0),

    COUGH(R.string.traffic_audio_cough, R.raw.cough),
    COW_MOO(R.string.traffic_audio_cow_moo, R.raw.cow_moo),
    DOG_CUTE(R.string.traffic_audio_dog_cute, R.raw.dog_cute),
    VAR_HONKING(R.string.traffic_audio_car_honking, R.raw.car_honking),
    CAT_MEOWING(R.string.traffic_audio_cat_meowing, R.raw.cat_meowing),

    NOTIFICATION_1(R.string.traffic_audio_notification_1, R.raw.notification_1),
    NOTIFICATION_2(R.string.traffic_audio_notification_2, R.raw.notification_2),
    NOTIFICATION_3(R.string.traffic_audio_notification_3, R.raw.notification_3),
    NOTIFICATION_4(R.string.traffic_audio_notification_4, R.raw.notification_4),
    NOTIFICATION_5(R.string.traffic_audio_notification_5, R.raw.notification_5);

    final int title;
    /**
     * Raw audio resource id; 0 only for DISABLE, which has no audio file.
     */
    final int raw;

    TrafficSound(int title, int raw) {
        this.title = title;
        this.raw = raw;
    }

    @Override
    public int getTitleRes() {
        return title;
    }

    public int[] getTitleResArray() {
        // Instance method, but it simply hands this constant to CommonUtils, which builds the
        // array.
        return CommonUtils.getTitleResIds(this);
    }

    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }

    public int getRaw() {
        return raw;
    }
}
