package unnamed;

/**
 * Collects the tags of a section and later replays the placement, removal and
 * start/stop tags onto a script context. Action tags are kept as handlers.
 */
public final class CodeReader {

  /**
   * -1 means no live tag has been seen yet; execute seeks here, so processTag must have recorded
   * an offset first.
   */
  private int startOffset = -1;
  private ObjectList handlers;
  /**
   * One shared scratch transform for all instances; it is static and unsynchronized, so decoding
   * must not run on several threads at once.
   */
  private static Transform decoder;

  static {
    decoder = new Transform();
  }

  public final boolean hasHandlers() {
    if (handlers != null) {
      return true;
    }
    return false;
  }

  /** Reads a block placement tag and adds it to the context. */
  private static void readBlock(ScriptContext ctx, DataReader reader, Resolver resolver) {
    Symbol ownerSym;
    int depth;
    ListNode node;

    ownerSym = resolver.scopeFor(reader.readInt(), true);
    // Depths are stored offset by 16384; a stored value of 16385 gives depth 1.
    depth = reader.readInt() - 16384;
    node = ownerSym.lookup(depth);
    node.setName((String) null);
    node.mode = 0;
    node.transform.read(reader);
    ctx.addNode(node, depth, false);
  }

  /** Reads a flagged placement/move/remove tag. */
  private static void readFlagged(ScriptContext ctx, DataReader reader, Resolver resolver) {
    boolean hasDict;
    boolean hasColor;
    boolean hasName;
    boolean hasClip;
    boolean hasXform;
    boolean isRemove;
    boolean isMove;
    ListNode node;
    int depth;
    Symbol ownerSym;
    String name;
    int mode;
    Dictionary colorDict;

    node = null;

    hasDict = reader.readFlag();
    hasColor = reader.readFlag();
    hasName = reader.readFlag();
    hasClip = reader.readFlag();
    // This flag is read only to keep the reader aligned; its value is not used.
    reader.readFlag();
    hasXform = reader.readFlag();
    isRemove = reader.readFlag();
    isMove = reader.readFlag();
    depth = reader.readInt() - 16384;
    if (isRemove) {
      ownerSym = resolver.scopeFor(reader.readInt(), true);
      node = ownerSym.lookup(depth);
    } else if (isMove) {
      // A move reuses the node already at that depth in the context.
      node = ctx.nodeAt(depth);
      node.notifyChanged();
    }
    if (node != null && hasXform) {
      decoder.read(reader);
      if (!node.isBound()) {
        // A bound node keeps its own transform, but the data is still read so the reader stays
        // aligned.
        node.transform.copyFrom(decoder);
      }
    }
    if (isRemove) {
      if (hasClip) {
        reader.readInt();
      }
      // Optional fields must be read in this exact order: clip, name, mode, dictionary.
      name = "";
      if (hasName) {
        name = reader.readString();
      }
      mode = 0;
      if (hasColor) {
        mode = reader.readInt();
      }
      colorDict = null;
      if (hasDict) {
        colorDict = resolver.lookupDictionary(reader);
      }
      node.setName(name);
      node.mode = mode;
      node.setDictionary(colorDict);
      // The last argument is true only when the tag carried no transform.
      ctx.addNode(node, depth, hasXform ? false : true);
    } else if (!isMove) {
      ctx.removeNode(depth);
    }
  }

  /** Reads a remove tag that also carries an id. */
  private static void skipBlock(ScriptContext ctx, DataReader reader) {
    // The id is read and discarded; only the depth is used.
    reader.readInt();
    ctx.removeNode(reader.readInt() - 16384);
  }

  /** Reads a remove tag. */
  private static void readJump(ScriptContext ctx, DataReader reader) {
    ctx.removeNode(reader.readInt() - 16384);
  }

  /** Reads a start/stop tag for a symbol. */
  private static void readTarget(ScriptContext ctx, Resolver resolver, DataReader reader) {
    PlayableSymbol symRef;
    JumpInfo debug;

    symRef = (PlayableSymbol) resolver.scopeFor(reader.readInt(), true);
    debug = new JumpInfo();
    debug.read(reader);
    // Kinds other than 0 and 1 are read and then ignored.
    switch (debug.kind) {
      case 0: {
        ctx.symbol = symRef;
        ctx.jump(true, 0, debug.target);
        break;
      }
      case 1: {
        ctx.symbol = symRef;
        ctx.jump(false, 0, debug.target);
        break;
      }
    }
    return;
  }

