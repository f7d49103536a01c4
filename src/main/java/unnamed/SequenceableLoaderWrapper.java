/*
 * SequenceableLoader whose overrides each forward unchanged to wrappedLoader. It also keeps the
 * sources list converted by Preconditions.F.
 */
package unnamed;

import androidx.media3.exoplayer.source.SequenceableLoader;

import java.util.List;

public final class SequenceableLoaderWrapper implements SequenceableLoader {

  public final SequenceableLoader wrappedLoader;
  public final Preconditions sources;

  public SequenceableLoaderWrapper(SequenceableLoader wrappedLoader, List sources) {
    this.wrappedLoader = wrappedLoader;
    // The list passes through Preconditions.F before it is stored.
    this.sources = Preconditions.F(sources);
  }

  @Override
  public boolean continueLoading(LoadingInfo loadingInfo) {
    return wrappedLoader.continueLoading(loadingInfo);
  }

  @Override
  public long H() {
    return wrappedLoader.H();
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    wrappedLoader.reevaluateBuffer(positionUs);
  }

  @Override
  public long W() {
    return wrappedLoader.W();
  }

  @Override
  public boolean Y() {
    return wrappedLoader.Y();
  }
}
