/*
 * String case conversion, emptiness tests and joining. camelCase trims the input and hands it to
 * camelCaseInto, which walks SEPARATOR matches, copying the text before each match and
 * upper-casing the character after it, then lower-cases the first character. snakeCase marks
 * lower-to-upper boundaries with underscores and lower-cases everything; kebabCase builds on it by
 * turning spaces and underscores into dashes. join and joinWith go through joinMapped, which wraps
 * a Function as the BiConsumer that joinInto calls per element.
 */
package tasty.common.util;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum  TextCase {
    $;

    private static final Pattern LOWER_UPPER_BOUNDARY = Pattern.compile("([a-z\\d])([A-Z])");
    private static final Pattern SPACE_OR_UNDERSCORE = Pattern.compile("[ _]");
    private static final Pattern ACRONYM_BOUNDARY = Pattern.compile("([a-z\\d])([A-Z]+)");
    private static final Pattern DASH_OR_WHITESPACE = Pattern.compile("\\-|\\s+");
    /**
     * Group 2 is optional, so a separator run at the end of the text still matches, with no
     * following character.
     */
    public static final Pattern SEPARATOR = Pattern.compile("(\\-|_|\\.|\\s)+(.)?");
    public static final Pattern COMMA_SPLIT = Pattern.compile("\\s*,\\s*");

    public static String camelCase(String s) {
        if ((s == null) || s.isEmpty()) {
            return s;
        }
        else {
            final String trimmed = s.trim();
            // Sized to the trimmed length because the result is never longer than it.
            final StringBuilder sb = new StringBuilder(trimmed.length());
            camelCaseInto(trimmed, sb);

            return sb.toString();
        }
    }

    public static StringBuilder camelCaseInto(String trimmed, StringBuilder sb) {
        final Matcher matcher = SEPARATOR.matcher(trimmed);
        int pos = 0;
        // Example: "hello world" matches " w", appends "hello" and 'W', and moves pos to 7; the
        // tail "orld" then gives "helloWorld".
        while (matcher.find()) {
            final int sepPos = matcher.start(1);
            final int letterPos = matcher.start(2);
            final String part = trimmed.substring(pos, sepPos);
            sb.append(part);

            // A trailing separator leaves start(2) at -1, and the method returns at once, skipping
            // the first-character lower-casing below.
            if (letterPos < 0) {
                return sb;
            }
            else {
                final char c = trimmed.charAt(letterPos);
                sb.append(Character.toUpperCase(c));
                pos = letterPos + 1;
            }
        }
        final String part = trimmed.substring(pos);
        sb.append(part);
        // Whitespace-only input trims to empty, and without this guard charAt(0) would throw.
        if (sb.length() > 0) {
            final char first = sb.charAt(0);
            sb.setCharAt(0, Character.toLowerCase(first));
        }
        return sb;
    }

    public static String capitalize(String string) {
        if ((string == null) || (string.length() == 0)) {
            return string;
        }
        // Only the first character changes, e.g. "fooBar" becomes "FooBar".
        return Character.toUpperCase(string.charAt(0)) +
                string.substring(1);
    }

    public static String kebabCase(String name) {
        // Example: "myFieldName" becomes "my_field_name" and then "my-field-name"; spaces already
        // in the input also become dashes.
        final String snake = snakeCase(name);
        return SPACE_OR_UNDERSCORE.matcher(snake).replaceAll("-");
    }

    public static String snakeCase(String name) {
        // Example: in "userID" only "rI" matches, giving "user_ID", then "user_id".
        final String middle = LOWER_UPPER_BOUNDARY.matcher(name).replaceAll("$1_$2");
        return middle.toLowerCase();
    }

    public static boolean isEmpty(CharSequence s) {
        return !hasText(s);
    }

    public static boolean hasText(CharSequence s) {
        // Unlike isBlank, whitespace-only text counts as text here.
        return (s != null) && (s.length() != 0);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean containsMatch(Pattern p, CharSequence s) {

        // Null or empty text never matches, even for a pattern that would match the empty string.
        if (!hasText(s)) {
            return false;
        }
        return p.matcher(s).find();
    }

    public static boolean matchesOrBlank(Pattern p, CharSequence s) {
        // Null or empty text always passes, while whitespace-only text is still tested against the
        // whole pattern.
        if (isEmpty(s)) {
            return true;
        } else {
            return p.matcher(s).matches();
        }
    }

    public static String join(Collection c) {
        return joinWith(c, ",");
    }

    public static String joinWith(Collection c, String sep) {
        final StringBuilder sb = new StringBuilder();
        // String::valueOf turns null elements into "null".
        final Function converter = String::valueOf;

        return joinMapped(c, sep, sb, converter).toString();
    }

    public static StringBuilder joinInto(Collection c, String sep, StringBuilder sb, BiConsumer eltConverter) {

        // A one-element collection is read through CollectionUtil.first and gets no separator; an
        // empty one appends nothing.
        if (c.size() == 1) {
            Object object = CollectionUtil.first(c);
            eltConverter.accept(object, sb);
            return sb;
        } else {
            // The separator starts empty and becomes sep after the first element, so it falls only
            // between elements: [a,b,c] with "," gives "a,b,c".
            String appendSep = "";
            for (Object e : c) {
                sb.append(appendSep);
                eltConverter.accept(e, sb);
                appendSep = sep;
            }
        }

        return sb;
    }

    public static StringBuilder joinMapped(Collection c, String sep, StringBuilder sb, Function converter) {
        final BiConsumer<Object, StringBuilder> eltConverter = (o, strBuilder) -> appendMapped(converter, o, strBuilder);
        return joinInto(c, sep, sb, eltConverter);
    }

    private static void appendMapped(Function converter, Object o, StringBuilder strBuilder) {
        final Object mapped = converter.apply(o);
        // The cast requires the converter to return a String or null; any other type throws
        // ClassCastException, and null appends "null".
        strBuilder.append((String) mapped);
    }

    public static String truncate(String string, int len) {
        // A string shorter than len is returned as is; otherwise it is cut to exactly len
        // characters.
        if (string.length() < len) {
            return string;
        }
        return string.substring(0, len);
    }

    public static String pluralize(int n, String singular, String plural) {
        // Returns only the chosen word, not n, e.g. pluralize(2, "item", "items") gives "items"; 0
        // and negative counts also take the plural.
        final String suffix = (n == 1) ? singular : plural;
        return suffix;
    }

    public static String toUpperOrNull(String s) {
        String upper = s  == null ? s : s.toUpperCase();
        return upper;
    }
}
