// Stand-in for the app's backend (api.example), not part of the app: tasks, exams, certificates, rankings, competition.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.State.i;
import static backend.State.o;
import static backend.State.s;

class TaskApi {

    static void register(Map<String, BackendServer.Api> m) {
        m.put("task/list", TaskApi::list);
        m.put("task/homeTask", TaskApi::homeTasks);
        m.put("task/taskTrainDetails", TaskApi::details);
        m.put("task/taskTrainDetails/V2", TaskApi::detailsV2);
        m.put("task/taskCourseCategory/V2", TaskApi::courseCategories);
        m.put("task/taskCourse/V2", TaskApi::courses);
        m.put("task/taskExam/V2", TaskApi::exams);
        m.put("task/examInfo", r -> examInfo(r, exam(r.st, r.i("examId", 0))));
        m.put("task/taskSum", TaskApi::sum);
        m.put("task/taskProgressRank", TaskApi::progressRank);
        m.put("task/certificate", TaskApi::certificate);
        m.put("certificate/list", TaskApi::certificates);
        m.put("competition/info", TaskApi::competition);
        m.put("competition/result", TaskApi::competitionResult);
        m.put("competition/activityScoreRank", r -> State.page(activityRank(r.st), r.i("pageNum", 1), r.i("pageSize", 0)));
        m.put("competition/myActivityScore", TaskApi::myActivityScore);
        m.put("competition/teamScoreRank", r -> State.page(teams(r.st), r.i("pageNum", 1), r.i("pageSize", 0)));
        m.put("competition/myTeamScore", TaskApi::myTeam);
        m.put("postMap/list", TaskApi::jobMaps);
        m.put("postMap/detail", TaskApi::jobMapDetail);
    }

    static JsonObject task(State st, int taskId) {
        JsonObject t = st.find("tasks", "taskId", taskId);
        if (t == null) throw new BackendServer.Fail("任务不存在");
        return t;
    }

    static JsonObject exam(State st, int examId) {
        JsonObject e = st.find("exams", "examId", examId);
        if (e == null) throw new BackendServer.Fail("考试不存在");
        return e;
    }

    static JsonObject row(State st, int uid, JsonObject t) {
        JsonObject exam = i(t, "taskType") == 2 ? exam(st, i(t, "examId")) : null;
        return o("taskId", i(t, "taskId"), "taskName", s(t, "taskName"), "taskType", i(t, "taskType"), "courseId", t.get("courseId"),
                "examId", t.get("examId"), "rate", st.taskRate(uid, t), "score", i(t, "score"), "isForever", i(t, "isForever"),
                "finalTime", s(t, "finalTime"), "taskEndTime", s(t, "finalTime"), "assignUser", s(t, "assignUser"),
                "examStartTime", exam == null ? null : s(exam, "examTime").split("~")[0],
                "examTaskStatus", exam == null ? null : st.examTaskStatus(uid, exam));
    }

    /** Tasks of taskType, filtered by its status field (training/course: 1 unfinished 2 finished 3 expired; exam: 0 all, 1..5). */
    static Object list(BackendServer.Req r) {
        State st = r.st;
        int uid = r.uid(), type = r.i("taskType", 3);
        Integer status = r.opt(type == 1 ? "courseTaskStatus" : type == 2 ? "examTaskStatus" : "trainTaskStatus");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.list("tasks")) {
            if (i(t, "taskType") != type) continue;
            int s = type == 2 ? st.examTaskStatus(uid, exam(st, i(t, "examId"))) : st.taskStatus(uid, t);
            if (status == null || status == 0 || status == s) out.add(row(st, uid, t));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    /** Tasks still to do: unfinished training/course tasks and exams not yet taken or expired. */
    static Object homeTasks(BackendServer.Req r) {
        State st = r.st;
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.list("tasks")) {
            int s = i(t, "taskType") == 2 ? st.examTaskStatus(uid, exam(st, i(t, "examId"))) : st.taskStatus(uid, t);
            if (s == (i(t, "taskType") == 2 ? 2 : 1)) out.add(row(st, uid, t));
        }
        return out;
    }

    static JsonObject info(State st, JsonObject t) {
        return o("taskId", i(t, "taskId"), "taskName", s(t, "taskName"), "taskDesc", s(t, "taskDesc"), "taskTime", s(t, "taskTime"),
                "isForever", i(t, "isForever"), "score", i(t, "score"), "certificate", i(t, "certificate"), "studyType", i(t, "studyType"));
    }

