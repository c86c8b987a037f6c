package unnamed;

/**
 * Flag bit 1 means translation only with both scales at Fixed.ONE; bit 2 marks a rotation read
 * from the stream.
 */
public final class Transform {
	public static final Transform IDENTITY = new Transform();
	public int xScale, yScale, xOffset, yOffset;
	private int flags;
	
	public Transform() {
		xScale = yScale = Fixed.ONE;
		flags = 1;
	}
	
	public Transform(Transform c) {
		xScale = c.xScale;
		yScale = c.yScale;
		xOffset = c.xOffset;
		yOffset = c.yOffset;
		flags = c.flags;
	}
	
	public Transform(int aa, int ab) {
		xScale = yScale = Fixed.ONE;
		xOffset = aa;
		yOffset = ab;
		flags = 1;
	}
	
	/**
	 * Scales away from one leave flags at 0, so mapping uses the scaled paths.
	 */
	public Transform(int aa, int ab, int ba, int bb) {
		xScale = ba;
		yScale = bb;
		xOffset = aa;
		yOffset = ab;
		if(Fixed.nearlyEqual(ba, Fixed.ONE) && Fixed.nearlyEqual(yScale, Fixed.ONE)) {
			xScale = yScale = Fixed.ONE;
			flags = 1;
		}
	}

	/**
	 * aw and ah are not used.
	 */
	public Transform(int aa, int ab, int ba, int bb, int aw, int ah) {
		xScale = ba;
		yScale = bb;
		xOffset = aa;
		yOffset = ab;
		normalize();
	}
	
	public final void reset() {
		xScale = yScale = Fixed.ONE;
		flags = 1;
	}
	
	public final void read(Reference stream) {
		stream.alignByte();
		boolean hasScale = stream.readFlag();
		if(hasScale) {
			// The scales are 16.16 fixed point; 65536 is one, and values near it snap to exactly
			// one.
			int k0 = stream.readBits(5), sa = stream.readSignedBits(k0), sb = stream.readSignedBits(k0);
			
			if(Fixed.nearlyEqual(sa, 65536)) {
				sa = 65536;
			}
			if(Fixed.nearlyEqual(sb, 65536)) {
				sb = 65536;
			}
			if(sa == 65536 && sb == 65536)
				hasScale = false;
			
			xScale = sa;
			yScale = sb;
		} else {
			xScale = yScale = Fixed.ONE;
		}
		
		// rotation values are read past but not kept
		boolean hasRotation = stream.readFlag();
		if(hasRotation) {
			int k1 = stream.readBits(5);
			stream.readSignedBits(k1);
			stream.readSignedBits(k1);
		}
		
		// Offsets are always present, with their own 5-bit width.
		int k = stream.readBits(5);
		xOffset = stream.readSignedBits(k);
		yOffset = stream.readSignedBits(k);
		flags = 1;
		// Scales both equal to one and no rotation keep the translation-only flag.
		if(hasScale || hasRotation) {
			flags &= ~1;
			if(hasRotation)
				flags |= 2;
		}
	}

	public final Transform inverse() {
		if((flags & 1) != 0)
			return new Transform(-xOffset, -yOffset);
		else
			return negate();
	}

	/**
	 * The long holds x in the high 32 bits and y in the low 32; the low word is masked so its sign
	 * does not spill into x.
	 */
	public final long mapLong(long q) {
		int a = (int)(q >> 32), b = (int)q;
		
		// On the translation path x and y get Fixed.add instead of plain addition.
		if((flags & 1) != 0)
			a = Fixed.add(a, xOffset);
		else
			return mapPackedLong((long)a << 32 | b & 0xFFFFFFFFL);
		
		b = Fixed.add(b, yOffset);
		return (long)a << 32 | b & 0xFFFFFFFFL;
	}

	public final int mapX(int x, int y) {
		if((flags & 1) != 0)
			return x + xOffset;
		else
			return mapXCoord(x);
	}

	public final int mapY(int x, int y) {
		if((flags & 1) != 0)
			return y + yOffset;
		else
			return mapYCoord(y);
	}

	public final long mapPacked(long q) {
		if((flags & 1) != 0) {
			int x = PackedPoint.getX(q),	y = PackedPoint.getY(q);
			x += xOffset;
			y += yOffset;
			return PackedPoint.pack(x, y);
		} else
			return mapPackedPoint(q);
	}

	public final Rect mapRect(Rect r) {
		if((flags & 1) != 0)
			return new Rect(r.xMin + xOffset, r.yMin + yOffset,
					r.xMax + xOffset, r.yMax + yOffset);
		else
			return mapBounds(r);
	}

	public final Transform copyFrom(Transform c) {
		xOffset = c.xOffset;
		yOffset = c.yOffset;
		xScale = c.xScale;
		yScale = c.yScale;
		flags = c.flags;
		return this;
	}

	public final void translate(int dx, int dy) {
		xOffset += dx;
		yOffset += dy;
	}

	public final boolean isTranslationOnly() { return (flags & 1) != 0; }
	public final boolean hasExtra() { return (flags & 2) != 0; }
	public final boolean isValid() {
		// A transform is valid unless both scales are zero.
		return Fixed.notEqual(xScale, Fixed.ZERO) || Fixed.notEqual(yScale, Fixed.ZERO);
	}

