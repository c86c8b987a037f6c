package unnamed;

import java.util.NoSuchElementException;

/**
 * FIFO queue backed by a circular Object array.
 * Grows automatically when full.
 */
public final class ObjectQueue {

  private Object[] items;
  private int head;
  public int size;
  private int growth;

  /**
   * Creates a queue with the given initial capacity and growth increment.
   *
   * @param capacity initial array size
   * @param growth   number of slots to add when the array is full
   */
  public ObjectQueue(int capacity, int growth) {
    this.growth = growth;
    this.items = new Object[capacity];
  }

  /**
   * Adds an item to the end of the queue.
   */
  public final void add(Object item) {
    if (size == items.length) {
      grow();
    }
    // The slot index wraps around; with a capacity of 4, head 3 and size 2 it is 1.
    items[(head + size) % items.length] = item;
    size++;
  }

  /**
   * Removes and returns the head item, or null if empty.
   */
  public final Object poll() {
    if (size > 0) {
      try {
        // finally clears the slot and advances the head after the value has been read.
        return items[head];
      } finally {
        items[head] = null;
        head = (head + 1) % items.length;
        size--;
      }
    }
    return null;
  }

  /**
   * Removes and returns the head item, throwing if empty.
   */
  public final Object remove() {
    if (size == 0) {
      throw new NoSuchElementException("ObjectQueue.remove: queue is empty");
    }
    return poll();
  }

  private void grow() {
    int oldLength = items.length;
    Object[] newArray = new Object[oldLength + growth];
    // Copies the part from head to the array end first, then the wrapped part from the start, so
    // the order is kept.
    int headPart = Math.min(oldLength - head, size);
    System.arraycopy(items, head, newArray, 0, headPart);
    System.arraycopy(items, 0, newArray, headPart, size - headPart);
    items = newArray;
    // After growing, the items start at index 0 of the new array.
    head = 0;
  }
}
