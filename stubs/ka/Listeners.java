// Stand-in helper for ExoPlayer 2.8 TransferListener calls (not served here): tells a bandwidth meter about a transfer.
package ka;

final class Listeners {

    private Listeners() {
    }

    static void start(v_2<?> listener) {
        if (listener instanceof l_2) {
            ((l_2) listener).c();
        }
    }

    static void bytes(v_2<?> listener, int count) {
        if (listener instanceof l_2 && count > 0) {
            ((l_2) listener).a(count);
        }
    }

    static void end(v_2<?> listener) {
        if (listener instanceof l_2) {
            ((l_2) listener).b();
        }
    }
}
