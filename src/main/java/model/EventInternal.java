/*
 * Base type for events, with no fields; encoders return it as well.
 */
package model;

public class EventInternal {
}
