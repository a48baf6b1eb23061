/*
 * Turns an event into its encoded form, returned as another EventInternal.
 */
package encoding;

import model.EventInternal;

public interface EventEncoder {
    EventInternal encode(EventInternal event);
}
