/*
 * Stand-in for the brokerage's servers, for local runs and tests only. The content delivery
 * service: entries from stubs/server/data/cms.json, served the way HttpContentStackService reads
 * them (GET {base}/content_types/{type}/entries[/{uid}], "entries" with "count", or "entry").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Reads the content_types map once, then serves each GET with an optional credential check and
 * either one entry found by uid or a skip/limit page with an optional count.
 */
final class Cms {
    private final JsonObject contentTypes;
    private final Settings settings;

    Cms(Path file, Settings settings) throws IOException {
        JsonObject root = Js.parseObject(Files.readString(file, StandardCharsets.UTF_8));
        JsonObject types = Js.obj(root, "content_types");
        this.contentTypes = types == null ? new JsonObject() : types;
        this.settings = settings;
    }

    /** Path after the /cms prefix, e.g. /v3/content_types/release_notes_mobile/entries. */
    StubServer.Reply handle(String method, List<String> segments, Map<String, List<String>> query,
                            String accessToken, String apiKey) {
        if (!"GET".equals(method)) {
            return StubServer.Reply.json(405, Js.o("error_message", "Method not allowed", "error_code", 105));
        }
        // When no delivery token is configured, any credentials pass, unlike Contentstack, which
        // always requires them.
        if (settings.contentStackDeliveryToken != null
                && !(settings.contentStackDeliveryToken.equals(accessToken) && settings.contentStackApiKey.equals(apiKey))) {
            return StubServer.Reply.json(412, Js.o("error_message", "Api key or access token is not valid", "error_code", 109));
        }
        // v3 / content_types / {type} / entries [/ {uid}]
        if (segments.size() < 4 || !"v3".equals(segments.get(0)) || !"content_types".equals(segments.get(1))
                || !"entries".equals(segments.get(3))) {
            return StubServer.Reply.json(404, Js.o("error_message", "Not found", "error_code", 118));
        }
        JsonArray entries = contentTypes.has(segments.get(2)) ? contentTypes.getAsJsonArray(segments.get(2)) : null;
        if (entries == null) {
            return StubServer.Reply.json(422, Js.o("error_message", "The Content Type '" + segments.get(2) + "' was not found.", "error_code", 118));
        }
        if (segments.size() >= 5) {
            for (JsonElement e : entries) {
                if (segments.get(4).equals(Js.str(e.getAsJsonObject(), "uid"))) {
                    return StubServer.Reply.json(200, Js.o("entry", e));
                }
            }
            return StubServer.Reply.json(422, Js.o("error_message", "The requested entry doesn't exist.", "error_code", 141));
        }
        // Only skip, limit and include_count are read; other query parameters, such as
        // Contentstack's query filters, are ignored.
        int skip = (int) parse(Brokerage.last(query, "skip"), 0);
        int limit = (int) parse(Brokerage.last(query, "limit"), 100);
        JsonArray page = new JsonArray();
        for (int k = skip; k < Math.min(entries.size(), skip + limit); k++) {
            page.add(entries.get(k));
        }
        JsonObject out = Js.o("entries", page);
        if ("true".equals(Brokerage.last(query, "include_count"))) {
            out.addProperty("count", entries.size());
        }
        return StubServer.Reply.json(200, out);
    }

    private static double parse(String s, double fallback) {
        try {
            return s == null ? fallback : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
