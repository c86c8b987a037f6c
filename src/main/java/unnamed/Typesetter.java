package unnamed;

public class Typesetter {
	private RenderEngine engine;
	
	public static Options defaults = new Options(1, 3);
	
	/**
	 * Each call replaces the engine field, so dispose only shuts down the engine from the latest
	 * render.
	 */
	public final void render(RenderTarget output, FontSource font, int x, int y, Scale scale, FontFace face) {
		engine = new RenderEngine();
		// Registry, properties and layout are static, so the whole sequence holds the class lock.
		synchronized(Typesetter.class) {
			EngineScope r = new EngineScope(engine);
			RenderEngine.fontRegistry().register(font);
			engine.render(output, x, y, font.getSettings());
			output.setProperties(new PropertyMap(RenderEngine.properties()));
			RenderEngine.layout().apply(font, scale);
			// The scope is closed only on normal return; an exception from the steps above leaves
			// it open.
			r.close();
		}
	}
	
	public static boolean fillMetrics(FontSource font, Metrics metrics) {
		synchronized(Typesetter.class) {
			boolean result = true;
			DataReader r = new DataReader(font.getData(), false, true);
			if(r.readHeader()) {
				// Integer.MIN_VALUE marks a value the caller does not want filled in
				if(metrics.version != Integer.MIN_VALUE)
					metrics.version = r.version;
				
				TextSize face = r.getBounds();
				if(metrics.width != Integer.MIN_VALUE)
					metrics.width = FontManager.toPixels(face.width);
				if(metrics.height != Integer.MIN_VALUE)
					metrics.height = FontManager.toPixels(face.height);
				if(metrics.rate != Integer.MIN_VALUE)
					metrics.rate = r.rate;
			} else 
				result = false;
			
			return result;
		}
	}
	
	public static void flush() {
		synchronized(Typesetter.class) {
			RenderEngine.layout().flush();
		}
	}
	
	public static void reset() {
		synchronized(Typesetter.class) {
			defaults.reset();
			RenderEngine.resetAll();
		}
	}
	
	/**
	 * For l1 0 the full value goes first; for 1 it is split into high and low 16 bits, e.g.
	 * 0x00030005 gives 3 and 5. Other l1 values do nothing.
	 */
	public static void apply(int l1, int l2, boolean b) {
		synchronized(Typesetter.class) {
			switch(l1) {
			case 0: RenderEngine.setLimit(l2, l2 & 0xFFFF, b); break;
			case 1: RenderEngine.setRange(l2 >> 16, l2 & 0xFFFF, b); break;
			}
		}
	}
	
	/**
	 * The current engine is swapped in for shutdown and then restored, so other engines stay
	 * current.
	 */
	public final void dispose() {
		synchronized(Typesetter.class) {
			RenderEngine p = RenderEngine.current();
			RenderEngine.setCurrent(engine);
			engine.shutdown();
			RenderEngine.setCurrent(p);
			defaults = new Options(1, 3);
		}
	}
}
