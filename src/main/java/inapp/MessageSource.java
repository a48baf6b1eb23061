/*
 * Wraps the TriggerSender that records and logs each in-app trigger event.
 */
package inapp;

import triggers.TriggerSender;

public final class MessageSource {
    public final TriggerSender triggerSender;

    public MessageSource(TriggerSender triggerSender) {
        this.triggerSender = triggerSender;
    }
}
