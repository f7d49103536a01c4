package unnamed;

/**
 * Runs two requests as primary and fallback under a shared lock. begin starts only the first, and
 * if the first fails, the second is begun. Each side's status is an int code: 1 on begin, 2 on
 * pause, 3 on clear, 4 on completion and 5 on failure. Until the first fails, only the first may
 * report completion; after that, only a completed or failed second may. Calls to the parent, if
 * there is one, are made under the same lock.
 */
public final class PairRequestCoordinator implements RequestCoordinator, Request {

  public final Object lock;

  public volatile Request first;

  public final RequestCoordinator parent;

  public volatile Request second;

  /**
   * Both sides start at 3, so a new coordinator reports itself cleared.
   */
  public int firstState = 3;
  public int secondState = 3;

  public PairRequestCoordinator(Object lock, RequestCoordinator parent) {
    this.lock = lock;
    this.parent = parent;
  }

  @Override
  public void begin() {
    synchronized (lock) {
      if (firstState != 1) {
        firstState = 1;
        first.begin();
      }
    }
  }

  @Override
  public boolean canNotify(Request request) {
    synchronized (lock) {
      // Only the first request may notify, and only if the parent, when present, allows it.
      return (parent == null || parent.canNotify(this)) && request.equals(first);
    }
  }

  @Override
  public void onRequestComplete(Request request) {
    synchronized (lock) {
      if (request.equals(first)) {
        firstState = 4;
      } else if (request.equals(second)) {
        secondState = 4;
      }
      if (parent != null) {
        parent.onRequestComplete(this);
      }
    }
  }

  @Override
  public boolean canNotifyComplete(Request request) {
    synchronized (lock) {
      if (parent != null && !parent.canNotifyComplete(this)) {
        return false;
      }
      // once the first request failed, only a finished second request may report
      if (firstState != 5) {
        return request.equals(first);
      }
      return request.equals(second) && (secondState == 4 || secondState == 5);
    }
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    synchronized (lock) {
      return (parent == null || parent.canNotifyCleared(this));
    }
  }

  @Override
  public void pause() {
    synchronized (lock) {
      if (firstState == 1) {
        firstState = 2;
        first.pause();
      }
      if (secondState == 1) {
        secondState = 2;
        second.pause();
      }
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (lock) {
      return firstState == 3 && secondState == 3;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      if (firstState != 4) {
        if (secondState != 4) {
          return false;
        }
      }
      return true;
    }
  }

  @Override
  public void onRequestFailed(Request request) {
    synchronized (lock) {
      // Only the second's failure is passed up to the parent. A failure from any other request
      // counts as the first failing.
      if (request.equals(second)) {
        secondState = 5;
        if (parent != null) {
          parent.onRequestFailed(this);
        }
        return;
      }

      firstState = 5;
      // The fallback is begun once. A repeated failure report while it is running does not restart
      // it.
      if (secondState != 1) {
        secondState = 1;
        second.begin();
      }
    }
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (lock) {
      if (!first.isAnyResourceSet()) {
        if (!second.isAnyResourceSet()) {
          return false;
        }
      }
      return true;
    }
  }

  @Override
  public boolean isEquivalentTo(Request request) {
    // Compared without taking the lock, and both sides must match pairwise.
    if (request instanceof PairRequestCoordinator) {
      PairRequestCoordinator other = (PairRequestCoordinator) request;
      return first.isEquivalentTo(other.first) && second.isEquivalentTo(other.second);
    } else {
      return false;
    }
  }

  /**
   * The first is always cleared; the second is cleared only when it is not already in state 3.
   */
  @Override
  public void clear() {
    synchronized (lock) {
      firstState = 3;
      first.clear();

      if (secondState != 3) {
        secondState = 3;
        second.clear();
      }
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    // Walks up to the topmost coordinator; with no parent, this coordinator is the root.
    synchronized (lock) {
      if (parent != null) {
        return parent.getRoot();
      }
    }
    return this;
  }

  @Override
  public boolean isRunning() {
    synchronized (lock) {
      if (firstState != 1) {
        if (secondState != 1) {
          return false;
        }
      }
      return true;
    }
  }
}
