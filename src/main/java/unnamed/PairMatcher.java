/*
 * Tests whether a pair of lists match; implementations define the test.
 */
package unnamed;

import java.util.ArrayList;

public interface PairMatcher {

    boolean matches(ArrayList tireInfoBeans, ArrayList configMaps);
}
