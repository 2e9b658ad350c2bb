// Stand-in for the Flutter pigeon BasicMessageChannel (not served here): hands on to the BasicMessageChannel stand-in.
package nj;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class b_2<T> {

    private final BasicMessageChannel<T> channel;

    public b_2(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        channel = new BasicMessageChannel<>(messenger, name, codec);
    }

    /** setMessageHandler. */
    public void b(BasicMessageChannel.MessageHandler<T> handler) {
        channel.setMessageHandler(handler);
    }

    /** send. */
    public void a(T message, BasicMessageChannel.Reply<T> callback) {
        channel.send(message, callback);
    }
}
