/*
 * Flag values for a ConfigEntry's set; DEVICE_IDLE is the only one.
 */
package config;

public enum ConfigFlag {
    DEVICE_IDLE
}
