package bus;

/**
 * Posts app events from services through the app's event bus (app.events.ErrorLogger).
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static final class BusHelper {
        private static final BusHelper INSTANCE = new BusHelper();

        public static BusHelper getInstance() {
            return INSTANCE;
        }

        /** Sends the event to its subscribers on the main thread. */
        public void notifyMainThread(String type, Object... args) {
            app.events.ErrorLogger.instance.post(type, args);
        }
    }
}
