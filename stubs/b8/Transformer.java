// Stand-in for MPAndroidChart's Transformer (not served here): g = prepareMatrixOffset.
// It is the app's utils.Transformer under its obfuscated name.
package b8;

public class Transformer extends utils.Transformer {
    public final ViewPortHandler viewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        this.viewPortHandler = viewPortHandler;
    }

    public void g() {
        prepareMatrixOffset();
    }
}
