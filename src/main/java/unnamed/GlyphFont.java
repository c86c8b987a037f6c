/*
 * Font definition that parses glyph outlines from tag data. It either draws and measures text with
 * those glyphs or, when the font has no metrics of its own, defers to a device font from the
 * FontManager. parse picks readGlyphs or readGlyphTable by tag code; readGlyphTable also registers
 * the font by name, records where the character code table sits in the shared buffer, and reads
 * ascent, descent and advances. Glyph units are scaled to a requested size by dividing by 1024,
 * and drawText sets the current size and clears it again around each call.
 */
package unnamed;

public final class GlyphFont extends Definition {
    /**
     * Bit 1 is bold and bit 2 italic, as given to setFont; bit 4 means the font carries its own
     * metrics; bit 8 marks a single-byte code table.
     */
    private int flags;
    /**
     * Absolute position of the code table inside glyphData, which is the reader's whole buffer
     * rather than a copy.
     */
    private int glyphTableOffset;
    private int glyphCodeCount;
    private int ascent;
    private int descent;
    private int fontSize;
    private int scaledSize;
    private TextFont cachedFont;
    private int cachedSize;
    private ObjectList glyphs = new ObjectList();
    private byte[] glyphData;
    public String fontName = "";

    public final void setFont(String name, boolean bold, boolean italic, int size, int options) {
        this.fontName = name;
        this.flags = Bits.set(this.flags, 1, bold);
        this.flags = Bits.set(this.flags, 2, italic);
        this.fontSize = size;
    }

    public final int parse(DataReader reader, Resolver resolver) {
        int result = super.parse(reader, resolver);
        if (reader.tag == 10) {
            this.readGlyphs(reader, resolver);
        } else if (reader.tag == 48) {
            this.readGlyphTable(reader, resolver);
        }

        return result;
    }

    public final void drawText(String text, RenderContext target, FillStyle fill, int size, int x, int y) {
        this.setFontSize(size);
        // The pen starts on the baseline: with an ascent of 900 and a size of 240, y moves down by
        // 900 * 240 / 1024 = 210.
        long pen = PackedPoint.pack(x, y + this.ascent * this.fontSize / 1024);
        int i = 0;
        int length = text.length();

        while (i < length) {
            // Characters without a glyph are skipped and do not move the pen; a glyph advance of
            // 512 at size 240 moves the pen 120.
            GlyphEntry glyph = this.findGlyph(text.charAt(i++));
            if (glyph != null) {
                this.drawGlyphAt(target, glyph, pen, fill);
                pen = PackedPoint.translate(pen, this.fontSize * glyph.advance / 1024, 0);
            }
        }

        // fontSize is back at zero after every drawText call.
        this.reset();
    }

    public final void drawGlyph(RenderContext target, int index, long pen, FillStyle fill) {
        GlyphEntry glyph = (GlyphEntry) this.glyphs.get(index);
        if (glyph != null) {
            this.drawGlyphAt(target, glyph, pen, fill);
        }

    }

    public final void setFontSize(int size) {
        // scaledSize is the size divided by 1024 in FixedMath format, the factor that drawing
        // applies to glyph coordinates.
        this.scaledSize = FixedMath.div(FixedMath.make(size, 0), 1024);
        this.fontSize = size;
    }

    public final void reset() {
        this.fontSize = 0;
    }

    public static int getFormatVersion() {
        return 19;
    }

    public final int getTypeId() {
        return 6;
    }

    public final void readHeader(DataReader reader) {
        // Reads the name and skips five bits, then reads the italic bit before the bold bit and
        // skips one more bit; tag code 62 adds one extra byte that is skipped.
        this.readName(reader);
        reader.readBits(4);
        reader.readBits(1);
        this.flags = Bits.set(this.flags, 2, reader.readFlag());
        this.flags = Bits.set(this.flags, 1, reader.readFlag());
        reader.readFlag();
        if (reader.tag == 62) {
            reader.readUnsignedByte();
        }

    }

