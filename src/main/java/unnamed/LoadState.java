package unnamed;

/**
 * Status contract with two boolean queries, isFinished and isBusy.
 */
public interface LoadState {

  boolean isFinished();
  boolean isBusy();
}
