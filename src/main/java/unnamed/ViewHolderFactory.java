/*
 * Passes its list to LayoutDialogContent with kind 0. On each createHolder call it builds a new
 * object over the inherited S field, choosing the class and its byte argument by kind.
 */
package unnamed;

import java.util.List;

public final class ViewHolderFactory extends LayoutDialogContent {

  public final byte kind;

  public ViewHolderFactory(final List list, final byte kind) {
    super(list, (byte) 0);
    this.kind = kind;
  }

  @Override
  public final hi createHolder() {
    // Kinds 0 and 2 map to KeyframeEvaluator 0 and 1, kinds 1, 3 and 4 map to
    // PointFKeyframeAnimation 0 to 2, kind 5 maps to hl2, and any other value maps to
    // KeyframeEvaluator 2.
    switch (kind) {
      case 0:
        return new KeyframeEvaluator((List) S, (byte) 0);
      case 1:
        return new PointFKeyframeAnimation((List) S, (byte) 0);
      case 2:
        return new KeyframeEvaluator((List) S, (byte) 1);
      case 3:
        return new PointFKeyframeAnimation((List) S, (byte) 1);
      case 4:
        return new PointFKeyframeAnimation((List) S, (byte) 2);
      case 5:
        return new hl2((List) S);
      default:
        return new KeyframeEvaluator((List) S, (byte) 2);
    }
  }

}
