package model;

/** Names the transport runtime's logger. */
public final class LoggerTag {
}
