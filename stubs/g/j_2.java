// Stand-in for androidx AppCompatDialog under its obfuscated name: the served class, with a() for its delegate.
package g;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialog;

public class j_2 extends AppCompatDialog {
    public j_2(Context context, int theme) {
        super(context, theme);
    }

    /** getDelegate */
    public Delegate a() {
        return new Delegate(getDelegate());
    }

    /** The AppCompatDelegate under its obfuscated member names. */
    public static final class Delegate {
        private final AppCompatDelegate delegate;

        Delegate(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        /** requestWindowFeature */
        public boolean v(int featureId) {
            return delegate.requestWindowFeature(featureId);
        }
    }
}
