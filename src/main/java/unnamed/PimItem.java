package unnamed;

/**
 * Base for PIM objects that have a type and a URL.
 */
public class PimItem extends PimObject {
    public final int type;
    public final String url;

    /**
     * Creates a new PIMItem with the specified properties, type, and URL.
     *
     * @param properties constant table of properties of this PIM object
     * @param type the PIM type of this object
     * @param url the URL of the PIM object
     *
     * @throws IllegalArgumentException if <code>type</code> is invalid.
     */
    public PimItem(final PropertyMap properties, final int type,
            final String url)
            throws IllegalArgumentException {
        super(properties);

        // Validation follows super(), since a constructor must call super first.
        if (!PimTypes.isValid(type)) {
            throw new IllegalArgumentException(getClass().getName() +
                    ".PIMItem: invalid type: " + type);
        }

        this.type = type;
        this.url = url;
    }

    public final Object invoke(final int index, final Arguments arguments) {
        return Conversions.UNDEFINED;
    }

    public final void registerConstants(final PropertyMap attributes) {
        super.registerConstants(attributes);

        // Exposes the type as a name, not as its number.
        attributes.put("type", PimTypeNames.nameOf(type));
        attributes.put("url", url);
    }

    public final String getModuleName() {
        return null;
    }
}
