/*
 * A SOUNDINFO record: kind 0 start, 1 stop, target the loop count.
 */
package unnamed;

public final class JumpInfo {
    public int kind;
    public int target;

    public void read(DataReader reader) {
        throw new RuntimeException("not implemented");
    }
}
