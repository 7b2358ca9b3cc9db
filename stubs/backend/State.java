// Stand-in for the app's backend (api.example), not part of the app: in-memory state seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    public final String base;
    public final JsonObject seed;
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> telCodes = new HashMap<>();
    public final Map<String, String> codeChecks = new HashMap<>();              // codeCheck -> tel
    public final Map<String, JsonObject> progress = new HashMap<>();            // uid:lessonId -> {process,isOver}
    public final Set<String> likes = new HashSet<>();                          // uid:courseId
    public final Set<String> collects = new LinkedHashSet<>();                 // uid:courseId, in the order added
    public final Map<String, Long> records = new HashMap<>();                  // uid:courseId -> last study time
    public final Map<String, JsonObject> answers = new HashMap<>();             // uid:questionId -> {studentAnswer,answerStatus}
    public final Map<String, JsonObject> wrong = new LinkedHashMap<>();         // uid:questionId -> {questionId,count,studentAnswer}
    public final Map<String, JsonObject> examResults = new HashMap<>();         // uid:examId -> {score,trueCount,answerTime,retakeCount}
    public final Map<String, String> certIssued = new HashMap<>();              // uid:taskId -> release day
    public final Set<String> readMessages = new HashSet<>();                   // uid:messageId
    public final Map<Integer, Set<String>> liveViewers = new HashMap<>();       // roomId -> usernames
    public final List<JsonObject> feedbacks = new ArrayList<>();
    public final List<JsonObject> posts = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>();                 // "<n>/<file name>" -> bytes
    public int lastUid;

    State(String base) throws IOException {
        this.base = base;
        seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        lastUid = list("users").get(0).get("uid").getAsInt();
        for (JsonObject p : list("progress")) progress.put(key(p, "uid", "lessonId"), p);
        for (JsonObject p : list("likes")) likes.add(key(p, "uid", "courseId"));
        for (JsonObject p : list("collects")) collects.add(key(p, "uid", "courseId"));
        for (JsonObject p : list("records")) records.put(key(p, "uid", "courseId"), p.get("time").getAsLong());
        for (JsonObject p : list("wrongQuestions")) wrong.put(key(p, "uid", "questionId"), p);
        for (JsonObject p : list("examResults")) examResults.put(key(p, "uid", "examId"), p);
        for (JsonObject p : list("readMessages")) readMessages.add(key(p, "uid", "id"));
    }

    /** seed.json: -Dbackend.seed, the class path, beside the compiled classes (build dir src/), or stubs/backend/. */
    private static String readSeed() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Files.readString(Paths.get(prop));
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            Path classes = Paths.get(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path beside = classes.resolveSibling("src").resolve("backend/seed.json");
            if (Files.exists(beside)) return Files.readString(beside);
        } catch (Exception ignored) {
        }
        return Files.readString(Paths.get("stubs/backend/seed.json"));
    }

    static String key(JsonObject o, String a, String b) { return o.get(a).getAsInt() + ":" + o.get(b).getAsInt(); }

    static String key(int a, int b) { return a + ":" + b; }

    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name)) for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject find(String name, String idKey, int id) {
        for (JsonObject o : list(name)) if (o.has(idKey) && o.get(idKey).getAsInt() == id) return o;
        return null;
    }

    public JsonObject user(int uid) { return find("users", "uid", uid); }

    public JsonObject course(int id) { return find("courses", "id", id); }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static int i(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsInt());
        return out;
    }

    /** Page pageNum (1-based) of pageSize items; a pageSize of 0 gives the whole list. */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(pageNum - 1, 0) * pageSize;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(text);
        }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis()); }

    // ---- courses ----

    public List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ch : course.getAsJsonArray("chapters"))
            for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("lessons")) out.add(l.getAsJsonObject());
        return out;
    }

    public JsonObject lesson(int lessonId) {
        for (JsonObject c : list("courses")) for (JsonObject l : lessons(c)) if (i(l, "lessonId") == lessonId) return l;
        return null;
    }

    public JsonObject courseOfLesson(int lessonId) {
        for (JsonObject c : list("courses")) for (JsonObject l : lessons(c)) if (i(l, "lessonId") == lessonId) return c;
        return null;
    }

    public boolean lessonOver(int uid, int lessonId) {
        JsonObject p = progress.get(key(uid, lessonId));
        return p != null && i(p, "isOver") == 2;
    }

    /** Percent of the course's lessons the user has finished. */
    public int courseRate(int uid, JsonObject course) {
        List<JsonObject> ls = lessons(course);
        int done = 0;
        for (JsonObject l : ls) if (lessonOver(uid, i(l, "lessonId"))) done++;
        return ls.isEmpty() ? 0 : done * 100 / ls.size();
    }

    /** One course as a list row (fields of CourseTableListData, MyCollectData, CourseRecommendData, TaskCourseData). */
    public JsonObject courseRow(int uid, JsonObject c) {
        int id = i(c, "id");
        int likeCount = i(c, "like");
        for (String k : likes) if (k.endsWith(":" + id)) likeCount++;
        int learners = 0;
        for (String k : records.keySet()) if (k.endsWith(":" + id)) learners++;
        return o("id", id, "name", s(c, "name"), "image", s(c, "image"), "watch", i(c, "watch") + learners,
                "peopleCount", i(c, "watch") + learners, "like", likeCount, "isLike", likes.contains(key(uid, id)) ? 1 : 0,
                "rate", courseRate(uid, c));
    }

    // ---- exams and tasks ----

    /** 1 not started, 2 open, 3 over (by the exam's "start~end" time). */
    public int examStatus(JsonObject exam) {
        String[] t = s(exam, "examTime").split("~");
        long now = System.currentTimeMillis();
        return now < time(t[0]) ? 1 : now > time(t[1]) ? 3 : 2;
    }

    public JsonObject examResult(int uid, int examId) { return examResults.get(key(uid, examId)); }

    public boolean passed(int uid, JsonObject exam) {
        JsonObject r = examResult(uid, i(exam, "examId"));
        return r != null && i(r, "score") >= i(exam, "passScore");
    }

    /** Exam task status: 1 not started, 2 in progress, 3 passed, 4 failed, 5 expired. */
    public int examTaskStatus(int uid, JsonObject exam) {
        JsonObject r = examResult(uid, i(exam, "examId"));
        if (r != null) return passed(uid, exam) ? 3 : 4;
        int s = examStatus(exam);
        return s == 1 ? 1 : s == 2 ? 2 : 5;
    }

    public List<JsonObject> taskCourses(JsonObject task) {
        List<JsonObject> out = new ArrayList<>();
        if (i(task, "taskType") == 1) out.add(course(i(task, "courseId")));
        if (task.has("categories"))
            for (JsonElement cat : task.getAsJsonArray("categories"))
                for (int id : ints(cat.getAsJsonObject(), "courseIds")) out.add(course(id));
        return out;
    }

    public List<JsonObject> taskExams(JsonObject task) {
        List<JsonObject> out = new ArrayList<>();
        if (i(task, "taskType") == 2) out.add(find("exams", "examId", i(task, "examId")));
        for (int id : ints(task, "examIds")) out.add(find("exams", "examId", id));
        return out;
    }

    /** Task progress: course percents and passed exams (100 each), averaged. */
    public int taskRate(int uid, JsonObject task) {
        int sum = 0, n = 0;
        for (JsonObject c : taskCourses(task)) { sum += courseRate(uid, c); n++; }
        for (JsonObject e : taskExams(task)) { sum += passed(uid, e) ? 100 : 0; n++; }
        return n == 0 ? 0 : sum / n;
    }

    /** 1 unfinished, 2 finished, 3 expired. */
    public int taskStatus(int uid, JsonObject task) {
        if (taskRate(uid, task) == 100) return 2;
        return task.has("expired") && task.get("expired").getAsBoolean() ? 3 : 1;
    }

    public List<JsonObject> users() { return list("users"); }

    public JsonArray arr(List<?> items) { return BackendServer.GSON.toJsonTree(items).getAsJsonArray(); }
}
