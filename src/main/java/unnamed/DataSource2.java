/*
 * Loads lists by URI and resolves requests, sharing one default helper.
 */
package unnamed;

import java.util.List;

public interface DataSource2 {
    NetworkImageHelper DEFAULT_HELPER = new NetworkImageHelper((byte) 18);

    List load(String uri);

    ResolvedSource resolve(ResolveRequest resolveRequest);
}