	public final void setOffset(int dx, int dy) {
		xOffset = dx;
		yOffset = dy;
	}

	public final void setScale(int sx, int sy) {
		xScale = sx;
		yScale = sy;
		normalize();
	}
	
	public final long packedX() { return (long)xScale << 32; }
	public final long packedY() { return yScale & 0xFFFFFFFFL; }
	
	public final boolean matches(Transform u) {
		if(Fixed.isEqual(u.yScale, yScale) &&
				Fixed.isEqual(u.xScale, xScale))
			return true;
		return false;
	}
	
	private static Transform compose(Transform con, Transform task) {
		Transform dest = new Transform(); 
		// The second offset is scaled by the first transform before adding, so compose(a, b)
		// applies b first, then a.
		dest.xOffset = con.xOffset + Fixed.toInt(Fixed.mulLong(con.xScale, task.xOffset));
		dest.yOffset = con.yOffset + Fixed.toInt(Fixed.mulLong(con.yScale, task.yOffset));
		dest.xScale = Fixed.mul(con.xScale, task.xScale);
		dest.yScale = Fixed.mul(con.yScale, task.yScale);
		if(!Fixed.nearlyEqual(dest.xScale, Fixed.ONE) || !Fixed.nearlyEqual(dest.yScale, Fixed.ONE))
			dest.flags &= ~1;
		return dest;
	}
	
	private final int mapXCoord(int x) {
		return Fixed.toInt(Fixed.mulLong(xScale, x)) + xOffset;
	}
	
	private final int mapYCoord(int x) {
		return Fixed.toInt(Fixed.mulLong(yScale, x)) + yOffset;
	}
	
	private final long mapPackedPoint(long q) {
		int x = PackedPoint.getX(q), y = PackedPoint.getY(q);
		return PackedPoint.pack(
				Fixed.toInt(Fixed.mulLong(xScale, x)) + xOffset,
				Fixed.toInt(Fixed.mulLong(yScale, y)) + yOffset);
	}
	
	/**
	 * All four corners are mapped, since a negative scale swaps min and max.
	 */
	private final Rect mapBounds(Rect r) {
		long[] p = new long[] {
				mapPackedPoint(PackedPoint.pack(r.xMin, r.yMin)),
				mapPackedPoint(PackedPoint.pack(r.xMax, r.yMin)),
				mapPackedPoint(PackedPoint.pack(r.xMin, r.yMax)),
				mapPackedPoint(PackedPoint.pack(r.xMax, r.yMax))
		};
		
		int xMin = Integer.MAX_VALUE, xMax = Integer.MIN_VALUE;
		int yMin = Integer.MAX_VALUE, yMax = Integer.MIN_VALUE;
		for(int i = 0; i < p.length; i++) {
			int x = PackedPoint.getX(p[i]), y = PackedPoint.getY(p[i]);
			if(x < xMin) xMin = x;
			if(x > xMax) xMax = x;
			if(y < yMin) yMin = y;
			if(y > yMax) yMax = y;
		}
		
		return new Rect(xMin, yMin, xMax, yMax);
	}
	
	private final long mapPackedLong(long u) {
		int x = (int)(u >> 32), y = (int)u;
		
		x = Fixed.add(Fixed.mul(xScale, x), xOffset);
		y = Fixed.add(Fixed.mul(yScale, y), yOffset);
		
		return ((long)x << 32) | (y & 0xFFFFFFFFL);
	}
	
	/**
	 * With the rotation flag set, the result is an identity-scale transform with zero offsets and
	 * the translation flag cleared.
	 */
	private final Transform negate() {
		Transform c = new Transform();
		c.flags &= ~1;
		
		if((flags & 2) == 0) {
			// The inverse offset is -offset/scale: offset 20 with scale 2 gives -10 and scale 0.5.
			c.xOffset = -Fixed.toInt(Fixed.divLong(xOffset, xScale));
			c.yOffset = -Fixed.toInt(Fixed.divLong(yOffset, yScale));
			
			c.xScale = Fixed.div(Fixed.ONE, xScale);
			c.yScale = Fixed.div(Fixed.ONE, yScale);
		}
		
		return c;
	}
	
	public static Transform concat(Transform t0, Transform t1) {
		if((t0.flags & 1) != 0 && (t1.flags & 1) != 0)
			return new Transform(
					t0.xOffset + t1.xOffset,
					t0.yOffset + t1.yOffset);
		else
			return compose(t0, t1);
	}
	
	/**
	 * Offsets must match exactly; only the scales go through Fixed.isEqual.
	 */
	private static boolean equalsExact(Transform t0, Transform t1) {
		if(t0.xOffset == t1.xOffset && t0.yOffset == t1.yOffset &&
				Fixed.isEqual(t0.xScale, t1.xScale) &&
				Fixed.isEqual(t0.yScale, t1.yScale))
			return true;
		else
			return false;
	}
	
	public static boolean differs(Transform t0, Transform t1) {
		return !equalsExact(t0, t1);
	}
	
	/**
	 * Both flag bits are cleared, so a rotation mark is lost once the scale is set.
	 */
	private void normalize() {
		flags &= ~3;
		if(Fixed.nearlyEqual(xScale, Fixed.ONE) && Fixed.nearlyEqual(yScale, Fixed.ONE)) {
			xScale = yScale = Fixed.ONE;
			flags |= 1;
		}
	}
}
