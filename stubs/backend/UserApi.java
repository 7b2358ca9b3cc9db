// Stand-in for the app's backend (api.example), not part of the app: account, profile, messages, units, uploads, misc.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.State.i;
import static backend.State.o;
import static backend.State.s;

class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, BackendServer.Api> m) {
        m.put("student/login", UserApi::login);
        m.put("common/sendTelCode", UserApi::sendTelCode);
        m.put("common/checkTelCode", UserApi::checkTelCode);
        m.put("common/forgetPassword", UserApi::forgetPassword);
        m.put("student/updatePassword", UserApi::updatePassword);
        m.put("student/tokenRefresh", r -> token(r.st, r.uid()));
        m.put("student/detail", UserApi::detail);
        m.put("student/myScore", UserApi::myScore);
        m.put("student/scoreRank", UserApi::scoreRank);
        m.put("student/feedback", r -> feedback(r, null));
        m.put("course/feedback", r -> feedback(r, r.opt("courseId")));
        m.put("student/message", UserApi::messages);
        m.put("student/messageCount", r -> unread(r.st, r.uid()));
        m.put("student/updateImage", r -> { r.user().addProperty("userImage", r.s("image")); return null; });
        m.put("student/departmentPrefix", r -> units(r.st, 0));
        m.put("student/departmentDetailPrefix", r -> units(r.st, r.i("parentId", 0)));
        m.put("student/department", r -> o("department", s(r.user(), "department"), "uid", r.uid()));
        m.put("student/updateDepartment", UserApi::updateDepartment);
        m.put("common/appVersion", r -> r.st.seed.get("appVersion"));
        m.put("student/customService", r -> r.st.seed.get("customService"));
        m.put("student/userSig", r -> userSig(r.st, r.user()));
        m.put("links/list", r -> o("total", r.st.seed.getAsJsonArray("links").size(), "details", r.st.seed.get("links")));
        m.put("f/app/uploadfile", UserApi::upload);
        m.put("dynamic/addDynamic", UserApi::addDynamic);
        m.put("common/liveSum", r -> {
            r.st.liveViewers.computeIfAbsent(r.i("roomId", 0), k -> new java.util.HashSet<>()).add(r.s("username"));
            return null;
        });
        // the template's wanandroid endpoints (BaseModel envelope {errorCode,errorMsg,data})
        m.put("project/tree/json", r -> wan(r.st.seed.getAsJsonObject("wan").get("projectTree")));
    }

    static String token(State st, int uid) {
        String t = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(t, uid);
        return t;
    }

    static JsonObject byName(State st, String username) {
        for (JsonObject u : st.users()) if (u.get("username").getAsString().equals(username)) return u;
        return null;
    }

    static JsonObject byTel(State st, String tel) {
        for (JsonObject u : st.users()) if (tel != null && tel.equals(s(u, "tel"))) return u;
        return null;
    }

    static Object login(BackendServer.Req r) {
        JsonObject u = byName(r.st, r.s("username"));
        if (u == null || !u.get("password").getAsString().equals(r.s("password"))) throw new BackendServer.Fail("用户名或密码错误");
        int uid = i(u, "uid");
        r.st.lastUid = uid;
        return o("token", token(r.st, uid), "uid", uid, "username", s(u, "username"), "realName", s(u, "realName"),
                "userImage", s(u, "userImage"), "messageCount", String.valueOf(unread(r.st, uid)));
    }

    static Object sendTelCode(BackendServer.Req r) {
        String tel = r.s("tel");
        if (byTel(r.st, tel) == null) throw new BackendServer.Fail("该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.st.telCodes.put(tel, code);
        System.out.println("backend sms code for " + tel + ": " + code);
        return null;
    }

    static Object checkTelCode(BackendServer.Req r) {
        String tel = r.s("tel"), code = r.st.telCodes.get(tel);
        if (code == null || !code.equals(r.s("telCode"))) throw new BackendServer.Fail("验证码错误");
        r.st.telCodes.remove(tel);
        String check = UUID.randomUUID().toString();
        r.st.codeChecks.put(check, tel);
        return o("codeCheck", check);
    }

    static Object forgetPassword(BackendServer.Req r) {
        String tel = r.st.codeChecks.remove(String.valueOf(r.s("codeCheck")));
        JsonObject u = byTel(r.st, tel);
        if (u == null) throw new BackendServer.Fail("验证已失效，请重新获取验证码");
        u.addProperty("password", r.s("password"));
        return null;
    }

    static Object updatePassword(BackendServer.Req r) {
        JsonObject u = r.user();
        if (!u.get("password").getAsString().equals(r.s("oldPassword"))) throw new BackendServer.Fail(401, "原密码错误");
        u.addProperty("password", r.s("newPassword"));
        return null;
    }

    static Object detail(BackendServer.Req r) {
        State st = r.st;
        JsonObject u = r.user();
        int uid = i(u, "uid"), certs = 0, collects = 0, records = 0, wrong = 0;
        for (JsonObject t : st.list("tasks")) if (i(t, "certificate") == 1 && st.taskRate(uid, t) == 100) certs++;
        for (String k : st.collects) if (k.startsWith(uid + ":")) collects++;
        for (String k : st.records.keySet()) if (k.startsWith(uid + ":")) records++;
        for (String k : st.wrong.keySet()) if (k.startsWith(uid + ":")) wrong++;
        JsonObject d = o("uid", uid, "username", s(u, "username"), "realName", s(u, "realName"), "position", s(u, "position"),
                "userImage", s(u, "userImage"), "score", i(u, "score"), "todayStudy", i(u, "todayStudy"),
                "continuousDay", i(u, "continuousDay"), "sumStudy", s(u, "sumStudy"), "totalHour", i(u, "totalHour"),
                "certificate", certs, "collection", collects, "studyRecord", records, "wrongPractice", wrong);
        return d;
    }

    static List<JsonObject> byScore(State st, String field) {
        List<JsonObject> us = st.users();
        us.sort(Comparator.comparingInt((JsonObject u) -> i(u, field)).reversed());
        return us;
    }

    static Object myScore(BackendServer.Req r) {
        JsonObject u = r.user();
        int rank = byScore(r.st, "score").indexOf(u) + 1;
        return o("realName", s(u, "realName"), "rank", rank, "position", s(u, "position"), "userImage", s(u, "userImage"),
                "totalScore", i(u, "score"), "todayScore", i(u, "todayScore"));
    }

    static Object scoreRank(BackendServer.Req r) {
        List<JsonObject> us = byScore(r.st, "score"), out = new ArrayList<>();
        for (int k = 0; k < us.size(); k++) {
            JsonObject u = us.get(k);
            out.add(o("uid", i(u, "uid"), "realName", s(u, "realName"), "rank", k + 1, "position", s(u, "position"),
                    "image", s(u, "userImage"), "userImage", s(u, "userImage"), "score", i(u, "score")));
        }
        return State.page(out, r.i("pageNum", 1), r.i("pageSize", 0));
    }

    static Object feedback(BackendServer.Req r, Integer courseId) {
        String content = r.s("content");
        if (content == null || content.trim().isEmpty()) throw new BackendServer.Fail("内容不能为空");
        r.st.feedbacks.add(o("uid", r.uid(), "courseId", courseId, "content", content, "time", State.now()));
        return null;
    }

    static int unread(State st, int uid) {
        int n = 0;
        for (JsonObject m : myMessages(st, uid)) if (!st.readMessages.contains(State.key(uid, i(m, "id")))) n++;
        return n;
    }

    static List<JsonObject> myMessages(State st, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.list("messages")) if (i(m, "uid") == 0 || i(m, "uid") == uid) out.add(m);
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "time")).reversed());
        return out;
    }

    /** A page of my messages, status 1 unread / 2 read as they were before this listing; listed ones become read. */
    static Object messages(BackendServer.Req r) {
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : State.page(myMessages(r.st, uid), r.i("pageNum", 1), r.i("pageSize", 0))) {
            JsonObject row = m.deepCopy();
            row.addProperty("status", r.st.readMessages.contains(State.key(uid, i(m, "id"))) ? "2" : "1");
            out.add(row);
        }
        for (JsonObject m : out) r.st.readMessages.add(State.key(uid, i(m, "id")));
        return out;
    }

    static Object units(State st, int parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.list("departments")) if (i(d, "parentId") == parentId) out.add(o("id", i(d, "id"), "name", s(d, "name")));
        return out;
    }

    static Object updateDepartment(BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject company = r.st.find("departments", "id", r.i("id", 0)), unit = r.st.find("departments", "id", r.i("detailId", 0));
        if (company == null) throw new BackendServer.Fail("单位不存在");
        String name = r.s("departmentName");
        u.addProperty("department", name != null ? name : s(company, "name") + (unit == null ? "" : "-" + s(unit, "name")));
        u.addProperty("departmentId", i(company, "id"));
        u.addProperty("detailId", unit == null ? 0 : i(unit, "id"));
        return null;
    }

    static Object userSig(State st, JsonObject u) throws Exception {
        JsonObject im = st.seed.getAsJsonObject("im");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(s(im, "secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String payload = i(im, "appId") + ":" + s(u, "username") + ":" + System.currentTimeMillis() / 1000;
        String sig = Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "."
                + Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        return o("appId", i(im, "appId"), "username", s(u, "username"), "userSig", sig);
    }

    /** Stores an uploaded file (part Filedata, else the first file part, else the whole body); returns its URL here. */
    static String store(State st, String filename, byte[] data) {
        String key = (st.uploads.size() + 1) + "/" + (filename == null || filename.isEmpty() ? "file.bin" : filename.replaceAll("[^\\w.-]", "_"));
        st.uploads.put(key, data);
        return st.base + "/uploads/" + key;
    }

    static Object upload(BackendServer.Req r) {
        BackendServer.Part p = r.part("Filedata");
        if (p == null) for (BackendServer.Part q : r.parts) if (q.filename != null) { p = q; break; }
        if (p == null && !r.parts.isEmpty()) throw new BackendServer.Fail("没有上传文件");
        return p != null ? store(r.st, p.filename, p.data) : store(r.st, "file.bin", r.raw);
    }

    static Object addDynamic(BackendServer.Req r) {
        JsonObject post = o("id", r.st.posts.size() + 1, "uid", r.uid(), "time", State.now());
        JsonArray files = new JsonArray();
        for (BackendServer.Part p : r.parts) {
            if (p.filename != null) files.add(store(r.st, p.filename, p.data));
            else post.addProperty(p.name, p.text());
        }
        post.add("files", files);
        if (s(post, "content") == null && files.size() == 0) throw new BackendServer.Fail("内容不能为空");
        r.st.posts.add(post);
        return String.valueOf(i(post, "id"));
    }

    static BackendServer.Raw wan(Object data) {
        return new BackendServer.Raw(o("errorCode", 0, "errorMsg", "", "data", data));
    }
}