    public final void measure(String text, int start, int count, int size, TextSize result) {
        // Fonts with their own metrics sum the glyph advances and scale them by size / 1024, so
        // advances of 500 and 524 at size 200 give a width of 200. Otherwise a device font at the
        // converted pixel size measures the text and the result is converted back; with no device
        // font both results are zero.
        if ((this.flags & 4) != 0) {
            int width = 0;
            int i = start;

            for (int end = start + count; i < end; ++i) {
                GlyphEntry glyph = this.findGlyph(text.charAt(i));
                if (glyph != null) {
                    width += glyph.advance;
                }
            }

            if (result.width != Integer.MIN_VALUE) {
                result.width = width * size / 1024;
            }

            if (result.height != Integer.MIN_VALUE) {
                result.height = (this.descent + this.ascent) * size / 1024;
            }
        } else {
            TextFont font = this.getTextFont(FontManager.toPixels(size));
            if (font != null) {
                TextSize measured = new TextSize();
                font.measure(text, start, count, measured);
                if (result.width != Integer.MIN_VALUE) {
                    result.width = FontManager.toTwips(measured.width);
                }

                if (result.height != Integer.MIN_VALUE) {
                    result.height = FontManager.toTwips(measured.height);
                }
            } else {
                if (result.width != Integer.MIN_VALUE) {
                    result.width = 0;
                }

                if (result.height != Integer.MIN_VALUE) {
                    result.height = 0;
                }
            }

        }
    }

    public final boolean isBold() {
        return (this.flags & 1) != 0;
    }

    public final boolean isItalic() {
        return (this.flags & 2) != 0;
    }

    public final int getAscent(int size) {
        int ascent = 0;
        TextFont font;
        // Returns the scaled ascent for fonts with their own metrics, otherwise the device font's
        // converted baseline, and zero when neither applies.
        if ((this.flags & 4) != 0) {
            ascent = this.ascent * size / 1024;
        } else if ((font = this.getTextFont(FontManager.toPixels(size))) != null) {
            ascent = FontManager.toTwips(font.getBaseline());
        }

        return ascent;
    }

    private void readGlyphs(DataReader reader, Resolver resolver) {
        int start = reader.position;
        // The first offset also gives the length of the offset table, so an offset of 8 means four
        // two-byte entries and four glyphs.
        int offset = reader.readUnsignedShort();
        int count = offset / 2;
        this.glyphs.setSize(count);

        for (int i = 0; i < count; ++i) {
            // Each glyph is parsed at start plus its offset, and the mark returns the reader to
            // the offset table. An offset pointing past the data leaves that slot empty.
            if (fits(reader, start, offset, 1)) {
                long mark = reader.mark();
                reader.seek(start + offset);
                GlyphEntry glyph = new GlyphEntry(resolver, reader);
                this.glyphs.set(i, glyph);
                reader.reset(mark);
            }
            offset = reader.readUnsignedShort();
        }

    }

    private void readGlyphTable(DataReader reader, Resolver resolver) {
        // Keeps a reference to the reader's whole buffer, which is why glyphTableOffset below is
        // an absolute index into it.
        this.glyphData = reader.data;
        this.glyphCodeCount = 0;
        this.flags = Bits.set(this.flags, 4, reader.readFlag());
        reader.readBits(3);
        boolean wideOffsets = reader.readFlag();
        boolean wideCodes = reader.readFlag();
        this.flags = Bits.set(this.flags, 2, reader.readFlag());
        this.flags = Bits.set(this.flags, 1, reader.readFlag());
        reader.readUnsignedByte();
        this.readName(reader);
        // The font is registered as soon as its name is known, before any glyph is read.
        Globals.registerFont(this.fontName, this, resolver);
        int count = reader.readUnsignedShort();
        if (count != 0) {
            this.glyphs.setSize(count);
            // Glyph offsets and the code table offset are both relative to this position, just
            // after the count.
            int start = reader.position;

            for (int i = 0; i < count; ++i) {
                int offset = wideOffsets ? reader.readUnsignedInt() : reader.readUnsignedShort();
                if (!fits(reader, start, offset, 1)) {
                    continue;
                }
                long mark = reader.mark();
                reader.seek(start + offset);
                GlyphEntry glyph = new GlyphEntry(resolver, reader);
                this.glyphs.set(i, glyph);
                reader.reset(mark);
            }

            int codeTableOffset = wideOffsets ? reader.readUnsignedInt() : reader.readUnsignedShort();
            // If the code table does not fit in the data, parsing stops with glyphCodeCount still
            // zero, so findGlyph finds nothing and the metrics are never read.
            if (!fits(reader, start, codeTableOffset, wideCodes ? count * 2 : count)) {
                return;
            }
            int codeTableStart = start + codeTableOffset;
            int codeTableSize;
            this.glyphCodeCount = count;
            // Flag 8 marks a code table of single-byte entries.
            if (wideCodes) {
                codeTableSize = count * 2;
                this.glyphTableOffset = codeTableStart;
                this.flags &= ~8;
                // Wide entries are converted in place inside the shared buffer before any lookup
                // reads them.
                ByteArrays.convert(reader.data, codeTableStart, reader.data, codeTableStart, count);
            } else {
                codeTableSize = count;
                this.glyphTableOffset = codeTableStart;
                this.flags |= 8;
            }

            // Moves from the end of the count + 1 offsets to the end of the code table. With 3
            // glyphs, two-byte offsets, a code table offset of 50 and single-byte codes, the
            // reader skips 50 + 3 - 8 = 45 bytes.
            reader.skipBytes(codeTableOffset + codeTableSize - (wideOffsets ? 4 : 2) * (count + 1));
        }

        if ((this.flags & 4) != 0) {
            this.ascent = reader.readUnsignedShort();
            this.descent = reader.readUnsignedShort();
            reader.readUnsignedShort();

            // One advance is read per glyph even when the glyph slot is empty, which keeps the
            // stream aligned.
            for (int i = 0; i < count; ++i) {
                GlyphEntry glyph = (GlyphEntry) this.glyphs.get(i);
                int advance = reader.readUnsignedShort();
                if (glyph != null) {
                    glyph.advance = advance;
                }
            }
        }

    }

