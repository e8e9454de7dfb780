/*
 * Builds the server addresses the app calls. getBaseURL() picks a root from the api.base.url
 * system property, or else from the isTest flag, and each endpoint constant is that root plus a
 * fixed path. STUDENT_REPORT_URL() derives the report page root in the same way, stripping a
 * trailing /apivN from the property. The constants are computed once, when the class initializes,
 * while the two methods re-read the property and the flag on every call, so the constants and
 * later method calls can differ if either changes afterwards.
 */
package com.google.mediapipe.examples.poselandmarker.http;

/**
 * All members are static and are reached through the class name.
 */
public class ApiConstant {

    //apiv2 : 内部测试地址v2;  apiv3 : app上线正式地址v3
    public static boolean isTest = false;

    /**
     * Resolves the API root in priority order: the api.base.url system property wins whenever it
     * is set, whatever isTest holds; otherwise isTest chooses between the apiv2 and apiv3 roots.
     * No root ends in a slash, and the endpoint constants depend on that because each one appends
     * a path that starts with /.
     */
    public static String getBaseURL() {
        if (System.getProperty("api.base.url") != null) return System.getProperty("api.base.url");
        // isTest is consulted only when the property is absent; the test root uses plain http
        // while the production root uses https.
        if (isTest)
            return "http://app-server.example/apiv2";
        return "https://app-server.example/apiv3";
    }

    /**
     * A fixed address: unlike the endpoints below, it ignores both the system property and isTest.
     */
    public static final String HTML_CHART_URL = "https://app-server.example/app-chart";

    /**
     * Returns the root for student report pages, and every branch ends in /report/, so callers can
     * append directly. Because it is a method, it is evaluated at each call and follows later
     * changes to the property or to isTest.
     */
    public static String STUDENT_REPORT_URL() {
        if (System.getProperty("api.base.url") != null) return System.getProperty("api.base.url").replaceFirst("/apiv\\d+$", "") + "/report/";
        // String.format with no arguments and no % sequences returns its pattern unchanged; the
        // test root has a /web2 segment that the production root lacks.
        if (isTest)
            return String.format("http://app-server.example/web2/report/");
        return String.format("https://app-server.example/report/");
    }

    /**
     * WX_APPID and USER_TOKEN are plain literals. Every constant after them concatenates
     * getBaseURL() with a path during class initialization, when isTest still holds its
     * initializer false, so those constants follow the system property as it stood then, but never
     * a later assignment to isTest. Some pairs resolve to the same URL: GET_TEACHER_LIST and
     * GET_SEARCH_TEACHER_LIST both end in /coach/coachlist, and CHANGE_STUDENT_INFO and
     * GET_STUDENT_DETAILS_INFO both end in /system/studentinfo. GET_WX_SHARE_AISPORT_LIST also
     * carries a fixed query of pageNum=1 and pageSize=100.
     */
    public static final String WX_APPID = "YOUR_WX_APPID";
    /**
     * token
     */
    public static final String USER_TOKEN = "USER_TOKEN";

    /**
     * 用户登录
     */
    public static final String USER_LOGIN = ApiConstant.getBaseURL() + "/login";

    /**
     * 获取体测项目
     */
    public static final String GET_PROJECT_LIST = ApiConstant.getBaseURL() + "/project/projectlist";

    /**
     * 按姓名获取用户信息
     */
    public static final String GET_USER_LIST_BY_NAME = ApiConstant.getBaseURL() + "/getUserByName";

    /**
     * 获取所有人员信息
     */
    public static final String GET_USER_LIST = ApiConstant.getBaseURL() + "/getUserList";

    /**
     * 上传文件
     */
    public static final String UPLOAD_FILE_TO_COS = ApiConstant.getBaseURL() + "/report/upload";

    /**
     * 提交上传数据
     */
    public static final String POST_FILE_AND_INFO = ApiConstant.getBaseURL() + "/report/submitUploadData";

    /**
     * 分页获取体测报告列表
     */
    public static final String GET_REPORT_LIST_PAGE = ApiConstant.getBaseURL() + "/page";

    /**
     * 上传json数据
     */
    public static final String POST_JSON_POS_INFO = ApiConstant.getBaseURL() + "/report/uploadJsonData";

    /**
     * 生成体测报告
     */
    public static final String CREATE_REPORT_IMG = ApiConstant.getBaseURL() + "/createReport";

    /**
     * 获取用户体测得分
     */
    public static final String GET_USER_NEW_REPORT = ApiConstant.getBaseURL() + "/getReportScore";


    /**
     * 获取课程列表
     */
    public static final String GET_LESSON_LIST = ApiConstant.getBaseURL() + "/course/courselist";

    /**
     * 获取教练列表
     */
    public static final String GET_TEACHER_LIST = ApiConstant.getBaseURL() + "/coach/coachlist";


