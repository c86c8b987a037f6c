package unnamed;

public final class GlyphRunPainter extends DisplayItem {
	private ObjectList runs = new ObjectList();
	private Transform transform = new Transform();
	private int glyphBits, advanceBits;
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
		glyphBits = stream.readUnsignedByte();
		advanceBits = stream.readUnsignedByte();
		this.stream = stream;
		startPos = stream.position;
		readRuns(stream, resolver);
		state = new GlyphRunState(this);
		return flags;
	}
	
	public final void applyParams(ParamSet params) {
		ParamTable.DEFAULT.apply(params, state);
	}
	
	public final void drawRuns(Canvas target) {
		// Runs are taken in the order readRuns stored them; both loops stop on the same 0 bit at a
		// byte boundary.
		RunContext fill = new RunContext();
		// the reader position is restored once all runs are drawn
		long mark = stream.mark();
		stream.seek(startPos);
		target.begin();
		target.concat(transform);
		GlyphFont font = null;
		long pen = 0L;
		int color = 0;
			
		for(int i = 0;;) {
			stream.alignByte();
			if(stream.readBits(1) != 1)
				break;
			GlyphRun run = (GlyphRun)runs.get(i++);
			// A run without a color keeps the color of the last run that set one.
			if(run.hasFlag(2))
				color = run.getColor();
			if(run.hasFlag(1))
				(font = run.font).setFontSize(run.height);
			pen = run.position(pen);
			fill.setColor(color);
			// headerSize is the byte count readRuns measured, so the pointer lands on the glyph
			// count.
			stream.skipBytes(run.headerSize);
			for(int glyphCount = stream.readUnsignedByte(); glyphCount > 0; --glyphCount) {
				// With no font set by this or an earlier run, font is null here.
				font.drawGlyph(target, stream.readBits(glyphBits), pen, fill);
				// Each glyph is a glyphBits-bit index followed by a signed advanceBits-bit x
				// advance; y is unchanged.
				pen = PackedPoint.translate(pen, stream.readSignedBits(advanceBits), 0);
			}
		}
		
		stream.reset(mark);
		if(font != null)
			font.release();
		
		target.end();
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
			int headerStart = stream.position;
			// Three bits are read but not kept.
			stream.readBits(3);
			int flags = 0;
			int height = 0, color = 0, y = 0, x = 0;
			// The flags come in font, color, y, x order, but the fields follow in font id, color,
			// x, y, height order.
			boolean hasFont = stream.readFlag(), hasColor = stream.readFlag(),
					hasY = stream.readFlag(), hasX = stream.readFlag();
			GlyphFont font = null;
			if(hasFont)
				font = (GlyphFont)resolver.lookup(stream.readUnsignedShort(), true);
			if(hasColor) {
				flags |= 2;
				color = OffsetReader.read(stream, false);
			}
			if(hasX) {
				flags |= 8;
				x = stream.readUnsignedShort();
			}
			if(hasY) {
				flags |= 4;
				y = stream.readUnsignedShort();
			}
			if(hasFont) {
				flags |= 1;
				height = stream.readUnsignedShort();
			}
			// The header length from the bit after the marker, used to skip the header when
			// drawing.
			int headerSize = stream.position - headerStart;
			GlyphRun run = new GlyphRun(flags, font, height, color, x, y, headerSize);
			runs.set(i++, run);
			// skip the glyph entries, they are read again when drawing
			stream.readBits((glyphBits + advanceBits) * stream.readUnsignedByte());
		}
	}
}
