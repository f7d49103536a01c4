/*
 * Static helpers for a date holder and for audio focus requests.
 */
package unnamed;

import android.media.AudioFocusRequest;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Objects;

import java.util.Date;

public abstract class TimeAndAudioFocusHelper {
    public static DateTimeHolder applyDate(DateTimeHolder holder, Date date) {
        Instant instant = date.toInstant();
        Objects.requireNonNull(instant, "instant");
        // Keeps the holder's existing zone so only the instant changes; the holder is updated in
        // place and also returned for chaining.
        ZonedDateTime dateTime = ZonedDateTime.ofInstant(instant, holder.dateTime.getZone());
        Objects.requireNonNull(dateTime, "dateTime");
        holder.dateTime = dateTime;
        return holder;
    }

    public static AudioFocusRequest.Builder audioFocusBuilder(int i) {
        // AudioFocusRequest needs API 26.
        return new AudioFocusRequest.Builder(i);
    }
}
