/*
 * name() is met by Enum.name() in enum implementers such as TastyworksIcon, so they need not write
 * it.
 */
package tasty.icon;

/**
 * A glyph of an icon font: the text that draws it, the font that holds it and the style class
 * web views use for it.
 */
public interface FontIcon {
    String getCssClass();

    String getFontName();

    String getString();

    String name();
}
