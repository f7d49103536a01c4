package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/** Read-only list copies, and the UTC time zone. */
public final class Lists {
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");

    private Lists() {
    }

    /** A read-only copy, so later changes to the source do not show through. */
    public static <T> List<T> immutableList(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    @SafeVarargs
    public static <T> List<T> fromArray(T... items) {
        return immutableList(Arrays.asList(items));
    }
}
