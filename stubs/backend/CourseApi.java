// Stand-in for the app's backend (api.example), not part of the app: courses, catalogue, progress, likes, favourites, live.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.State.i;
import static backend.State.o;
import static backend.State.s;

class CourseApi {

    static void register(Map<String, BackendServer.Api> m) {
        m.put("banner/list", r -> r.st.seed.get("banners"));
        m.put("course/category", r -> categories(r.st, 0));
        m.put("course/categoryCourse", CourseApi::categoryCourse);
        m.put("course/keyCategory", r -> r.st.seed.get("keyCategories"));
        m.put("course/promoteCategory", r -> r.st.seed.get("promoteCategory"));
        m.put("course/promoteCategoryCourse", r -> rows(r, c -> i(c, "promoteId") == r.i("categoryId", 0)));
        m.put("studyMap/course", r -> rows(r, c -> i(c, "mapCategoryId") == r.i("secondCategoryId", 0)));
        m.put("course/recommend", r -> rows(r, c -> c.has("recommend") && c.get("recommend").getAsBoolean()));
        m.put("course/latest", CourseApi::latest);
        m.put("course/detail", CourseApi::detail);
        m.put("course/chapter", CourseApi::chapters);
        m.put("course/like", r -> toggle(r, r.st.likes));
        m.put("course/collect", r -> toggle(r, r.st.collects));
        m.put("course/saveCourseProcess", CourseApi::saveProgress);
        m.put("course/practice", CourseApi::practice);
        m.put("student/myCollect", r -> mine(r, new ArrayList<>(r.st.collects)));
        m.put("student/studentRecord", CourseApi::records);
        m.put("student/deleteCollect", r -> removed(r.st.collects.remove(State.key(r.uid(), r.i("courseId", 0)))));
        m.put("student/deleteStudentRecord", r -> removed(r.st.records.remove(State.key(r.uid(), r.i("courseId", 0))) != null));
        m.put("dynamic/course", CourseApi::dynamicCourses);
        m.put("live/list", CourseApi::lives);
        m.put("live/detail", CourseApi::live);
    }

    interface Filter { boolean test(JsonObject course); }

    static Object removed(boolean done) {
        if (!done) throw new BackendServer.Fail("记录不存在");
        return null;
    }

    static JsonObject course(State st, int id) {
        JsonObject c = st.course(id);
        if (c == null) throw new BackendServer.Fail("课程不存在");
        return c;
    }

