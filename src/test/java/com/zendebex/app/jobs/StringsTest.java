/*
 * Checks every string lookup in the app's Kotlin and Java sources against the number of
 * placeholders in the string it names in the default strings.xml. The XML is read first into a map
 * from string name to placeholder count. Each source file is then flattened to one line and
 * scanned for lookups. For each lookup the number of format arguments comes from the lookup's own
 * extra arguments, a trailing .format call, or an enclosing String.format. A lookup is skipped
 * when none of these applies and it isn't handed straight to a display setter; all mismatches are
 * reported together in one failure.
 */
package com.zendebex.app.jobs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;

/**
 * The string resources against the code that reads them: a call that formats a string passes at
 * least as many arguments as the string has placeholders (fewer throws), and a string handed
 * straight to a label, title or description has none (it would show "%1$s").
 */
public class StringsTest {
    private static final Pattern STRING = Pattern.compile("<string name=\"(\\w+)\"[^>]*>(.*?)</string>");
    /**
     * An optional n$ position, then flags, width, precision and a one-letter conversion or %; for
     * example "%1$.2f" gives group 1 = "1", while "%s" gives null.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?[-#+ 0,(]*\\d*(?:\\.\\d+)?[a-zA-Z%]");
    private static final Pattern LOOKUP =
            Pattern.compile("\\b(?:getString|stringResource|stringResourceForId)\\((?:\\s*id\\s*=)?\\s*R\\.string\\.(\\w+)");
    /**
     * Matched against at most the 40 characters before a lookup and anchored at their end, so the
     * lookup must be the assigned value or the first argument of one of these.
     */
    private static final Pattern SHOWN =
            Pattern.compile("(?:\\b(?:text|contentDescription|title|message|subtitle|description)\\s*=|\\b(?:Text|append|setText|setTitle|setMessage)\\()\\s*$");

    @Test
    public void formattedCallsPassThePlaceholdersTheirStringsHave() throws IOException {
        Map<String, Integer> placeholders = new HashMap<>();
        // A string with no placeholders maps to 0; a name that appears twice keeps its last count.
        Matcher s = STRING.matcher(read(Paths.get("src/main/res/values/strings.xml")));
        while (s.find()) placeholders.put(s.group(1), count(s.group(2)));
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        List<String> faults = new ArrayList<>();
        for (Path p : sources) {
            // Collapsing each whitespace run to one space lets calls that span lines match the
            // patterns and keeps the 40-character look-back short.
            String code = read(p).replaceAll("\\s+", " ");
            Matcher m = LOOKUP.matcher(code);
            while (m.find()) {
                int open = code.indexOf('(', m.start());
                List<String> args = args(code, open);
                int close = end(code, open);
                int passed;
                // getString(R.string.x, a, b) has three arguments, so it passes 2; ".format(" is 8
                // characters long, so close + 8 is its opening parenthesis.
                if (args.size() > 1) passed = args.size() - 1;
                else if (code.startsWith(".format(", close + 1)) passed = args(code, close + 8).size();
                else if ((passed = formatArgs(code, m.start())) >= 0) { }
                else if (SHOWN.matcher(code.substring(Math.max(0, m.start() - 40), m.start())).find()) passed = 0;
                else continue;
                // Names missing from strings.xml count as 0 placeholders and so never fail.
                int wanted = placeholders.getOrDefault(m.group(1), 0);
                if (wanted > passed) faults.add(p.getFileName() + ": " + m.group(1) + " has " + wanted + " placeholders, the call passes " + passed);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Distinct placeholders: the highest position for %1$s style, else one per specifier. */
    private static int count(String value) {
        int plain = 0, positional = 0;
        Matcher m = PLACEHOLDER.matcher(value);
        while (m.find()) {
            // %% and %n take no argument.
            if (m.group().endsWith("%") || m.group().endsWith("n")) continue;
            if (m.group(1) != null) positional = Math.max(positional, Integer.parseInt(m.group(1)));
            else plain++;
        }
        // For example "%1$s of %2$s" gives 2, "%s and %s" gives 2, and "%1$s %1$s" gives 1.
        return Math.max(plain, positional);
    }

    /** The arguments after the pattern of the String.format call whose pattern holds pos, else -1. */
    private static int formatArgs(String code, int pos) {
        int at = code.lastIndexOf("String.format(", pos);
        // "String.format(" is 14 characters long, so at + 13 is its "("; a call that closes before
        // pos does not enclose the lookup.
        if (at < 0 || end(code, at + 13) < pos) return -1;
        List<String> args = args(code, at + 13);
        // A leading Locale argument moves the pattern to index 1.
        int pattern = args.get(0).startsWith("Locale.") ? 1 : 0;
        int seen = at + 14;
        for (int i = 0; i < args.size(); i++) {
            // seen tracks the index just past argument i and its comma, so the first i with seen >
            // pos is the argument holding pos; the remaining arguments are counted only when that
            // argument is the pattern.
            seen += args.get(i).length() + 1;
            if (seen > pos) return i == pattern ? args.size() - i - 1 : -1;
        }
        return -1;
    }

    /** The top-level arguments of the call whose "(" is at open. */
    private static List<String> args(String code, int open) {
        List<String> out = new ArrayList<>();
        int start = open + 1, close = end(code, open);
        for (int i = start, depth = 0; i <= close; i++) {
            char c = code.charAt(i);
            // A quote jumps to the next quote, so commas and brackets inside a literal are
            // ignored.
            if (c == '"') i = code.indexOf('"', i + 1);
            else if (c == '(' || c == '[' || c == '{') depth++;
            else if ((c == ')' || c == ']' || c == '}') && depth > 0) depth--;
            else if ((c == ',' && depth == 0) || i == close) {
                if (!code.substring(start, i).trim().isEmpty()) out.add(code.substring(start, i));
                start = i + 1;
            }
        }
        return out;
    }

    /**
     * Returns the index of the ")" matching the "(" at open, ignoring parentheses inside literals,
     * or the last index when nothing matches.
     */
    private static int end(String code, int open) {
        for (int i = open, depth = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '"') i = code.indexOf('"', i + 1);
            else if (c == '(') depth++;
            else if (c == ')' && --depth == 0) return i;
        }
        return code.length() - 1;
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), UTF_8);
    }
}
