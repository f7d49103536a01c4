/*
 * Lists the audio mixing choices, each tied to a title string resource exposed through TitledEnum.
 * The array helpers pass the constant to CommonUtils.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

import unnamed.CommonUtils;
import unnamed.TitledEnum;

public enum MixingMode implements TitledEnum {
    TURN_DOWN(R.string.setup_widgets_light_audio_mix_turn_down),
    PAUSE(R.string.setup_widgets_light_audio_mix_pause),
    COEXIST(R.string.setup_widgets_light_audio_mix_coexist);

    final int title;

    MixingMode(int i) {
        this.title = i;
    }

    @Override // unnamed.TitledEnum
    public int getTitleRes() {
        return this.title;
    }

    public int[] getTitleResArray() {
        return CommonUtils.getTitleResIds(this);
    }

    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }
}