    static List<JsonObject> categories(State st, int parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("categories"))
            if (i(c, "parentId") == parentId) out.add(o("id", i(c, "id"), "categoryName", s(c, "categoryName"), "name", s(c, "categoryName")));
        return out;
    }

    /** Course rows matching the filter, paged by the request's pageNum/pageSize. */
    static List<JsonObject> rows(BackendServer.Req r, Filter f) {
        List<JsonObject> out = new ArrayList<>();
        int uid = r.uid();
        for (JsonObject c : r.st.list("courses")) if (f.test(c)) out.add(r.st.courseRow(uid, c));
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    /** Courses of a category (or its sub-categories), by keyword and key category; plus the tabs beside that category. */
    static Object categoryCourse(BackendServer.Req r) {
        State st = r.st;
        int category = r.i("category", 0);
        Integer keyCategory = r.opt("keyCategoryId");
        String key = r.s("key");
        List<JsonObject> courses = rows(r, c -> {
            int cat = i(c, "categoryId");
            JsonObject parent = st.find("categories", "id", cat);
            boolean inCategory = category == 0 || cat == category || (parent != null && i(parent, "parentId") == category);
            return inCategory && (keyCategory == null || i(c, "keyCategoryId") == keyCategory)
                    && (key == null || key.isEmpty() || s(c, "name").contains(key));
        });
        JsonObject cat = st.find("categories", "id", category);
        int parent = cat == null ? 0 : categories(st, category).isEmpty() ? i(cat, "parentId") : category;
        return o("courses", courses, "categories", categories(st, parent));
    }

    /** Course rows grouped by day, newest first. */
    static Object latest(BackendServer.Req r) {
        List<JsonObject> all = r.st.list("courses");
        all.sort(Comparator.comparing((JsonObject c) -> s(c, "day")).reversed());
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject c : State.page(all, r.i("pageNum", 1), r.i("pageSize", 0)))
            days.computeIfAbsent(s(c, "day"), d -> new JsonArray()).add(r.st.courseRow(r.uid(), c));
        List<JsonObject> out = new ArrayList<>();
        days.forEach((day, list) -> out.add(o("day", day, "details", list)));
        return out;
    }

    static Object detail(BackendServer.Req r) {
        State st = r.st;
        JsonObject c = course(st, r.i("id", 0));
        int uid = r.uid(), id = i(c, "id");
        JsonObject row = st.courseRow(uid, c);
        return o("id", id, "name", s(c, "name"), "image", s(c, "image"), "link", s(c, "link"), "teacherDesc", s(c, "teacherDesc"),
                "like", st.likes.contains(State.key(uid, id)) ? 1 : 0, "collection", st.collects.contains(State.key(uid, id)) ? 1 : 0,
                "likeCount", i(row, "like"), "watch", i(row, "watch"), "rate", i(row, "rate"), "courseScore", i(c, "courseScore"),
                "havePractice", i(c, "practiceId") > 0 ? 1 : 0, "progressDrag", i(c, "progressDrag"), "studyType", i(c, "studyType"));
    }

    static String playUrl(State st, JsonObject lesson) {
        int id = i(lesson, "lessonId");
        return i(lesson, "lessonType") == 1 ? st.base + "/files/" + id + ".pdf" : st.base + "/media/" + id + ".mp4";
    }

    /** The chapters (paged) with each lesson's URLs and this user's progress. */
    static Object chapters(BackendServer.Req r) {
        State st = r.st;
        JsonObject c = course(st, r.i("id", 0));
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray lessons = new JsonArray();
            for (JsonElement le : ch.getAsJsonArray("lessons")) {
                JsonObject l = le.getAsJsonObject();
                int id = i(l, "lessonId");
                JsonObject p = st.progress.get(State.key(uid, id));
                lessons.add(o("lessonId", String.valueOf(id), "lessonName", s(l, "lessonName"), "lessonType", i(l, "lessonType"),
                        "playUrl", playUrl(st, l), "metPath", i(l, "lessonType") == 2 ? st.base + "/media/" + id + ".met" : "",
                        "process", p == null ? 0 : i(p, "process"), "isOver", st.lessonOver(uid, id) ? 2 : 1, "total", i(l, "total")));
            }
            out.add(o("chapterId", s(ch, "chapterId"), "chapterName", s(ch, "chapterName"), "lessons", lessons));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    /** status 1 adds the course to the set, 2 takes it out. */
    static Object toggle(BackendServer.Req r, Set<String> set) {
        String k = State.key(r.uid(), course(r.st, r.i("courseId", 0)).get("id").getAsInt());
        if (r.i("status", 1) == 1) set.add(k);
        else set.remove(k);
        return null;
    }

    /**
     * Stores the lesson's position (and its finish, isOver 2), records the study, and awards the
     * course score when this save finishes the whole course (isFinish 2).
     */
    static Object saveProgress(BackendServer.Req r) {
        State st = r.st;
        int uid = r.uid(), lessonId = r.i("lessonId", 0);
        JsonObject c = st.courseOfLesson(lessonId);
        if (c == null) throw new BackendServer.Fail("课件不存在");
        boolean wasDone = st.courseRate(uid, c) == 100;
        JsonObject p = st.progress.computeIfAbsent(State.key(uid, lessonId), k -> o("uid", uid, "lessonId", lessonId, "isOver", 1));
        p.addProperty("process", r.i("process", 0));
        if (r.i("isOver", 1) == 2) p.addProperty("isOver", 2);
        st.records.put(State.key(uid, i(c, "id")), System.currentTimeMillis());
        boolean finished = !wasDone && st.courseRate(uid, c) == 100;
        if (finished) {
            JsonObject u = r.user();
            u.addProperty("score", i(u, "score") + i(c, "courseScore"));
            u.addProperty("todayScore", i(u, "todayScore") + i(c, "courseScore"));
        }
        return o("isFinish", finished ? 2 : 1, "score", finished ? i(c, "courseScore") : 0, "type", 1);
    }

    static Object practice(BackendServer.Req r) {
        JsonObject c = course(r.st, r.i("courseId", 0));
        JsonObject cat = r.st.find("practiceCategories", "categoryId", i(c, "practiceId"));
        if (cat == null) return null;
        int[] tf = PracticeApi.totalAndFinished(r.st, r.uid(), i(cat, "categoryId"));
        return o("practiceId", i(cat, "categoryId"), "practiceName", s(cat, "categoryName"), "rate", tf[0] == 0 ? 0 : tf[1] * 100 / tf[0]);
    }

    /** Course rows for "uid:courseId" keys of this user, newest first. */
    static Object mine(BackendServer.Req r, List<String> keys) {
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (int k = keys.size() - 1; k >= 0; k--)
            if (keys.get(k).startsWith(uid + ":")) out.add(r.st.courseRow(uid, r.st.course(Integer.parseInt(keys.get(k).split(":")[1]))));
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    static Object records(BackendServer.Req r) {
        List<String> keys = new ArrayList<>(r.st.records.keySet());
        keys.sort(Comparator.comparingLong(r.st.records::get));
        return mine(r, keys);
    }

    static Object dynamicCourses(BackendServer.Req r) {
        String key = r.s("key");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.st.list("courses"))
            if (key == null || key.isEmpty() || s(c, "name").contains(key)) out.add(o("id", String.valueOf(i(c, "id")), "name", s(c, "name")));
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    static int watching(State st, JsonObject live) {
        Set<String> v = st.liveViewers.get(i(live, "roomId"));
        return i(live, "watchPeople") + (v == null ? 0 : v.size());
    }

    static Object lives(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : r.st.list("lives"))
            if (r.opt("liveType") == null || i(l, "liveType") == r.i("liveType", 0))
                out.add(o("id", i(l, "id"), "liveName", s(l, "liveName"), "startTime", s(l, "startTime"), "watchPeople", watching(r.st, l),
                        "playUrl", s(l, "playUrl"), "teacherName", s(l, "teacherName"), "teacherImg", s(l, "teacherImg")));
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    static Object live(BackendServer.Req r) throws Exception {
        JsonObject l = r.st.find("lives", "id", r.i("id", 0));
        if (l == null) throw new BackendServer.Fail("直播不存在");
        JsonObject sig = (JsonObject) UserApi.userSig(r.st, r.user());
        // list types 1 live / 2 upcoming / 3 replay are detail statuses 2 / 1 / 3
        return o("id", i(l, "id"), "liveName", s(l, "liveName"), "liveStatus", new int[]{0, 2, 1, 3}[i(l, "liveType")], "playUrl", s(l, "playUrl"),
                "pullFlowAddress", s(l, "pullFlowAddress"), "roomId", i(l, "roomId"), "teacherAccount", s(l, "teacherAccount"),
                "appId", String.valueOf(i(sig, "appId")), "userSig", s(sig, "userSig"));
    }
}
