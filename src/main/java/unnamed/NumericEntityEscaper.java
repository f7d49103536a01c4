package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Comparator;

public final class NumericEntityEscaper extends ObservableDataSetHolder {
    public final BoundedRange W;

    public NumericEntityEscaper(int from, int to) {
        this.W = new BoundedRange(Integer.valueOf(from), Integer.valueOf(to));
    }

    @Override
    public final boolean translate(int i, StringWriter stringWriter) throws IOException {
        BoundedRange range = this.W;
        Comparator comparator = range.comparator;
        // Both ends are inclusive, so i equal to from or to is escaped. 65 becomes "&#65;".
        // Returning false leaves the code point unhandled.
        if (comparator.compare(Integer.valueOf(i), range.minimum) <= -1 || comparator.compare(Integer.valueOf(i), range.maximum) >= 1) {
            return false;
        }
        stringWriter.write("&#");
        stringWriter.write(Integer.toString(i, 10));
        stringWriter.write(';');
        return true;
    }
}
