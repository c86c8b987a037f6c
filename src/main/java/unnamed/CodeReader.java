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
  private static Transform decoder = new Transform();

  public final boolean hasHandlers() {
    return handlers != null;
  }

  /** Reads a PlaceObject tag and adds the new node to the context. */
  private static void placeObject(ScriptContext ctx, DataReader reader, Resolver resolver) {
    Symbol symbol = resolver.symbolFor(reader.readUnsignedShort(), true);
    // Depths are stored offset by 16384; a stored value of 16385 gives depth 1.
    int depth = reader.readUnsignedShort() - 16384;
    ListNode node = symbol.createNode(depth);
    node.setName(null);
    node.clipDepth = 0;
    node.transform.read(reader);
    ctx.addNode(node, depth, false);
  }

  /** Reads a PlaceObject2 tag: a placement, a move or a removal. */
  private static void placeObject2(ScriptContext ctx, DataReader reader, Resolver resolver) {
    ListNode node = null;

    boolean hasClipActions = reader.readFlag();
    boolean hasClipDepth = reader.readFlag();
    boolean hasName = reader.readFlag();
    boolean hasRatio = reader.readFlag();
    // This flag is read only to keep the reader aligned; its value is not used.
    reader.readFlag();
    boolean hasMatrix = reader.readFlag();
    boolean hasCharacter = reader.readFlag();
    boolean isMove = reader.readFlag();
    int depth = reader.readUnsignedShort() - 16384;
    if (hasCharacter) {
      node = resolver.symbolFor(reader.readUnsignedShort(), true).createNode(depth);
    } else if (isMove) {
      // A move reuses the node already at that depth in the context.
      node = ctx.nodeAt(depth);
      node.notifyChanged();
    }
    if (node != null && hasMatrix) {
      decoder.read(reader);
      if (!node.isBound()) {
        // A bound node keeps its own transform, but the data is still read so the reader stays
        // aligned.
        node.transform.copyFrom(decoder);
      }
    }
    if (hasCharacter) {
      if (hasRatio) {
        reader.readUnsignedShort();
      }
      // Optional fields must be read in this exact order: ratio, name, clip depth, clip actions.
      String name = "";
      if (hasName) {
        name = reader.readString();
      }
      int clipDepth = 0;
      if (hasClipDepth) {
        clipDepth = reader.readUnsignedShort();
      }
      Dictionary clipActions = null;
      if (hasClipActions) {
        clipActions = resolver.lookupClipActions(reader);
      }
      node.setName(name);
      node.clipDepth = clipDepth;
      node.setClipActions(clipActions);
      // The last argument is true only when the tag carried no transform.
      ctx.addNode(node, depth, !hasMatrix);
    } else if (!isMove) {
      ctx.removeNode(depth);
    }
  }

  /** Reads a RemoveObject tag, which also carries an id. */
  private static void removeObject(ScriptContext ctx, DataReader reader) {
    // The id is read and discarded; only the depth is used.
    reader.readUnsignedShort();
    ctx.removeNode(reader.readUnsignedShort() - 16384);
  }

  /** Reads a RemoveObject2 tag. */
  private static void removeObject2(ScriptContext ctx, DataReader reader) {
    ctx.removeNode(reader.readUnsignedShort() - 16384);
  }

  /** Reads a StartSound tag, which starts or stops a sound. */
  private static void startSound(ScriptContext ctx, Resolver resolver, DataReader reader) {
    PlayableSymbol sound = (PlayableSymbol) resolver.symbolFor(reader.readUnsignedShort(), true);
    JumpInfo info = new JumpInfo();
    info.read(reader);
    // Kinds other than 0 and 1 are read and then ignored.
    switch (info.kind) {
      case 0: {
        ctx.sound = sound;
        ctx.playSound(true, 0, info.loops);
        break;
      }
      case 1: {
        ctx.sound = sound;
        ctx.playSound(false, 0, info.loops);
        break;
      }
    }
  }

  /** Processes a parsed tag and accumulates relevant data. Returns true if handled. */
  public final boolean processTag(DataReader reader, Resolver resolver) {
    boolean isLive = false;
    // -1 means the tag is not skipped; 0 still reads the trailing 16-bit value.
    int skipCount = -1;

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
        handlers.set(idx, resolver.readActions(reader));
        return true;
      }
      case 15: {
        isLive = true;
        break;
      }
      case 26: {
        isLive = true;
        skipCount = 1;
        readClipActions(reader, resolver);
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
      reader.skipBytes(skipCount);
      reader.readUnsignedShort();
    }

    return isLive;
  }

  /** Executes collected tags to set up scripted content. */
  public final void execute(DataReader reader, ScriptContext ctx, Resolver resolver) {
    // Tag 1 ends the section, so the loop stops there.
    reader.seek(startOffset);
    for (int type = reader.firstTag();
         type != 1;
         type = reader.nextTag()) {
      switch (type) {
        case 4: {
          placeObject(ctx, reader, resolver);
          break;
        }
        case 5: {
          removeObject(ctx, reader);
          break;
        }
        case 15: {
          startSound(ctx, resolver, reader);
          break;
        }
        case 26: {
          placeObject2(ctx, reader, resolver);
          break;
        }
        case 28: {
          removeObject2(ctx, reader);
          break;
        }
      }
    }
  }

  public final void startAll(ScriptContext ctx) {
    if (handlers != null) {
      int count = handlers.size();
      for (int i = 0; i < count; i++) {
        EventBinding handler = (EventBinding) handlers.get(i);
        // Handlers with a count of zero are never posted.
        if (handler.count > 0) {
          Dispatcher.getInstance().post(new EventTask(ctx, handler));
        }
      }
    }
  }

  public final void applyAll(ScriptContext ctx) {
    if (handlers != null) {
      int count = handlers.size();
      for (int i = 0; i < count; i++) {
        EventBinding handler = (EventBinding) handlers.get(i);
        handler.attachTo(ctx);
      }
    }
  }

  /** Reads the clip actions of a PlaceObject2 tag into a table that the resolver keeps. */
  private static void readClipActions(DataReader reader, Resolver resolver) {
    // The start position is saved so the reader can return to it at the end, letting processTag
    // then skip the tag's fields in its usual way.
    long startPos = reader.mark();
    boolean hasClipActions = reader.readFlag();
    boolean hasClipDepth = reader.readFlag();
    boolean hasName = reader.readFlag();
    boolean hasRatio = reader.readFlag();
    reader.readFlag();
    boolean hasMatrix = reader.readFlag();
    boolean hasCharacter = reader.readFlag();
    reader.readFlag();
    reader.readUnsignedShort();
    if (hasCharacter) {
      reader.readUnsignedShort();
    }
    if (hasMatrix) {
      new Transform().read(reader);
    }
    if (hasRatio) {
      reader.readUnsignedShort();
    }
    if (hasName) {
      reader.readString();
    }
    if (hasClipDepth) {
      reader.readUnsignedShort();
    }
    if (hasCharacter && hasClipActions) {
      long endPos = reader.mark();
      if (resolver.lookupClipActions(reader) == null) {
        Dictionary actions = new Dictionary();
        reader.readUnsignedShort();
        // SWF 5 stores the event flags in 16 bits; later versions use the 32-bit form.
        if (reader.version == 5) {
          reader.readUnsignedShort();
        } else {
          reader.readCompact();
        }
        boolean done = false;
        // Entries are read until event flags of 0 end the table.
        while (!done) {
          int events;
          if (reader.version == 5) {
            events = reader.readUnsignedShort();
          } else {
            events = reader.readCompact();
          }
          if (events != 0) {
            // Each record's actions are read, and the reader then moves to the record's end.
            int length = reader.readCompact();
            actions.put(events, resolver.readActions(reader));
            reader.restore(length);
          } else {
            done = true;
          }
        }
        // Jumps to the position recorded before the table so storeClipActions keys it there.
        reader.reset(endPos);
        resolver.storeClipActions(reader, actions);
      }
    }
    reader.reset(startPos);
  }
}
