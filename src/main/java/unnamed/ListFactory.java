package unnamed;

import com.ixveza.utils.model.BaseAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Makes the empty per-package list for Map.computeIfAbsent: kind 0 for launcher entries, 1 for
 * home entries.
 */
public final class ListFactory implements Function<String, List<BaseAppInfo>> {
    public final byte kind;

    public ListFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public List<BaseAppInfo> apply(String packageName) {
        return new ArrayList<>();
    }
}
