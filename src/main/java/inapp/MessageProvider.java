/*
 * Exposes a MessageSource as its own dependency type, holding it unchanged.
 */
package inapp;

public final class MessageProvider {
    public final MessageSource source;

    public MessageProvider(MessageSource source) {
        this.source = source;
    }
}
