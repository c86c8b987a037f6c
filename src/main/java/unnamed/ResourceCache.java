/*
 * Loads resources into script contexts in the background and completes them later. load starts a
 * download for a target after aborting any pending load for the same target. It then either
 * finishes at once or keeps the entry in a map keyed by the target's depth and parent, and a later
 * releaseExpired finishes every entry whose download is done. Finishing swaps the target for a new
 * context holding the download or, for the root context, adds a RootClip to the stage, and reports
 * progress through the optional LoadListener.
 */
package unnamed;

public final class ResourceCache {
    private ObjectMap cache;
    private CacheQueue cacheQueue;
    private boolean initialized;
    public static Class keyClass;

    public ResourceCache() {
        this.cache = new ObjectMap(0);
        this.cacheQueue = this.cache.createQueue();
    }

    public final void load(ScriptContext target, String url, boolean finishNow, LoadListener listener) {
        // The map is configured once, on the first load.
        if (!this.initialized) {
            this.cache.configure(7);
            this.initialized = true;
        }

        // A pending load for the same target is aborted first, so its listener receives an error
        // with code 1.
        this.unload(target);
        CacheEntry entry = new CacheEntry(target, url, listener);
        CacheKey key = new CacheKey(target);
        entry.load();
        // With finishNow and an already complete download, the entry finishes immediately and
        // never enters the map. An entry with no download never reports loaded, so it stays in the
        // map until unload or clear.
        if (!finishNow || !entry.isLoaded()) {
            this.cache.put(key, entry);
        } else {
            entry.finish();
        }
    }

    public final void unload(ScriptContext target) {
        CacheKey key = new CacheKey(target);
        CacheEntry entry = (CacheEntry) this.cache.get(key);
        if (entry != null) {
            this.cache.remove(key);
            target.setLoading(false);
            entry.abort();
        }

    }

    public final void clear() {
        // Pending downloads are aborted before their entries are dropped.
        this.cache.fill(this.cacheQueue);
        while (!this.cacheQueue.isEmpty()) {
            ((CacheEntry) this.cacheQueue.next().value).abort();
        }
        this.cache.clear();
    }

    public final void releaseExpired() {
        // Walks every cached entry through the queue, removing and finishing only those whose
        // download is done; the rest wait for a later call.
        this.cache.fill(this.cacheQueue);

        while (!this.cacheQueue.isEmpty()) {
            MapEntry pending = this.cacheQueue.next();
            CacheEntry entry = (CacheEntry) pending.value;
            if (entry.isLoaded()) {
                this.cache.remove(pending.key);
                entry.finish();
            }
        }

    }

    public static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static final class CacheEntry {
        private ScriptContext owner;
        private ScriptContext shadow;
        private String name;
        private Download loaded;
        private boolean finished;
        private LoadListener listener;

        CacheEntry(ScriptContext owner, String name, LoadListener listener) {
            this.owner = owner;
            this.name = name;
            this.listener = listener;
        }

        void abort() {
            if (this.loaded != null) {
                this.loaded.cancel();
                this.loaded.release();
            }

            if (this.listener != null) {
                this.listener.onError(this.owner, this.name, 1);
            }

        }

        void load() {
            this.loaded = Globals.openResource(this.name, null, null, 0);
            if (this.loaded != null) {
                // For a non-root target, a shadow context built from the owner takes the owner's
                // slot in its parent and stays marked as loading until finish.
                if (this.owner != Globals.rootContext()) {
                    ScriptContext container = this.owner.parent;
                    this.shadow = new ScriptContext(this.owner, false, new DisplayState(), true);
                    container.removeNode(this.owner.position);
                    this.shadow.setLoading(true);
                    container.addChild(this.shadow);
                }

                // Downloads that are not already done are started in the background.
                if (!this.loaded.isDone()) {
                    this.loaded.setBackground(true);
                    this.loaded.start();
                }

            }
        }

        boolean isLoaded() {
            return this.loaded != null && this.loaded.isDone();
        }

        void finish() {
            // The finished flag makes repeated calls do nothing.
            if (!this.finished) {
                this.finished = true;
                if (this.loaded != null) {
                    // Data counts as valid only if it is present and accepted by
                    // DataReader.isValid.
                    boolean valid = this.loaded.getData() != null && DataReader.isValid(this.loaded.getData());
                    ScriptContext result = null;
                    if (valid && this.listener != null) {
                        this.listener.onStart(this.owner, this.name, this.loaded.getLength());
                    }

                    if (this.owner != Globals.rootContext()) {
                        ScriptContext container = this.shadow.parent;
                        // The replacement takes the shadow's place; with valid data it holds the
                        // download, otherwise it only remembers the url.
                        ScriptContext replacement = new ScriptContext(this.shadow, true, new DisplayState(), true);
                        this.shadow.setLoading(false);
                        this.shadow = null;
                        this.owner = null;
                        if (valid) {
                            replacement.attach(this.loaded);
                        } else {
                            replacement.url = this.name;
                        }

                        container.addChild(replacement);
                        result = replacement;
                    } else if (valid) {
                        RootClip root = new RootClip(Globals.rootContext());
                        Globals.stage().addChild(root);
                        root.load(this.loaded, null);
                        result = root;
                    }

                    if (valid && this.listener != null) {
                        this.listener.onComplete(result);
                    }

                    // Invalid data releases the download and reports error code 0 with the
                    // replacement, while the root context with invalid data gets no listener call
                    // at all. A valid download is not released here, since the replacement or root
                    // clip now holds it.
                    if (!valid) {
                        if (this.listener != null && result != null) {
                            this.listener.onError(result, this.name, 0);
                        }

                        this.loaded.release();
                    }

                    this.loaded = null;
                }

                this.listener = null;
            }
        }
    }

    private static final class CacheKey {
        private int hash;

        /**
         * Keys depend only on the target's depth plus its parent's hash code, and equals compares
         * only that sum.
         */
        CacheKey(ScriptContext target) {
            this.hash = target.position;
            ScriptContext container = target.parent;
            if (container != null) {
                this.hash += container.hashCode();
            }

        }

        public boolean equals(Object other) {
            return other.getClass() == (ResourceCache.keyClass == null
                    ? (ResourceCache.keyClass = ResourceCache.loadClass("unnamed.ResourceCache$CacheKey")) : ResourceCache.keyClass)
                    && this.hash == ((CacheKey) other).hash;
        }

        public int hashCode() {
            return this.hash;
        }
    }
}
