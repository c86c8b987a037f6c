/*
 * A DefineSound that a StartSound plays through MMAPI: uncompressed PCM as a WAV, MP3 as is.
 * Other formats stay silent.
 */
package unnamed;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Parses a DefineSound body into bytes MMAPI can play and plays or stops it. MP3 data is kept as
 * it follows the header; formats 0 and 3 get a 44-byte WAV header built in front of the samples.
 * Other formats leave media null, so start does nothing.
 */
public final class PlayableSymbol extends Symbol {
    /** What MMAPI gets: its bytes, content type and loop count. */
    byte[] media;
    String type;
    int loops;
    private Player player;

    public int parse(DataReader reader, Resolver resolver) {
        int id = super.parse(reader, resolver);
        int format = reader.readBits(4);
        // Rate code 0 to 3 shifts 44100 right by 3 down to 0: code 1 gives 11025.
        int rate = 44100 >> 3 - reader.readBits(2);
        // Bytes per sample: 1 for 8-bit, 2 for 16-bit.
        int size = reader.readBits(1) + 1;
        int channels = reader.readBits(1) + 1;
        // Steps over the sample count; n is then every byte left in the tag.
        reader.readUnsignedInt();
        int n = reader.end - reader.position;
        if (format == 2) {
            this.type = "audio/mpeg";
            // The first 2 bytes of MP3 data are skipped, not played.
            this.media = new byte[n - 2];
            System.arraycopy(reader.data, reader.position + 2, this.media, 0, n - 2);
        } else if (format == 0 || format == 3) {
            this.type = "audio/x-wav";
            byte[] wav = this.media = new byte[44 + n];
            // The four spaces hold the RIFF size, written at offset 4 below.
            System.arraycopy("RIFF    WAVEfmt ".getBytes(), 0, wav, 0, 16);
            System.arraycopy("data".getBytes(), 0, wav, 36, 4);
            // RIFF size is everything after its own 8 bytes: 1000 sample bytes give 1036.
            put(wav, 4, 36 + n, 4);
            put(wav, 16, 16, 4);
            put(wav, 20, 1, 2);
            put(wav, 22, channels, 2);
            put(wav, 24, rate, 4);
            // Byte rate: 11025 Hz, 2 channels, 2 bytes gives 44100.
            put(wav, 28, rate * channels * size, 4);
            put(wav, 32, channels * size, 2);
            put(wav, 34, size * 8, 2);
            put(wav, 40, n, 4);
            System.arraycopy(reader.data, reader.position, wav, 44, n);
        }
        return id;
    }

    /** Plays the sound from its start, loops times. */
    void start(int loops) {
        // Closes any earlier player first, so only one copy of this sound plays.
        this.stop();
        if (this.media != null) {
            this.loops = loops;
            try {
                this.player = Manager.createPlayer(new ByteArrayInputStream(this.media), this.type);
                this.player.setLoopCount(loops);
                this.player.start();
            } catch (Exception e) {
                // A device that cannot play it stays silent.
            }
        }
    }

    void stop() {
        if (this.player != null) {
            this.player.close();
            this.player = null;
        }
    }

    /**
     * Writes value little-endian, low byte first: 1036 in 4 bytes is 0C 04 00 00.
     */
    private static void put(byte[] data, int offset, int value, int size) {
        for (int i = 0; i < size; i++) {
            data[offset + i] = (byte) (value >> 8 * i);
        }
    }
}
