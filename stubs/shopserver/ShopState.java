package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop server stand-in: the state it answers from. The seed data files
 * (stubs/shopserver/seed/*.json, one per area: shops, categories, goods, home sections, coupons,
 * value cards, articles, version, gray modules) are loaded once and merged by top-level key; what
 * the app posts is kept here and answered back.
 */
public class ShopState {

    public static final String SEED = "stubs/shopserver/seed";

    final JsonObject seed;
    /** Collections the app writes to, by name (e.g. "addresses:<memberId>"). */
    private final Map<String, List<JsonObject>> stored = new HashMap<>();
    private long lastId = 1000;

    ShopState(JsonObject seed) {
        this.seed = seed;
    }

    static ShopState fromSeed() {
        File dir = new File(SEED);
        if (!dir.isDirectory()) {
            dir = new File(System.getProperty("user.dir"), SEED);
        }
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null || files.length == 0) {
            throw new IllegalStateException("seed data missing: " + dir);
        }
        Arrays.sort(files);
        JsonObject seed = new JsonObject();
        for (File file : files) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    JsonElement had = seed.get(entry.getKey());
                    if (had != null && had.isJsonArray() && entry.getValue().isJsonArray()) {
                        had.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
                    } else {
                        seed.add(entry.getKey(), entry.getValue());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("seed data unreadable: " + file, e);
            }
        }
        return new ShopState(seed);
    }

    /** A seed collection's entries. */
    public List<JsonObject> seedList(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement element = seed.get(name);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    public JsonObject seedObject(String name) {
        return seed.getAsJsonObject(name);
    }

    /** A stored collection the app writes to (created empty). */
    public List<JsonObject> stored(String name) {
        List<JsonObject> list = stored.get(name);
        if (list == null) {
            list = new ArrayList<>();
            stored.put(name, list);
        }
        return list;
    }

    /** Tokens the server issued at login, to the member they name. */
    public final Map<String, String> tokens = new HashMap<>();

    /** The signed-in member a request comes from (by its token), or null. */
    public String memberId(ShopServer.Request request) {
        String token = request.token();
        return token == null ? null : tokens.get(token);
    }

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** The first entry whose field equals the value (compared as text). */
    public static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject item : list) {
            JsonElement element = item.get(field);
            if (element != null && !element.isJsonNull() && element.getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            array.add(item);
        }
        return array;
    }
}
