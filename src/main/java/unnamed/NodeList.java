package unnamed;

/**
 * Maintains a doubly-linked list of nodes sorted by position,
 * highest position at the head.
 */
public final class NodeList {

  private ListNode head;
  private ListNode tail;
  public int size;

  /**
   * Inserts a node with the given stamp.
   * If the reference node is live and accepts the new node, the new node's
   * transform is handed to it instead. Otherwise the reference may be released
   * and the new node is inserted in position order.
   *
   * @return true if the node was added to the list
   */
  public final boolean insert(ListNode reference, ListNode node, int stamp) {
    // Set before the reference check, so a node handed over to the reference still carries the
    // caller's stamp.
    boolean transferred = false;
    node.stamp = stamp;

    if (reference != null && !reference.isDead() && !reference.isLocked()) {
      if (!reference.isPinned() && reference.accepts(node)) {
        // Compatible existing node - share the transform
        if (node.transform != reference.transform) {
          reference.adoptTransform(node.transform);
        }
        transferred = true;
      } else if (reference.stamp <= stamp || reference.isPinned()) {
        reference.release();
      }
    }

    boolean inserted = false;
    // attach runs only when insertSorted linked the node; a transferred node or a live duplicate
    // at the same position is never attached and the call returns false.
    if (!transferred && (inserted = insertSorted(node))) {
      node.attach();
    }
    return inserted;
  }

  /**
   * Inserts a node, using the node currently at its position as the reference.
   */
  public final boolean refresh(ListNode source, int stamp) {
    // Forward search from the head, so the first live, unlocked node at that position is used as
    // the reference.
    ListNode reference = findNode(source.position, 1);
    return insert(reference, source, stamp);
  }

  /**
   * Releases the nodes at a given position that are pinned or whose stamp is below a limit.
   */
  public final void removeRange(int position, int stampLimit) {
    // The list runs from highest to lowest position, so once a live node lies below the position
    // no later node can match.
    ForwardIterator iter = forwardIterator();
    while (!iter.atEnd()) {
      ListNode current = iter.next();
      if (!current.isDead() && !current.isLocked()) {
        int pos = current.position;
        if (pos == position && (current.isPinned() || current.stamp < stampLimit)) {
          current.release();
        } else if (pos < position) {
          // Dead or locked nodes are skipped, so only a live node below the target ends the scan.
          return;
        }
      }
    }
  }

  /**
   * Releases all live, unpinned nodes with a stamp above a given level.
   */
  public final void removeAbove(int level) {
    ForwardIterator iter = forwardIterator();
    while (!iter.atEnd()) {
      ListNode current = iter.next();
      // Locked nodes are not excluded here, unlike in removeRange and findNode.
      if (!current.isDead() && !current.isPinned() && current.stamp > level) {
        current.release();
      }
    }
  }

  /**
   * Finds a named node in the list.
   */
  public final ListNode findByName(String target) {
    ForwardIterator iter = forwardIterator();
    while (!iter.atEnd()) {
      ListNode current = iter.next();
      if (current.isNamedNode() && ((NamedNode) current).hasName() && ((NamedNode) current).name.equals(target)) {
        return current;
      }
    }
    return null;
  }

  /** Removes a specific node from the list. */
  public final void remove(ListNode target) {
    unlink(target);
  }

  /**
   * Finds a live node at the given position.
   * @param direction 0 = search backward (from tail), nonzero = search forward
   */
  public final ListNode findNode(int position, int direction) {
    // stop lets each direction quit early once it has passed the place where the position would
    // sit in the sorted order.
    boolean stop = false;
    if (direction == 0) {
      ReverseIterator iter = reverseIterator();
      while (!stop && !iter.atEnd()) {
        ListNode current = iter.next();
        if (!current.isDead() && !current.isLocked()) {
          int pos = current.position;
          if (pos == position) {
            return current;
          }
          // From the tail positions rise, so a larger live position means the target is absent.
          if (pos > position) {
            stop = true;
          }
        }
      }
    } else {
      ForwardIterator iter = forwardIterator();
      while (!stop && !iter.atEnd()) {
        ListNode node = iter.next();
        if (node != null) {
          if (!node.isDead() && !node.isLocked()) {
            int pos = node.position;
            if (pos == position) {
              return node;
            }
            // From the head positions fall, so a smaller live position means the target is absent.
            if (pos < position) {
              stop = true;
            }
          }
        } else {
          stop = true;
        }
      }
    }
    return null;
  }

