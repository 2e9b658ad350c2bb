package app.model2;

/** Bus message carrying an event code (105: the premium state changed). */
public final class MessageEvent {
    public final int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
