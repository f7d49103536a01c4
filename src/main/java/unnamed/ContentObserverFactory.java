/*
 * Keeps a content resolver, a notifyDescendants flag and a kind byte, and builds a new
 * ContentResolverLoader over itself on each createObserver call.
 */
package unnamed;

import android.content.ContentResolver;

public final class ContentObserverFactory implements DnsSource {

  public final ContentResolver resolver;
  public final boolean notifyDescendants;
  public final byte kind;

  public ContentObserverFactory(final ContentResolver resolver, final boolean notifyDescendants, final byte kind) {
    this.kind = kind;
    this.resolver = resolver;
    this.notifyDescendants = notifyDescendants;
  }

  @Override
  public final nk1 createObserver(final RecoveryHelper helper) {
    // All three branches build the same loader from this factory, so kind does not change the
    // result.
    switch (kind) {
      case 0:
        return new ContentResolverLoader(this);
      case 1:
        return new ContentResolverLoader(this);
      default:
        return new ContentResolverLoader(this);
    }
  }

}