    static Object details(BackendServer.Req r) {
        State st = r.st;
        JsonObject t = task(st, r.i("taskId", 0)), info = info(st, t);
        int uid = r.uid();
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject c : st.taskCourses(t)) {
            int rate = st.courseRate(uid, c);
            details.add(o("detailId", i(c, "id"), "detailName", s(c, "name"), "detailType", 1, "courseType", 1, "rate", rate, "status", rate == 100 ? 2 : 1));
        }
        for (JsonObject e : st.taskExams(t)) {
            JsonObject res = st.examResult(uid, i(e, "examId"));
            details.add(o("detailId", i(e, "examId"), "detailName", s(e, "examName"), "detailType", 2, "status", st.examStatus(e),
                    "passStatus", res == null ? null : st.passed(uid, e) ? 1 : 2, "remainExam", Math.max(0, i(e, "retakeCount") - (res == null ? 0 : i(res, "retakeCount")))));
        }
        info.add("taskDetails", st.arr(details));
        return info;
    }

    static Object detailsV2(BackendServer.Req r) {
        State st = r.st;
        JsonObject t = task(st, r.i("taskId", 0)), info = info(st, t);
        int uid = r.uid(), courseFinish = 0, examFinish = 0;
        List<JsonObject> courses = st.taskCourses(t), exams = st.taskExams(t);
        for (JsonObject c : courses) if (st.courseRate(uid, c) == 100) courseFinish++;
        for (JsonObject e : exams) if (st.passed(uid, e)) examFinish++;
        info.addProperty("courseFinish", courseFinish);
        info.addProperty("courseTotal", courses.size());
        info.addProperty("examFinish", examFinish);
        info.addProperty("examTotal", exams.size());
        info.addProperty("totalHour", i(t, "totalHour"));
        info.add("images", t.has("images") ? t.get("images") : st.arr(new ArrayList<>()));
        return info;
    }

    static Object courseCategories(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject t = task(r.st, r.i("taskId", 0));
        if (t.has("categories")) for (com.google.gson.JsonElement e : t.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            out.add(o("categoryId", i(c, "categoryId"), "categoryName", s(c, "categoryName"), "courseCount", c.getAsJsonArray("courseIds").size()));
        }
        return out;
    }

    static Object courses(BackendServer.Req r) {
        State st = r.st;
        JsonObject t = task(st, r.i("taskId", 0));
        int category = r.i("categoryId", 0), uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        if (t.has("categories")) for (com.google.gson.JsonElement e : t.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (category == 0 || i(c, "categoryId") == category)
                for (int id : State.ints(c, "courseIds")) out.add(st.courseRow(uid, st.course(id)));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    static Object exams(BackendServer.Req r) {
        State st = r.st;
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.taskExams(task(st, r.i("taskId", 0)))) {
            JsonObject res = st.examResult(uid, i(e, "examId"));
            out.add(o("examId", i(e, "examId"), "examName", s(e, "examName"), "examStatus", st.examStatus(e),
                    "passStatus", res == null ? null : st.passed(uid, e) ? 1 : 2));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    /** IntoExamData for an exam (formal or mock), with this user's score when taken. */
    static Object examInfo(BackendServer.Req r, JsonObject e) {
        JsonObject res = r.st.examResult(r.uid(), i(e, "examId"));
        return o("examId", i(e, "examId"), "examName", s(e, "examName"), "examTime", s(e, "examTime"), "examDuration", i(e, "examDuration"),
                "totalScore", i(e, "totalScore"), "passScore", i(e, "passScore"), "questionCount", State.ints(e, "questionIds").size(),
                "info", s(e, "info"), "certificate", i(e, "certificate"), "examStatus", r.st.examStatus(e),
                "retakeCount", i(e, "retakeCount"), "score", res == null ? null : res.get("score"));
    }

    /** Users by their progress in the task, best first. */
    static List<JsonObject> byRate(State st, JsonObject t) {
        List<JsonObject> us = st.users();
        us.sort(Comparator.comparingInt((JsonObject u) -> st.taskRate(i(u, "uid"), t)).reversed());
        return us;
    }

    static Object sum(BackendServer.Req r) {
        State st = r.st;
        JsonObject t = task(st, r.i("taskId", 0));
        List<JsonObject> us = byRate(st, t);
        int finish = 0, notStart = 0;
        for (JsonObject u : us) {
            int rate = st.taskRate(i(u, "uid"), t);
            if (rate == 100) finish++;
            if (rate == 0) notStart++;
        }
        return o("totalPeople", us.size(), "finishPeople", finish, "notStartPeople", notStart,
                "ongoingPeople", us.size() - finish - notStart, "rank", us.indexOf(r.user()) + 1);
    }

    static Object progressRank(BackendServer.Req r) {
        State st = r.st;
        JsonObject t = task(st, r.i("taskId", 0));
        List<JsonObject> us = byRate(st, t), out = new ArrayList<>();
        for (int k = 0; k < us.size(); k++) {
            JsonObject u = us.get(k);
            out.add(o("realName", s(u, "realName"), "rank", k + 1, "position", s(u, "position"), "userImage", s(u, "userImage"),
                    "rate", st.taskRate(i(u, "uid"), t)));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    /** Certificates of training tasks: type 1 not yet earned (task unfinished), type 2 earned. */
    static Object certificates(BackendServer.Req r) {
        State st = r.st;
        int uid = r.uid(), type = r.i("type", 2);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.list("tasks")) {
            if (i(t, "certificate") != 1) continue;
            int rate = st.taskRate(uid, t);
            if ((type == 2) == (rate == 100))
                out.add(o("taskId", i(t, "taskId"), "certificateName", s(t.getAsJsonObject("certificateInfo"), "title"), "rate", rate,
                        "image", s(t.getAsJsonObject("certificateInfo"), "backImg")));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    static Object certificate(BackendServer.Req r) {
        State st = r.st;
        JsonObject t = task(st, r.i("taskId", 0)), u = r.user();
        if (i(t, "certificate") != 1 || st.taskRate(i(u, "uid"), t) != 100) throw new BackendServer.Fail("尚未获得该证书");
        JsonObject c = t.getAsJsonObject("certificateInfo").deepCopy();
        String key = State.key(i(u, "uid"), i(t, "taskId"));
        c.addProperty("certificateId", i(t, "taskId"));
        c.addProperty("certificateNum", String.format("C%04d%04d", i(t, "taskId"), i(u, "uid")));
        c.addProperty("studentName", s(u, "realName"));
        c.addProperty("department", s(u, "department"));
        c.addProperty("userImage", s(u, "userImage"));
        c.addProperty("releaseDay", st.certIssued.computeIfAbsent(key, k -> State.now().substring(0, 10)));
        return c;
    }

    static List<JsonObject> activityRank(State st) {
        List<JsonObject> us = UserApi.byScore(st, "competitionScore"), out = new ArrayList<>();
        for (int k = 0; k < us.size(); k++) {
            JsonObject u = us.get(k);
            out.add(o("uid", i(u, "uid"), "realName", s(u, "realName"), "rank", k + 1, "position", s(u, "position"),
                    "image", s(u, "userImage"), "userImage", s(u, "userImage"), "score", i(u, "competitionScore")));
        }
        return out;
    }

    /** Companies (top departments) by the competition scores of their people. */
    static List<JsonObject> teams(State st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.list("departments")) {
            if (i(d, "parentId") != 0) continue;
            int score = 0;
            for (JsonObject u : st.users()) if (i(u, "departmentId") == i(d, "id")) score += i(u, "competitionScore");
            out.add(o("departmentId", i(d, "id"), "departmentName", s(d, "name"), "score", score));
        }
        out.sort(Comparator.comparingInt((JsonObject t) -> i(t, "score")).reversed());
        for (int k = 0; k < out.size(); k++) out.get(k).addProperty("rank", k + 1);
        return out;
    }

    static JsonObject myTeam(BackendServer.Req r) {
        for (JsonObject t : teams(r.st)) if (i(t, "departmentId") == i(r.user(), "departmentId")) return t;
        throw new BackendServer.Fail("未设置单位");
    }

    static Object competition(BackendServer.Req r) {
        JsonObject c = r.st.seed.getAsJsonObject("competition").deepCopy();
        if (r.i("id", i(c, "id")) != i(c, "id")) throw new BackendServer.Fail("竞赛不存在");
        c.addProperty("personRank", i((JsonObject) myActivityScore(r), "rank"));
        c.addProperty("teamRank", i(r.user(), "departmentId") == 0 ? 0 : i(myTeam(r), "rank"));
        return c;
    }

    static Object competitionResult(BackendServer.Req r) {
        JsonObject res = r.st.find("competitionResults", "resultId", r.i("resultId", 0));
        if (res == null) throw new BackendServer.Fail("答题结果不存在");
        return res;
    }

    static Object myActivityScore(BackendServer.Req r) {
        for (JsonObject row : activityRank(r.st))
            if (i(row, "uid") == r.uid())
                return o("realName", s(row, "realName"), "rank", i(row, "rank"), "position", s(row, "position"),
                        "userImage", s(row, "userImage"), "totalScore", i(row, "score"));
        return null;
    }

    static Object jobMaps(BackendServer.Req r) {
        State st = r.st;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.list("jobMaps")) {
            List<Integer> ids = State.ints(m, "taskIds");
            int sum = 0;
            for (int id : ids) sum += st.taskRate(r.uid(), task(st, id));
            out.add(o("id", i(m, "id"), "name", s(m, "name"), "image", s(m, "image"), "process", ids.isEmpty() ? 0 : sum / ids.size()));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    static Object jobMapDetail(BackendServer.Req r) {
        State st = r.st;
        JsonObject m = st.find("jobMaps", "id", r.i("id", 0));
        if (m == null) throw new BackendServer.Fail("岗位地图不存在");
        List<JsonObject> out = new ArrayList<>();
        List<Integer> ids = State.ints(m, "taskIds");
        for (int k = 0; k < ids.size(); k++) {
            JsonObject t = task(st, ids.get(k));
            JsonObject cert = t.getAsJsonObject("certificateInfo");
            out.add(o("taskId", ids.get(k), "sort", k + 1, "rate", st.taskRate(r.uid(), t),
                    "certificateName", cert == null ? s(t, "taskName") : s(cert, "title"), "thumbnail", cert == null ? null : s(cert, "backImg")));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }
}
