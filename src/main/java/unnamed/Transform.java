/*
 * Holds a 2D mapping made of a scale and an offset for each axis, read from a bit stream or built
 * directly. Flag bit 1 means both scales count as one, so every map method takes an add-only path.
 * Bit 2 records that the read data carried a rotation, whose values are dropped. read, setScale
 * and the scale-taking constructors snap scales near one to exactly Fixed.ONE before setting bit
 * 1. concat and inverse return new instances.
 */
package unnamed;

public final class Transform {
	public static final Transform IDENTITY = new Transform();
	public int xScale, yScale, xOffset, yOffset;
	/**
	 * Bit 1 marks translation-only and bit 2 marks rotation seen; both clear means the scaling
	 * paths are used.
	 */
	private int flags;
	
	public Transform() {
		xScale = yScale = Fixed.ONE;
		flags = 1;
	}
	
	public Transform(Transform source) {
		xScale = source.xScale;
		yScale = source.yScale;
		xOffset = source.xOffset;
		yOffset = source.yOffset;
		flags = source.flags;
	}
	
	public Transform(int dx, int dy) {
		xScale = yScale = Fixed.ONE;
		xOffset = dx;
		yOffset = dy;
		flags = 1;
	}
	
	/**
	 * If either scale is not near one, flags keeps its default 0, so the map methods multiply by
	 * the given scales.
	 */
	public Transform(int dx, int dy, int sx, int sy) {
		xScale = sx;
		yScale = sy;
		xOffset = dx;
		yOffset = dy;
		if(Fixed.nearlyEqual(sx, Fixed.ONE) && Fixed.nearlyEqual(yScale, Fixed.ONE)) {
			xScale = yScale = Fixed.ONE;
			flags = 1;
		}
	}

	/**
	 * unused0 and unused1 are not used.
	 */
	public Transform(int dx, int dy, int sx, int sy, int unused0, int unused1) {
		xScale = sx;
		yScale = sy;
		xOffset = dx;
		yOffset = dy;
		// normalize clears both flag bits and sets bit 1 again only when both scales are near one.
		normalize();
	}
	
	/**
	 * The offsets are left as they are; only the scales and the flags go back to identity.
	 */
	public final void reset() {
		xScale = yScale = Fixed.ONE;
		flags = 1;
	}
	
	/**
	 * Bit layout: a scale flag with a 5-bit width and two values, then a rotation flag with the
	 * same shape, then a 5-bit width and two offsets, which are always present.
	 */
	public final void read(Reference stream) {
		stream.alignByte();
		boolean hasScale = stream.readFlag();
		if(hasScale) {
			// The scales are 16.16 fixed point; Fixed.ONE is one, and values near it snap to exactly
			// one.
			int scaleBits = stream.readBits(5), sx = stream.readSignedBits(scaleBits), sy = stream.readSignedBits(scaleBits);
			
			if(Fixed.nearlyEqual(sx, Fixed.ONE)) {
				sx = Fixed.ONE;
			}
			if(Fixed.nearlyEqual(sy, Fixed.ONE)) {
				sy = Fixed.ONE;
			}
			// When both scales snap to one, the scale counts as absent and a transform without
			// rotation stays translation-only.
			if(sx == Fixed.ONE && sy == Fixed.ONE)
				hasScale = false;
			
			xScale = sx;
			yScale = sy;
		} else {
			xScale = yScale = Fixed.ONE;
		}
		
		// rotation values are read past but not kept
		boolean hasRotation = stream.readFlag();
		if(hasRotation) {
			int rotationBits = stream.readBits(5);
			stream.readSignedBits(rotationBits);
			stream.readSignedBits(rotationBits);
		}
		
		int offsetBits = stream.readBits(5);
		xOffset = stream.readSignedBits(offsetBits);
		yOffset = stream.readSignedBits(offsetBits);
		flags = 1;
		if(hasScale || hasRotation) {
			flags &= ~1;
			if(hasRotation)
				flags |= 2;
		}
	}

	/**
	 * With scaling, negate gives scale 1/s and offset -offset/s, so a point mapped as s*x+offset
	 * returns to x.
	 */
	public final Transform inverse() {
		if((flags & 1) != 0)
			return new Transform(-xOffset, -yOffset);
		else
			return negate();
	}

	/**
	 * The point holds x in its high 32 bits and y in its low 32 bits. The y offset is added only
	 * on the translation path, because the other branch returns first.
	 */
	public final long mapLong(long point) {
		int x = (int)(point >> 32), y = (int)point;
		
		if((flags & 1) != 0)
			x = Fixed.add(x, xOffset);
		else
			return mapPackedLong((long)x << 32 | y & 0xFFFFFFFFL);
		
		y = Fixed.add(y, yOffset);
		return (long)x << 32 | y & 0xFFFFFFFFL;
	}

	/**
	 * mapX ignores y and mapY ignores x, since no rotation terms are kept.
	 */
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

	public final long mapPacked(long point) {
		if((flags & 1) != 0) {
			int x = PackedPoint.getX(point),	y = PackedPoint.getY(point);
			x += xOffset;
			y += yOffset;
			return PackedPoint.pack(x, y);
		} else
			return mapPackedPoint(point);
	}

	/**
	 * In the scaling case all four corners are mapped and their bounds taken, so a negative scale
	 * that swaps min and max still yields an ordered Rect.
	 */
	public final Rect mapRect(Rect r) {
		if((flags & 1) != 0)
			return new Rect(r.xMin + xOffset, r.yMin + yOffset,
					r.xMax + xOffset, r.yMax + yOffset);
		else
			return mapBounds(r);
	}

