/*
 * A list of objects by index that grows when set past its end.
 */
package unnamed;

/**
 * Keeps objects in an array that doubles as needed, with size marking how many slots are in use.
 */
public final class ObjectList {
    private Object[] items = new Object[4];
    private int size;

    public Object get(int index) {
        // Indexes at or past size read as null.
        return index < this.size ? this.items[index] : null;
    }

    public void set(int index, Object value) {
        if (index >= this.size) {
            this.setSize(index + 1);
        }
        this.items[index] = value;
    }

    public int size() {
        return this.size;
    }

    public void setSize(int size) {
        if (size > this.items.length) {
            // Grows to the larger of the request and double the array: setSize(10) on 4 slots
            // gives 10, setSize(5) gives 8.
            Object[] grown = new Object[Math.max(size, this.items.length * 2)];
            System.arraycopy(this.items, 0, grown, 0, this.size);
            this.items = grown;
        }
        // Shrinking nulls the dropped slots, so a later grow reads null there.
        for (int i = size; i < this.size; i++) {
            this.items[i] = null;
        }
        this.size = size;
    }

    public Object[] toArray() {
        Object[] copy = new Object[this.size];
        System.arraycopy(this.items, 0, copy, 0, this.size);
        return copy;
    }
}
