/*
 * Enums for overlay position, overlay icon and placement mode. Gson stores their constant names,
 * so renaming a constant loses the saved choice.
 */
package dev.bravivel.placement.config;

public class OverlayConfig {

    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }
    public enum Icon {
        BLOCK,
        FOX,
        FOX_MONO
    }
    public enum Mode {
        RANDOM,
        SMART,
        CUSTOM,
        PATTERN
    }
}
