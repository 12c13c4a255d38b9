/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Reads
 * stubs/server/data/settings.json: users and their accounts, the market seed and speed, the
 * ancillary streamer login and the content service keys.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class Settings {
    final JsonObject root;
    final long seed;
    final long tickMillis;
    final double timeScale;
    final long sessionHours;
    final String ancillaryUsername;
    final String ancillaryPassword;
    final String contentStackEnvironment;
    final String contentStackDeliveryToken;
    final String contentStackApiKey;

    Settings(Path file) throws IOException {
        root = Js.parseObject(Files.readString(file, StandardCharsets.UTF_8));
        seed = (long) Js.num(root, "seed", 19);
        tickMillis = (long) Js.num(root, "tick-millis", 1000);
        timeScale = Js.num(root, "time-scale", 60);
        sessionHours = (long) Js.num(root, "session-hours", 24);
        JsonObject ancillary = Js.obj(root, "ancillary");
        ancillaryUsername = Js.str(ancillary, "username");
        ancillaryPassword = Js.str(ancillary, "password");
        JsonObject cms = Js.obj(root, "content-stack");
        contentStackEnvironment = Js.str(cms, "environment");
        contentStackDeliveryToken = Js.str(cms, "delivery-token");
        contentStackApiKey = Js.str(cms, "api-key");
    }
}
