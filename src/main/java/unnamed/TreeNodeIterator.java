/*
 * Walks linked KeyValueNode entries from next up to the end node held in head. It follows next
 * links when direction is 0 and previous links otherwise. When handle is told an entry is being
 * removed, it adjusts its position so iteration can continue.
 */
package unnamed;

import java.util.Iterator;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TreeNodeIterator extends EventHandler implements Iterator {

  public final byte direction;

  public KeyValueNode head;

  public KeyValueNode next;

  public TreeNodeIterator(final KeyValueNode next, final KeyValueNode head, byte direction) {
    this.direction = direction;
    this.head = head;
    this.next = next;
  }

  @Override
  public void handle(KeyValueNode entry) {
    KeyValueNode end = head;
    // Removing the only remaining entry ends the iteration.
    if (end == entry && entry == next) {
      next = null;
      head = null;
      end = null;
    }
    if (end == entry) {
      // step the end back against the iteration direction
      switch (direction) {
        case 0:
          end = end.previous;
          break;
        default:
          end = end.next;
          break;
      }
      head = end;
    }
    if (next == entry) {
      // A removed upcoming entry is replaced by its successor, or by null when it was the end or
      // no end remains.
      next = (next == end || end == null) ? null : getSuccessor(next);
    }
  }

  public KeyValueNode getSuccessor(KeyValueNode entry) {
    switch (direction) {
      case 0:
        return entry.next;
      default:
        return entry.previous;
    }
  }

  @Override
  public boolean hasNext() {
    return next != null;
  }

  @Override
  public Object next() {
    KeyValueNode e = next;
    // After the end node is returned, hasNext turns false.
    next = (head == next || head == null) ? null : getSuccessor(next);
    return e;
  }
}
