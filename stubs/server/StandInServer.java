// Stand-in for the app's backend API server: the endpoints and web pages that
// com.pelbebex.gtmaster.api.ApiUrls names, and the image and audio files its data links to.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static server.StandInStore.find;
import static server.StandInStore.id;
import static server.StandInStore.num;
import static server.StandInStore.str;

/**
 * Answers the app on the JDK's HTTP server from seed.json and the state earlier requests changed:
 * API calls in the envelope {"ok":0,"msg":"","obj":...} (ok -1 with a msg on error), web pages as
 * plain HTML, images as one placeholder PNG and lesson audio as a WAV of the lesson's length.
 * Tests start it with start(port) on the port of the app's base URL; main starts it on 18080.
 */
public class StandInServer {

    /**
     * The port of the app's release base URL (res/values/api.xml).
     */
    public static final int PORT = 18080;

    private static final String NEED_LOGIN = "请先登录";
    private static final String PAGE_SCRIPT = "<script>function go(a){if(window.WebViewJavascriptBridge){"
            + "WebViewJavascriptBridge.callHandler('openWebView',JSON.stringify({url:a.href,title:a.textContent}));"
            + "return false;}return true;}</script>";

    private final Map<String, Function<Req, JsonElement>> endpoints = new HashMap<>();
    private final Map<String, Function<Req, String>> pages = new HashMap<>();
    private final Set<Function<Req, JsonElement>> readAnswers = new HashSet<>();
    private HttpServer http;
    private StandInStore store;
    private byte[] placeholderPng;

    public static void main(String[] args) throws IOException {
        new StandInServer().start(PORT);
        System.out.println("Stand-in server on http://localhost:" + PORT);
    }

