package unnamed;

public final class GlyphRunPainter extends DisplayItem {
	private ObjectList elements = new ObjectList();
	private Transform transform = new Transform();
	private int baseX, baseY;
	private Reference stream;
	private int startPos;
	
	public PaintState state;
	
	/**
	 * The glyph entries are only skipped here; drawRuns reads them again from startPos, so stream
	 * must stay readable.
	 */
	public final int parseHeader(DataReader stream, Resolver resolver) {
		int flags = super.parseHeader(stream, resolver);
		bounds.read(stream);
		transform.read(stream);
		baseX = stream.readUnsignedByte();
		baseY = stream.readUnsignedByte();
		this.stream = stream;
		startPos = stream.position;
		readRuns(stream, resolver);
		state = new GlyphRunState(this);
		return flags;
	}
	
	public final void applyParams(ParamSet c) {
		ParamTable.DEFAULT.apply(c, state);
	}
	
	public final void drawRuns(Canvas engine) {
		// Runs are taken in the order readRuns stored them; both loops stop on the same 0 bit at a
		// byte boundary.
		RunContext r = new RunContext(elements.toArray());
		// the reader position is restored once all runs are drawn
		long p = stream.mark();
		stream.seek(startPos);
		engine.begin();
		engine.concat(transform);
		GlyphFont lastFont = null;
		long lastCoord = 0L;
		int lastOffs = 0;
			
		for(int i = 0;;) {
			stream.alignByte();
			if(stream.readBits(1) != 1)
				break;
			GlyphRun e = (GlyphRun)elements.get(i++);
			// The offset is taken with the font of the previous run, before this run's font
			// replaces it.
			if(e.hasFlag(2))
				lastOffs = e.getOffset(lastFont);
			if(e.hasFlag(1))
				(lastFont = e.font).setFontSize(e.height);
			lastCoord = e.position(lastCoord);
			r.setOffset(lastOffs);
			// headerSize is the byte count readRuns measured, so the pointer lands on the glyph
			// count.
			stream.skipBytes(e.headerSize);
			for(int k = stream.readUnsignedByte(); k > 0; --k) {
				// With no font set by this or an earlier run, lastFont is null here.
				lastFont.drawGlyph(engine, stream.readBits(baseX), lastCoord, r);
				// Each glyph is a baseX-bit index followed by a signed baseY-bit x advance; y is
				// unchanged.
				lastCoord = PackedPoint.translate(lastCoord, stream.readSignedBits(baseY), 0);
			}
		}
		
		stream.reset(p);
		if(lastFont != null)
			lastFont.release();
		
		engine.end();
	}
	
	public final void draw(Canvas target) {
		drawRuns(target);
	}
	
	public final int getType() {
		return 7;
	}
	
	private void readRuns(DataReader stream, Resolver resolver) {
		for(int i = 0;;) {
			stream.alignByte();
			if(stream.readBits(1) != 1)
				break;
			int offs = stream.position;
			// Three bits are read but not kept.
			stream.readBits(3);
			int flags = 0;
			int font = 0, offset = 0, coord = 0, repeatCoord = 0;
			// The flags come in font, offset, coord, repeat order, but the fields follow in
			// offset, repeat, coord, font order.
			boolean hasFont = stream.readFlag(), hasOffset = stream.readFlag(),
					hasCoord = stream.readFlag(), isRepeat = stream.readFlag();
			GlyphFont F = null;
			if(hasFont)
				F = (GlyphFont)resolver.lookup(stream.readUnsignedShort(), true);
			if(hasOffset) {
				flags |= 2;
				offset = OffsetReader.read(stream, false);
			}
			if(isRepeat) {
				flags |= 8;
				repeatCoord = stream.readUnsignedShort();
			}
			if(hasCoord) {
				flags |= 4;
				coord = stream.readUnsignedShort();
			}
			if(hasFont) {
				flags |= 1;
				font = stream.readUnsignedShort();
			}
			// offs becomes the header length from the bit after the marker, used as headerSize
			// when drawing.
			offs = stream.position - offs;
			GlyphRun e = new GlyphRun(flags, F, font, offset, repeatCoord, coord, offs);
			elements.set(i++, e);
			// skip the glyph entries, they are read again when drawing
			stream.readBits((baseX + baseY) * stream.readUnsignedByte());
		}
	}
}