  private ForwardIterator forwardIterator() {
    return new ForwardIterator(head);
  }

  public final ReverseIterator reverseIterator() {
    return new ReverseIterator(tail);
  }

  public final void resetIterator(ReverseIterator iter) {
    iter.current = tail;
  }

  /**
   * Swaps the nodes at the two given positions.
   */
  public final void moveNode(int indexA, int indexB) {
    // Both lookups run before anything is unlinked, so each one sees the list in its original
    // order.
    ListNode nodeA = findNode(indexA, 1);
    ListNode nodeB = findNode(indexB, 1);

    // nodeA must be non-null; if nodeB is missing, nodeA just moves to indexB.
    unlink(nodeA);
    if (nodeB != null) {
      unlink(nodeB);
      nodeB.position = indexA;
      insertSorted(nodeB);
      nodeB.notifyChanged();
    }

    nodeA.position = indexB;
    insertSorted(nodeA);
    nodeA.notifyChanged();
  }

  /**
   * Returns the next available index (highest position + 1, or 0 if empty).
   */
  public final int nextIndex() {
    // With the head at position 7 the result is 8; an empty list, or a head at a negative
    // position, gives 0.
    int highest = -1;
    if (head != null) {
      highest = head.position;
    }
    if (highest < 0) {
      highest = 0;
    } else {
      highest++;
    }
    return highest;
  }

  /**
   * Only the neighbours and the head and tail links are rewired; the node keeps its own next and
   * prev.
   */
  private void unlink(ListNode node) {
    if (node.next != null) {
      node.next.prev = node.prev;
    }
    if (node.prev != null) {
      node.prev.next = node.next;
    }
    if (head == node) {
      head = node.next;
    }
    if (tail == node) {
      tail = node.prev;
    }
    // size is decremented with no membership check, so the node must currently be in the list.
    size--;
  }

  /** Inserts a node in sorted position by position. Returns true if successful. */
  private boolean insertSorted(ListNode node) {
    boolean success = false;
    int targetPos = node.position;
    ForwardIterator iter = forwardIterator();
    // Walks from the head, which holds the highest position, and puts the node before the first
    // entry whose position is not above it.
    while (true) {
      ListNode current = iter.next();
      int pos;
      if (current != null) {
        pos = current.position;
      } else {
        // Placeholder only; the null branch below appends before this value is read.
        pos = -16384;
      }

      if (current == null) {
        // Append to end
        node.next = null;
        node.prev = tail;
        if (tail != null) {
          tail.next = node;
        }
        tail = node;
        if (head == null) {
          head = node;
        }
        success = true;
        break;
      }

      // Only a live, unlocked node blocks a duplicate position; a dead or locked one is passed and
      // the new node goes in front of it.
      if (pos == targetPos && !current.isDead() && !current.isLocked()) {
        // Duplicate - skip
        break;
      }

      if (pos <= targetPos) {
        // Insert before current
        ListNode nextNode = current;
        ListNode prevNode = current.prev;
        node.next = nextNode;
        node.prev = prevNode;
        if (prevNode != null) {
          prevNode.next = node;
        } else {
          head = node;
        }
        if (nextNode != null) {
          nextNode.prev = node;
        } else {
          tail = node;
        }
        success = true;
        break;
      }
    }

    if (success) {
      size++;
    }
    return success;
  }
}