    /**
     * Loads stubs/server/seed.json (relative to the working directory) and serves on localhost.
     */
    public void start(int port) throws IOException {
        store = new StandInStore(Paths.get("stubs/server/seed.json"));
        placeholderPng = drawPlaceholder();
        addEndpoints();
        addPages();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Credits the balance of the user with this mobile or account, with a recharge record. Billing
     * is not rebuilt: only a test's own call does this.
     */
    public void creditBalance(String mobileOrAccount, int cents) {
        synchronized (store) {
            JsonObject user = store.userByLogin(mobileOrAccount);
            user.addProperty("balance", num(user, "balance") + cents);
            store.addRecord(user, "RECHARGE", "充值", cents);
        }
    }

    /**
     * The last SMS code issued for this mobile (the server also prints it to its log).
     */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    // ---- HTTP ----

    /**
     * One request: its parameters (JSON body, form body, query and path), caller and base URL.
     */
    private static final class Req {
        final Map<String, JsonElement> params = new HashMap<>();
        JsonObject user;
        String base;
        boolean post;

        String str(String key) {
            JsonElement value = params.get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        int num(String key, int fallback) {
            try {
                String value = str(key);
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        boolean flag(String key) {
            return "true".equals(str(key));
        }

        List<String> strs(String key) {
            List<String> values = new ArrayList<>();
            JsonElement value = params.get(key);
            if (value != null && value.isJsonArray()) {
                for (JsonElement element : value.getAsJsonArray()) {
                    values.add(element.getAsString());
                }
            } else if (str(key) != null && !str(key).isEmpty()) {
                for (String part : str(key).split(",")) {
                    values.add(part.trim());
                }
            }
            return values;
        }

        List<Integer> ints(String key) {
            List<Integer> values = new ArrayList<>();
            for (String value : strs(key)) {
                values.add((int) Double.parseDouble(value));
            }
            return values;
        }
    }

    /**
     * An error answered as ok -1 with this message.
     */
    private static final class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (store) {
                if (path.startsWith("/img/")) {
                    send(exchange, 200, "image/png", placeholderPng);
                } else if (path.startsWith("/media/")) {
                    byte[] wav = media(path);
                    send(exchange, wav == null ? 404 : 200, "audio/wav", wav == null ? new byte[0] : wav);
                } else {
                    Req req = read(exchange);
                    if (path.startsWith("/page/")) {
                        Function<Req, String> page = route(pages, path, req);
                        String html = page == null ? null : page.apply(req);
                        send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                                (html == null ? html("找不到页面", "") : html).getBytes(StandardCharsets.UTF_8));
                    } else {
                        Function<Req, JsonElement> endpoint = route(endpoints, path, req);
                        JsonObject answer = endpoint == null ? envelope(null, "没有这个接口") : answer(endpoint, req);
                        send(exchange, endpoint == null ? 404 : 200, "application/json; charset=utf-8",
                                answer.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(Function<Req, JsonElement> endpoint, Req req) {
        try {
            JsonObject answer = envelope(endpoint.apply(req), "");
            if (readAnswers.contains(endpoint)) {
                answer.add("read", answer.get("obj"));
            }
            return answer;
        } catch (ApiError e) {
            return envelope(null, e.getMessage());
        }
    }

    private static JsonObject envelope(JsonElement obj, String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", error.isEmpty() ? 0 : -1);
        answer.addProperty("msg", error);
        if (obj != null) {
            answer.add("obj", obj);
        }
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        req.post = "POST".equals(exchange.getRequestMethod());
        readForm(exchange.getRequestURI().getRawQuery(), req);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(readAll(in), StandardCharsets.UTF_8).trim();
        }
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                req.params.put(entry.getKey(), entry.getValue());
            }
        } else {
            readForm(body, req);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (token == null && cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("token=")) {
                    token = part.trim().substring("token=".length());
                }
            }
        }
        req.user = token == null ? null : store.tokens.get(token);
        return req;
    }

    private static void readForm(String form, Req req) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            req.params.put(URLDecoder.decode(parts[0], "UTF-8"),
                    new JsonPrimitive(parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : ""));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The handler whose path is this path, or whose {name} segments match it (put into params).
     */
    private static <T> T route(Map<String, T> handlers, String path, Req req) {
        if (handlers.containsKey(path)) {
            return handlers.get(path);
        }
        String[] segments = path.split("/");
        for (Map.Entry<String, T> handler : handlers.entrySet()) {
            String[] template = handler.getKey().split("/");
            boolean match = template.length == segments.length;
            for (int i = 0; match && i < template.length; i++) {
                match = template[i].startsWith("{") || template[i].equals(segments[i]);
            }
            if (match) {
                for (int i = 0; i < template.length; i++) {
                    if (template[i].startsWith("{")) {
                        req.params.put(template[i].substring(1, template[i].length() - 1), new JsonPrimitive(segments[i]));
                    }
                }
                return handler.getValue();
            }
        }
        return null;
    }

    // ---- files ----

    private static byte[] drawPlaceholder() throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, 0xFFD8B0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * /media/lesson/{id}.wav and /media/article/{id}.wav: a quiet 440 Hz tone as long as the item.
     */
    private byte[] media(String path) {
        String[] segments = path.split("/");
        if (segments.length != 4 || !segments[3].matches("\\d+\\.wav")) {
            return null;
        }
        List<JsonObject> items = "lesson".equals(segments[2]) ? store.lessons
                : "article".equals(segments[2]) ? store.articles : null;
        JsonObject item = items == null ? null : find(items, Integer.parseInt(segments[3].replace(".wav", "")));
        if (item == null) {
            return null;
        }
        int rate = 8000;
        int samples = rate * num(item, "duration");
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }

    private static String img(Req req, String kind, int id) {
        return req.base + "/img/" + kind + "/" + id;
    }

    // ---- views of the items, with the models' field names ----

    private static JsonObject user(JsonObject user, Req req) {
        JsonObject view = new JsonObject();
        view.addProperty("id", id(user));
        view.addProperty("nickname", str(user, "nickname"));
        view.addProperty("avatar", img(req, "user", id(user)));
        view.addProperty("isCollectChildAge", user.getAsJsonArray("childAgeList").size() > 0);
        view.addProperty("mobile", str(user, "mobile"));
        view.addProperty("account", str(user, "account"));
        return view;
    }

    private JsonObject loginAnswer(JsonObject user, String token, Req req) {
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.add("user", user(user, req));
        login.addProperty("tokenExpireTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        login.addProperty("isFirstLogin", !user.has("lastLogin"));
        login.addProperty("finishReg", true);
        login.addProperty("detailCreated", true);
        user.addProperty("lastLogin", StandInStore.now());
        return login;
    }

    private void addTalent(JsonObject view, JsonObject item, Req req) {
        JsonObject talent = find(store.talents, num(item, "talentId"));
        view.addProperty("talentId", id(talent));
        view.addProperty("talent", str(talent, "name"));
        view.addProperty("talentNickname", str(talent, "name"));
        view.addProperty("talentTitle", str(talent, "title"));
        view.addProperty("talentSimpleInfo", str(talent, "intro"));
        view.addProperty("talentDesc", str(talent, "intro"));
        view.addProperty("talentAvatar", img(req, "talent", id(talent)));
        view.addProperty("talentImage", img(req, "talent", id(talent)));
    }

    private static JsonObject copy(JsonObject item, String... without) {
        JsonObject view = item.deepCopy();
        for (String key : without) {
            view.remove(key);
        }
        return view;
    }

    private List<JsonObject> lessonsOf(JsonObject course) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject lesson : store.lessons) {
            if (num(lesson, "courseId") == id(course)) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    private JsonObject course(JsonObject course, Req req) {
        JsonObject view = copy(course, "lessons", "intro");
        int id = id(course);
        JsonObject category = find(StandInStore.list(store.seed, "categoriesLevelTwo"), num(course, "categoryId"));
        view.addProperty("categoryName", str(category, "name"));
        view.addProperty("categoryLevelOneName",
                str(find(StandInStore.list(store.seed, "categoriesLevelOne"), num(category, "parentId")), "name"));
        view.addProperty("cover", img(req, "course", id));
        view.addProperty("banner", img(req, "course", id));
        view.addProperty("shareImage", img(req, "course", id));
        view.addProperty("shareTitle", str(course, "title"));
        view.addProperty("shareDesc", str(course, "subTitle"));
        addTalent(view, course, req);
        int lessonCount = lessonsOf(course).size();
        view.addProperty("lessonCount", lessonCount);
        view.addProperty("currentLesson", String.valueOf(lessonCount));
        view.addProperty("commentCount", courseComments(id).size());
        view.addProperty("subCount", store.markCount("fav:course:" + id));
        view.addProperty("isPublished", true);
        view.addProperty("isSub", store.marked(req.user, "fav:course:" + id));
        view.addProperty("isPay", store.marked(req.user, "buy:course:" + id));
        view.addProperty("buyTime", store.markTime(req.user, "buy:course:" + id));
        view.addProperty("favTime", store.markTime(req.user, "fav:course:" + id));
        return view;
    }

    /**
     * A lesson; its audio (and video) URL only when it is free or the caller bought the course.
     */
    private JsonObject lesson(JsonObject lesson, Req req) {
        JsonObject view = copy(lesson, "text");
        int id = id(lesson);
        boolean bought = store.marked(req.user, "buy:course:" + num(lesson, "courseId"));
        boolean video = "VIDEO".equals(str(lesson, "type"));
        String file = bought || lesson.get("isFree").getAsBoolean() ? req.base + "/media/lesson/" + id + ".wav" : "";
        view.addProperty("type", video ? "VIDEO" : "AUDIO");
        view.addProperty("isPay", bought);
        view.addProperty("isPublish", true);
        view.addProperty("publishTime", str(lesson, "releaseTime"));
        view.addProperty("readCount", num(lesson, "listenCount"));
        view.addProperty("shareTitle", str(lesson, "title"));
        view.addProperty("commentCount", comments("course", id).size());
        view.addProperty("audioUrl", file);
        if (video) {
            view.addProperty("videoDuration", num(lesson, "duration"));
            view.addProperty("videoUrl", file);
            view.addProperty("videoCoverImg", img(req, "lesson", id));
        }
        return view;
    }

    private JsonObject interview(JsonObject interview, Req req) {
        JsonObject view = copy(interview, "articles");
        view.addProperty("cover", img(req, "interview", id(interview)));
        view.addProperty("desc", str(interview, "summary"));
        addTalent(view, interview, req);
        view.addProperty("favTime", store.markTime(req.user, "fav:interview:" + id(interview)));
        return view;
    }

    private JsonObject article(JsonObject article, Req req) {
        JsonObject view = copy(article, "text");
        view.addProperty("type", "AUDIO");
        view.addProperty("audioUrl", req.base + "/media/article/" + id(article) + ".wav");
        view.addProperty("isFree", true);
        view.addProperty("isPay", true);
        view.addProperty("isPublish", true);
        view.addProperty("shareTitle", str(article, "title"));
        addTalent(view, find(store.interviews, num(article, "interviewId")), req);
        return view;
    }

    private JsonObject knowledge(JsonObject article, Req req) {
        JsonObject view = copy(article, "text", "tagIds");
        view.addProperty("cover", img(req, "knowledge", id(article)));
        view.addProperty("isPublished", true);
        view.addProperty("favTime", store.markTime(req.user, "fav:knowledge:" + id(article)));
        addTalent(view, article, req);
        return view;
    }

    private static JsonObject headline(JsonObject headline, Req req) {
        JsonObject view = copy(headline, "text", "tagIds");
        view.addProperty("cover", img(req, "headline", id(headline)));
        return view;
    }

    private JsonObject rec(JsonObject rec, Req req) {
        JsonObject view = copy(rec, "text", "tagIds");
        view.addProperty("cover", img(req, "rec", id(rec)));
        view.addProperty("isPublished", true);
        view.addProperty("favTime", store.markTime(req.user, "fav:rec:" + id(rec)));
        boolean recommended = false;
        for (JsonObject comment : comments("rec", id(rec))) {
            recommended |= req.user != null && num(comment, "userId") == id(req.user);
        }
        view.addProperty("isRec", recommended);
        return view;
    }

    private JsonObject talent(JsonObject talent, Req req) {
        JsonObject view = copy(talent, "intro");
        view.addProperty("avatar", img(req, "talent", id(talent)));
        view.addProperty("fansCount", num(talent, "fansCount") + store.markCount("follow:talent:" + id(talent)));
        view.addProperty("isFans", store.marked(req.user, "follow:talent:" + id(talent)));
        return view;
    }

    private JsonObject lab(JsonObject lab, Req req) {
        JsonObject view = copy(lab, "positiveVotes", "negativeVotes");
        int votes = num(lab, "positiveVotes") + num(lab, "negativeVotes");
        if (votes > 0) {
            int positive = Math.round(100f * num(lab, "positiveVotes") / votes);
            view.addProperty("positiveRate", String.valueOf(positive));
            view.addProperty("negativeRate", String.valueOf(100 - positive));
        }
        view.addProperty("cover", img(req, "lab", id(lab)));
        view.addProperty("totalCount", votes + answersOf(id(lab)).size());
        view.addProperty("playerCount", votes + answersOf(id(lab)).size());
        return view;
    }

    private JsonObject answer(JsonObject answer, Req req) {
        JsonObject view = new JsonObject();
        view.addProperty("id", id(answer));
        view.addProperty("content", str(answer, "content"));
        addAuthor(view, answer, req);
        view.addProperty("likeCount", num(answer, "likeCount") + store.markCount("like:answer:" + id(answer)));
        view.addProperty("isLike", store.marked(req.user, "like:answer:" + id(answer)));
        view.addProperty("isLogin", req.user != null && num(answer, "userId") == id(req.user));
        return view;
    }

    /**
     * The author of a comment or answer: a user, or a seed nickname of someone without an account.
     */
    private void addAuthor(JsonObject view, JsonObject item, Req req) {
        JsonObject author = find(store.users, num(item, "userId"));
        String nickname = author == null ? str(item, "nickname") : str(author, "nickname");
        view.addProperty("userId", num(item, "userId"));
        view.addProperty("userNickname", nickname);
        view.addProperty("userNickName", nickname);
        view.addProperty("userAvatar", img(req, "user", author == null ? 0 : id(author)));
    }

    private JsonObject comment(JsonObject comment, Req req) {
        JsonObject view = new JsonObject();
        view.addProperty("id", id(comment));
        addAuthor(view, comment, req);
        view.addProperty("text", str(comment, "text"));
        view.addProperty("content", str(comment, "text"));
        view.addProperty("score", num(comment, "score"));
        view.addProperty("commentTime", str(comment, "commentTime"));
        view.addProperty("isQuality", comment.has("isQuality"));
        int itemId = num(comment, "itemId");
        switch (str(comment, "kind")) {
            case "course":
                JsonObject lesson = find(store.lessons, itemId);
                view.addProperty("courseId", num(lesson, "courseId"));
                view.addProperty("courseLessonId", itemId);
                view.addProperty("courseLessonTitle", str(lesson, "title"));
                view.addProperty("title", str(find(store.courses, num(lesson, "courseId")), "title"));
                view.addProperty("isPay", store.marked(req.user, "buy:course:" + num(lesson, "courseId")) || lesson.get("isFree").getAsBoolean());
                break;
            case "interview":
                JsonObject article = find(store.articles, itemId);
                view.addProperty("interviewId", num(article, "interviewId"));
                view.addProperty("interviewArticleId", itemId);
                view.addProperty("interviewArticleTitle", str(article, "title"));
                view.addProperty("title", str(article, "title"));
                view.addProperty("isPay", true);
                break;
            case "knowledge":
                view.addProperty("articleId", itemId);
                view.addProperty("articleTitle", str(find(store.knowledge, itemId), "title"));
                view.addProperty("title", str(find(store.knowledge, itemId), "title"));
                break;
            case "headline":
                view.addProperty("headlineId", itemId);
                view.addProperty("title", str(find(store.headlines, itemId), "title"));
                break;
            default:
                view.addProperty("recId", itemId);
                view.addProperty("title", str(find(store.recs, itemId), "title"));
        }
        return view;
    }

    // ---- queries ----

    /**
     * The comments of one kind on one item, newest first.
     */
    private List<JsonObject> comments(String kind, int itemId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : store.comments) {
            if (kind.equals(str(comment, "kind")) && num(comment, "itemId") == itemId) {
                found.add(0, comment);
            }
        }
        return found;
    }

    private List<JsonObject> courseComments(int courseId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : store.comments) {
            if ("course".equals(str(comment, "kind")) && num(find(store.lessons, num(comment, "itemId")), "courseId") == courseId) {
                found.add(0, comment);
            }
        }
        return found;
    }

    private List<JsonObject> myComments(String kind, Req req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : store.comments) {
            if (kind.equals(str(comment, "kind")) && num(comment, "userId") == id(needUser(req))) {
                found.add(0, comment);
            }
        }
        return found;
    }

    private List<JsonObject> answersOf(int labId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject answer : store.answers) {
            if (num(answer, "researchId") == labId) {
                found.add(0, answer);
            }
        }
        return found;
    }

