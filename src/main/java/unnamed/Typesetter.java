package unnamed;

public class Typesetter {
	private RenderEngine engine;
	
	public static Options defaults = new Options(1, 3);
	
	/**
	 * Each call replaces the engine field, so dispose only shuts down the engine from the latest
	 * render.
	 */
	public final void render(RenderTarget output, FontSource source, int x, int y, Scale scale, FontFace face) {
		engine = new RenderEngine();
		// The current engine, properties and layout are static, so the whole sequence holds the class lock.
		synchronized(Typesetter.class) {
			EngineScope scope = new EngineScope(engine);
			RenderEngine.current().register(source);
			engine.render(output, x, y, source.getSettings());
			output.setProperties(new PropertyMap(RenderEngine.properties()));
			RenderEngine.layout().apply(source, scale);
			// The scope is closed only on normal return; an exception from the steps above leaves
			// it open.
			scope.close();
		}
	}
	
	public static boolean fillMetrics(FontSource source, Metrics metrics) {
		synchronized(Typesetter.class) {
			boolean result = true;
			DataReader reader = new DataReader(source.getData(), false, true);
			if(reader.readHeader()) {
				// Integer.MIN_VALUE marks a value the caller does not want filled in
				if(metrics.version != Integer.MIN_VALUE)
					metrics.version = reader.version;
				
				TextSize frame = reader.getBounds();
				if(metrics.width != Integer.MIN_VALUE)
					metrics.width = FontManager.toPixels(frame.width);
				if(metrics.height != Integer.MIN_VALUE)
					metrics.height = FontManager.toPixels(frame.height);
				if(metrics.rate != Integer.MIN_VALUE)
					metrics.rate = reader.rate;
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
	 * For kind 0 the full value goes first; for 1 it is split into high and low 16 bits, e.g.
	 * 0x00030005 gives 3 and 5. Other kinds do nothing.
	 */
	public static void apply(int kind, int value, boolean on) {
		synchronized(Typesetter.class) {
			switch(kind) {
			case 0: RenderEngine.setLimit(value, value & 0xFFFF, on); break;
			case 1: RenderEngine.setRange(value >> 16, value & 0xFFFF, on); break;
			}
		}
	}
	
	/**
	 * The current engine is swapped in for shutdown and then restored, so other engines stay
	 * current.
	 */
	public final void dispose() {
		synchronized(Typesetter.class) {
			RenderEngine previous = RenderEngine.current();
			RenderEngine.setCurrent(engine);
			engine.shutdown();
			RenderEngine.setCurrent(previous);
			defaults = new Options(1, 3);
		}
	}
}