    /**
     * 提交50米数据
     */
    public static final String UPLOAD_50M_BOXES_INFO = ApiConstant.getBaseURL() + "/report/submitSprintData";

    /**
     * 上传视频文件
     */
    public static final String UPLOAD_VIDEO_TO_COS = ApiConstant.getBaseURL() + "/report/uploadvideo";

    /**
     * 提交仰卧起坐记录信息
     */
    public static final String POST_YWQZ_VIDEO_STUDENT_INFO = ApiConstant.getBaseURL() + "/report/submitYwqzData";

    /**
     * 提交跳绳记录信息
     */
    public static final String POST_TS_VIDEO_STUDENT_INFO = ApiConstant.getBaseURL() + "/report/submitRopeSkipping";

    /**
     * 学生签到
     */
    public static final String STUDENT_SIGN_SELF = ApiConstant.getBaseURL() + "/report/studentsignin";

    /**
     * 学生变更组别
     */
    public static final String STUDENT_CHANGE_GROUP = ApiConstant.getBaseURL() + "/report/groupchange";

    /**
     * 添加学生并签到
     */
    public static final String ADD_STUDENT_AND_SIGN = ApiConstant.getBaseURL() + "/coach/addstudentsignin";

    /**
     * 获取年级班级
     */
    public static final String GET_GRADE_LIST = ApiConstant.getBaseURL() + "/grade/gradelist";

    /**
     * 上传csv文件
     */
    public static final String UPLOAD_CSV_FILE_TO_COS = ApiConstant.getBaseURL() + "/report/uploadcsv";

    /**
     * 提交仰卧起坐本地版记录信息
     */
    public static final String POST_YWQZ_LOCAL_STUDENT_INFO = ApiConstant.getBaseURL() + "/report/submitYwqzmData";

    /**
     * 人脸签到
     */
    public static final String POST_STUDENT_FACE_SIGN = ApiConstant.getBaseURL() + "/report/facesignin";
    /**
     * 添加学生人脸并签到
     */
    public static final String POST_STUDENT_FACE_ADD_AND_SIGN = ApiConstant.getBaseURL() + "/report/addface";

    /**
     * 提交跳绳本地版记录信息
     */
    public static final String POST_TS_LOCAL_STUDENT_INFO = ApiConstant.getBaseURL() + "/report/submitRopeSkippingm";

    /**
     * 获取未录入人脸的学生列表
     */
    public static final String GET_UNFACE_STUDENT_LIST_INFO = ApiConstant.getBaseURL() + "/report/nofacelist";

    /**
     * 修改学生体测成绩
     */
    public static final String POST_CHANGE_STUDENT_SCORE = ApiConstant.getBaseURL() + "/report/updateScoreData";

    /**
     * 获取未签到学生列表
     */
    public static final String GET_UNSIGN_STUDENT_LIST = ApiConstant.getBaseURL() + "/report/nosignlist";
    /**
     * 刷新教练及学生分组列表
     */
    public static final String GET_TEACHER_AND_STUDENT_LIST_REFRESH = ApiConstant.getBaseURL() + "/coach/listgrouprefresh";

    /**
     * 获取教练及学生分组列表
     */
    public static final String GET_TEACHER_AND_STUDENT_LIST = ApiConstant.getBaseURL() + "/coach/listgroup";
    /**
     * 搜索学生
     */
    public static final String SEARCH_STUDENT_UNFACE_LIST = ApiConstant.getBaseURL() + "/report/searchstudents";
    /**
     * 修改学生个人信息
     */
    public static final String CHANGE_STUDENT_INFO = ApiConstant.getBaseURL() + "/system/studentinfo";
    /**
     * 获取学生详情信息
     */
    public static final String GET_STUDENT_DETAILS_INFO = ApiConstant.getBaseURL() + "/system/studentinfo";
    /**
     * 批量人脸签到
     */
    public static final String POST_STUDENT_SIGN_GROUP = ApiConstant.getBaseURL() + "/report/batchfacesignin";

    /**
     * 批量学生签到
     */
    public static final String POST_STUDENT_SIGN_GROUP_COMMIT = ApiConstant.getBaseURL() + "/report/batchstudentsign";

    /**
     * 修改学生课时
     */
    public static final String POST_CHANGE_STUDENT_CLASS_HOUR = ApiConstant.getBaseURL() + "/report/operateClassHour";

    /**
     * 获取教练信息
     */
    public static final String GET_SEARCH_TEACHER_LIST = ApiConstant.getBaseURL() + "/coach/coachlist";

    /**
     * 添加教练
     */
    public static final String GET_ADD_TEACHER_GROUP = ApiConstant.getBaseURL() + "/course/addCoach";

    /**
     * 添加签到备注
     */
    public static final String POST_ADD_STUDENT_REMARK = ApiConstant.getBaseURL() + "/report/signRemark";

