// Stand-in for RxAndroid's AndroidSchedulers.mainThread() under its obfuscated name: posts to the main looper.
package rj;

import android.os.Handler;
import android.os.Looper;

import yj.Scheduler;

public final class a_2 {

    /** The main-thread scheduler. */
    public static final Scheduler a = new Scheduler() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable work) {
            handler.post(work);
        }
    };

    private a_2() {
    }
}
