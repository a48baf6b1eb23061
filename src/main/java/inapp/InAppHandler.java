/*
 * Holds the MessageSource through which in-app triggers reach a TriggerSender.
 */
package inapp;

public final class InAppHandler {
    public final MessageSource source;

    public InAppHandler(MessageSource source) {
        this.source = source;
    }
}