    /**
     * 获取课时兑换信息
     */
    public static final String GET_STUDENT_EXCHANGE_CLASS_HOUR = ApiConstant.getBaseURL() + "/report/courseHourConvertInfo";

    /**
     * 提交课时兑换信息
     */
    public static final String POST_STUDENT_EXCHANGE_CLASS_HOUR = ApiConstant.getBaseURL() + "/report/courseHourConvertSave";


    /**
     * 获取学校
     */
    public static final String GET_SCHOOL_LIST = ApiConstant.getBaseURL() + "/system/school/list";
    /**
     * 获取学生成绩列表
     */
    public static final String GET_STUDENT_LIST_SCORE = ApiConstant.getBaseURL() + "/report/studentScoreList";
    /**
     * 学生批量上传肺活量数据
     */
    public static final String POST_STUDENT_SCORE_FHL = ApiConstant.getBaseURL() + "/report/savePulmonaryCatacityScore";
    /**
     * 学生批量上传仰卧起坐数据
     */
    public static final String POST_STUDENT_SCORE_YWQZ = ApiConstant.getBaseURL() + "/report/saveSitUpsScore";
    /**
     * 学生批量上传跳绳数据
     */
    public static final String POST_STUDENT_SCORE_TS = ApiConstant.getBaseURL() + "/report/saveJumpRopeScore";
    /**
     * 学生批量上传50米数据
     */
    public static final String POST_STUDENT_SCORE_50M = ApiConstant.getBaseURL() + "/report/saveFiftyMeterScore";
    /**
     * 学生批量上传坐位体前屈数据
     */
    public static final String POST_STUDENT_SCORE_ZWTQQ = ApiConstant.getBaseURL() + "/report/saveSitReachScore";
    /**
     * 学生批量上传BMI数据
     */
    public static final String POST_STUDENT_SCORE_BMI = ApiConstant.getBaseURL() + "/report/saveBmiScore";
    /**
     * 学生批量上传50米x8数据
     */
    public static final String POST_STUDENT_SCORE_50Mx8 = ApiConstant.getBaseURL() + "/report/saveFiftyEightMeterScore";
    /**
     * 学生批量上传耐力跑数据
     */
    public static final String POST_STUDENT_SCORE_1000M = ApiConstant.getBaseURL() + "/report/saveEnduranceRunScore";
    /**
     * 学生批量上传立定跳远数据
     */
    public static final String POST_STUDENT_SCORE_JUMP_LONG = ApiConstant.getBaseURL() + "/report/saveStandLongJump";
    /**
     * 学生批量上传引体向上数据
     */
    public static final String POST_STUDENT_SCORE_UP_BODY = ApiConstant.getBaseURL() + "/report/saveChinning";
    /**
     * 学生批量上传15米数据
     */
    public static final String POST_STUDENT_SCORE_FIFTEEN_METER = ApiConstant.getBaseURL() + "/report/saveFifteenMeterScore";
    /**
     * 学生批量上传平衡木数据
     */
    public static final String POST_STUDENT_SCORE_BALANCE_BEAM = ApiConstant.getBaseURL() + "/report/saveGoBalanceBeamScore";
    /**
     * 学生批量上传握力数据
     */
    public static final String POST_STUDENT_SCORE_GRIP = ApiConstant.getBaseURL() + "/report/saveGripScore";
    /**
     * 学生批量上传双脚连续跳数据
     */
    public static final String POST_STUDENT_SCORE_JUMP_BOTHFEET = ApiConstant.getBaseURL() + "/report/saveJumpBothfeetScore";


    /**
     * 用户登录
     */
    public static final String POST_USER_LOGIN_V2 = ApiConstant.getBaseURL() + "/system/login/v2";

    /**
     * 更换学校
     */
    public static final String POST_USER_LOGIN_CHANGE_TENANT = ApiConstant.getBaseURL() + "/system/login/chanagetenant";

    /**
     * 批量发送体测报告
     */
    public static final String POST_BATCH_REPORT_BY_DATE = ApiConstant.getBaseURL() + "/course/sendPhysicalReport";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO_AND_TENANT = ApiConstant.getBaseURL() + "/getInfo";
    /**
     * 注册
     */
    public static final String register_app = ApiConstant.getBaseURL() + "/system/register/app";

    /**
     * 注销
     */
    public static final String user_logoff = ApiConstant.getBaseURL() + "/system/user/logoff";
    /**
     * 获取验证码图片
     */
    public static final String aiCaptchaImage = ApiConstant.getBaseURL() + "/appCaptchaImage";


    /**
     * ai运动社区-微信分享列表
     */
    public static final String GET_WX_SHARE_AISPORT_LIST = ApiConstant.getBaseURL() + "/system/aiSportAction/list?pageNum=1&pageSize=100";
}
