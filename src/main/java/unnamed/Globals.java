/*
 * The application-wide state that AppLifecycle creates: the stage, the level-0 root context, the
 * ResourceCache, the font manager, the script runtime, the movie sources and fonts registered by
 * name, and the opening of resources by name.
 */
package unnamed;

import java.util.Hashtable;

public final class Globals {
    private static Globals instance;
    /** The prototype given to the function values of the script runtime. */
    public PrototypeDesc prototype = BuiltinFunction.definition;
    public ScriptContext stage;
    public ScriptContext root;
    public ResourceCache cache = new ResourceCache();
    public FontManager fonts = new FontManager();
    public Hashtable sources = new Hashtable();
    public Hashtable fontsByName = new Hashtable();

    public static void init() {
        Globals globals = new Globals();
        instance = globals;
        globals.stage = new ScriptContext(null, true, new DisplayState(), true);
        globals.stage.addTracking(true);
        globals.root = new ScriptContext(null, true, new DisplayState(), true);
        globals.root.parent = globals.stage;
    }

    public static Globals runtime() {
        return instance;
    }

    public static ScriptContext stage() {
        return instance.stage;
    }

    public static ScriptContext rootContext() {
        return instance.root;
    }

    public static ResourceCache cache() {
        return instance.cache;
    }

    public static FontManager fontManager() {
        return instance.fonts;
    }

    public static void registerFont(String name, GlyphFont font, Resolver resolver) {
        instance.fontsByName.put(name, font);
    }

    public static void registerSource(FontSource source) {
        instance.sources.put(source.getName(), source);
    }

    public static Download openResource(String url, Object base, Object listener, int flags) {
        FontSource source = (FontSource) instance.sources.get(url);
        if (source == null) {
            return new Download(url);
        }
        Download download = new Download(source.getData());
        download.url = url;
        return download;
    }

    /** The timeline at level n of the stage, made empty when none is there yet. */
    public static ScriptContext level(int n) {
        ScriptContext level = (ScriptContext) instance.stage.nodeAt(n);
        if (level == null) {
            level = new ScriptContext(null, true, new DisplayState(), true);
            level.position = n;
            instance.stage.addChild(level);
        }
        return level;
    }
}
