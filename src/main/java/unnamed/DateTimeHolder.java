package unnamed;

import java.time.ZonedDateTime;

/**
 * The moment a sun-time search starts from; its zone is the one results are shown in
 * (TimeAndAudioFocusHelper.applyDate keeps it when the instant changes).
 */
public abstract class DateTimeHolder {
    public ZonedDateTime dateTime;
}
