// Stand-in for the data of the app's backend API (used by StandInServer): the seed items of
// stubs/server/seed.json plus everything requests change, kept in memory while the server runs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Items by kind (seed.json field names are the app models' JSON keys), users with their marks
 * ("fav:course:3", "follow:talent:1", "like:answer:5", "buy:course:3" mapped to the time they were
 * set), balance records, comments, lab answers, orders, session tokens and SMS codes.
 */
class StandInStore {
    final JsonObject seed;
    final List<JsonObject> users, talents, courses, interviews, knowledge, themes, headlines, labs, answers, recs, comments;
    final List<JsonObject> lessons = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private int lastId = 100000;

    StandInStore(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        users = list(seed, "users");
        talents = list(seed, "talents");
        courses = list(seed, "courses");
        interviews = list(seed, "interviews");
        knowledge = list(seed, "knowledge");
        themes = list(seed, "themes");
        headlines = list(seed, "headlines");
        labs = list(seed, "labs");
        answers = list(seed, "answers");
        recs = list(seed, "recs");
        comments = list(seed, "comments");
        for (JsonObject course : courses) {
            for (JsonObject lesson : list(course, "lessons")) {
                lesson.addProperty("courseId", id(course));
                lessons.add(lesson);
            }
        }
        for (JsonObject interview : interviews) {
            for (JsonObject article : list(interview, "articles")) {
                article.addProperty("interviewId", id(interview));
                articles.add(article);
            }
        }
    }

    static List<JsonObject> list(JsonObject parent, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : parent.getAsJsonArray(key)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    static int id(JsonObject item) {
        return item.get("id").getAsInt();
    }

    static int num(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsInt() : 0;
    }

    static String str(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : null;
    }

    static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject item : items) {
            if (id(item) == id) {
                return item;
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    int newId() {
        return ++lastId;
    }

    /**
     * The user whose mobile or account is this name, or null.
     */
    JsonObject userByLogin(String name) {
        for (JsonObject user : users) {
            if (name != null && (name.equals(str(user, "mobile")) || name.equals(str(user, "account")))) {
                return user;
            }
        }
        return null;
    }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    boolean marked(JsonObject user, String key) {
        return user != null && user.getAsJsonObject("marks").has(key);
    }

    String markTime(JsonObject user, String key) {
        return marked(user, key) ? user.getAsJsonObject("marks").get(key).getAsString() : null;
    }

    void mark(JsonObject user, String key, boolean on) {
        if (on && !marked(user, key)) {
            user.getAsJsonObject("marks").addProperty(key, now());
        } else if (!on) {
            user.getAsJsonObject("marks").remove(key);
        }
    }

    /**
     * How many users have this mark.
     */
    int markCount(String key) {
        int count = 0;
        for (JsonObject user : users) {
            if (marked(user, key)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The items the user marked with prefix + id, newest mark first.
     */
    List<JsonObject> markedItems(JsonObject user, String prefix, List<JsonObject> items) {
        List<JsonObject> found = new ArrayList<>();
        for (String key : user.getAsJsonObject("marks").keySet()) {
            if (key.startsWith(prefix)) {
                JsonObject item = find(items, Integer.parseInt(key.substring(prefix.length())));
                if (item != null) {
                    found.add(0, item);
                }
            }
        }
        return found;
    }

    void addRecord(JsonObject user, String type, String description, int amount) {
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("description", description);
        record.addProperty("amount", amount);
        record.addProperty("eventTime", now());
        user.getAsJsonArray("records").add(record);
    }

    JsonObject addComment(String kind, int itemId, JsonObject user, String text, int score) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", newId());
        comment.addProperty("kind", kind);
        comment.addProperty("itemId", itemId);
        comment.addProperty("userId", id(user));
        comment.addProperty("score", score);
        comment.addProperty("text", text);
        comment.addProperty("commentTime", now());
        comments.add(comment);
        return comment;
    }

    JsonArray intArray(List<Integer> values) {
        JsonArray array = new JsonArray();
        for (Integer value : values) {
            array.add(value);
        }
        return array;
    }
}
