/*
 * Fills every field of a TirePresInfo, writes it to a Parcel, rewinds the parcel and rebuilds it
 * through CREATOR, then checks that each field came back, with a mix of true and false flags.
 */
package com.ixveza.lecoapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.ixveza.lecoapi.model.TirePresInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tyre reading that the Leco API streams to other apps crosses the binder as a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class TirePresInfoTest {

    @Test
    public void readingSurvivesParcelRoundTrip() {
        TirePresInfo info = new TirePresInfo().setTirePosition("LF").setPres(245).setTemp(31)
                .setLeakage(true).setLowPower(false).setNoSignal(true).setPresUnit("kPa");
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // After writing, the position sits at the end of the data, so reading would start past the
        // fields without this rewind to 0.
        parcel.setDataPosition(0);
        TirePresInfo copy = TirePresInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("LF", copy.getTirePosition());
        assertEquals(245, copy.getPres());
        assertEquals(31, copy.getTemp());
        assertTrue(copy.isLeakage());
        assertFalse(copy.isLowPower());
        assertTrue(copy.isNoSignal());
        assertEquals("kPa", copy.getPresUnit());
    }
}