  /** Processes a parsed tag and accumulates relevant data. Returns true if handled. */
  public final boolean processTag(DataReader reader, Resolver resolver) {
    boolean isLive;
    int skipCount;

    isLive = false;
    // -1 means the tag is not skipped; 0 still reads the trailing int.
    skipCount = -1;

    switch (reader.tag) {
      case 1: {
        isLive = true;
        break;
      }
      case 4:
      case 5: {
        isLive = true;
        skipCount = 2;
        break;
      }
      case 12: {
        if (handlers == null) {
          handlers = new ObjectList();
        }
        int idx = handlers.size();
        // Grows the list by one slot, then fills it, appending handlers in tag order.
        handlers.setSize(idx + 1);
        handlers.set(idx, resolver.readValue(reader));
        return true;
      }
      case 15: {
        isLive = true;
        break;
      }
      case 26: {
        isLive = true;
        skipCount = 1;
        readDefinition(reader, resolver);
        break;
      }
      case 28: {
        isLive = true;
        skipCount = 0;
        break;
      }
    }

    if (isLive) {
      // Only the first live tag fixes the replay start; later ones leave it alone.
      if (startOffset == -1) {
        startOffset = reader.offset;
      }
    }

    if (skipCount != -1) {
      for (int i = 0; i < skipCount; i++) {
        reader.skipValue();
      }
      reader.readInt();
    }

    return isLive;
  }

  /** Executes collected tags to set up scripted content. */
  public final void execute(DataReader reader, ScriptContext ctx, Resolver resolver) {
    int type;

    // Tag 1 ends the section, so the loop stops there.
    reader.seek(startOffset);
    for (type = reader.firstTag();
         type != 1;
         type = reader.nextTag()) {
      switch (type) {
        case 4: {
          readBlock(ctx, reader, resolver);
          break;
        }
        case 5: {
          skipBlock(ctx, reader);
          break;
        }
        case 15: {
          readTarget(ctx, resolver, reader);
          break;
        }
        case 26: {
          readFlagged(ctx, reader, resolver);
          break;
        }
        case 28: {
          readJump(ctx, reader);
          break;
        }
      }
    }
  }

  public final void startAll(ScriptContext ctx) {
    int i;

    if (handlers != null) {
      int count;

      count = handlers.size();
      for (i = 0; i < count; i++) {
        EventBinding handler;

        handler = (EventBinding) handlers.get(i);
        // Handlers with a count of zero are never posted.
        if (handler.count > 0) {
          Dispatcher.getInstance().post(new EventTask(ctx, handler));
        }
      }
    }
    return;
  }

  public final void applyAll(ScriptContext ctx) {
    int i;

    if (handlers != null) {
      int count;

      count = handlers.size();
      for (i = 0; i < count; i++) {
        EventBinding handler;

        handler = (EventBinding) handlers.get(i);
        handler.attachTo(ctx);
      }
    }
    return;
  }

  /** Reads a definition tag and extracts its components. */
  private static void readDefinition(DataReader reader, Resolver resolver) {
    long startPos;
    boolean hasDict;
    boolean hasColor;
    boolean hasName;
    boolean hasClip;
    boolean hasXform;
    boolean isRemove;
    long endPos;
    Dictionary existing;
    int entryCount;

    // The start position is saved so the reader can return to it at the end, letting processTag
    // then skip the tag's fields in its usual way.
    startPos = reader.readLong();
    hasDict = reader.readFlag();
    hasColor = reader.readFlag();
    hasName = reader.readFlag();
    hasClip = reader.readFlag();
    reader.readFlag();
    hasXform = reader.readFlag();
    isRemove = reader.readFlag();
    reader.readFlag();
    reader.readInt();
    if (isRemove) {
      reader.readInt();
    }
    if (hasXform) {
      new Transform().read(reader);
    }
    if (hasClip) {
      reader.readInt();
    }
    if (hasName) {
      reader.readString();
    }
    if (hasColor) {
      reader.readInt();
    }
    if (isRemove && hasDict) {
      endPos = reader.readLong();
      existing = resolver.lookupDictionary(reader);
      if (existing == null) {
        Dictionary built;

        built = new Dictionary();
        reader.readInt();
        // version 5 stores ids as plain ints; other types use the compact form.
        if (reader.version == 5) {
          reader.readInt();
        } else {
          reader.readCompact();
        }
        entryCount = 0;
        // Entries are read until a key id of 0 ends the table.
        while (entryCount == 0) {
          int keyId;
          if (reader.version == 5) {
            keyId = reader.readInt();
          } else {
            keyId = reader.readCompact();
          }
          if (keyId != 0) {
            int mark;
            // Each value is read out of line, and the reader goes back to the mark afterwards.
            mark = reader.readCompact();
            built.put(keyId, resolver.readValue(reader));
            reader.restore(mark);
          } else {
            entryCount = 1;
          }
        }
        // Jumps to the position recorded before the table so fillDictionary can read from there.
        reader.setPosition(endPos);
        resolver.fillDictionary(reader, built);
      }
    }
    reader.setPosition(startPos);
    return;
  }
}
