package com.ixveza.widget3.model;

import static org.junit.Assert.assertEquals;

import com.ixveza.widget3.enums.WidgetType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;

/** Full-screen mode: a card without a full-screen place of its own keeps following its grid place. */
@RunWith(RobolectricTestRunner.class)
public class WidgetInfoTest {

    @Test
    public void unsetFullScreenPlaceFollowsTheGridThroughCopyAndSave() {
        WidgetInfo card = WidgetInfo.build(WidgetType.TIPS_VIEW, CardInfo.build(), 7)
                .setLocationX(10).setLocationY(5).setWidthWeight(30).setHeightWeight(12)
                .setFullLeftWeight(-1).setFullTopWeight(-1);
        WidgetInfo placed = WidgetInfo.build(WidgetType.TIPS_VIEW, CardInfo.build(), 8)
                .setLocationX(10).setLocationY(5).setWidthWeight(30).setHeightWeight(12)
                .setFullLeftWeight(0).setFullTopWeight(40).setFullWidthWeight(128).setFullHeightWeight(32);

        // Moved on the grid after a copy: the full-screen place moves along, the size follows too.
        WidgetInfo moved = card.copy().setLocationX(20).setWidthWeight(40);
        assertEquals(20, moved.getFullLeftWeight());
        assertEquals(5, moved.getFullTopWeight());
        assertEquals(40, moved.getFullWidthWeight());
        assertEquals(7, moved.getWidgetKey());

        List<WidgetInfo> list = new ArrayList<>();
        list.add(moved);
        list.add(placed);
        @SuppressWarnings("unchecked")
        List<WidgetInfo> saved = (List<WidgetInfo>) JsonUtils.fromJsonType(JsonUtils.toJson(list), WidgetInfo.WIDGET_INFO_3_LIST_TYPE);
        assertEquals(20, saved.get(0).getFullLeftWeight());
        assertEquals(12, saved.get(0).getFullHeightWeight());
        // A card with its own full-screen place keeps it (0 is a place at the left edge, not "unset").
        assertEquals(0, saved.get(1).getFullLeftWeight());
        assertEquals(40, saved.get(1).getFullTopWeight());
        assertEquals(128, saved.get(1).getFullWidthWeight());
    }
}
