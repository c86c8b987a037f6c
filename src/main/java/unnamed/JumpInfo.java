/*
 * A SOUNDINFO record: kind 0 start, 1 stop, and the loop count.
 */
package unnamed;

/**
 * Reads a sound info record from a DataReader into kind and loops, stepping over the fields it
 * does not keep; an absent loop count means one play.
 */
public final class JumpInfo {
    public int kind;
    public int loops;

    public void read(DataReader reader) {
        reader.readBits(2);
        this.kind = reader.readBits(1);
        reader.readBits(1);
        boolean hasEnvelope = reader.readFlag();
        boolean hasLoops = reader.readFlag();
        boolean hasOutPoint = reader.readFlag();
        // The in-point flag is last of the four, yet its value comes before the out point's.
        if (reader.readFlag()) {
            reader.readUnsignedInt();
        }
        if (hasOutPoint) {
            reader.readUnsignedInt();
        }
        this.loops = hasLoops ? reader.readUnsignedShort() : 1;
        if (hasEnvelope) {
            // The byte gives the number of envelope points, each 8 bytes long.
            reader.skipBytes(reader.readUnsignedByte() * 8);
        }
    }
}
