/*
 * Stand-in (stubs/) for the app's HTTP API server: the in-memory school data (tenants, schools, coaches,
 * students with their class-hour packages, lessons, sign-ins, scores, test submissions, face enrolment)
 * seeded from stubs/server/seed.json, and the endpoints that read and change it. Every change is kept and
 * seen by later reads. JSON names follow the app's entities (fastjson bean names of their getters).
 * Own code, written from the app's calls.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import stubs.server.ApiServer.ApiError;
import stubs.server.ApiServer.Ctx;
import stubs.server.ApiServer.Req;
import stubs.server.ApiServer.Route;

import static stubs.server.ApiServer.fail;
import static stubs.server.ApiServer.ok;
import static stubs.server.ApiServer.okMsg;

final class SchoolData {

    interface Registry {
        void route(String method, String path, Route r);
    }

    interface Handler {
        Object handle(Req r, Ctx c) throws Exception;
    }

    static final String UNSIGNED = "未签到";
    /** Score field of each project code, as StudentScoreEntity names them. */
    static final String[] FIELD = {null, "originalJumpRope", "originalSitUps", "originalFiftyMeter",
            "originalPulmonaryCapacity", "originalSitReach", "bmi", "originalFiftyEightMeter", "originalEnduranceRun",
            "originalStandLongJump", "originalChinning", "originalFifteenMeter", "originalBalanceBeam",
            "originalJumpBothfeet", "originalGrip"};
    /** Save endpoint of each project code (NetApiUtil.postStudentScore). */
    static final String[] SAVE_PATH = {null, "saveJumpRopeScore", "saveSitUpsScore", "saveFiftyMeterScore",
            "savePulmonaryCatacityScore", "saveSitReachScore", "saveBmiScore", "saveFiftyEightMeterScore",
            "saveEnduranceRunScore", "saveStandLongJump", "saveChinning", "saveFifteenMeterScore",
            "saveGoBalanceBeamScore", "saveJumpBothfeetScore", "saveGripScore"};

    private final ApiServer server;
    final Map<Integer, JSONObject> tenants = new LinkedHashMap<>();
    final Map<Integer, JSONObject> schools = new LinkedHashMap<>();
    final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    final Map<Integer, JSONObject> coaches = new LinkedHashMap<>();
    final Map<Integer, JSONObject> students = new LinkedHashMap<>();
    final Map<Integer, JSONObject> lessons = new LinkedHashMap<>();
    final Map<Integer, JSONObject> baseCourses = new LinkedHashMap<>();
    final List<Integer> registerTenantIds = new ArrayList<>();
    JSONArray grades;
    JSONArray projects;
    JSONArray aiSportActions;
    /** lessonId -> studentId -> sign record {coachId, classHour, remark, signTime, seq, type}. */
    final Map<Integer, Map<Integer, JSONObject>> signs = new HashMap<>();
    /** "lesson:student:project" -> score record {field values, score, uploadStatus, localStatus, ...}. */
    final Map<String, JSONObject> scores = new LinkedHashMap<>();
    /** "lesson:student" -> sent report {courseId, studentId, courseDate, sendTime}. */
    final Map<String, JSONObject> reports = new LinkedHashMap<>();
    final JSONArray exchangeLog = new JSONArray();
    private long seq;

    SchoolData(ApiServer server) {
        this.server = server;
        JSONObject seed;
        try (InputStream in = SchoolData.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("class-path resource stubs/server/seed.json not found");
            }
            seed = JSON.parseObject(new String(ApiServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        load(seed, "tenants", tenants);
        load(seed, "schools", schools);
        load(seed, "users", users);
        load(seed, "coaches", coaches);
        load(seed, "students", students);
        load(seed, "lessons", lessons);
        load(seed, "baseCourses", baseCourses);
        for (Object t : seed.getJSONArray("registerTenantIds")) {
            registerTenantIds.add(((Number) t).intValue());
        }
        grades = seed.getJSONArray("grades");
        projects = seed.getJSONArray("projects");
        aiSportActions = seed.getJSONArray("aiSportActions");
        for (JSONObject l : lessons.values()) {
            l.put("date", resolveDate(l.getString("date")));
        }
        for (JSONObject s : students.values()) {
            if (s.getBooleanValue("face")) {
                s.put("faceHash", mix(s.getIntValue("id")));
            }
            if (s.getJSONObject("packages") == null) {
                s.put("packages", new JSONObject());
            }
        }
        for (Object o : seed.getJSONArray("signs")) {
            JSONObject s = (JSONObject) o;
            JSONObject rec = new JSONObject(true);
            rec.put("coachId", s.getIntValue("coachId"));
            rec.put("classHour", s.getDoubleValue("classHour"));
            rec.put("remark", s.getString("remark"));
            rec.put("signTime", lessons.get(s.getIntValue("lessonId")).getString("date") + " "
                    + lessons.get(s.getIntValue("lessonId")).getString("startTime") + ":00");
            rec.put("seq", ++seq);
            rec.put("type", "seed");
            signs.computeIfAbsent(s.getIntValue("lessonId"), k -> new LinkedHashMap<>()).put(s.getIntValue("studentId"), rec);
        }
        for (Object o : seed.getJSONArray("scores")) {
            JSONObject s = (JSONObject) o;
            JSONObject rec = scoreRec(s.getIntValue("lessonId"), s.getIntValue("studentId"), s.getIntValue("projectId"));
            rec.putAll(s.getJSONObject("fields"));
            rec.put("score", s.getString("score"));
            rec.put("uploadStatus", 2);
            rec.put("source", "seed");
        }
    }

    private static void load(JSONObject seed, String key, Map<Integer, JSONObject> into) {
        for (Object o : seed.getJSONArray(key)) {
            into.put(((JSONObject) o).getIntValue("id"), (JSONObject) o);
        }
    }

    /** "today", "today+N", "today-N" or a yyyy-MM-dd date. */
    private static String resolveDate(String d) {
        if (d == null || !d.startsWith("today")) {
            return d;
        }
        String rest = d.substring(5).trim();
        return LocalDate.now().plusDays(rest.isEmpty() ? 0 : Integer.parseInt(rest.replace("+", ""))).toString();
    }

    /** A stable 64-bit face signature for a seeded enrolled face (photos enrolled later use their own). */
    static long mix(long x) {
        x += 0x9E3779B97F4A7C15L;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        return x ^ (x >>> 31);
    }

    static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return new BigDecimal(s.trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ------------------------------------------------------------------ lookups and rules

    private List<Integer> scopeSchools(Ctx c) {
        if (c.schoolId != null) {
            return List.of(c.schoolId);
        }
        return schools.values().stream().filter(s -> s.getIntValue("tenantId") == c.tenantId)
                .map(s -> s.getIntValue("id")).collect(Collectors.toList());
    }

    private boolean inTenant(Ctx c, int schoolId) {
        JSONObject s = schools.get(schoolId);
        return s != null && s.getIntValue("tenantId") == c.tenantId;
    }

    private JSONObject lessonOf(Ctx c, String id) {
        JSONObject l = lessons.get(toInt(id, -1));
        if (l == null || !inTenant(c, l.getIntValue("schoolId"))) {
            throw new ApiError(500, "课程不存在");
        }
        return l;
    }

    private JSONObject studentOf(Ctx c, String id) {
        JSONObject s = students.get(toInt(id, -1));
        if (s == null || !inTenant(c, s.getIntValue("schoolId"))) {
            throw new ApiError(500, "学员不存在");
        }
        return s;
    }

    private JSONObject coachOf(Ctx c, String id) {
        JSONObject co = coaches.get(toInt(id, -1));
        if (co == null || co.getIntValue("tenantId") != c.tenantId) {
            throw new ApiError(500, "教练不存在");
        }
        return co;
    }

    private JSONObject lessonCoach(Ctx c, JSONObject lesson, String coachId) {
        JSONObject co = coachOf(c, coachId);
        if (!lesson.getJSONArray("coachIds").contains(co.getIntValue("id"))) {
            throw new ApiError(500, "教练【" + co.getString("name") + "】不在本课程中");
        }
        return co;
    }

    private Map<Integer, JSONObject> signsOf(JSONObject lesson) {
        return signs.computeIfAbsent(lesson.getIntValue("id"), k -> new LinkedHashMap<>());
    }

    private static String pkgKey(JSONObject lesson) {
        return lesson.getString("baseCourseId");
    }

    /** A student is in a lesson's class when they hold a package of the lesson's base course at its school. */
    private boolean inClass(JSONObject lesson, JSONObject st) {
        return st.getIntValue("schoolId") == lesson.getIntValue("schoolId")
                && st.getJSONObject("packages").containsKey(pkgKey(lesson));
    }

    private double residue(JSONObject st, String baseCourseId) {
        return st.getJSONObject("packages").getDoubleValue(baseCourseId);
    }

    private void addHours(JSONObject st, String baseCourseId, double delta) {
        JSONObject p = st.getJSONObject("packages");
        p.put(baseCourseId, round2(p.getDoubleValue(baseCourseId) + delta));
    }

    private List<JSONObject> roster(JSONObject lesson) {
        return students.values().stream().filter(s -> inClass(lesson, s)).collect(Collectors.toList());
    }

    private List<JSONObject> unsigned(JSONObject lesson) {
        Map<Integer, JSONObject> signed = signsOf(lesson);
        return roster(lesson).stream().filter(s -> !signed.containsKey(s.getIntValue("id"))).collect(Collectors.toList());
    }

    /**
     * Signs a student in with a coach and deducts the hours from the lesson's package. Without enough hours it
     * answers an error unless allowDebt (a coach's manual action may leave the package owing).
     */
    private String sign(JSONObject lesson, JSONObject st, JSONObject coach, boolean allowDebt, String type) {
        Map<Integer, JSONObject> signed = signsOf(lesson);
        JSONObject old = signed.get(st.getIntValue("id"));
        if (old != null) {
            return "【" + st.getString("name") + "】已签到在【" + coaches.get(old.getIntValue("coachId")).getString("name") + "】组";
        }
        if (!allowDebt && residue(st, pkgKey(lesson)) < 1) {
            return "【" + st.getString("name") + "】剩余课时不足";
        }
        JSONObject rec = new JSONObject(true);
        rec.put("coachId", coach.getIntValue("id"));
        rec.put("classHour", 1.0);
        rec.put("remark", null);
        rec.put("signTime", now());
        rec.put("seq", ++seq);
        rec.put("type", type);
        signed.put(st.getIntValue("id"), rec);
        addHours(st, pkgKey(lesson), -1);
        return null;
    }

    private JSONObject scoreRec(int lessonId, int studentId, int projectId) {
        return scores.computeIfAbsent(lessonId + ":" + studentId + ":" + projectId, k -> {
            JSONObject o = new JSONObject(true);
            o.put("lessonId", lessonId);
            o.put("studentId", studentId);
            o.put("projectId", projectId);
            return o;
        });
    }

    private JSONObject scoreOf(int lessonId, int studentId, int projectId) {
        return scores.get(lessonId + ":" + studentId + ":" + projectId);
    }

    private String projectName(int id) {
        for (Object o : projects) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "项目" + id;
    }

    private String gradeName(int id) {
        for (Object o : grades) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ JSON shapes

    /** TeacherAndStudentDataEntity.StudentData of a student in a lesson, with the status of one project. */
    private JSONObject studentData(JSONObject lesson, JSONObject st, JSONObject sign, int projectId) {
        JSONObject o = new JSONObject(true);
        int lessonId = lesson.getIntValue("id");
        o.put("id", st.getString("id"));
        o.put("studentId", st.getString("id"));
        o.put("realName", st.getString("name"));
        o.put("sex", st.getIntValue("sex"));
        o.put("grade", st.getIntValue("grade"));
        o.put("studentNo", st.getString("studentNo"));
        o.put("courseId", lesson.getString("id"));
        o.put("courseDate", lesson.getString("date"));
        o.put("coachId", sign == null ? "0" : sign.getString("coachId"));
        o.put("residueClasshour", residue(st, pkgKey(lesson)));
        o.put("classHour", sign == null ? 0 : sign.getDoubleValue("classHour"));
        String remark = sign == null ? null : sign.getString("remark");
        o.put("remark", remark == null || remark.isEmpty() ? st.getString("remark") : remark);
        o.put("faceStatus", st.getBooleanValue("face") ? 0 : 1);
        o.put("signStatus", sign == null ? 0 : 1);
        o.put("signTime", sign == null ? null : sign.getString("signTime"));
        o.put("isThisClass", inClass(lesson, st) ? 1 : 0);
        o.put("projectId", String.valueOf(projectId));
        JSONObject rec = scoreOf(lessonId, st.getIntValue("id"), projectId);
        o.put("score", rec == null ? null : rec.getString("score"));
        o.put("uploadStatus", rec == null ? 0 : rec.getIntValue("uploadStatus"));
        o.put("localStatus", rec == null ? 0 : rec.getIntValue("localStatus"));
        return o;
    }

    /** FaceSignStudentEntity.ListBean / SignGroupDataEntity.ListBeanX.ListBean of a student. */
    private JSONObject candidate(JSONObject lesson, JSONObject st, boolean sexAsText, int distance) {
        JSONObject o = new JSONObject(true);
        o.put("studentId", st.getIntValue("id"));
        o.put("studentName", st.getString("name"));
        o.put("isThisClass", inClass(lesson, st) ? 1 : 0);
        o.put("sex", sexAsText ? st.getString("sex") : (Object) st.getIntValue("sex"));
        o.put("grade", st.getIntValue("grade"));
        o.put("studentNo", st.getString("studentNo"));
        o.put("check", false);
        if (distance >= 0) {
            o.put("similarity", num(1 - distance / 64.0));
        }
        return o;
    }

    /** StudentUnFaceListEntity of a student. */
    private JSONObject plainStudent(JSONObject lesson, JSONObject st) {
        JSONObject o = new JSONObject(true);
        o.put("id", st.getIntValue("id"));
        o.put("studentId", st.getIntValue("id"));
        o.put("name", st.getString("name"));
        o.put("realName", st.getString("name"));
        o.put("studentName", st.getString("name"));
        o.put("sex", st.getIntValue("sex"));
        o.put("grade", st.getIntValue("grade"));
        o.put("studentNo", st.getString("studentNo"));
        o.put("faceStatus", st.getBooleanValue("face") ? 0 : 1);
        if (lesson != null) {
            o.put("isThisClass", inClass(lesson, st) ? 1 : 0);
            o.put("residueClasshour", residue(st, pkgKey(lesson)));
        }
        return o;
    }

    // ------------------------------------------------------------------ routes

    void registerRoutes(Registry reg, Function<Req, Ctx> ctx) {
        Map<String, Handler> h = new LinkedHashMap<>();
        h.put("GET /system/school/list", this::schoolList);
        h.put("GET /course/courselist", this::lessonList);
        h.put("GET /project/projectlist", (r, c) -> ok(projects));
        h.put("GET /grade/gradelist", (r, c) -> ok(grades));
        h.put("GET /system/aiSportAction/list", this::aiSportList);
        h.put("GET /coach/listgroup", this::groups);
        h.put("GET /coach/listgrouprefresh", this::groups);
        h.put("GET /report/nofacelist", this::noFaceList);
        h.put("GET /report/nosignlist", this::noSignList);
        h.put("POST /report/studentsignin", this::signSelf);
        h.put("POST /report/groupchange", this::changeGroup);
        h.put("POST /report/operateClassHour", this::classHour);
        h.put("POST /report/signRemark", this::remark);
        h.put("GET /coach/coachlist", this::coachList);
        h.put("GET /course/addCoach", this::addCoach);
        h.put("POST /coach/addstudentsignin", this::addStudent);
        h.put("GET /system/studentinfo/{id}", this::studentInfo);
        h.put("PUT /system/studentinfo", this::changeStudentInfo);
        h.put("POST /report/searchstudents", this::searchStudents);
        h.put("POST /report/batchfacesignin", this::groupFaces);
        h.put("POST /report/batchstudentsign", this::groupCommit);
        h.put("POST /report/facesignin", this::faceSign);
        h.put("POST /report/addface", this::addFace);
        h.put("GET /report/courseHourConvertInfo", this::exchangeInfo);
        h.put("POST /report/courseHourConvertSave", this::exchangeSave);
        h.put("GET /report/studentScoreList", this::scoreList);
        for (int p = 1; p < SAVE_PATH.length; p++) {
            int project = p;
            h.put("POST /report/" + SAVE_PATH[p], (r, c) -> saveScores(r, c, project));
        }
        h.put("POST /course/sendPhysicalReport", this::sendReports);
        h.put("GET /getReportScore", this::reportScores);
        h.put("GET /page", this::reportPageList);
        h.put("POST /getUserList", (r, c) -> ok(people(c, null)));
        h.put("POST /getUserByName", (r, c) -> ok(people(c, r.param("realName"))));
        h.put("POST /report/submitUploadData", this::submitImage);
        h.put("POST /report/submitSprintData", this::submitSprint);
        h.put("POST /report/submitYwqzData", (r, c) -> submitVideo(r, c, false));
        h.put("POST /report/submitRopeSkipping", (r, c) -> submitVideo(r, c, true));
        h.put("POST /report/submitYwqzmData", this::submitCsv);
        h.put("POST /report/submitRopeSkippingm", this::submitCsv);
        h.put("POST /report/updateScoreData", this::changeScore);
        h.forEach((key, handler) -> {
            String[] mp = key.split(" ", 2);
            reg.route(mp[0], mp[1], r -> handler.handle(r, ctx.apply(r)));
        });
    }

    // ------------------------------------------------------------------ schools, lessons, lists

    private Object schoolList(Req r, Ctx c) {
        JSONArray rows = new JSONArray();
        for (JSONObject s : schools.values()) {
            if (s.getIntValue("tenantId") == c.tenantId) {
                JSONObject o = new JSONObject(true);
                o.put("id", s.getIntValue("id"));
                o.put("name", s.getString("name"));
                o.put("tenantId", s.getIntValue("tenantId"));
                rows.add(o);
            }
        }
        return page(r, rows, 100);
    }

    /** A {code, msg, total, rows} page of rows, by the request's pageNum and pageSize. */
    private static JSONObject page(Req r, JSONArray rows, int defaultPageSize) {
        int pageNum = Math.max(1, toInt(r.param("pageNum"), 1));
        int pageSize = Math.max(1, toInt(r.param("pageSize"), defaultPageSize));
        JSONObject o = fail(200, "查询成功");
        o.put("total", rows.size());
        o.put("rows", new JSONArray(rows.stream().skip((long) (pageNum - 1) * pageSize).limit(pageSize).collect(Collectors.toList())));
        return o;
    }

    /** searchValue is the lesson date (yyyy-MM-dd) the app sends; other text filters by lesson or coach name. */
    private Object lessonList(Req r, Ctx c) {
        String q = r.param("searchValue") == null ? "" : r.param("searchValue").trim();
        boolean isDate = q.matches("\\d{4}-\\d{2}-\\d{2}");
        List<Integer> scope = scopeSchools(c);
        JSONArray out = new JSONArray();
        lessons.values().stream().filter(l -> scope.contains(l.getIntValue("schoolId")))
                .filter(l -> q.isEmpty() || (isDate ? q.equals(l.getString("date"))
                        : l.getString("name").contains(q) || coachNames(l).contains(q)))
                .sorted(Comparator.comparing((JSONObject l) -> l.getString("date")).thenComparing(l -> l.getString("startTime")))
                .forEach(l -> {
                    JSONObject o = new JSONObject(true);
                    o.put("id", l.getString("id"));
                    o.put("name", l.getString("name"));
                    o.put("courseDate", l.getString("date"));
                    o.put("startTime", l.getString("startTime"));
                    o.put("endTime", l.getString("endTime"));
                    o.put("schoolId", l.getIntValue("schoolId"));
                    o.put("baseCourseId", l.getIntValue("baseCourseId"));
                    o.put("baseCourseName", baseCourses.get(l.getIntValue("baseCourseId")).getString("name"));
                    o.put("coachNames", coachNames(l));
                    o.put("studentCount", roster(l).size());
                    o.put("signCount", signsOf(l).size());
                    out.add(o);
                });
        return ok(out);
    }

    private String coachNames(JSONObject l) {
        return l.getJSONArray("coachIds").stream().map(id -> coaches.get(((Number) id).intValue()).getString("name"))
                .collect(Collectors.joining(","));
    }

    private Object aiSportList(Req r, Ctx c) {
        JSONArray rows = new JSONArray();
        for (Object o : aiSportActions) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("tenantId") == c.tenantId) {
                rows.add(a);
            }
        }
        return page(r, rows, 10);
    }

    /** TeacherAndStudentDataEntity list: the "未签到" group first, then one group per coach of the lesson. */
    private Object groups(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("coruseId") != null ? r.param("coruseId") : r.param("courseId"));
        int project = toInt(r.param("projectId"), 1);
        Map<Integer, JSONObject> signed = signsOf(lesson);
        JSONArray out = new JSONArray();
        JSONObject none = new JSONObject(true);
        none.put("coachId", "0");
        none.put("name", UNSIGNED);
        none.put("select", false);
        none.put("reportList", new JSONArray(unsigned(lesson).stream()
                .map(st -> studentData(lesson, st, null, project)).collect(Collectors.toList())));
        out.add(none);
        for (Object id : lesson.getJSONArray("coachIds")) {
            JSONObject co = coaches.get(((Number) id).intValue());
            JSONObject g = new JSONObject(true);
            g.put("coachId", co.getString("id"));
            g.put("name", co.getString("name"));
            g.put("phone", co.getString("phone"));
            g.put("select", false);
            g.put("reportList", new JSONArray(signed.entrySet().stream()
                    .filter(e -> e.getValue().getIntValue("coachId") == co.getIntValue("id"))
                    .sorted(Comparator.comparingLong(e -> e.getValue().getLongValue("seq")))
                    .map(e -> studentData(lesson, students.get(e.getKey()), e.getValue(), project))
                    .collect(Collectors.toList())));
            out.add(g);
        }
        return ok(out);
    }

    private Object noFaceList(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        return ok(new JSONArray(roster(lesson).stream().filter(s -> !s.getBooleanValue("face"))
                .map(s -> plainStudent(lesson, s)).collect(Collectors.toList())));
    }

    private Object noSignList(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        return ok(new JSONArray(unsigned(lesson).stream().map(s -> plainStudent(lesson, s)).collect(Collectors.toList())));
    }

    // ------------------------------------------------------------------ sign board

    private Object signSelf(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject st = studentOf(c, r.param("studentId"));
        JSONObject co = lessonCoach(c, lesson, r.param("coachId"));
        String err = sign(lesson, st, co, true, "manual");
        return err != null ? fail(500, err) : okMsg("签到成功", null);
    }

    private Object changeGroup(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject st = studentOf(c, r.param("studentId"));
        JSONObject co = lessonCoach(c, lesson, r.param("coachId"));
        JSONObject rec = signsOf(lesson).get(st.getIntValue("id"));
        if (rec == null) {
            return fail(500, "【" + st.getString("name") + "】尚未签到，不能换组");
        }
        if (rec.getIntValue("coachId") == co.getIntValue("id")) {
            return fail(500, "【" + st.getString("name") + "】已在【" + co.getString("name") + "】组");
        }
        rec.put("coachId", co.getIntValue("id"));
        return okMsg("换组成功", null);
    }

    private Object classHour(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject st = studentOf(c, r.param("studentId"));
        JSONObject rec = signsOf(lesson).get(st.getIntValue("id"));
        if (rec == null) {
            return fail(500, "【" + st.getString("name") + "】尚未签到");
        }
        double hours;
        try {
            hours = round2(Double.parseDouble(r.param("classHour")));
        } catch (RuntimeException e) {
            return fail(500, "课时格式不正确");
        }
        if (hours <= 0) {
            return fail(500, "签到课时不能为0");
        }
        addHours(st, pkgKey(lesson), rec.getDoubleValue("classHour") - hours);
        rec.put("classHour", hours);
        return okMsg("修改成功", null);
    }

    private Object remark(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject st = studentOf(c, r.param("studentId"));
        JSONObject rec = signsOf(lesson).get(st.getIntValue("id"));
        if (rec == null) {
            return fail(500, "【" + st.getString("name") + "】尚未签到");
        }
        String remark = r.param("remark") == null ? "" : r.param("remark").trim();
        if (remark.length() > 200) {
            return fail(500, "备注不能超过200字");
        }
        rec.put("remark", remark);
        return okMsg("修改成功", null);
    }

    private Object coachList(Req r, Ctx c) {
        String name = r.param("name") == null ? "" : r.param("name").trim();
        return ok(new JSONArray(coaches.values().stream().filter(co -> co.getIntValue("tenantId") == c.tenantId)
                .filter(co -> co.getString("name").contains(name)).map(co -> {
                    JSONObject o = new JSONObject(true);
                    o.put("id", co.getIntValue("id"));
                    o.put("name", co.getString("name"));
                    o.put("phone", co.getString("phone"));
                    return o;
                }).collect(Collectors.toList())));
    }

    private Object addCoach(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject co = coachOf(c, r.param("coachId"));
        JSONArray ids = lesson.getJSONArray("coachIds");
        if (ids.contains(co.getIntValue("id"))) {
            return fail(500, "教练【" + co.getString("name") + "】已在本课程中");
        }
        ids.add(co.getIntValue("id"));
        return okMsg("添加成功", null);
    }

    /** AddAndSignPostEntity {name, ukey (remark), sex, coachId, courseId, grade}: a new student of the lesson, signed in. */
    private Object addStudent(Req r, Ctx c) {
        JSONObject b = r.jsonBody();
        JSONObject lesson = lessonOf(c, b.getString("courseId"));
        JSONObject co = lessonCoach(c, lesson, b.getString("coachId"));
        String name = b.getString("name") == null ? "" : b.getString("name").trim();
        if (name.isEmpty()) {
            return fail(500, "姓名不能为空");
        }
        int grade = b.getIntValue("grade");
        if (!grades.stream().anyMatch(g -> ((JSONObject) g).getIntValue("id") == grade)) {
            return fail(500, "年级不存在");
        }
        int id = students.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        JSONObject st = new JSONObject(true);
        st.put("id", id);
        st.put("schoolId", lesson.getIntValue("schoolId"));
        st.put("name", name);
        st.put("sex", b.getIntValue("sex") == 1 ? 1 : 0);
        st.put("grade", grade);
        st.put("studentNo", "S" + id);
        st.put("remark", b.getString("ukey"));
        st.put("face", false);
        JSONObject pk = new JSONObject();
        pk.put(pkgKey(lesson), 0);
        st.put("packages", pk);
        students.put(id, st);
        String err = sign(lesson, st, co, true, "add");
        return err != null ? fail(500, err) : okMsg("添加成功", String.valueOf(id));
    }

    private Object studentInfo(Req r, Ctx c) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        JSONObject st = studentOf(c, id);
        JSONObject o = new JSONObject(true);
        o.put("id", st.getIntValue("id"));
        o.put("studentId", st.getIntValue("id"));
        o.put("name", st.getString("name"));
        o.put("sex", st.getIntValue("sex"));
        o.put("grade", st.getIntValue("grade"));
        o.put("gradeName", gradeName(st.getIntValue("grade")));
        o.put("remark", st.getString("remark"));
        o.put("studentNo", st.getString("studentNo"));
        o.put("phone", st.getString("phone"));
        o.put("schoolId", st.getIntValue("schoolId"));
        o.put("schoolName", schools.get(st.getIntValue("schoolId")).getString("name"));
        o.put("faceStatus", st.getBooleanValue("face") ? 0 : 1);
        return ok(o);
    }

    /** StudentDetailsInfoEntity as read by studentInfo, with name/sex/grade/remark (and phone) edited. */
    private Object changeStudentInfo(Req r, Ctx c) {
        JSONObject b = r.jsonBody();
        JSONObject st = studentOf(c, b.getString("id") != null ? b.getString("id") : b.getString("studentId"));
        String name = b.getString("name") == null ? "" : b.getString("name").trim();
        if (name.isEmpty()) {
            return fail(500, "姓名不能为空");
        }
        if (b.containsKey("grade")) {
            int grade = b.getIntValue("grade");
            if (!grades.stream().anyMatch(g -> ((JSONObject) g).getIntValue("id") == grade)) {
                return fail(500, "年级不存在");
            }
            st.put("grade", grade);
        }
        st.put("name", name);
        if (b.containsKey("sex")) {
            st.put("sex", b.getIntValue("sex") == 1 ? 1 : 0);
        }
        if (b.containsKey("remark")) {
            st.put("remark", b.getString("remark"));
        }
        if (b.getString("phone") != null) {
            st.put("phone", b.getString("phone"));
        }
        return okMsg("修改成功", null);
    }

    /** Students of the lesson's school not signed in to it, whose name, number or id contains the text. */
    private Object searchStudents(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        String q = r.param("content") == null ? "" : r.param("content").trim();
        if (q.isEmpty()) {
            return ok(new JSONArray());
        }
        Map<Integer, JSONObject> signed = signsOf(lesson);
        return ok(new JSONArray(students.values().stream()
                .filter(s -> s.getIntValue("schoolId") == lesson.getIntValue("schoolId"))
                .filter(s -> !signed.containsKey(s.getIntValue("id")))
                .filter(s -> s.getString("name").contains(q) || String.valueOf(s.getString("studentNo")).contains(q)
                        || s.getString("id").equals(q))
                .limit(50).map(s -> candidate(lesson, s, false, -1)).collect(Collectors.toList())));
    }

    // ------------------------------------------------------------------ faces (plain stand-in recognition)

    private BufferedImage photo(Req r, String kind, String[] urlOut) throws IOException {
        ApiServer.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) {
            throw new ApiError(500, "请上传照片");
        }
        urlOut[0] = server.storeFile(kind, f.fileName, f.bytes);
        BufferedImage img = Analysis.read(server.fileOf(urlOut[0]));
        if (img == null) {
            throw new ApiError(500, "图片无法识别，请重新拍摄");
        }
        return img;
    }

    /** Students ordered by how near their enrolled face signature is to the given one. */
    private List<JSONObject> ranked(List<JSONObject> pool, long hash) {
        return pool.stream().filter(s -> s.getBooleanValue("face"))
                .sorted(Comparator.comparingInt((JSONObject s) -> Long.bitCount(s.getLongValue("faceHash") ^ hash))
                        .thenComparingInt(s -> s.getIntValue("id")))
                .collect(Collectors.toList());
    }

    /** Group photo: a box per detected face, each with candidates drawn from the coach's group data. */
    private Object groupFaces(Req r, Ctx c) throws IOException {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject co = lessonCoach(c, lesson, r.param("coachId"));
        String[] url = new String[1];
        BufferedImage img = photo(r, "group", url);
        Map<Integer, JSONObject> signed = signsOf(lesson);
        // the coach's group, the class's unsigned students, and other students of the school (not of this class)
        List<JSONObject> pool = students.values().stream()
                .filter(s -> s.getIntValue("schoolId") == lesson.getIntValue("schoolId"))
                .filter(s -> !signed.containsKey(s.getIntValue("id")) || signed.get(s.getIntValue("id")).getIntValue("coachId") == co.getIntValue("id"))
                .collect(Collectors.toList());
        List<Rectangle> faces = Analysis.detectFaces(img);
        long[] hashes = new long[faces.size()];
        JSONObject[] tops = new JSONObject[faces.size()];
        Set<Integer> used = new HashSet<>();
        for (int i = 0; i < faces.size(); i++) { // largest face first: each face's best match, no student twice
            hashes[i] = Analysis.faceHash(img, faces.get(i));
            tops[i] = ranked(pool, hashes[i]).stream().filter(s -> !used.contains(s.getIntValue("id"))).findFirst().orElse(null);
            if (tops[i] != null) {
                used.add(tops[i].getIntValue("id"));
            }
        }
        JSONArray boxes = new JSONArray();
        for (int i = 0; i < faces.size(); i++) {
            Rectangle face = faces.get(i);
            long hash = hashes[i];
            JSONArray list = new JSONArray();
            if (tops[i] != null) { // the best match, then near alternatives that are no other face's best match
                int best = Long.bitCount(tops[i].getLongValue("faceHash") ^ hash);
                list.add(candidate(lesson, tops[i], true, best));
                for (JSONObject s : ranked(pool, hash)) {
                    int d = Long.bitCount(s.getLongValue("faceHash") ^ hash);
                    if (list.size() < 3 && !used.contains(s.getIntValue("id")) && d - best <= 3) {
                        list.add(candidate(lesson, s, true, d));
                    }
                }
            }
            JSONObject loc = new JSONObject(true);
            loc.put("pointX", face.x);
            loc.put("pointY", face.y);
            loc.put("width", face.width);
            loc.put("height", face.height);
            JSONObject box = new JSONObject(true);
            box.put("location", loc);
            box.put("list", list);
            boxes.add(box);
        }
        JSONObject o = new JSONObject(true);
        o.put("imgUrl", url[0]);
        o.put("imgWidth", img.getWidth());
        o.put("imgHeight", img.getHeight());
        o.put("list", boxes);
        return okMsg(boxes.isEmpty() ? "未检测到人脸" : "识别成功", o);
    }

    /** SignGroupCommitDataEntity: signs the chosen students in with the coach, reporting those it cannot. */
    private Object groupCommit(Req r, Ctx c) {
        JSONObject b = r.jsonBody();
        JSONObject lesson = lessonOf(c, b.getString("courseId"));
        JSONObject co = lessonCoach(c, lesson, b.getString("coachId"));
        Map<String, String> repeat = new LinkedHashMap<>();
        Map<String, String> noHour = new LinkedHashMap<>();
        Map<String, String> notThisClass = new LinkedHashMap<>();
        int succ = 0;
        JSONArray ids = b.getJSONArray("studentIds") == null ? new JSONArray() : b.getJSONArray("studentIds");
        for (Object id : ids) {
            JSONObject st = id == null ? null : students.get(((Number) id).intValue());
            if (st == null || st.getIntValue("schoolId") != lesson.getIntValue("schoolId")) {
                continue;
            }
            JSONObject old = signsOf(lesson).get(st.getIntValue("id"));
            if (old != null) {
                repeat.put(st.getString("name"), coaches.get(old.getIntValue("coachId")).getString("name"));
            } else if (!inClass(lesson, st)) {
                notThisClass.put(st.getString("name"), "未报名本课程");
            } else if (sign(lesson, st, co, false, "face-group") != null) {
                noHour.put(st.getString("name"), "剩余课时" + num(residue(st, pkgKey(lesson))));
            } else {
                succ++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("succCount", succ);
        o.put("coachId", co.getIntValue("id"));
        o.put("coachName", co.getString("name"));
        o.put("totalCount", signsOf(lesson).values().stream().filter(s -> s.getIntValue("coachId") == co.getIntValue("id")).count());
        o.put("repeatSignMap", repeat);
        o.put("noHourSignMap", noHour);
        o.put("notThisClassMap", notThisClass);
        return ok(o);
    }

    /** Largest Hamming distance of face signatures that counts as the same face (similarity >= 0.84). */
    static final int SAME_FACE = 10;

    /**
     * One student's face photo: an unsigned student of the class whose enrolled face matches is signed in with
     * the coach. Otherwise code 500 with data.list = the class's unsigned students, nearest faces first, for a
     * manual choice (the app then enrols the photo for the chosen student through addface).
     */
    private Object faceSign(Req r, Ctx c) throws IOException {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject co = lessonCoach(c, lesson, r.param("coachId"));
        String[] url = new String[1];
        BufferedImage img = photo(r, "face", url);
        List<Rectangle> faces = Analysis.detectFaces(img);
        long hash = faces.isEmpty() ? 0 : Analysis.faceHash(img, faces.get(0));
        List<JSONObject> pool = unsigned(lesson);
        List<JSONObject> order = new ArrayList<>(faces.isEmpty() ? List.of() : ranked(pool, hash));
        pool.stream().filter(s -> !order.contains(s)).forEach(order::add);
        JSONArray list = new JSONArray();
        for (JSONObject s : order) {
            list.add(candidate(lesson, s, false, s.getBooleanValue("face") && !faces.isEmpty()
                    ? Long.bitCount(s.getLongValue("faceHash") ^ hash) : -1));
        }
        JSONObject o = new JSONObject(true);
        o.put("imgUrl", url[0]);
        o.put("list", list);
        JSONObject st = order.isEmpty() ? null : order.get(0);
        String err = faces.isEmpty() ? "未检测到人脸，请手动选择学员"
                : st == null ? "本课程没有未签到的学员"
                : !st.getBooleanValue("face") || Long.bitCount(st.getLongValue("faceHash") ^ hash) > SAME_FACE
                ? "未识别到本班未签到学员，请手动选择" : sign(lesson, st, co, false, "face");
        if (err != null) {
            JSONObject f = fail(500, err);
            f.put("data", o);
            return f;
        }
        o.putAll(candidate(lesson, st, false, Long.bitCount(st.getLongValue("faceHash") ^ hash)));
        o.put("coachId", co.getString("id"));
        o.put("coachName", co.getString("name"));
        o.put("residueClasshour", residue(st, pkgKey(lesson)));
        return okMsg("【" + st.getString("name") + "】签到成功", o);
    }

    /** Enrols the face photo(s) at urls for the student, then signs them in with the coach. */
    private Object addFace(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject co = lessonCoach(c, lesson, r.param("coachId"));
        JSONObject st = studentOf(c, r.param("studentId"));
        String urls = r.param("urls") == null ? "" : r.param("urls");
        Long hash = null;
        for (String u : urls.split("[,;\\s]+")) {
            BufferedImage img = Analysis.read(server.fileOf(u.trim()));
            if (img != null) {
                List<Rectangle> faces = Analysis.detectFaces(img);
                hash = Analysis.faceHash(img, faces.isEmpty() ? new Rectangle(0, 0, img.getWidth(), img.getHeight()) : faces.get(0));
                break;
            }
        }
        if (hash == null) {
            return fail(500, "人脸照片无效，请重新拍摄");
        }
        st.put("face", true);
        st.put("faceHash", hash);
        st.put("faceUrls", urls);
        if (!signsOf(lesson).containsKey(st.getIntValue("id"))) {
            String err = sign(lesson, st, co, true, "face-add");
            if (err != null) {
                return fail(500, err);
            }
        }
        return okMsg("人脸录入成功，已签到", urls);
    }

    // ------------------------------------------------------------------ class-hour package conversion

    private JSONObject hourBean(JSONObject lesson, JSONObject st, String baseCourseId) {
        JSONObject bc = baseCourses.get(toInt(baseCourseId, -1));
        JSONObject o = new JSONObject(true);
        o.put("baseCourseId", bc.getIntValue("id"));
        o.put("baseCourseName", bc.getString("name"));
        o.put("residueClasshour", num(residue(st, baseCourseId)));
        o.put("convertClasshour", "0");
        o.put("courseHourPrice", bc.getIntValue("price"));
        o.put("courseId", lesson.getIntValue("id"));
        return o;
    }

    private Object exchangeInfo(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        JSONObject st = studentOf(c, r.param("studentId"));
        JSONObject o = new JSONObject(true);
        o.put("studentId", st.getIntValue("id"));
        o.put("courseDate", lesson.getString("date"));
        o.put("inCourseHour", hourBean(lesson, st, pkgKey(lesson)));
        JSONArray out = new JSONArray();
        for (String key : st.getJSONObject("packages").keySet()) {
            if (!key.equals(pkgKey(lesson)) && residue(st, key) > 0 && baseCourses.containsKey(toInt(key, -1))) {
                out.add(hourBean(lesson, st, key));
            }
        }
        o.put("outCourseHour", out);
        return ok(o);
    }

    /** ExchangeHourDataEntity: hours taken from the out packages buy hours of the lesson's package. */
    private Object exchangeSave(Req r, Ctx c) {
        JSONObject b = r.jsonBody();
        JSONObject st = studentOf(c, b.getString("studentId"));
        JSONObject in = b.getJSONObject("inCourseHour");
        if (in == null) {
            return fail(500, "缺少转入课包");
        }
        JSONObject inCourse = baseCourses.get(in.getIntValue("baseCourseId"));
        if (inCourse == null || inCourse.getIntValue("tenantId") != c.tenantId) {
            return fail(500, "转入课包不存在");
        }
        double inHours;
        try {
            inHours = round2(Double.parseDouble(String.valueOf(in.getString("convertClasshour")).trim()));
        } catch (RuntimeException e) {
            return fail(500, "转入课时格式不正确");
        }
        if (inHours <= 0) {
            return fail(500, "请输入转入课时");
        }
        double outValue = 0;
        Map<String, Double> take = new LinkedHashMap<>();
        JSONArray outs = b.getJSONArray("outCourseHour") == null ? new JSONArray() : b.getJSONArray("outCourseHour");
        for (Object o : outs) {
            JSONObject bean = (JSONObject) o;
            double h;
            try {
                h = round2(Double.parseDouble(String.valueOf(bean.getString("convertClasshour")).trim()));
            } catch (RuntimeException e) {
                return fail(500, "转出课时格式不正确");
            }
            if (h <= 0) {
                continue;
            }
            String key = bean.getString("baseCourseId");
            JSONObject bc = baseCourses.get(toInt(key, -1));
            if (bc == null || key.equals(in.getString("baseCourseId"))) {
                return fail(500, "转出课包不存在");
            }
            if (h > residue(st, key) + 1e-9) {
                return fail(500, "【" + bc.getString("name") + "】转出课时超过剩余课时" + num(residue(st, key)));
            }
            take.put(key, h);
            outValue += h * bc.getIntValue("price");
        }
        if (take.isEmpty()) {
            return fail(500, "请输入转出课时");
        }
        double inValue = inHours * inCourse.getIntValue("price");
        if (outValue + 1e-6 < inValue) {
            return fail(500, "转出课时金额不足：转出" + num(outValue) + "元，转入需" + num(inValue) + "元");
        }
        take.forEach((key, h) -> addHours(st, key, -h));
        addHours(st, inCourse.getString("id"), inHours);
        JSONObject log = new JSONObject(true);
        log.put("studentId", st.getIntValue("id"));
        log.put("courseDate", b.getString("courseDate"));
        log.put("coachId", b.getString("coachId"));
        log.put("in", inCourse.getIntValue("id") + ":" + num(inHours));
        log.put("out", take.toString());
        log.put("time", now());
        exchangeLog.add(log);
        return okMsg("课包转换成功", null);
    }

    // ------------------------------------------------------------------ scores

    /** StudentScoreEntity list of a coach's group for one project. */
    private Object scoreList(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        int project = toInt(r.param("projectId"), 0);
        int coachId = toInt(r.param("coachId"), 0);
        List<JSONObject> group = coachId == 0 ? unsigned(lesson)
                : signsOf(lesson).entrySet().stream().filter(e -> e.getValue().getIntValue("coachId") == coachId)
                .sorted(Comparator.comparingLong(e -> e.getValue().getLongValue("seq")))
                .map(e -> students.get(e.getKey())).collect(Collectors.toList());
        JSONArray out = new JSONArray();
        for (JSONObject st : group) {
            JSONObject o = new JSONObject(true);
            o.put("studentId", st.getIntValue("id"));
            o.put("name", st.getString("name"));
            o.put("realName", st.getString("name"));
            o.put("sex", st.getIntValue("sex"));
            o.put("type", project);
            o.put("projectId", project);
            o.put("courseId", lesson.getIntValue("id"));
            o.put("coachId", coachId);
            JSONObject rec = scoreOf(lesson.getIntValue("id"), st.getIntValue("id"), project);
            if (rec != null && project > 0 && project < FIELD.length) {
                for (String k : new String[]{FIELD[project], "bmiHeight", "bmiWeight", "minute", "second"}) {
                    if (rec.containsKey(k)) {
                        o.put(k, rec.getString(k));
                    }
                }
                o.put("score", rec.getString("score"));
            }
            out.add(o);
        }
        return ok(out);
    }

    private static String numeric(String v, String who) {
        String t = v.trim();
        if (!t.matches("-?\\d+(\\.\\d+)?|-?\\.\\d+")) {
            throw new ApiError(500, "【" + who + "】成绩格式不正确：" + t);
        }
        return new BigDecimal(t).stripTrailingZeros().toPlainString();
    }

    /** StudentScoreCommitEntity {courseId, projectId, courseDate, scoreList}: stores each entry's value of the project. */
    private Object saveScores(Req r, Ctx c, int project) {
        JSONObject b = r.jsonBody();
        JSONObject lesson = lessonOf(c, b.getString("courseId"));
        JSONArray list = b.getJSONArray("scoreList") == null ? new JSONArray() : b.getJSONArray("scoreList");
        int saved = 0;
        // validate all entries first, so one bad value changes nothing
        List<Runnable> apply = new ArrayList<>();
        for (Object o : list) {
            JSONObject e = (JSONObject) o;
            JSONObject st = studentOf(c, e.getString("studentId"));
            String who = st.getString("name");
            int lid = lesson.getIntValue("id");
            int sid = st.getIntValue("id");
            JSONObject old = scoreOf(lid, sid, project);
            Map<String, String> set = new LinkedHashMap<>();
            boolean clear = false;
            if (project == 6) {
                String h = e.getString("bmiHeight");
                String w = e.getString("bmiWeight");
                h = h == null && old != null ? old.getString("bmiHeight") : h;
                w = w == null && old != null ? old.getString("bmiWeight") : w;
                if ((h == null || h.isBlank()) && (w == null || w.isBlank())) {
                    clear = e.containsKey("bmiHeight") || e.containsKey("bmiWeight");
                } else if (h != null && !h.isBlank() && w != null && !w.isBlank()) {
                    double hm = Double.parseDouble(numeric(h, who));
                    double kg = Double.parseDouble(numeric(w, who));
                    if (hm <= 0.3 || hm > 2.6 || kg <= 0) {
                        throw new ApiError(500, "【" + who + "】身高体重不合理");
                    }
                    set.put("bmiHeight", numeric(h, who));
                    set.put("bmiWeight", numeric(w, who));
                    set.put("bmi", BigDecimal.valueOf(kg / (hm * hm)).setScale(1, RoundingMode.HALF_UP).toPlainString());
                } else {
                    set.put(h == null || h.isBlank() ? "bmiWeight" : "bmiHeight", numeric(h == null || h.isBlank() ? w : h, who));
                }
            } else if (project == 7 || project == 8) {
                String min = e.getString("minute");
                String sec = e.getString("second");
                String total = e.getString(FIELD[project]);
                if (min != null || sec != null) {
                    int oldTotal = old == null ? 0 : toInt(old.getString(FIELD[project]), 0);
                    int m = min == null ? oldTotal / 60 : min.isBlank() ? 0 : (int) Double.parseDouble(numeric(min, who));
                    int s = sec == null ? oldTotal % 60 : sec.isBlank() ? 0 : (int) Double.parseDouble(numeric(sec, who));
                    if (m < 0 || s < 0 || s >= 60) {
                        throw new ApiError(500, "【" + who + "】时间格式不正确");
                    }
                    total = (min != null && min.isBlank() && sec != null && sec.isBlank()) ? "" : String.valueOf(m * 60 + s);
                }
                if (total != null) {
                    if (total.isBlank()) {
                        clear = true;
                    } else {
                        int t = (int) Double.parseDouble(numeric(total, who));
                        set.put(FIELD[project], String.valueOf(t));
                        set.put("minute", String.valueOf(t / 60));
                        set.put("second", String.valueOf(t % 60));
                    }
                }
            } else {
                String v = e.getString(FIELD[project]);
                if (v != null) {
                    if (v.isBlank()) {
                        clear = true;
                    } else {
                        set.put(FIELD[project], numeric(v, who));
                    }
                }
            }
            boolean doClear = clear;
            if (!clear && set.isEmpty()) {
                continue;
            }
            apply.add(() -> {
                if (doClear) {
                    scores.remove(lid + ":" + sid + ":" + project);
                } else if (!set.isEmpty()) {
                    JSONObject rec = scoreRec(lid, sid, project);
                    rec.putAll(set);
                    String main = project == 6 ? rec.getString("bmi") : rec.getString(FIELD[project]);
                    rec.put("score", main);
                    rec.put("uploadStatus", main == null ? 0 : 2);
                    rec.put("source", "manual");
                    rec.put("updateTime", now());
                }
            });
        }
        for (Runnable a : apply) {
            a.run();
            saved++;
        }
        return okMsg("保存成功", String.valueOf(saved));
    }

    /** Stores one test result of a student (value NaN = not recognised, shown as -99). */
    private String record(JSONObject lesson, JSONObject st, int project, double value, String mediaUrl, String metaUrl) {
        JSONObject rec = scoreRec(lesson.getIntValue("id"), st.getIntValue("id"), project);
        String score;
        if (Double.isNaN(value)) {
            score = "-99";
            rec.put("uploadStatus", 3);
        } else {
            score = project == 3 ? String.format("%.2f", value) : project == 5 ? String.format("%.1f", value)
                    : String.valueOf(Math.round(value));
            rec.put("uploadStatus", 2);
            if (project > 0 && project < FIELD.length && project != 6) {
                rec.put(FIELD[project], score);
            }
        }
        rec.put("score", score);
        rec.put("localStatus", 1);
        rec.put("mediaUrl", mediaUrl);
        rec.put("metaUrl", metaUrl);
        rec.put("source", "upload");
        rec.put("updateTime", now());
        return score;
    }

    private JSONObject meta(String metaUrl) {
        File f = server.fileOf(metaUrl);
        if (f == null) {
            return new JSONObject();
        }
        try {
            Object o = JSON.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
        } catch (IOException | RuntimeException e) {
            return new JSONObject();
        }
    }

    private static List<Integer> box(JSONObject o) {
        JSONArray a = o == null ? null : o.getJSONArray("boxes");
        return a == null ? null : a.toJavaList(Integer.class);
    }

    /** The lane entry of a student in a runway_info / rope_skip_info list, by student id or else by position. */
    private static JSONObject lane(JSONArray lanes, String studentId, int index) {
        if (lanes == null) {
            return null;
        }
        for (Object o : lanes) {
            if (studentId.equals(((JSONObject) o).getString("student_id"))) {
                return (JSONObject) o;
            }
        }
        return index < lanes.size() ? lanes.getJSONObject(index) : null;
    }

    private File media(String url) {
        File f = server.fileOf(url);
        if (f == null) {
            throw new ApiError(500, "文件不存在，请重新上传");
        }
        return f;
    }

    /** Projects 4/5: a reading taken from the photo inside the marked box. */
    private Object submitImage(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("course_id"));
        JSONObject st = studentOf(c, r.param("id"));
        int project = toInt(r.param("sport_type"), 0);
        BufferedImage img = Analysis.read(media(r.param("img_url")));
        if (img == null) {
            return fail(500, "图片无法识别");
        }
        double v = Analysis.imageReading(img, box(meta(r.param("meta_url"))), project);
        return okMsg("提交成功", record(lesson, st, project, v, r.param("img_url"), r.param("meta_url")));
    }

    /** Project 3: each lane's time from the finish photo inside its box. */
    private Object submitSprint(Req r, Ctx c) {
        JSONArray list = r.jsonBody().getJSONArray("list");
        if (list == null || list.isEmpty()) {
            return fail(500, "缺少学员");
        }
        BufferedImage img = Analysis.read(media(r.param("img_url")));
        if (img == null) {
            return fail(500, "图片无法识别");
        }
        JSONArray lanes = meta(r.param("meta_url")).getJSONArray("runway_info");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject e = list.getJSONObject(i);
            JSONObject lesson = lessonOf(c, e.getString("course_id"));
            JSONObject st = studentOf(c, e.getString("student_id"));
            double t = Analysis.sprintTime(img, box(lane(lanes, st.getString("id"), i)));
            out.add(st.getString("name") + ":" + record(lesson, st, toInt(e.getString("sport_type"), 3), t,
                    r.param("img_url"), r.param("meta_url")));
        }
        return okMsg("提交成功", String.join(",", out));
    }

    /** Project 2 (cloud) and project 1 (several students, one box each): counts from the uploaded video. */
    private Object submitVideo(Req r, Ctx c, boolean lanes) {
        File video = media(r.param("video_url"));
        if (!lanes) {
            JSONObject lesson = lessonOf(c, r.param("course_id"));
            JSONObject st = studentOf(c, r.param("id"));
            int n = Analysis.videoCount(video, null, 0, 1);
            return okMsg("提交成功", record(lesson, st, toInt(r.param("sport_type"), 2), n < 0 ? Double.NaN : n,
                    r.param("video_url"), r.param("meta_url")));
        }
        JSONArray list = r.jsonBody().getJSONArray("list");
        if (list == null || list.isEmpty()) {
            return fail(500, "缺少学员");
        }
        JSONArray info = meta(r.param("meta_url")).getJSONArray("rope_skip_info");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject e = list.getJSONObject(i);
            JSONObject lesson = lessonOf(c, e.getString("course_id"));
            JSONObject st = studentOf(c, e.getString("student_id"));
            int n = Analysis.videoCount(video, box(lane(info, st.getString("id"), i)), i, list.size());
            out.add(st.getString("name") + ":" + record(lesson, st, toInt(e.getString("sport_type"), 1),
                    n < 0 ? Double.NaN : n, r.param("video_url"), r.param("meta_url")));
        }
        return okMsg("提交成功", String.join(",", out));
    }

    /** Projects 1/2 on-device: counts from the pose landmark CSV (meta: {model: left|right}). */
    private Object submitCsv(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("course_id"));
        JSONObject st = studentOf(c, r.param("id"));
        int project = toInt(r.param("sport_type"), r.path.endsWith("Skippingm") ? 1 : 2);
        int n = Analysis.csvCount(media(r.param("csv_url")), project, meta(r.param("meta_url")).getString("model"));
        return okMsg("提交成功", record(lesson, st, project, n < 0 ? Double.NaN : n, r.param("csv_url"), r.param("meta_url")));
    }

    /** A coach's correction of a test score {score, id, sport_type, course_id}. */
    private Object changeScore(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("course_id"));
        JSONObject st = studentOf(c, r.param("id"));
        int project = toInt(r.param("sport_type"), 0);
        if (project < 1 || project >= FIELD.length) {
            return fail(500, "项目不存在");
        }
        String v = r.param("score") == null ? "" : r.param("score");
        if (v.isBlank()) {
            return fail(500, "成绩不能为空");
        }
        String score = numeric(v, st.getString("name"));
        JSONObject rec = scoreRec(lesson.getIntValue("id"), st.getIntValue("id"), project);
        rec.put(FIELD[project], score);
        rec.put("score", score);
        rec.put("uploadStatus", 2);
        rec.put("source", "changed");
        rec.put("updateTime", now());
        return okMsg("修改成功", score);
    }

    // ------------------------------------------------------------------ reports and people

    private Object sendReports(Req r, Ctx c) {
        JSONObject lesson = lessonOf(c, r.param("courseId"));
        Map<Integer, JSONObject> signed = signsOf(lesson);
        if (signed.isEmpty()) {
            return fail(500, "本课程暂无已签到学员");
        }
        String date = r.param("courseDate") == null ? lesson.getString("date") : r.param("courseDate");
        for (Integer sid : signed.keySet()) {
            JSONObject o = new JSONObject(true);
            o.put("courseId", lesson.getIntValue("id"));
            o.put("studentId", sid);
            o.put("courseDate", date);
            o.put("sendTime", now());
            o.put("url", server.reportUrl() + lesson.getIntValue("id") + "/" + sid + "/" + date);
            reports.put(lesson.getIntValue("id") + ":" + sid, o);
        }
        return okMsg("已发送" + signed.size() + "份体测报告", String.valueOf(signed.size()));
    }

    /** Latest score of a student for a project across lessons (by update order), or null. */
    private JSONObject latest(int studentId, int project) {
        JSONObject last = null;
        for (JSONObject rec : scores.values()) {
            if (rec.getIntValue("studentId") == studentId && rec.getIntValue("projectId") == project && rec.getString("score") != null) {
                last = rec;
            }
        }
        return last;
    }

    /** NewReportListDataEntity rows: students of the scope with scores of projects 1..5. */
    private Object reportScores(Req r, Ctx c) {
        List<Integer> scope = scopeSchools(c);
        JSONArray out = new JSONArray();
        for (JSONObject st : students.values()) {
            if (!scope.contains(st.getIntValue("schoolId"))) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", st.getString("id"));
            o.put("realName", st.getString("name"));
            boolean any = false;
            for (int p = 1; p <= 5; p++) {
                JSONObject rec = latest(st.getIntValue("id"), p);
                o.put("score" + p, rec == null ? "" : rec.getString("score"));
                any |= rec != null;
            }
            o.put("scbg", "");
            o.put("ck", "");
            if (any) {
                out.add(o);
            }
        }
        return ok(out);
    }

    /** Paged test records (lesson x student with any score), newest lessons first. */
    private Object reportPageList(Req r, Ctx c) {
        List<Integer> scope = scopeSchools(c);
        int page = Math.max(1, toInt(r.param("page"), 1));
        int limit = Math.max(1, toInt(r.param("limit"), 10));
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject rec : scores.values()) {
            JSONObject lesson = lessons.get(rec.getIntValue("lessonId"));
            JSONObject st = students.get(rec.getIntValue("studentId"));
            if (lesson == null || st == null || !scope.contains(st.getIntValue("schoolId")) || rec.getString("score") == null) {
                continue;
            }
            JSONObject row = rows.computeIfAbsent(lesson.getIntValue("id") + ":" + st.getIntValue("id"), k -> {
                JSONObject o = new JSONObject(true);
                o.put("id", k);
                o.put("studentId", st.getIntValue("id"));
                o.put("realName", st.getString("name"));
                o.put("courseId", lesson.getIntValue("id"));
                o.put("courseName", lesson.getString("name"));
                o.put("courseDate", lesson.getString("date"));
                return o;
            });
            row.put("score" + rec.getIntValue("projectId"), rec.getString("score"));
            row.put(FIELD[Math.max(1, Math.min(FIELD.length - 1, rec.getIntValue("projectId")))], rec.getString("score"));
        }
        List<JSONObject> all = rows.values().stream().sorted(Comparator.comparing((JSONObject o) -> o.getString("courseDate")).reversed())
                .collect(Collectors.toList());
        JSONObject o = new JSONObject(true);
        o.put("total", all.size());
        o.put("page", page);
        o.put("limit", limit);
        o.put("list", new JSONArray(all.stream().skip((long) (page - 1) * limit).limit(limit).collect(Collectors.toList())));
        return ok(o);
    }

    /** UserCollectInfoEntity / UserListDataEntity: students of the scope, optionally by name. */
    private JSONArray people(Ctx c, String name) {
        List<Integer> scope = scopeSchools(c);
        return new JSONArray(students.values().stream().filter(s -> scope.contains(s.getIntValue("schoolId")))
                .filter(s -> name == null || s.getString("name").contains(name.trim()))
                .map(s -> {
                    JSONObject o = new JSONObject(true);
                    o.put("id", s.getString("id"));
                    o.put("realName", s.getString("name"));
                    o.put("sex", s.getIntValue("sex"));
                    o.put("grade", s.getIntValue("grade"));
                    o.put("studentNo", s.getString("studentNo"));
                    o.put("schoolId", s.getIntValue("schoolId"));
                    o.put("select", false);
                    return o;
                }).collect(Collectors.toList()));
    }

    // ------------------------------------------------------------------ web pages

    String reportHtml(int lessonId, int studentId, String date) {
        JSONObject lesson = lessons.get(lessonId);
        JSONObject st = students.get(studentId);
        if (lesson == null || st == null) {
            return null;
        }
        JSONObject sign = signsOf(lesson).get(studentId);
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"学校", schools.get(lesson.getIntValue("schoolId")).getString("name")});
        rows.add(new String[]{"课程", lesson.getString("name")});
        rows.add(new String[]{"日期", date.isEmpty() ? lesson.getString("date") : date});
        rows.add(new String[]{"签到", sign == null ? "未签到" : coaches.get(sign.getIntValue("coachId")).getString("name")
                + "组  课时" + num(sign.getDoubleValue("classHour"))});
        for (int p = 1; p < FIELD.length; p++) {
            JSONObject rec = scoreOf(lessonId, studentId, p);
            if (rec != null && rec.getString("score") != null) {
                rows.add(new String[]{projectName(p), "-99".equals(rec.getString("score")) ? "未识别" : rec.getString("score")});
            }
        }
        String card = Base64.getEncoder().encodeToString(Analysis.reportCardPng(st.getString("name") + " 体测报告", rows));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(ApiServer.esc(st.getString("name"))).append(" 体测报告</title></head><body><h2>")
                .append(ApiServer.esc(st.getString("name"))).append(" 体测报告</h2><table border=\"1\">");
        for (String[] row : rows) {
            html.append("<tr><th>").append(ApiServer.esc(row[0])).append("</th><td>").append(ApiServer.esc(row[1])).append("</td></tr>");
        }
        JSONObject sent = reports.get(lessonId + ":" + studentId);
        html.append("</table><p>").append(sent == null ? "报告未发送" : "报告已发送 " + sent.getString("sendTime"))
                .append("</p><img id=\"card\" alt=\"share card\" src=\"data:image/png;base64,").append(card)
                .append("\"/></body></html>");
        return html.toString();
    }

    String chartHtml(int tenantId) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>数据看板</title></head><body>")
                .append("<h2>").append(ApiServer.esc(tenants.get(tenantId).getString("name"))).append(" 数据看板</h2>")
                .append("<table border=\"1\"><tr><th>日期</th><th>学校</th><th>课程</th><th>应到</th><th>已签到</th><th>成绩数</th></tr>");
        lessons.values().stream().filter(l -> schools.get(l.getIntValue("schoolId")).getIntValue("tenantId") == tenantId)
                .sorted(Comparator.comparing((JSONObject l) -> l.getString("date")))
                .forEach(l -> html.append("<tr><td>").append(l.getString("date")).append("</td><td>")
                        .append(ApiServer.esc(schools.get(l.getIntValue("schoolId")).getString("name"))).append("</td><td>")
                        .append(ApiServer.esc(l.getString("name"))).append("</td><td>").append(roster(l).size())
                        .append("</td><td>").append(signsOf(l).size()).append("</td><td>")
                        .append(scores.values().stream().filter(s -> s.getIntValue("lessonId") == l.getIntValue("id")
                                && s.getString("score") != null).count()).append("</td></tr>"));
        return html.append("</table></body></html>").toString();
    }
}