    private static boolean fits(DataReader reader, int start, int offset, int size) {
        // Checks that size bytes at start + offset lie within the data, subtracting instead of
        // adding so large offsets can't overflow. With 100 bytes, start 10 and size 1, offsets up
        // to 89 pass.
        return start >= 0 && offset >= 0 && size >= 0 && start <= reader.data.length
                && offset <= reader.data.length - start - size;
    }

    private void readName(Reference in) {
        int length = in.readUnsignedByte();
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < length; ++i) {
            buffer.append((char) in.readUnsignedByte());
        }

        // The stored name drops the last of the length bytes read, and a zero length gives an
        // empty name.
        this.fontName = length > 0 ? buffer.toString().substring(0, length - 1) : "";
    }

    private void drawGlyphAt(RenderContext target, GlyphEntry glyph, long pen, FillStyle fill) {
        Transform transform = new Transform();
        transform.setOffset((int) (pen >> 32), (int) pen);
        transform.setScale(this.scaledSize, this.scaledSize);
        target.save();
        target.concat(transform);
        glyph.draw(target, null, fill);
        target.restore();
    }

    private GlyphEntry findGlyph(char code) {
        int low = 0;
        int high = this.glyphCodeCount;
        // Without a code table, whether absent or rejected while parsing, no glyph is ever found.
        if (high == 0 || this.glyphData == null) {
            return null;
        }
        // This branch narrows by binary search while more than seven candidates remain and then
        // scans the rest linearly; the other branch bisects down to a single candidate and checks
        // only that one.
        if ((this.flags & 8) != 0) {
            while (high - low > 7 && this.glyphTableOffset + (low + high) / 2 < this.glyphData.length) {
                int mid = (low + high) / 2;
                short entry = (short) (this.glyphData[this.glyphTableOffset + mid] & 0xFF);
                if (entry == code) {
                    return (GlyphEntry) this.glyphs.get(mid);
                }
                if (entry < code) {
                    low = mid;
                    continue;
                }
                high = mid;
            }

            int index;
            for (index = low; index != high && (this.glyphData[this.glyphTableOffset + index] & 0xFF) != code; index++) {
            }

            if (index != high) {
                return (GlyphEntry) this.glyphs.get(index);
            }
            return null;
        }
        while (high - low > 1) {
            int mid = (low + high) / 2;
            char entry = (char) Bytes.readShort(this.glyphData, this.glyphTableOffset + (mid << 1));
            if (entry == code) {
                return (GlyphEntry) this.glyphs.get(mid);
            }
            if (entry < code) {
                low = mid;
                continue;
            }
            high = mid;
        }
        if ((char) Bytes.readShort(this.glyphData, this.glyphTableOffset + (low << 1)) == code) {
            return (GlyphEntry) this.glyphs.get(low);
        }
        return null;
    }

    public final TextFont getTextFont(int size) {
        // The device font is cached for a single pixel size, and asking for another size drops it.
        // A null lookup leaves cachedSize untouched and is retried on the next call.
        if (this.cachedFont != null && size != this.cachedSize) {
            this.cachedFont = null;
        }

        if (this.cachedFont == null) {
            this.cachedFont = Globals.fontManager().getFont(this.fontName, (this.flags & 1) != 0, (this.flags & 2) != 0, size);
            if (this.cachedFont != null) {
                this.cachedSize = size;
            }
        }

        return this.cachedFont;
    }

    /**
     * Glyph outline parsed as ShapeData at the reader's current position; advance is filled in
     * later from the metrics, when the font has them.
     */
    private static final class GlyphEntry {
        public int advance;
        private ShapeData source;

        GlyphEntry(Resolver resolver, DataReader reader) {
            this.source = new ShapeData(resolver, reader, false);
        }

        public final void draw(RenderContext target, LineStyle line, FillStyle fill) {
            this.source.draw(target, line, fill);
        }
    }
}
