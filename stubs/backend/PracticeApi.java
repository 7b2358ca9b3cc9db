// Stand-in for the app's backend (api.example), not part of the app: practice, questions, wrong-question book, exam papers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.State.i;
import static backend.State.o;
import static backend.State.s;

class PracticeApi {

    static final int WRONG = 1, RIGHT = 2;

    static void register(Map<String, BackendServer.Api> m) {
        m.put("practice/category", PracticeApi::categories);
        m.put("practice/mockExam", r -> State.page(r.st.list("mockExams"), r.i("pageNum", 1), r.i("pageSize", 0)));
        m.put("practice/mockExamInfo", PracticeApi::mockExamInfo);
        m.put("practice/mockPracticeQuestions", r -> sheet(r, r.i("categoryId", 0)));
        m.put("course/practiceDetail", r -> sheet(r, r.i("practiceId", 0)));
        m.put("course/practiceQuestion", PracticeApi::question);
        m.put("course/questionAnalysis", r -> s(question(r.st, r.i("questionId", 0)), "analysis"));
        m.put("course/savePractice", PracticeApi::savePractice);
        m.put("student/saveWrongQuestion", PracticeApi::saveWrongQuestion);
        m.put("student/wrongPracticeQuestion", PracticeApi::wrongQuestion);
        m.put("student/wrongQuestionIds", PracticeApi::wrongIds);
        m.put("exam/examQuestions", PracticeApi::examQuestions);
        m.put("exam/questionDetail", PracticeApi::examQuestion);
        m.put("exam/saveExamResult", PracticeApi::saveExamResult);
        m.put("exam/examResult", PracticeApi::examResult);
    }

    static JsonObject question(State st, int id) {
        JsonObject q = st.find("questions", "questionId", id);
        if (q == null) throw new BackendServer.Fail("题目不存在");
        return q;
    }

