/*
 * Script object named VideoWindow that adds three rotation constants to its property map and has
 * no child names.
 */
package unnamed;

public final class VideoWindowComponent extends PimObject {

    public VideoWindowComponent(PropertyMap map) {
        super(map);
    }

    public final void defineConstants(PropertyMap map) {
        super.defineConstants(map);
        map.put("ROTATION_0", new Integer(0));
        map.put("ROTATION_90", new Integer(90));
        map.put("ROTATION_270", new Integer(270));
    }

    public final String[] getChildNames() {
        return null;
    }

    public final String getTypeName() {
        return "VideoWindow";
    }

    /**
     * Only id -1 is handled, by binding the current VideoDisplay to the host's context. The result
     * is undefined when there is no display or the id is unknown.
     */
    public final Object dispatch(int id, Arguments args) {
        switch (id) {
            case -1:
                VideoDisplay display = VideoDisplay.getInstance();
                if (display != null) {
                    return new NativeBinding(display, this.host.context);
                }
                break;
        }

        return Conversions.UNDEFINED;
    }
}
