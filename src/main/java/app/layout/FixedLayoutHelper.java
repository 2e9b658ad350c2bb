package app.layout;

/**
 * Layout helper of the views fixed on screen (not scrolled with the list); the layout asks
 * {@link AbstractLayoutHelper#g()} to tell these apart.
 */
public abstract class FixedLayoutHelper extends AbstractLayoutHelper {
    public FixedLayoutHelper() {
        super();
    }
}