    private static List<JsonObject> where(List<JsonObject> items, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (value == null || value.equals(str(item, key))) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean hasTag(JsonObject item, int tagId) {
        for (JsonElement tag : item.getAsJsonArray("tagIds")) {
            if (tag.getAsInt() == tagId) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> tagged(List<JsonObject> items, int tagId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (hasTag(item, tagId)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The items whose title, or source (a headline's origin), holds the word.
     */
    private static List<JsonObject> titled(List<JsonObject> items, String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            String origin = item.has("origin") ? " " + str(item, "origin") : "";
            if (word != null && !word.isEmpty()
                    && (str(item, "title") + origin).toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean coversAge(JsonObject item, String minKey, String maxKey, List<Integer> ages) {
        for (int age : ages) {
            if (age >= num(item, minKey) && age <= num(item, maxKey)) {
                return true;
            }
        }
        return ages.isEmpty();
    }

    private static List<Integer> childAges(JsonObject user) {
        List<Integer> ages = new ArrayList<>();
        if (user != null) {
            for (JsonElement age : user.getAsJsonArray("childAgeList")) {
                ages.add(age.getAsInt());
            }
        }
        return ages;
    }

    /**
     * One page (pageNo from 1, pageSize 10 unless sent) of the items, as {list, totalCnt, pageNo}.
     */
    private static JsonObject page(List<JsonObject> items, Req req, Function<JsonObject, JsonObject> view) {
        int pageNo = Math.max(1, req.num("pageNo", 1));
        int pageSize = Math.max(1, req.num("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) {
            list.add(view.apply(items.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("totalCnt", items.size());
        page.addProperty("pageNo", pageNo);
        return page;
    }

    private static JsonObject listOf(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(view.apply(item));
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("list", list);
        return wrapper;
    }

    private static JsonObject needUser(Req req) {
        if (req.user == null) {
            throw new ApiError(NEED_LOGIN);
        }
        return req.user;
    }

    private static <T> T found(T item) {
        if (item == null) {
            throw new ApiError("内容不存在");
        }
        return item;
    }

    private static String text(Req req, String key) {
        String text = req.str(key);
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError("内容不能为空");
        }
        return text.trim();
    }

    private void checkSmsCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(store.smsCodes.get(mobile))) {
            throw new ApiError("验证码错误");
        }
        store.smsCodes.remove(mobile);
    }

    /**
     * An endpoint whose page also goes under "read", where ReadModel reads it.
     */
    private Function<Req, JsonElement> alsoRead(Function<Req, JsonElement> endpoint) {
        readAnswers.add(endpoint);
        return endpoint;
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    // ---- API endpoints ----

    private void addEndpoints() {
        addUserEndpoints();
        addCourseEndpoints();
        addContentEndpoints();
        addRecEndpoints();
        addTalentAndLabEndpoints();
        addMoneyEndpoints();
    }

    private void addUserEndpoints() {
        endpoints.put("/api/user/login", req -> {
            JsonObject user = store.userByLogin(req.str("account"));
            if (user == null || !str(user, "password").equals(req.str("password"))) {
                throw new ApiError("账号或密码错误");
            }
            return loginAnswer(user, store.newToken(user), req);
        });
        endpoints.put("/api/user/sms/send", req -> {
            String mobile = req.str("mobile");
            if (mobile == null || mobile.isEmpty()) {
                throw new ApiError("请输入手机号");
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            store.smsCodes.put(mobile, code);
            System.out.println("[stand-in] SMS code for " + mobile + ": " + code);
            return ok();
        });
        endpoints.put("/api/user/login/mobile", req -> {
            JsonObject user = store.userByLogin(req.str("mobile"));
            if (user == null || str(user, "mobile") == null) {
                throw new ApiError("该手机号未注册");
            }
            checkSmsCode(req.str("mobile"), req.str("validationCode"));
            return loginAnswer(user, store.newToken(user), req);
        });
        endpoints.put("/api/user/signup", req -> {
            String mobile = req.str("mobile");
            if (store.userByLogin(mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            String nickname = text(req, "nickname");
            String password = text(req, "password");
            checkSmsCode(mobile, req.str("mobileValidationCode"));
            JsonObject user = new JsonObject();
            user.addProperty("id", store.newId());
            user.addProperty("nickname", nickname);
            user.addProperty("mobile", mobile);
            user.addProperty("password", password);
            user.addProperty("balance", 0);
            user.addProperty("welfareCount", 1);
            user.add("childAgeList", new JsonArray());
            user.add("marks", new JsonObject());
            user.add("records", new JsonArray());
            store.users.add(user);
            return loginAnswer(user, store.newToken(user), req);
        });
        endpoints.put("/api/user/wx/bind/password", req -> {
            JsonObject user = needUser(req);
            JsonObject owner = store.userByLogin(req.str("account"));
            if (owner != null && owner != user) {
                throw new ApiError("该账号已被使用");
            }
            if (owner == null) {
                user.addProperty("account", text(req, "account"));
            }
            user.addProperty("password", text(req, "password"));
            return loginAnswer(user, store.newToken(user), req);
        });
        endpoints.put("/api/user/wx/bind/code", req -> {
            JsonObject user = needUser(req);
            JsonObject owner = store.userByLogin(req.str("mobile"));
            if (owner != null && owner != user) {
                throw new ApiError("该手机号已绑定其他账号");
            }
            checkSmsCode(req.str("mobile"), req.str("validationCode"));
            user.addProperty("mobile", req.str("mobile"));
            return loginAnswer(user, store.newToken(user), req);
        });
        endpoints.put("/api/user/get", req -> user(needUser(req), req));
        endpoints.put("/api/user/child-age", req -> {
            needUser(req).add("childAgeList", store.intArray(req.ints("childAgeList")));
            return ok();
        });
    }

    private void addCourseEndpoints() {
        endpoints.put("/api/home", req -> {
            JsonObject home = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonObject banner : StandInStore.list(store.seed, "banners")) {
                JsonObject view = banner.deepCopy();
                view.addProperty("image", req.base + str(banner, "image"));
                view.addProperty("url", req.base + str(banner, "url"));
                banners.add(view);
            }
            JsonObject bannerList = new JsonObject();
            bannerList.add("list", banners);
            home.add("bannerList", bannerList);
            home.add("headlineList", listOf(store.headlines.subList(0, 5), item -> headline(item, req)));
            home.add("courseList", listOf(store.courses.subList(0, 4), item -> course(item, req)));
            home.add("researchResList", listOf(store.labs.subList(0, 3), item -> lab(item, req)).get("list"));
            home.add("interviewList", listOf(store.interviews.subList(0, 3), item -> interview(item, req)));
            home.add("articleList", listOf(store.knowledge.subList(0, 10), item -> knowledge(item, req)));
            home.add("themeList", new JsonObject());
            return home;
        });
        endpoints.put("/api/course/list", req -> page(store.courses, req, item -> course(item, req)));
        endpoints.put("/api/course/fav/list", req ->
                page(store.markedItems(needUser(req), "fav:course:", store.courses), req, item -> course(item, req)));
        endpoints.put("/api/course/bought/list", req ->
                page(store.markedItems(needUser(req), "buy:course:", store.courses), req, item -> course(item, req)));
        endpoints.put("/api/course/detail", req -> course(found(find(store.courses, req.num("id", 0))), req));
        endpoints.put("/api/course/fav", req -> {
            store.mark(needUser(req), "fav:course:" + id(found(find(store.courses, req.num("id", 0)))), true);
            return ok();
        });
        endpoints.put("/api/course/unfav", req -> {
            store.mark(needUser(req), "fav:course:" + req.num("id", 0), false);
            return ok();
        });
        endpoints.put("/api/course/detail/comment", req -> {
            List<JsonObject> comments = courseComments(req.num("courseId", 0));
            JsonObject detail = new JsonObject();
            detail.addProperty("isMore", comments.size() > 3);
            detail.add("res", listOf(comments.subList(0, Math.min(3, comments.size())), item -> comment(item, req)));
            return detail;
        });
        endpoints.put("/api/course/related/list", req -> {
            JsonObject course = found(find(store.courses, req.num("courseId", 0)));
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject other : store.courses) {
                String levelOne = str(course(course, req), "categoryLevelOneName");
                if (other != course && levelOne.equals(str(course(other, req), "categoryLevelOneName"))) {
                    related.add(other);
                }
            }
            return page(related, req, item -> course(item, req));
        });
        endpoints.put("/api/course/lesson/list", req ->
                page(lessonsOf(found(find(store.courses, req.num("courseId", 0)))), req, item -> lesson(item, req)));
        endpoints.put("/api/course/lesson/detail", req -> {
            JsonObject lesson = found(find(store.lessons, req.num("courseLessonId", 0)));
            JsonObject course = found(find(store.courses, num(lesson, "courseId")));
            JsonObject detail = lesson(lesson, req);
            addTalent(detail, course, req);
            detail.addProperty("price", num(course, "price"));
            detail.addProperty("welfarePrice", num(course, "welfarePrice"));
            detail.addProperty("shareDesc", str(course, "subTitle"));
            detail.add("relCourseLessonList", listOf(lessonsOf(course), item -> lesson(item, req)).get("list"));
            return detail;
        });
        endpoints.put("/api/course/lesson/comment/list", req ->
                page(comments("course", req.num("lessonId", 0)), req, item -> comment(item, req)));
        endpoints.put("/api/course/comment/list", req ->
                page(courseComments(req.num("courseId", 0)), req, item -> comment(item, req)));
        endpoints.put("/api/course/comment/mine", req -> page(myComments("course", req), req, item -> comment(item, req)));
        endpoints.put("/api/course/category/level1", req ->
                listOf(StandInStore.list(store.seed, "categoriesLevelOne"), item -> item));
        endpoints.put("/api/course/category/level2", req ->
                listOf(StandInStore.list(store.seed, "categoriesLevelTwo"), item -> item));
        endpoints.put("/api/course/age-range/list", req -> listOf(StandInStore.list(store.seed, "ageRanges"), item -> item));
        endpoints.put("/api/course/filter/list", req ->
                page(filterCourses(req, req.ints("ageList")), req, item -> course(item, req)));
        endpoints.put("/api/course/filter/user/list", req -> {
            List<Integer> ages = req.ints("ageList");
            if (ages.isEmpty() && req.flag("isSmart")) {
                ages = childAges(req.user);
            }
            return page(filterCourses(req, ages), req, item -> course(item, req));
        });
    }

    private List<JsonObject> filterCourses(Req req, List<Integer> ages) {
        List<Integer> excluded = req.ints("excludeCourseIdList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : store.courses) {
            JsonObject view = course(course, req);
            if (!excluded.contains(id(course)) && coversAge(course, "targetUserMinAge", "targetUserMaxAge", ages)
                    && (req.str("categoryLevelOneName") == null || req.str("categoryLevelOneName").equals(str(view, "categoryLevelOneName")))
                    && (req.str("categoryName") == null || req.str("categoryName").equals(str(view, "categoryName")))) {
                found.add(course);
            }
        }
        return found;
    }

    private void addContentEndpoints() {
        endpoints.put("/api/interview/list", req -> page(store.interviews, req, item -> interview(item, req)));
        endpoints.put("/api/interview/fav/list", req ->
                page(store.markedItems(needUser(req), "fav:interview:", store.interviews), req, item -> interview(item, req)));
        endpoints.put("/api/interview/detail", req -> {
            JsonObject interview = found(find(store.interviews, req.num("id", 0)));
            JsonObject detail = new JsonObject();
            detail.add("interviewRes", interview(interview, req));
            detail.add("interviewArticleList", listOf(where(store.articles, "interviewId", String.valueOf(id(interview))),
                    item -> article(item, req)).get("list"));
            detail.addProperty("isSubscribe", store.marked(req.user, "fav:interview:" + id(interview)));
            return detail;
        });
        endpoints.put("/api/interview/fav", req -> {
            store.mark(needUser(req), "fav:interview:" + id(found(find(store.interviews, req.num("id", 0)))), true);
            return ok();
        });
        endpoints.put("/api/interview/unfav", req -> {
            store.mark(needUser(req), "fav:interview:" + req.num("id", 0), false);
            return ok();
        });
        endpoints.put("/api/interview/article/detail", req -> {
            JsonObject article = found(find(store.articles, req.num("id", 0)));
            JsonObject detail = new JsonObject();
            detail.add("interviewArticleRes", article(article, req));
            detail.add("relInterviewArticle", listOf(where(store.articles, "interviewId", str(article, "interviewId")),
                    item -> article(item, req)).get("list"));
            return detail;
        });
        endpoints.put("/api/interview/article/comment/list", req ->
                page(comments("interview", req.num("id", 0)), req, item -> comment(item, req)));
        endpoints.put("/api/interview/article/comment", req -> {
            JsonObject article = found(find(store.articles, req.num("interviewArticleId", 0)));
            return comment(store.addComment("interview", id(article), needUser(req), text(req, "text"), 0), req);
        });
        endpoints.put("/api/interview/comment/mine", req -> page(myComments("interview", req), req, item -> comment(item, req)));

        endpoints.put("/api/knowledge/list", req -> page(store.knowledge, req, item -> knowledge(item, req)));
        endpoints.put("/api/knowledge/fav/list", req ->
                page(store.markedItems(needUser(req), "fav:knowledge:", store.knowledge), req, item -> knowledge(item, req)));
        endpoints.put("/api/knowledge/fav/mine", alsoRead(req ->
                page(store.markedItems(needUser(req), "fav:knowledge:", store.knowledge), req, item -> knowledge(item, req))));
        endpoints.put("/api/knowledge/comment/mine", req -> page(myComments("knowledge", req), req, item -> comment(item, req)));
        endpoints.put("/api/knowledge/article/comment/list", req ->
                page(comments("knowledge", req.num("id", 0)), req, item -> comment(item, req)));
        endpoints.put("/api/knowledge/article/comment", req -> {
            JsonObject article = found(find(store.knowledge, req.num("articleId", 0)));
            store.addComment("knowledge", id(article), needUser(req), text(req, "text"), 0);
            return ok();
        });
        endpoints.put("/api/knowledge/tag/list", req -> listOf(StandInStore.list(store.seed, "knowledgeTags"), item -> item));
        endpoints.put("/api/knowledge/tag/aggregation", req -> {
            int tagId = req.num("tagId", 0);
            return page(tagId == 0 ? store.knowledge : tagged(store.knowledge, tagId), req, item -> knowledge(item, req));
        });
        endpoints.put("/api/knowledge/tag/{tagId}/list", alsoRead(req ->
                page(tagged(store.knowledge, req.num("tagId", 0)), req, item -> knowledge(item, req))));
        endpoints.put("/api/knowledge/theme/list", req -> page(store.themes, req, item -> {
            JsonObject view = copy(item, "articleIds");
            view.addProperty("cover", img(req, "theme", id(item)));
            return view;
        }));

        endpoints.put("/api/headline/list", req -> page(store.headlines, req, item -> headline(item, req)));
        endpoints.put("/api/headline/tag/{tagId}/list", req -> {
            JsonObject tag = found(find(StandInStore.list(store.seed, "headlineTags"), req.num("tagId", 0)));
            JsonObject page = page(tagged(store.headlines, id(tag)), req, item -> headline(item, req));
            page.addProperty("tagName", str(tag, "name"));
            return page;
        });
        endpoints.put("/api/headline/{headlineId}/comment/list", req ->
                page(comments("headline", req.num("headlineId", 0)), req, item -> comment(item, req)));
        endpoints.put("/api/headline/comment", req -> {
            JsonObject headline = found(find(store.headlines, req.num("headlineId", 0)));
            store.addComment("headline", id(headline), needUser(req), text(req, "text"), 0);
            return ok();
        });
        endpoints.put("/api/headline/comment/mine", req -> page(myComments("headline", req), req, item -> comment(item, req)));

        endpoints.put("/api/search", req -> {
            String word = req.str("word");
            JsonArray groups = new JsonArray();
            addSearchGroup(groups, "课程", titled(store.courses, word), item -> course(item, req));
            addSearchGroup(groups, "访谈", titled(store.interviews, word), item -> interview(item, req));
            addSearchGroup(groups, "阅读", titled(store.knowledge, word), item -> knowledge(item, req));
            addSearchGroup(groups, "头条", titled(store.headlines, word), item -> headline(item, req));
            JsonObject result = new JsonObject();
            result.add("searchRes", groups);
            return result;
        });
        endpoints.put("/api/search/course", req -> page(titled(store.courses, req.str("word")), req, item -> course(item, req)));
        endpoints.put("/api/search/interview", req ->
                page(titled(store.interviews, req.str("word")), req, item -> interview(item, req)));
        endpoints.put("/api/search/knowledge", req ->
                page(titled(store.knowledge, req.str("word")), req, item -> knowledge(item, req)));
        endpoints.put("/api/search/headline", req -> page(titled(store.headlines, req.str("word")), req, item -> headline(item, req)));
    }

    private static void addSearchGroup(JsonArray groups, String type, List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        if (!items.isEmpty()) {
            JsonObject group = listOf(items.subList(0, Math.min(3, items.size())), view);
            group.addProperty("type", type);
            group.addProperty("isMore", items.size() > 3);
            groups.add(group);
        }
    }

    private void addRecEndpoints() {
        for (final String type : new String[]{"BOOK", "VIDEO", "APP"}) {
            final String name = type.toLowerCase(Locale.ROOT);
            endpoints.put("/api/rec/" + name + "/get", req -> {
                JsonObject rec = found(find(where(store.recs, "recType", type), req.num("id", 0)));
                return rec(rec, req);
            });
            endpoints.put("/api/rec/" + name + "/hot/list", req -> {
                List<JsonObject> hot = new ArrayList<>(where(store.recs, "recType", type));
                hot.sort(Comparator.comparingInt((JsonObject item) -> num(item, "recommendCount")).reversed());
                return recPage(hot.subList(0, Math.min(4, hot.size())), type, req);
            });
            endpoints.put("/api/rec/" + name + "/list", req -> {
                List<JsonObject> items = where(store.recs, "recType", type);
                return recPage(req.num("tagId", 0) == 0 ? items : tagged(items, req.num("tagId", 0)), type, req);
            });
            endpoints.put("/api/rec/" + name + "/fav/list", req ->
                    recPage(where(store.markedItems(needUser(req), "fav:rec:", store.recs), "recType", type), type, req));
            endpoints.put("/api/rec/" + name + "/filter/list", req -> page(filterRecs(type, req), req, item -> rec(item, req)));
        }
        endpoints.put("/api/rec/tag/all", req -> listOf(where(StandInStore.list(store.seed, "recTags"), "recType", req.str("recType")),
                item -> copy(item, "recType")));
        endpoints.put("/api/rec/comment/list", req -> page(comments("rec", req.num("recId", 0)), req, item -> comment(item, req)));
        endpoints.put("/api/rec/comment/add", req -> {
            JsonObject rec = found(find(store.recs, req.num("recId", 0)));
            store.addComment("rec", id(rec), needUser(req), text(req, "text"), req.num("score", 0));
            return ok();
        });
    }

    /**
     * A page of recommendations plus favCount, the caller's favourites of this type.
     */
    private JsonObject recPage(List<JsonObject> items, String type, Req req) {
        JsonObject page = page(items, req, item -> rec(item, req));
        page.addProperty("favCount",
                req.user == null ? 0 : where(store.markedItems(req.user, "fav:rec:", store.recs), "recType", type).size());
        return page;
    }

    private List<JsonObject> filterRecs(String type, Req req) {
        List<Integer> ages = req.ints("ageList");
        List<String> tagNames = req.strs("tagList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : where(store.recs, "recType", type)) {
            boolean hasTags = true;
            for (String tagName : tagNames) {
                List<JsonObject> tags = where(where(StandInStore.list(store.seed, "recTags"), "recType", type), "name", tagName);
                hasTags &= !tags.isEmpty() && hasTag(rec, id(tags.get(0)));
            }
            if (hasTags && coversAge(rec, "minAge", "maxAge", ages) && rec.get("score").getAsFloat() >= req.num("score", 0)) {
                found.add(rec);
            }
        }
        String order = req.str("orderType");
        if (order != null) {
            found.sort(Comparator.comparingDouble((JsonObject item) -> item.get(order).getAsDouble()).reversed());
        } else if (req.flag("isSmart")) {
            List<Integer> childAges = childAges(req.user);
            found.sort(Comparator.comparing((JsonObject item) -> !childAges.isEmpty() && coversAge(item, "minAge", "maxAge", childAges))
                    .reversed());
        }
        return found;
    }

    private void addTalentAndLabEndpoints() {
        endpoints.put("/api/talent/list", req -> page(where(store.talents, "type", req.str("type")), req, item -> talent(item, req)));
        endpoints.put("/api/talent/follow/list", req -> page(where(store.markedItems(needUser(req), "follow:talent:", store.talents),
                "type", req.str("type")), req, item -> talent(item, req)));
        endpoints.put("/api/talent/follow", req -> {
            store.mark(needUser(req), "follow:talent:" + id(found(find(store.talents, req.num("id", 0)))), true);
            return ok();
        });
        endpoints.put("/api/talent/unfollow", req -> {
            store.mark(needUser(req), "follow:talent:" + req.num("id", 0), false);
            return ok();
        });

        endpoints.put("/api/research/list", req -> page(where(store.labs, "type", req.str("type")), req, item -> lab(item, req)));
        endpoints.put("/api/research/answer/mine", req -> {
            List<JsonObject> answered = new ArrayList<>();
            for (JsonObject lab : store.labs) {
                for (JsonObject answer : answersOf(id(lab))) {
                    if (num(answer, "userId") == id(needUser(req)) && !answered.contains(lab)) {
                        answered.add(lab);
                    }
                }
            }
            return page(answered, req, item -> lab(item, req));
        });
        endpoints.put("/api/research/get", req -> {
            JsonObject lab = found(find(store.labs, req.num("id", 0)));
            JsonObject detail = new JsonObject();
            detail.add("researchRes", lab(lab, req));
            detail.add("answerList", page(answersOf(id(lab)), req, item -> answer(item, req)));
            return detail;
        });
        endpoints.put("/api/research/answer/like", req -> {
            store.mark(needUser(req), "like:answer:" + id(found(find(store.answers, req.num("id", 0)))), true);
            return ok();
        });
        endpoints.put("/api/research/answer/unlike", req -> {
            store.mark(needUser(req), "like:answer:" + req.num("id", 0), false);
            return ok();
        });
        endpoints.put("/api/research/comment", req -> {
            JsonObject lab = found(find(store.labs, req.num("researchId", 0)));
            JsonObject answer = new JsonObject();
            answer.addProperty("id", store.newId());
            answer.addProperty("researchId", id(lab));
            answer.addProperty("userId", id(needUser(req)));
            answer.addProperty("content", text(req, "content"));
            store.answers.add(answer);
            return answer(answer, req);
        });
    }

    private void addMoneyEndpoints() {
        endpoints.put("/api/balance/get", req -> wallet(needUser(req)));
        endpoints.put("/api/course/welfare/usage", req -> wallet(needUser(req)));
        endpoints.put("/api/balance/config/list", req -> listOf(StandInStore.list(store.seed, "rechargeOptions"), item -> item));
        endpoints.put("/api/balance/detail/list", req -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : StandInStore.list(needUser(req), "records")) {
                if (record.get("type").getAsString().equals(req.str("type"))) {
                    records.add(0, record);
                }
            }
            return page(records, req, item -> item);
        });
        endpoints.put("/api/course/order/balance", req -> {
            JsonObject user = needUser(req);
            JsonObject course = unboughtCourse(req);
            boolean welfare = req.flag("isWelfare") && num(user, "welfareCount") > 0;
            int price = num(course, welfare ? "welfarePrice" : "price");
            if (num(user, "balance") < price) {
                throw new ApiError("余额不足");
            }
            user.addProperty("balance", num(user, "balance") - price);
            if (welfare) {
                user.addProperty("welfareCount", num(user, "welfareCount") - 1);
            }
            store.addRecord(user, "CHARGE", "购买课程《" + str(course, "title") + "》", price);
            store.mark(user, "buy:course:" + id(course), true);
            return wallet(user);
        });
        endpoints.put("/api/course/order/prepay", req -> {
            JsonObject user = needUser(req);
            JsonObject course = unboughtCourse(req);
            boolean welfare = req.flag("isWelfare") && num(user, "welfareCount") > 0;
            return prepay(user, num(course, welfare ? "welfarePrice" : "price"), "课程《" + str(course, "title") + "》", req);
        });
        endpoints.put("/api/balance/recharge/prepay", req -> {
            JsonObject option = found(find(StandInStore.list(store.seed, "rechargeOptions"), req.num("configId", 0)));
            return prepay(needUser(req), num(option, "amount"), "余额充值", req);
        });
    }

    private JsonObject unboughtCourse(Req req) {
        JsonObject course = found(find(store.courses, req.num("courseId", 0)));
        if (store.marked(req.user, "buy:course:" + id(course))) {
            throw new ApiError("已购买该课程");
        }
        return course;
    }

    private static JsonObject wallet(JsonObject user) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("balance", num(user, "balance"));
        wallet.addProperty("usageCount", num(user, "welfareCount"));
        return wallet;
    }

    /**
     * Records an unpaid order and answers the prepay fields of its channel. Nothing marks it paid.
     */
    private JsonObject prepay(JsonObject user, int amount, String subject, Req req) {
        String method = req.str("payMethod");
        if (!"WEIXIN_APP".equals(method) && !"ALIPAY_APP".equals(method)) {
            throw new ApiError("不支持的支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", store.newId());
        order.addProperty("tradeId", store.newId());
        order.addProperty("userId", id(user));
        order.addProperty("amount", amount);
        order.addProperty("subject", subject);
        order.addProperty("payMethod", method);
        order.addProperty("status", "UNPAID");
        store.orders.add(order);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", num(order, "orderId"));
        answer.addProperty("tradeId", num(order, "tradeId"));
        if ("WEIXIN_APP".equals(method)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerId", "stand-in");
            wx.addProperty("prepayId", "wx" + num(order, "tradeId"));
            wx.addProperty("packageStr", "Sign=WXPay");
            wx.addProperty("nonceStr", Integer.toHexString(new Random().nextInt()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("paySign", Integer.toHexString(wx.toString().hashCode()));
            answer.add("wxAppPrepay", wx);
        } else {
            JsonObject alipay = new JsonObject();
            alipay.addProperty("orderString", "out_trade_no=" + num(order, "tradeId") + "&total_amount="
                    + String.format(Locale.ROOT, "%.2f", amount / 100.0) + "&subject=" + subject);
            answer.add("alipay", alipay);
        }
        return answer;
    }

    // ---- web pages ----

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title>" + PAGE_SCRIPT + "</head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String p(String text) {
        return "<p>" + esc(text) + "</p>";
    }

    private static String link(String href, String text) {
        return "<li><a href=\"" + esc(href) + "\" onclick=\"return go(this)\">" + esc(text) + "</a></li>";
    }

    private static String form(String fields, String button) {
        return "<form method=\"post\">" + fields + "<button type=\"submit\">" + esc(button) + "</button></form>";
    }

    private String commentsHtml(List<JsonObject> comments, Req req) {
        StringBuilder html = new StringBuilder("<ul>");
        for (JsonObject comment : comments) {
            JsonObject view = comment(comment, req);
            html.append("<li>").append(esc(str(view, "userNickname"))).append("：").append(esc(str(view, "text")))
                    .append(" <small>").append(esc(str(view, "commentTime"))).append("</small></li>");
        }
        return html.append("</ul>").toString();
    }

    /**
     * A comment form; a POST adds the comment for the logged-in user (cookie token).
     */
    private String commentForm(String kind, int itemId, boolean scored, Req req) {
        String note = "";
        if (req.post) {
            if (req.user == null) {
                note = p(NEED_LOGIN);
            } else if (req.str("text") != null && !req.str("text").trim().isEmpty()) {
                store.addComment(kind, itemId, req.user, req.str("text").trim(), req.num("score", 0));
                note = p("评论已发表");
            }
        }
        return note + form("<textarea name=\"text\"></textarea>"
                + (scored ? "<input type=\"number\" name=\"score\" min=\"1\" max=\"5\" value=\"5\">" : ""), "发表评论");
    }

    /**
     * A favourite toggle; a POST with action=fav flips the logged-in user's mark.
     */
    private String favForm(String key, Req req) {
        String note = "";
        if (req.post && "fav".equals(req.str("action"))) {
            if (req.user == null) {
                note = p(NEED_LOGIN);
            } else {
                store.mark(req.user, key, !store.marked(req.user, key));
            }
        }
        return note + form("<input type=\"hidden\" name=\"action\" value=\"fav\">", store.marked(req.user, key) ? "取消收藏" : "收藏");
    }

    private String tagLinks(String kind, String tagsKey, JsonObject item, Req req) {
        StringBuilder html = new StringBuilder("<ul>");
        for (JsonElement tagId : item.getAsJsonArray("tagIds")) {
            JsonObject tag = find(StandInStore.list(store.seed, tagsKey), tagId.getAsInt());
            html.append(link(req.base + "/page/" + kind + "/" + id(tag) + "/tag-list", str(tag, "name")));
        }
        return html.append("</ul>").toString();
    }

    private String textPage(String key) {
        JsonObject page = store.seed.getAsJsonObject("pages").getAsJsonObject(key);
        return html(str(page, "title"), p(str(page, "text")));
    }

    private void addPages() {
        pages.put("/page/about", req -> textPage("about"));
        pages.put("/page/agreement", req -> textPage("agreement"));
        pages.put("/page/talent/apply", req -> textPage("talent-apply"));
        pages.put("/page/user/find-password", req -> textPage("find-password"));
        pages.put("/page/user/profile", req -> req.user == null ? html("个人资料", p(NEED_LOGIN))
                : html("个人资料", p("昵称：" + str(req.user, "nickname"))
                + p("手机：" + (str(req.user, "mobile") == null ? "未绑定" : str(req.user, "mobile")))));
        pages.put("/page/research/video/list", req -> {
            StringBuilder links = new StringBuilder("<ul>");
            for (JsonObject lab : where(store.labs, "type", "qipa")) {
                links.append(link(req.base + "/page/research/video/" + id(lab), str(lab, "title")));
            }
            return html("奇葩说", links + "</ul>");
        });
        Function<Req, String> coursePage = req -> {
            JsonObject course = find(store.courses, req.num("id", 0));
            if (course == null) {
                return null;
            }
            StringBuilder lessons = new StringBuilder("<ol>");
            for (JsonObject lesson : lessonsOf(course)) {
                lessons.append("<li>").append(esc(str(lesson, "title")))
                        .append(lesson.get("isFree").getAsBoolean() ? "（试听）" : "").append("</li>");
            }
            return html(str(course, "title"), p(str(course, "subTitle")) + p(str(course, "intro"))
                    + p("讲师：" + str(find(store.talents, num(course, "talentId")), "name")) + lessons + "</ol>");
        };
        pages.put("/page/course/{id}", coursePage);
        pages.put("/page/share/course/{id}", coursePage);
        Function<Req, String> lessonPage = req -> {
            JsonObject lesson = find(store.lessons, req.num("id", 0));
            if (lesson == null || num(lesson, "courseId") != req.num("courseId", 0)) {
                return null;
            }
            boolean open = lesson.get("isFree").getAsBoolean() || store.marked(req.user, "buy:course:" + num(lesson, "courseId"));
            return html(str(lesson, "title"), p(open ? str(lesson, "text") : "购买课程后可查看本节内容。"));
        };
        pages.put("/page/course/{courseId}/lesson/{id}", lessonPage);
        pages.put("/page/share/course/{courseId}/lesson/{id}", lessonPage);
        pages.put("/page/course/{courseId}/lesson/{id}/comment", req -> {
            JsonObject lesson = find(store.lessons, req.num("id", 0));
            if (lesson == null || num(lesson, "courseId") != req.num("courseId", 0)) {
                return null;
            }
            String form = commentForm("course", id(lesson), true, req);
            return html("评论：" + str(lesson, "title"), form + commentsHtml(comments("course", id(lesson)), req));
        });
        pages.put("/page/interview/{id}", req -> {
            JsonObject interview = find(store.interviews, req.num("id", 0));
            if (interview == null) {
                return null;
            }
            StringBuilder articles = new StringBuilder("<ol>");
            for (JsonObject article : where(store.articles, "interviewId", String.valueOf(id(interview)))) {
                articles.append("<li>").append(esc(str(article, "title"))).append("</li>");
            }
            return html(str(interview, "title"), p(str(interview, "period")) + p(str(interview, "summary")) + articles + "</ol>");
        });
        Function<Req, String> articlePage = req -> {
            JsonObject article = find(store.articles, req.num("id", 0));
            if (article == null || num(article, "interviewId") != req.num("interviewId", 0)) {
                return null;
            }
            return html(str(article, "title"), p(str(article, "publishTime")) + p(str(article, "text")));
        };
        pages.put("/page/interview/{interviewId}/article/{id}", articlePage);
        pages.put("/page/share/interview/{interviewId}/article/{id}", articlePage);
        Function<Req, String> labPage = req -> {
            JsonObject lab = find(store.labs, req.num("id", 0));
            if (lab == null) {
                return null;
            }
            StringBuilder answers = new StringBuilder("<ul>");
            for (JsonObject answer : answersOf(id(lab))) {
                JsonObject view = answer(answer, req);
                answers.append("<li>").append(esc(str(view, "userNickname"))).append("：").append(esc(str(view, "content"))).append("</li>");
            }
            return html(str(lab, "title"), p(str(lab, "desc")) + "<ul>" + link(req.base + "/page/research/qa/" + id(lab), "参与讨论")
                    + "</ul>" + answers + "</ul>");
        };
        pages.put("/page/research/{id}/qa", labPage);
        pages.put("/page/research/qa/{id}", labPage);
        pages.put("/page/research/video/{id}", labPage);
        pages.put("/page/talent/{id}", req -> {
            JsonObject talent = find(store.talents, req.num("id", 0));
            if (talent == null) {
                return null;
            }
            StringBuilder courses = new StringBuilder("<ul>");
            for (JsonObject course : where(store.courses, "talentId", String.valueOf(id(talent)))) {
                courses.append(link(req.base + "/page/course/" + id(course), str(course, "title")));
            }
            return html(str(talent, "name"), p(str(talent, "title")) + p(str(talent, "intro")) + courses + "</ul>");
        });
        pages.put("/page/knowledge/theme/{id}", req -> {
            JsonObject theme = find(store.themes, req.num("id", 0));
            if (theme == null) {
                return null;
            }
            StringBuilder articles = new StringBuilder("<ul>");
            for (JsonElement articleId : theme.getAsJsonArray("articleIds")) {
                articles.append(link(req.base + "/page/knowledge/" + articleId.getAsInt(),
                        str(find(store.knowledge, articleId.getAsInt()), "title")));
            }
            return html(str(theme, "title"), p(str(theme, "introduction")) + articles + "</ul>");
        });
        pages.put("/page/headline/{id}", req -> {
            JsonObject headline = find(store.headlines, req.num("id", 0));
            if (headline == null) {
                return null;
            }
            return html(str(headline, "title"), p(str(headline, "origin") + " " + str(headline, "publishTime")) + p(str(headline, "text"))
                    + tagLinks("headline", "headlineTags", headline, req)
                    + "<ul>" + link(req.base + "/page/headline/" + id(headline) + "/comment-list", "评论") + "</ul>");
        });
        Function<Req, String> knowledgePage = req -> {
            JsonObject article = find(store.knowledge, req.num("id", 0));
            if (article == null) {
                return null;
            }
            String fav = favForm("fav:knowledge:" + id(article), req);
            return html(str(article, "title"), p(str(article, "summary")) + p(str(article, "text")) + fav
                    + tagLinks("knowledge", "knowledgeTags", article, req)
                    + "<ul>" + link(req.base + "/page/knowledge/" + id(article) + "/comment-list", "评论") + "</ul>");
        };
        pages.put("/page/knowledge/{id}", knowledgePage);
        pages.put("/page/v2/knowledge/{id}", knowledgePage);
        for (final String type : new String[]{"BOOK", "VIDEO", "APP"}) {
            pages.put("/page/rec/" + type.toLowerCase(Locale.ROOT) + "/{id}", req -> {
                JsonObject rec = find(where(store.recs, "recType", type), req.num("id", 0));
                if (rec == null) {
                    return null;
                }
                String fav = favForm("fav:rec:" + id(rec), req);
                return html(str(rec, "title"), p(str(rec, "subTitle")) + p(str(rec, "text")) + p("评分：" + str(rec, "score")) + fav
                        + tagLinks("recommend-" + type.toLowerCase(Locale.ROOT), "recTags", rec, req)
                        + "<ul>" + link(req.base + "/page/recommend/" + id(rec) + "/comment-list", "评论") + "</ul>");
            });
        }
        pages.put("/page/rec/{id}/comment", req -> {
            JsonObject rec = find(store.recs, req.num("id", 0));
            if (rec == null) {
                return null;
            }
            String form = commentForm("rec", id(rec), true, req);
            return html("推荐：" + str(rec, "title"), form + commentsHtml(comments("rec", id(rec)), req));
        });
        pages.put("/page/{kind}/{id}/comment-list", req -> {
            String kind = "recommend".equals(req.str("kind")) ? "rec" : req.str("kind");
            List<JsonObject> items = "rec".equals(kind) ? store.recs : "knowledge".equals(kind) ? store.knowledge
                    : "headline".equals(kind) ? store.headlines : null;
            JsonObject item = items == null ? null : find(items, req.num("id", 0));
            return item == null ? null : html("评论：" + str(item, "title"), commentsHtml(comments(kind, id(item)), req));
        });
        pages.put("/page/{kind}/{id}/tag-list", req -> {
            String kind = req.str("kind");
            int tagId = req.num("id", 0);
            List<JsonObject> items = "headline".equals(kind) ? tagged(store.headlines, tagId) : "knowledge".equals(kind)
                    ? tagged(store.knowledge, tagId) : kind.startsWith("recommend-") ? tagged(store.recs, tagId) : null;
            if (items == null || items.isEmpty()) {
                return null;
            }
            StringBuilder links = new StringBuilder("<ul>");
            for (JsonObject item : items) {
                String page = "headline".equals(kind) ? "headline" : "knowledge".equals(kind) ? "knowledge"
                        : "rec/" + str(item, "recType").toLowerCase(Locale.ROOT);
                links.append(link(req.base + "/page/" + page + "/" + id(item), str(item, "title")));
            }
            return html("标签", links + "</ul>");
        });
    }
}