	public final Transform copyFrom(Transform source) {
		xOffset = source.xOffset;
		yOffset = source.yOffset;
		xScale = source.xScale;
		yScale = source.yScale;
		flags = source.flags;
		return this;
	}

	/**
	 * The flags are not touched, so a scaling transform keeps using its scaling paths.
	 */
	public final void translate(int dx, int dy) {
		xOffset += dx;
		yOffset += dy;
	}

	public final boolean isTranslationOnly() { return (flags & 1) != 0; }
	public final boolean hasRotation() { return (flags & 2) != 0; }
	/**
	 * isValid returns false only when both scales equal zero.
	 */
	public final boolean isValid() {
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
	
	/**
	 * packedX places xScale in the high 32 bits and packedY masks yScale to the low 32 bits
	 * without sign extension, so OR-ing the two packs the scale pair.
	 */
	public final long packedX() { return (long)xScale << 32; }
	public final long packedY() { return yScale & 0xFFFFFFFFL; }
	
	/**
	 * Only the scales are compared; offsets and flags are ignored.
	 */
	public final boolean matches(Transform other) {
		return Fixed.isEqual(other.yScale, yScale) &&
				Fixed.isEqual(other.xScale, xScale);
	}
	
	/**
	 * With outer scale 2.0 and offset 10 and inner offset 3, the result offset is 10 + 2*3 = 16.
	 * Product scales are not snapped here.
	 */
	private static Transform compose(Transform outer, Transform inner) {
		Transform dest = new Transform(); 
		// The inner offset is scaled by the outer transform before adding, so compose(outer, inner)
		// applies inner first, then outer.
		dest.xOffset = outer.xOffset + Fixed.toInt(Fixed.mulLong(outer.xScale, inner.xOffset));
		dest.yOffset = outer.yOffset + Fixed.toInt(Fixed.mulLong(outer.yScale, inner.yOffset));
		dest.xScale = Fixed.mul(outer.xScale, inner.xScale);
		dest.yScale = Fixed.mul(outer.yScale, inner.yScale);
		// dest starts translation-only from its constructor and loses bit 1 only when a product
		// scale is not near one.
		if(!Fixed.nearlyEqual(dest.xScale, Fixed.ONE) || !Fixed.nearlyEqual(dest.yScale, Fixed.ONE))
			dest.flags &= ~1;
		return dest;
	}
	
	private final int mapXCoord(int x) {
		return Fixed.toInt(Fixed.mulLong(xScale, x)) + xOffset;
	}
	
	private final int mapYCoord(int y) {
		return Fixed.toInt(Fixed.mulLong(yScale, y)) + yOffset;
	}
	
	private final long mapPackedPoint(long point) {
		int x = PackedPoint.getX(point), y = PackedPoint.getY(point);
		return PackedPoint.pack(
				Fixed.toInt(Fixed.mulLong(xScale, x)) + xOffset,
				Fixed.toInt(Fixed.mulLong(yScale, y)) + yOffset);
	}
	
	private final Rect mapBounds(Rect r) {
		long[] p = new long[] {
				mapPackedPoint(PackedPoint.pack(r.xMin, r.yMin)),
				mapPackedPoint(PackedPoint.pack(r.xMax, r.yMin)),
				mapPackedPoint(PackedPoint.pack(r.xMin, r.yMax)),
				mapPackedPoint(PackedPoint.pack(r.xMax, r.yMax))
		};
		
		// The extreme starting values make the first corner set all four bounds.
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
	
	private final long mapPackedLong(long point) {
		int x = (int)(point >> 32), y = (int)point;
		
		x = Fixed.add(Fixed.mul(xScale, x), xOffset);
		y = Fixed.add(Fixed.mul(yScale, y), yOffset);
		
		return ((long)x << 32) | (y & 0xFFFFFFFFL);
	}
	
	/**
	 * With bit 2 set, only the flag clear is applied, and the result keeps unit scales and zero
	 * offsets.
	 */
	private final Transform negate() {
		Transform result = new Transform();
		result.flags &= ~1;
		
		if((flags & 2) == 0) {
			result.xOffset = -Fixed.toInt(Fixed.divLong(xOffset, xScale));
			result.yOffset = -Fixed.toInt(Fixed.divLong(yOffset, yScale));
			
			result.xScale = Fixed.div(Fixed.ONE, xScale);
			result.yScale = Fixed.div(Fixed.ONE, yScale);
		}
		
		return result;
	}
	
	/**
	 * When both transforms are translation-only, the offsets are simply added, e.g. (3,4) and
	 * (5,-1) give (8,3).
	 */
	public static Transform concat(Transform outer, Transform inner) {
		if((outer.flags & 1) != 0 && (inner.flags & 1) != 0)
			return new Transform(
					outer.xOffset + inner.xOffset,
					outer.yOffset + inner.yOffset);
		else
			return compose(outer, inner);
	}
	
	/**
	 * Offsets are compared exactly and scales through Fixed.isEqual; the flags play no part.
	 */
	private static boolean equalsExact(Transform first, Transform second) {
		return first.xOffset == second.xOffset && first.yOffset == second.yOffset &&
				Fixed.isEqual(first.xScale, second.xScale) &&
				Fixed.isEqual(first.yScale, second.yScale);
	}
	
	public static boolean differs(Transform first, Transform second) {
		return !equalsExact(first, second);
	}
	
	private void normalize() {
		flags &= ~3;
		if(Fixed.nearlyEqual(xScale, Fixed.ONE) && Fixed.nearlyEqual(yScale, Fixed.ONE)) {
			xScale = yScale = Fixed.ONE;
			flags |= 1;
		}
	}
}
