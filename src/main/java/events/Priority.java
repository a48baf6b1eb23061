/*
 * Three event priorities; declaration order gives them ordinals 0 to 2.
 */
package events;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
