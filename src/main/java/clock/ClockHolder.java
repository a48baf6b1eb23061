/*
 * A Clock implementation with no members of its own.
 */
package clock;

import sync.Clock;

public final class ClockHolder implements Clock {
}
