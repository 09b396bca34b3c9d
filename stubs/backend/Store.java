// Stand-in for the app's backend: its database, the documents the app has sent, kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend database: the documents the app has sent, kept in memory by
 * collection, each with an `_id`, and the list, filter, paging and reference reading the
 * backend's answers are made of. Callers hold the Store's lock (synchronized on it) for each
 * request.
 */
final class Store {

    /** The date pattern of every date the app sends and reads. */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /** Query keys that steer a list rather than filter it. */
    private static final List<String> STEERING = List.of("page", "limit", "srch", "date", "isgt", "add_jp");

    private final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.US);
    private long counter;

    String now() {
        return date(new Date());
    }

    String date(Date date) {
        return dateFormat.format(date);
    }

    long time(String date) {
        try {
            return date == null || date.isEmpty() ? 0 : dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A 24-digit hex id, in time order. */
    String newId() {
        counter++;
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, counter);
    }

    private Map<String, JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    /** Stores doc under a new id (or the `_id` it carries), stamping reg_date and update_date. */
    JsonObject insert(String name, JsonObject doc) {
        if (!doc.has("_id")) {
            doc.addProperty("_id", newId());
        }
        String now = now();
        if (!doc.has("reg_date")) {
            doc.addProperty("reg_date", now);
        }
        doc.addProperty("update_date", now);
        collection(name).put(doc.get("_id").getAsString(), doc);
        return doc;
    }

    JsonObject get(String name, String id) {
        return id == null ? null : collection(name).get(id);
    }

    JsonObject remove(String name, String id) {
        return collection(name).remove(id);
    }

    List<JsonObject> all(String name) {
        return new ArrayList<>(collection(name).values());
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doc : collection(name).values()) {
            if (test.test(doc)) {
                rows.add(doc);
            }
        }
        return rows;
    }

    JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> rows = where(name, test);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Copies every member of changes onto doc (except `_id`) and stamps update_date. */
    JsonObject merge(JsonObject doc, JsonObject changes) {
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            if (!entry.getKey().equals("_id") && !entry.getValue().isJsonNull()) {
                doc.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        doc.addProperty("update_date", now());
        return doc;
    }

    static String text(JsonObject doc, String key) {
        JsonElement value = doc == null ? null : doc.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonObject()) {
            return text(value.getAsJsonObject(), "_id");
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static double number(JsonObject doc, String key) {
        String text = text(doc, key);
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject doc, String key) {
        return (int) number(doc, key);
    }

    /**
     * The rows whose members equal every filtering query value (an id for a reference), with
     * `srch` matched against title and desc, and `date` with `isgt` bounding reg_date (after it
     * for isgt 1, else before it). Blank values and keys a row lacks are no filter.
     */
    List<JsonObject> filter(List<JsonObject> rows, Map<String, String> query) {
        List<JsonObject> result = new ArrayList<>();
        String search = query.getOrDefault("srch", "").trim();
        long date = time(query.get("date"));
        boolean after = "1".equals(query.get("isgt"));
        for (JsonObject doc : rows) {
            boolean keep = true;
            for (Map.Entry<String, String> entry : query.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue() == null ? "" : entry.getValue().trim();
                if (STEERING.contains(key) || value.isEmpty() || !doc.has(key)) {
                    continue;
                }
                if (!same(doc.get(key), value)) {
                    keep = false;
                }
            }
            if (keep && !search.isEmpty()) {
                keep = text(doc, "title").contains(search) || text(doc, "desc").contains(search);
            }
            if (keep && date > 0) {
                long posted = time(text(doc, "reg_date"));
                keep = after ? posted > date : posted < date;
            }
            if (keep) {
                result.add(doc);
            }
        }
        return result;
    }

    private static boolean same(JsonElement member, String value) {
        if (member.isJsonObject()) {
            return value.equals(text(member.getAsJsonObject(), "_id"));
        }
        if (member.isJsonArray()) {
            for (JsonElement item : member.getAsJsonArray()) {
                if (same(item, value)) {
                    return true;
                }
            }
            return false;
        }
        if (member.isJsonPrimitive() && member.getAsJsonPrimitive().isNumber()) {
            try {
                return member.getAsDouble() == Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return !member.isJsonNull() && member.getAsString().equals(value);
    }

    /** Newest first by the given date member. */
    static void newestFirst(List<JsonObject> rows, String dateKey) {
        rows.sort(Comparator.comparing((JsonObject doc) -> text(doc, dateKey)).reversed());
    }

    /**
     * One page of rows in the ListDataItemType shape: list, total, limit, page, pages. page
     * starts at 1 and limit defaults to 10.
     */
    JsonObject page(List<JsonObject> rows, Map<String, String> query, java.util.function.Function<JsonObject, JsonObject> view) {
        int limit = positive(query.get("limit"), 10);
        int page = positive(query.get("page"), 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            list.add(view.apply(rows.get(i)));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", rows.size());
        result.addProperty("limit", limit);
        result.addProperty("page", page);
        result.addProperty("pages", (rows.size() + limit - 1) / limit);
        return result;
    }

    private static int positive(String value, int otherwise) {
        try {
            int number = Integer.parseInt(value == null ? "" : value.trim());
            return number > 0 ? number : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * A copy of doc in which each named member holding an id is replaced by the document it
     * names, read through the given view; an id that names nothing is left as it is.
     */
    static JsonObject expand(JsonObject doc, Map<String, java.util.function.Function<String, JsonObject>> references) {
        JsonObject copy = doc.deepCopy();
        for (Map.Entry<String, java.util.function.Function<String, JsonObject>> reference : references.entrySet()) {
            JsonElement member = copy.get(reference.getKey());
            if (member != null && member.isJsonPrimitive()) {
                JsonObject target = reference.getValue().apply(member.getAsString());
                if (target != null) {
                    copy.add(reference.getKey(), target);
                }
            }
        }
        return copy;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    static JsonPrimitive string(String value) {
        return new JsonPrimitive(value);
    }
}
