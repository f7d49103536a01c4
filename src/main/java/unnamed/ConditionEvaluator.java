/*
 * Tests subjectA and subjectB against referenceA and referenceB through up to four mask-selected
 * comparisons. A group whose bits are all clear is skipped, and the result is true only if every
 * active comparison's outcome is allowed.
 */
package unnamed;

public final class ConditionEvaluator {
  public int referenceB;

  public int mask;

  public int subjectA;

  public int subjectB;

  public int referenceA;

  // Each 4-bit group of the mask holds the allowed outcomes of one comparison: 1 = greater, 2 = equal, 4 = less.
  public final boolean matches() {
    int flags = mask;
    int comparison;
    if ((flags & 7) != 0) {
      comparison = subjectA > referenceA ? 1 : subjectA == referenceA ? 2 : 4;
      if ((comparison & flags) == 0) return false;
    }  
    if ((flags & 0x70) != 0) {
      comparison = subjectA > referenceB ? 1 : subjectA == referenceB ? 2 : 4;
      // Shifting the outcome into its group lines it up with the mask; e.g. mask 0x20 with
      // subjectA equal to referenceB gives 2<<4 = 0x20, which passes.
      if (((comparison << 4) & flags) == 0)
        return false; 
    } 
    if ((flags & 0x700) != 0) {
      comparison = subjectB > referenceA ? 1 : subjectB == referenceA ? 2 : 4;
      if (((comparison << 8) & flags) == 0)
        return false; 
    } 
    if ((flags & 0x7000) != 0) {
      comparison = subjectB > referenceB ? 1 : subjectB == referenceB ? 2 : 4;
      if (((comparison << 12) & flags) == 0)
        return false; 
    } 
    return true;
  }
}
