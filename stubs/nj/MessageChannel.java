// Stand-in for the Flutter pigeon BasicMessageChannel under a readable name (not served here): hands on to the
// BasicMessageChannel stand-in.
package nj;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class MessageChannel<T> {

    private final BasicMessageChannel<T> channel;

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        channel = new BasicMessageChannel<>(messenger, name, codec);
    }

    public void send(T message, BasicMessageChannel.Reply<T> callback) {
        channel.send(message, callback);
    }

    public void setMessageHandler(BasicMessageChannel.MessageHandler<T> handler) {
        channel.setMessageHandler(handler);
    }
}
