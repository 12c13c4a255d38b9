/*
 * Horizontal text alignment choices: left, right and centered.
 */
package tasty.ui.util;

public enum TextAlignment {
    LEFT, RIGHT, CENTER
}