    static List<JsonObject> questions(State st, int categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.list("questions")) if (i(q, "categoryId") == categoryId) out.add(q);
        return out;
    }

    /** {number of questions in the category, how many of them the user has answered}. */
    static int[] totalAndFinished(State st, int uid, int categoryId) {
        List<JsonObject> qs = questions(st, categoryId);
        int done = 0;
        for (JsonObject q : qs) if (st.answers.containsKey(State.key(uid, i(q, "questionId")))) done++;
        return new int[]{qs.size(), done};
    }

    /** Letters (or 1/2 for true/false) in a fixed order, so "B,A" equals "AB". */
    static String norm(String answer, int type) {
        if (answer == null) return "";
        String a = answer.toUpperCase().replaceAll("[^A-Z0-9]", "");
        if (type == 3) a = a.replace('A', '1').replace('B', '2');
        char[] c = a.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    static boolean right(JsonObject q, String answer) {
        return norm(answer, i(q, "questionType")).equals(norm(s(q, "trueAnswer"), i(q, "questionType")));
    }

    /** Shows the question fields; options go out as the JSON text the app parses. */
    static JsonObject view(JsonObject q) {
        return o("questionId", i(q, "questionId"), "questionType", i(q, "questionType"), "title", s(q, "title"),
                "options", q.get("options").toString(), "trueAnswer", s(q, "trueAnswer"));
    }

    static Object categories(BackendServer.Req r) {
        Integer type = r.opt("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.st.list("practiceCategories")) {
            if (type != null && type != 0 && i(c, "type") != type) continue;
            int[] tf = totalAndFinished(r.st, r.uid(), i(c, "categoryId"));
            out.add(o("categoryId", i(c, "categoryId"), "categoryName", s(c, "categoryName"), "total", tf[0], "finish", tf[1]));
        }
        return out;
    }

    static Object mockExamInfo(BackendServer.Req r) {
        JsonObject e = r.st.find("mockExams", "examId", r.i("examId", 0));
        if (e == null) throw new BackendServer.Fail("考试不存在");
        return TaskApi.examInfo(r, e);
    }

    /** The answer sheet of a practice category: every question with this user's status, and the counts. */
    static Object sheet(BackendServer.Req r, int categoryId) {
        State st = r.st;
        JsonObject cat = st.find("practiceCategories", "categoryId", categoryId);
        if (cat == null) throw new BackendServer.Fail("练习不存在");
        int uid = r.uid(), correct = 0, error = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(st, categoryId)) {
            JsonObject a = st.answers.get(State.key(uid, i(q, "questionId")));
            int status = a == null ? 0 : i(a, "answerStatus");
            if (status == RIGHT) correct++;
            if (status == WRONG) error++;
            rows.add(o("questionId", i(q, "questionId"), "answerStatus", status));
        }
        return o("practiceId", categoryId, "practiceName", s(cat, "categoryName"), "correct", correct, "error", error,
                "watchAnswer", 1, "questions", rows);
    }

    static Object question(BackendServer.Req r) {
        JsonObject q = view(question(r.st, r.i("questionId", 0)));
        JsonObject a = r.st.answers.get(State.key(r.uid(), i(q, "questionId")));
        q.add("studentAnswer", a == null ? null : a.get("studentAnswer"));
        q.addProperty("answerStatus", a == null ? 0 : i(a, "answerStatus"));
        return q;
    }

    /** Judges and records an answer; a wrong one goes into the wrong-question book, a right one takes it out. */
    static int judge(State st, int uid, JsonObject q, String answer) {
        boolean ok = right(q, answer);
        String k = State.key(uid, i(q, "questionId"));
        if (ok) st.wrong.remove(k);
        else {
            JsonObject w = st.wrong.computeIfAbsent(k, x -> o("uid", uid, "questionId", i(q, "questionId"), "count", 0));
            w.addProperty("count", i(w, "count") + 1);
            w.addProperty("studentAnswer", answer);
        }
        return ok ? RIGHT : WRONG;
    }

    static Object savePractice(BackendServer.Req r) {
        int uid = r.uid();
        JsonObject q = question(r.st, r.i("questionId", 0));
        String answer = r.s("studentAnswer");
        if (answer == null || answer.isEmpty()) return null;
        int status = judge(r.st, uid, q, answer);
        r.st.answers.put(State.key(uid, i(q, "questionId")), o("studentAnswer", answer, "answerStatus", status));
        return null;
    }

    static Object saveWrongQuestion(BackendServer.Req r) {
        judge(r.st, r.uid(), question(r.st, r.i("questionId", 0)), r.s("studentAnswer"));
        return null;
    }

    static Object wrongQuestion(BackendServer.Req r) {
        JsonObject q = view(question(r.st, r.i("questionId", 0)));
        JsonObject w = r.st.wrong.get(State.key(r.uid(), i(q, "questionId")));
        q.add("studentAnswer", w == null ? null : w.get("studentAnswer"));
        q.addProperty("state", w == null ? RIGHT : WRONG);
        return q;
    }

    static Object wrongIds(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        int uid = r.uid();
        for (JsonObject w : r.st.wrong.values())
            if (i(w, "uid") == uid) out.add(o("questionId", i(w, "questionId"), "count", i(w, "count")));
        return out;
    }

    static int questionScore(JsonObject exam) {
        int n = State.ints(exam, "questionIds").size();
        return n == 0 ? 0 : i(exam, "totalScore") / n;
    }

    static Object examQuestions(BackendServer.Req r) {
        JsonObject e = TaskApi.exam(r.st, r.i("examId", 0));
        List<JsonObject> qs = new ArrayList<>();
        for (int id : State.ints(e, "questionIds")) qs.add(o("questionId", id, "questionScore", questionScore(e)));
        return o("examId", i(e, "examId"), "examName", s(e, "examName"), "examDuration", i(e, "examDuration"),
                "passScore", i(e, "passScore"), "totalScore", i(e, "totalScore"), "questions", qs);
    }

    static Object examQuestion(BackendServer.Req r) {
        JsonObject q = view(question(r.st, r.i("questionId", 0)));
        q.addProperty("answerStatus", 0);
        return q;
    }

    /** Scores the paper from examAnswerDetail against the right answers and keeps the result (one more attempt). */
    static Object saveExamResult(BackendServer.Req r) {
        State st = r.st;
        JsonObject e = TaskApi.exam(st, r.i("examId", 0));
        int uid = r.uid(), score = 0, trueCount = 0;
        if (r.body.has("examAnswerDetail")) for (JsonElement d : r.body.getAsJsonArray("examAnswerDetail")) {
            JsonObject a = d.getAsJsonObject();
            if (right(question(st, i(a, "questionId")), s(a, "studentAnswer"))) { score += questionScore(e); trueCount++; }
        }
        JsonObject old = st.examResult(uid, i(e, "examId"));
        st.examResults.put(State.key(uid, i(e, "examId")), o("uid", uid, "examId", i(e, "examId"), "score", score, "trueCount", trueCount,
                "answerTime", r.s("totalTime"), "retakeCount", old == null ? 1 : i(old, "retakeCount") + 1));
        return o("isFinish", 2, "score", score, "type", 2);
    }

    static Object examResult(BackendServer.Req r) {
        State st = r.st;
        JsonObject e = TaskApi.exam(st, r.i("examId", 0)), u = r.user();
        JsonObject res = st.examResult(i(u, "uid"), i(e, "examId"));
        if (res == null) throw new BackendServer.Fail("尚未参加考试");
        int n = State.ints(e, "questionIds").size();
        return o("examId", i(e, "examId"), "studentName", s(u, "realName"), "studentScore", i(res, "score"), "trueCount", i(res, "trueCount"),
                "trueRate", n == 0 ? 0 : i(res, "trueCount") * 100 / n, "answerTime", s(res, "answerTime"),
                "passStatus", st.passed(i(u, "uid"), e) ? 1 : 2, "retakeCount", i(res, "retakeCount"), "watchAnswer", 1);
    }
}
