/*
 * Wraps each backend call the app makes in a static method that builds an OkGo request, attaches
 * the shared header set, writes the body and passes the reply to a callback supplied by the
 * caller. Almost every method first calls headersAuth, which rewrites the single static headers
 * object from the token and school id held by MyApplication, and then sends the request;
 * userLoginV2, register and downloadFile skip that refresh. A body is a JSON string built with
 * GsonUtils, form or multipart fields, or query parameters. Each reply is parsed by JsonConvert
 * against a TypeReference that names the expected ResultVo or entity type. Every request is tagged
 * with the calling Activity, and results arrive later through the callback passed to execute.
 */
package com.google.mediapipe.examples.poselandmarker.http;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.entity.ProjectItemEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.NewReportListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UploadFileDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserCollectInfoEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserReportDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.AddAndSignPostEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.AiSportListEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.ExchangeHourDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.FaceSignStudentEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SchoolListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SearchTeacherEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SignGroupCommitDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SignGroupDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentDetailsInfoEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentGradeListEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentScoreCommitEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentScoreEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentUnFaceListEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.Upload50mInfoListEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserInfoAndTenantListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserLoginTokenEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Every member is static and the only field is the shared header set, so callers use the methods
 * directly and no per-instance state exists.
 */
public class NetApiUtil {

    /**
     * One HttpHeaders instance is shared by every request, and headersAuth changes it in place.
     * Its contents at send time are those of the last refresh. Methods that skip the refresh
     * (userLoginV2, register) send whatever an earlier call left there, which includes an
     * Authorization header if a token was present at that time.
     */
    static HttpHeaders headers = new HttpHeaders();

    /**
     * 用户登录
     * @param context
     * @param username
     * @param password
     * @param callBack
     */
    public static void userLogin(Activity context, String username, String password, Long tenantId, EntityCallBack<ResultVo<UserLoginTokenEntity>> callBack){
        // The login body is a JSON object with three keys. tenantId is a Long, so Gson writes it
        // as a JSON number rather than a string.
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("tenantId", tenantId);
        // The shared headers are refreshed even before login. If MyApplication still holds a
        // token, that token goes out with this request. If it holds none, any Authorization header
        // is removed first.
        headersAuth();
        // upString sends the serialised map as a raw body with the JSON content type. The
        // anonymous TypeReference subclass keeps the full generic type
        // ResultVo<UserLoginTokenEntity> at runtime for JsonConvert, which a plain class literal
        // cannot do. tag(context) labels the request with the Activity so OkGo can cancel it by
        // that tag.
        OkGo.<ResultVo<UserLoginTokenEntity>>post(ApiConstant.USER_LOGIN)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<UserLoginTokenEntity>>(new TypeReference<ResultVo<UserLoginTokenEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 设置Token
     */
    private static void headersAuth() {

        // The token is read fresh on every call rather than cached here. A login, logout or tenant
        // switch that updates MyApplication therefore takes effect on the next request without any
        // change to this class.
        String userToken = MyApplication.getInstance().getUserToken();
        // TextUtils.isEmpty treats both null and zero-length tokens as no token. For example, a
        // token abc gives the header value "Bearer abc", with the prefix and a single space added
        // here.
        if (!TextUtils.isEmpty(userToken)){
            headers.put("Authorization", "Bearer " + userToken);
        }else {
            // The removal is needed because the headers object is shared. Without it, a request
            // made after the token is cleared would still carry the previous session's
            // Authorization value.
            headers.remove("Authorization");
        }
        int schoolId = MyApplication.getInstance().getSchoolId();
        // Only positive ids are sent. For example, schoolId 12 adds the header schoolid: 12, while
        // 0 or any negative value removes the header so that a stale school id from earlier is not
        // sent.
        if (schoolId > 0){
            headers.put("schoolid", String.valueOf(schoolId));
        }else {
            headers.remove("schoolid");
        }

    }

    /**
     * 获取项目列表
     * @param context
     */
    public static void getProjectList(Activity context, EntityCallBack<ResultVo<List<ProjectItemEntity>>> callBack){
        // This is a plain GET with no parameters. The reply is a ResultVo wrapping a list of
        // ProjectItemEntity.
        headersAuth();
        OkGo.<ResultVo<List<ProjectItemEntity>>>get(ApiConstant.GET_PROJECT_LIST)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<ProjectItemEntity>>>(new TypeReference<ResultVo<List<ProjectItemEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 上传文件
     * @param context
     * @param file
     * @param callBack
     */
    public static void uploadFileData(Activity context, File file, EntityCallBack<UploadFileDataEntity> callBack){
        headersAuth();
        // Passing a File through params makes OkGo send a multipart form with the file under the
        // field name file. The reply is parsed directly into UploadFileDataEntity with no ResultVo
        // wrapper, unlike most calls in this class.
        OkGo.<UploadFileDataEntity>post(ApiConstant.UPLOAD_FILE_TO_COS)
                .headers(headers)
                .params("file", file)
                .converter(new JsonConvert<UploadFileDataEntity>(new TypeReference<UploadFileDataEntity>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 根据用户名搜索用户列表
     * @param context
     * @param realName
     * @param callBack
     */
    public static void getUserListByName(Activity context, String realName, EntityCallBack<ResultVo<List<UserCollectInfoEntity>>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        // The search term goes out as a one-key JSON body on a POST, not as a query parameter,
        // even though the call only returns a list.
        params.put("realName", realName);
        OkGo.<ResultVo<List<UserCollectInfoEntity>>>post(ApiConstant.GET_USER_LIST_BY_NAME)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<List<UserCollectInfoEntity>>>(new TypeReference<ResultVo<List<UserCollectInfoEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 获取用户历史采集列表
     * @param context
     * @param callBack
     */
    public static void getUserList(Activity context, EntityCallBack<ResultVo<List<UserCollectInfoEntity>>> callBack){
        headersAuth();
        // This POST carries no body parameters at all, so the refreshed headers are the only part
        // of the request that varies between callers.
        OkGo.<ResultVo<List<UserCollectInfoEntity>>>post(ApiConstant.GET_USER_LIST)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<UserCollectInfoEntity>>>(new TypeReference<ResultVo<List<UserCollectInfoEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 上传图片，视频信息
     * @param context
     * @param image_url
     * @param meta_url
     * @param id
     * @param callBack
     */
    public static void uploadImgInfo(Activity context, String image_url, String meta_url, String id, int sportType, String courseId, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        // Server keys are snake_case and do not all match the Java names: image_url is sent as
        // img_url, and courseId as course_id. A rename on either side must keep this mapping.
        params.put("img_url", image_url);
        params.put("meta_url", meta_url);
        params.put("id", id);
        // sportType is an int, so Gson writes it as a JSON number and the key is always present.
        params.put("sport_type", sportType);
        params.put("course_id",courseId);
        OkGo.<ResultVo<String>>post(ApiConstant.POST_FILE_AND_INFO)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 上报关键点坐标信息
     * @param context
     * @param strJson
     * @param callBack
     */
    public static void uploadPosInfo(Activity context, String strJson, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // strJson is sent exactly as given, with no parsing or re-serialising here. The caller
        // must already have built JSON in the shape the endpoint expects.
        OkGo.<ResultVo<String>>post(ApiConstant.POST_JSON_POS_INFO)
                .headers(headers)
                .upString(strJson, MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 查询用户历史检测列表（分页）
     * @param context
     * @param page
     * @param limit
     * @param callBack
     */
    public static void getUserReport(Activity context, int page, int limit, EntityCallBack<ResultVo<UserReportDataEntity>> callBack){
        headersAuth();
        // On a GET, limit and page become query string parameters. For example, page 2 with limit
        // 10 adds limit=10 and page=2 to the URL.
        OkGo.<ResultVo<UserReportDataEntity>>get(ApiConstant.GET_REPORT_LIST_PAGE)
                .params("limit", limit)
                .params("page", page)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<UserReportDataEntity>>(new TypeReference<ResultVo<UserReportDataEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 查询用户最新历史检测列表
     * @param context
     * @param callBack
     */
    public static void getNewUserReport(Activity context, EntityCallBack<ResultVo<List<NewReportListDataEntity>>> callBack){
        headersAuth();
        // This call has the same reply shape idea as getUserReport but is not paged: no query
        // parameters are sent, and the list comes back directly inside ResultVo.
        OkGo.<ResultVo<List<NewReportListDataEntity>>>get(ApiConstant.GET_USER_NEW_REPORT)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<NewReportListDataEntity>>>(new TypeReference<ResultVo<List<NewReportListDataEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 获取课程列表
     * @param context
     * @param coach_name
     * @param callBack
     */
    public static void getLessonList(Activity context, String coach_name, EntityCallBack<ResultVo<List<LessonListDataEntity>>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        // coach_name is sent under the key searchValue. The whole map is then added as query
        // parameters on the GET.
        params.put("searchValue", coach_name);
        OkGo.<ResultVo<List<LessonListDataEntity>>>get(ApiConstant.GET_LESSON_LIST)
                .params(params)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<LessonListDataEntity>>>(new TypeReference<ResultVo<List<LessonListDataEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 获取教师学生列表
     * @param context
     * @param courseId
     * @param projectId
     * @param courseDate
     * @param callBack
     */
    public static void getTeacherAndStudentList(Activity context, String courseId, int projectId, String courseDate, EntityCallBack<ResultVo<List<TeacherAndStudentDataEntity>>> callBack){
        headersAuth();
        // The course id is sent under the key coruseId. getTeacherAndStudentListRefresh uses the
        // same key, so a change here must be made there too, or the two calls will send different
        // parameter names.
        OkGo.<ResultVo<List<TeacherAndStudentDataEntity>>>get(ApiConstant.GET_TEACHER_AND_STUDENT_LIST)
                .params("coruseId", courseId)
                .params("projectId", projectId)
                .params("courseDate", courseDate)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<TeacherAndStudentDataEntity>>>(new TypeReference<ResultVo<List<TeacherAndStudentDataEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 上传图片，视频，以及终点检测信息
     * @param context
     * @param image_url
     * @param meta_url
     * @param boxList
     * @param callBack
     */
    public static void upload50mImgBoxInfo(Activity context, String image_url, String meta_url, List<Upload50mInfoListEntity> boxList, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        params.put("img_url", image_url);
        params.put("meta_url", meta_url);
        // boxList is nested under the key list. Gson writes it as a JSON array of
        // Upload50mInfoListEntity objects in the same body as the two URLs.
        params.put("list", boxList);
        OkGo.<ResultVo<String>>post(ApiConstant.UPLOAD_50M_BOXES_INFO)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 上传视频文件
     * @param context
     * @param file
     * @param callBack
     */
    public static void uploadVideoFile(Activity context, File file, EntityCallBack<UploadFileDataEntity> callBack){
        headersAuth();
        // This has the same multipart shape as uploadFileData; only the endpoint differs, and the
        // reply is again UploadFileDataEntity without ResultVo.
        OkGo.<UploadFileDataEntity>post(ApiConstant.UPLOAD_VIDEO_TO_COS)
                .headers(headers)
                .params("file", file)
                .converter(new JsonConvert<UploadFileDataEntity>(new TypeReference<UploadFileDataEntity>() {}))
                .tag(context)
                .execute(callBack);
    }


    /**
     * 上报体适能学生视频信息
     * @param context
     * @param video_url
     * @param meta_url
     * @param id
     * @param sportType
     * @param courseId
     * @param callBack
     */
    public static void postYwqzVideoStudentInfo(Activity context, String video_url, String meta_url, String id, int sportType, String courseId, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        // The body matches uploadImgInfo except that the media URL travels under video_url instead
        // of img_url, and it goes to a different endpoint.
        params.put("video_url", video_url);
        params.put("meta_url", meta_url);
        params.put("id", id);
        params.put("sport_type", sportType);
        params.put("course_id",courseId);
        OkGo.<ResultVo<String>>post(ApiConstant.POST_YWQZ_VIDEO_STUDENT_INFO)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }


    /**
     * 上报体适能学生视频及检测框信息
     * @param context
     * @param video_url
     * @param meta_url
     * @param boxList
     * @param callBack
     */
    public static void postTsVideoBoxInfo(Activity context, String video_url, String meta_url, List<Upload50mInfoListEntity> boxList, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        // This mirrors upload50mImgBoxInfo, with video_url replacing img_url and the box list
        // again nested under list.
        params.put("video_url", video_url);
        params.put("meta_url", meta_url);
        params.put("list", boxList);
        OkGo.<ResultVo<String>>post(ApiConstant.POST_TS_VIDEO_STUDENT_INFO)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 学生自己签到课程
     * @param context
     * @param studentId
     * @param coachId
     * @param courseId
     * @param courseDate
     * @param callBack
     */
    public static void studentSignSelf(Activity context, String studentId, String coachId, String courseId, String courseDate, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        // The four ids and the date all go out as JSON strings. studentChangeGroup sends the
        // identical four-key body to a different endpoint.
        params.put("studentId", studentId);
        params.put("coachId", coachId);
        params.put("courseId", courseId);
        params.put("courseDate", courseDate);
        OkGo.<ResultVo<String>>post(ApiConstant.STUDENT_SIGN_SELF)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 学生换组
     * @param context
     * @param studentId
     * @param coachId
     * @param courseId
     * @param courseDate
     * @param callBack
     */
    public static void studentChangeGroup(Activity context, String studentId, String coachId, String courseId, String courseDate, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        // The body is the same as in studentSignSelf; only the endpoint distinguishes a group
        // change from a self sign-in.
        params.put("studentId", studentId);
        params.put("coachId", coachId);
        params.put("courseId", courseId);
        params.put("courseDate", courseDate);
        OkGo.<ResultVo<String>>post(ApiConstant.STUDENT_CHANGE_GROUP)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 添加学生并签到
     * @param context
     * @param data
     * @param callBack
     */
    public static void addStudentAndSign(Activity context, AddAndSignPostEntity data, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // The whole AddAndSignPostEntity is serialised as the body, so its field names are the
        // JSON keys the server receives.
        OkGo.<ResultVo<String>>post(ApiConstant.ADD_STUDENT_AND_SIGN)
                .headers(headers)
                .upString(GsonUtils.toJson(data), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 获取年级列表
     * @param context
     * @param callBack
     */
    public static void getGradeList(Activity context, EntityCallBack<ResultVo<List<StudentGradeListEntity>>> callBack){
        headersAuth();
        // This GET has no parameters; the grade list comes back inside ResultVo.
        OkGo.<ResultVo<List<StudentGradeListEntity>>>get(ApiConstant.GET_GRADE_LIST)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<StudentGradeListEntity>>>(new TypeReference<ResultVo<List<StudentGradeListEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 上传csv文件
     * @param context
     * @param file
     * @param callBack
     */
    public static void uploadCsvFileData(Activity context, File file, EntityCallBack<UploadFileDataEntity> callBack){
        headersAuth();
        // This has the same multipart upload as uploadFileData, aimed at the CSV endpoint, and the
        // reply is again UploadFileDataEntity without a ResultVo wrapper.
        OkGo.<UploadFileDataEntity>post(ApiConstant.UPLOAD_CSV_FILE_TO_COS)
                .headers(headers)
                .params("file", file)
                .converter(new JsonConvert<UploadFileDataEntity>(new TypeReference<UploadFileDataEntity>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 上报ts或ywqz学生信息
     * @param context
     * @param csvUrl
     * @param metaUrl
     * @param id
     * @param sportType
     * @param courseId
     * @param callBack
     */
    public static void postYwqzOrTsLocalStudentInfo(Activity context, String csvUrl, String metaUrl, String id, int sportType, String courseId, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // The body is built the same way whatever the sport type; only the endpoint chosen below
        // depends on sportType.
        Map<String, Object> params = new HashMap<>();
        params.put("csv_url", csvUrl);
        params.put("meta_url", metaUrl);
        params.put("id", id);
        params.put("sport_type", sportType);
        params.put("course_id",courseId);
        // poseUrl starts empty and is given the YWQZ endpoint only when sportType is 2.
        String poseUrl = "";
        if (sportType == 2){
            //一分钟仰卧起坐
            poseUrl = ApiConstant.POST_YWQZ_LOCAL_STUDENT_INFO;
        }
        // sportType 1 picks the TS endpoint and 2 picks YWQZ. Any other value, for example 3,
        // posts to poseUrl, which is still the empty string. Compare postTsLocalStudentInfo, which
        // always uses the TS endpoint.
        OkGo.<ResultVo<String>>post(sportType == 1 ? ApiConstant.POST_TS_LOCAL_STUDENT_INFO : poseUrl)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 学生上传人脸，并识别，然后签到
     * @param context
     * @param file
     * @param courseId
     * @param coachId
     * @param courseDate
     * @param callBack
     */
    public static void uploadFaceAndSign(Activity context, File file, String courseId, String coachId, String courseDate, EntityCallBack<ResultVo<FaceSignStudentEntity>> callBack){
        headersAuth();
        // The photo and three string fields travel together in one multipart form. The reply wraps
        // a FaceSignStudentEntity describing the match.
        OkGo.<ResultVo<FaceSignStudentEntity>>post(ApiConstant.POST_STUDENT_FACE_SIGN)
                .headers(headers)
                .params("file", file)
                .params("courseId", courseId)
                .params("coachId", coachId)
                .params("courseDate", courseDate)
                .converter(new JsonConvert<ResultVo<FaceSignStudentEntity>>(new TypeReference<ResultVo<FaceSignStudentEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 批量上传未识别出来的人脸，并移入已签到分组中
     * @param context
     * @param urls
     * @param courseId
     * @param coachId
     * @param courseDate
     * @param studentId
     * @param callBack
     */
    public static void uploadAddFaceAndSign(Activity context, String urls, String courseId, String coachId, String courseDate, String studentId, EntityCallBack<UploadFileDataEntity> callBack){
        headersAuth();
        // All five values are plain form fields and no file is attached. urls is a single string
        // field. The reply is parsed as UploadFileDataEntity with no ResultVo wrapper.
        OkGo.<UploadFileDataEntity>post(ApiConstant.POST_STUDENT_FACE_ADD_AND_SIGN)
                .headers(headers)
                .params("urls", urls)
                .params("courseId", courseId)
                .params("coachId", coachId)
                .params("courseDate", courseDate)
                .params("studentId", studentId)
                .converter(new JsonConvert<UploadFileDataEntity>(new TypeReference<UploadFileDataEntity>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 上报ts学生信息
     * @param context
     * @param csvUrl
     * @param metaUrl
     * @param id
     * @param sportType
     * @param courseId
     * @param callBack
     */
    public static void postTsLocalStudentInfo(Activity context, String csvUrl, String metaUrl, String id, int sportType, String courseId, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        params.put("csv_url", csvUrl);
        params.put("meta_url", metaUrl);
        params.put("id", id);
        params.put("sport_type", sportType);
        params.put("course_id",courseId);
        // This always posts to the TS local endpoint, whatever sportType holds. sportType is still
        // written into the body as sport_type.
        OkGo.<ResultVo<String>>post(ApiConstant.POST_TS_LOCAL_STUDENT_INFO)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 根据班级获取未签到学生
     * @param context
     * @param courseId
     * @param callBack
     */
    public static void getUnFaceStudentList(Activity context, String courseId, EntityCallBack<ResultVo<List<StudentUnFaceListEntity>>> callBack){
        headersAuth();
        // Only courseId is sent, as a query parameter. getUnSignStudentList adds courseDate and
        // parses into the same list type.
        OkGo.<ResultVo<List<StudentUnFaceListEntity>>>get(ApiConstant.GET_UNFACE_STUDENT_LIST_INFO)
                .params("courseId", courseId)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<StudentUnFaceListEntity>>>(new TypeReference<ResultVo<List<StudentUnFaceListEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }


    /**
     * 下载文件
     * @param context
     * @param callBack
     */
    public static void downloadFile(Activity context, String url, String savePath, String fileName, FileCallback callBack){
        // This sends a bare GET: headersAuth is not called and no shared headers are attached, so
        // the URL must be reachable without the token. The FileCallback writes the response body
        // to disk, at the location given when that callback was built.
        OkGo.<File>get(url).tag(context).execute(callBack);
    }

    /**
     * 修改学员成绩
     * @param context
     * @param id
     * @param sport_type
     * @param course_id
     * @param score
     * @param callBack
     */
    public static void postChangeStudentScore(Activity context, String id, int sport_type, String course_id, String score, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        // score travels as a JSON string rather than a number, alongside the same id, sport_type
        // and course_id keys used by the upload calls.
        params.put("score", score);
        params.put("id", id);
        params.put("sport_type", sport_type);
        params.put("course_id",course_id);
        OkGo.<ResultVo<String>>post(ApiConstant.POST_CHANGE_STUDENT_SCORE)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 教练扫码之后获取未签到的学生列表
     * @param context
     * @param courseId
     * @param courseDate
     * @param callBack
     */
    public static void getUnSignStudentList(Activity context, String courseId, String courseDate, EntityCallBack<ResultVo<List<StudentUnFaceListEntity>>> callBack){
        headersAuth();
        // courseId and courseDate both go on the query string. The reply has the same
        // StudentUnFaceListEntity list type as getUnFaceStudentList.
        OkGo.<ResultVo<List<StudentUnFaceListEntity>>>get(ApiConstant.GET_UNSIGN_STUDENT_LIST)
                .params("courseId", courseId)
                .params("courseDate", courseDate)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<StudentUnFaceListEntity>>>(new TypeReference<ResultVo<List<StudentUnFaceListEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * This sends the same three query parameters as getTeacherAndStudentList, including the
     * coruseId key. When refresh is true, it targets the REFRESH endpoint instead. When refresh is
     * false, the request is identical to getTeacherAndStudentList.
     */
    public static void getTeacherAndStudentListRefresh(Activity context, String courseId, int projectId, String courseDate,boolean refresh, EntityCallBack<ResultVo<List<TeacherAndStudentDataEntity>>> callBack){
        headersAuth();
        OkGo.<ResultVo<List<TeacherAndStudentDataEntity>>>get(refresh ? ApiConstant.GET_TEACHER_AND_STUDENT_LIST_REFRESH: ApiConstant.GET_TEACHER_AND_STUDENT_LIST)
                .params("coruseId", courseId)
                .params("projectId", projectId)
                .params("courseDate", courseDate)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<List<TeacherAndStudentDataEntity>>>(new TypeReference<ResultVo<List<TeacherAndStudentDataEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 根据学生名字或者学号模糊搜索未签到学生
     * @param context
     * @param content
     * @param courseId
     * @param callBack
     */
    public static void searchStudentByNameOrNum(Activity context, String content, String courseId, EntityCallBack<ResultVo<List<FaceSignStudentEntity.ListBean>>> callBack){
        headersAuth();
        // content and courseId are sent as form fields on a POST, not as JSON. The reply is a list
        // of FaceSignStudentEntity.ListBean, the nested type also carried inside face sign-in
        // results.
        OkGo.<ResultVo<List<FaceSignStudentEntity.ListBean>>>post(ApiConstant.SEARCH_STUDENT_UNFACE_LIST)
                .headers(headers)
                .params("content", content)
                .params("courseId",courseId)
                .converter(new JsonConvert<ResultVo<List<FaceSignStudentEntity.ListBean>>>(new TypeReference<ResultVo<List<FaceSignStudentEntity.ListBean>>>() {}))
                .tag(context)
                .execute(callBack);
    }


    /**
     * 修改学生信息
     * @param context
     * @param studentInfo
     * @param callBack
     */
    public static void changeStudentInfo(Activity context,StudentDetailsInfoEntity studentInfo, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // This is the only PUT in the class. It sends the full StudentDetailsInfoEntity as JSON,
        // the same type getStudentInfo returns, so an object fetched there can be modified and
        // sent back here.
        OkGo.<ResultVo<String>>put(ApiConstant.CHANGE_STUDENT_INFO)
                .headers(headers)
                .upString(GsonUtils.toJson(studentInfo), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 获取学生详情
     * @param context
     * @param student_id
     * @param callBack
     */
    public static void getStudentInfo(Activity context, int student_id,EntityCallBack<ResultVo<StudentDetailsInfoEntity>> callBack){
        headersAuth();
        // student_id becomes a path segment rather than a query parameter. For example, id 42
        // requests GET_STUDENT_DETAILS_INFO followed by "/42".
        OkGo.<ResultVo<StudentDetailsInfoEntity>>get(ApiConstant.GET_STUDENT_DETAILS_INFO + "/" + student_id)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<StudentDetailsInfoEntity>>(new TypeReference<ResultVo<StudentDetailsInfoEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 分组签到上传图片
     * @param context
     * @param courseId
     * @param courseDate
     * @param coachId
     * @param file
     * @param callBack
     */
    public static void signGroupUploadImg(Activity context, String courseId,String courseDate,String coachId,File file, EntityCallBack<ResultVo<SignGroupDataEntity>> callBack){
        headersAuth();
        // The group photo and three ids go out as one multipart form, and the reply wraps a
        // SignGroupDataEntity. signGroupCommit later sends the chosen students for the same
        // course, date and coach.
        OkGo.<ResultVo<SignGroupDataEntity>>post(ApiConstant.POST_STUDENT_SIGN_GROUP)
                .headers(headers)
                .params("courseId", courseId)
                .params("courseDate", courseDate)
                .params("coachId", coachId)
                .params("file", file)
                .converter(new JsonConvert<ResultVo<SignGroupDataEntity>>(new TypeReference<ResultVo<SignGroupDataEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 分组签到确认
     * @param context
     * @param courseId
     * @param courseDate
     * @param coachId
     * @param userIds
     * @param callBack
     */
    public static void signGroupCommit(Activity context, String courseId,String courseDate,String coachId,Integer[] userIds, EntityCallBack<ResultVo<SignGroupCommitDataEntity>> callBack){
        headersAuth();
        Map<String, Object> params = new HashMap<>();
        params.put("courseId",courseId);
        params.put("courseDate",courseDate);
        params.put("coachId",coachId);
        // userIds is stored as an Integer array, which Gson writes as a JSON array. For example,
        // ids 3 and 7 become "studentIds":[3,7].
        params.put("studentIds",userIds);
        OkGo.<ResultVo<SignGroupCommitDataEntity>>post(ApiConstant.POST_STUDENT_SIGN_GROUP_COMMIT)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<SignGroupCommitDataEntity>>(new TypeReference<ResultVo<SignGroupCommitDataEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }




    /**
     * 修改学员课时数
     * @param context
     * @param courseId
     * @param courseDate
     * @param studentId
     * @param coachId
     * @param classHour
     * @param callBack
     */
    public static void changeStudentClassHour(Activity context, String courseId, String courseDate, String studentId, String coachId, Float classHour, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // classHour.floatValue() unboxes the Float, so a null classHour throws
        // NullPointerException before the request is sent. A value of 1.5 goes out as the form
        // field classHour=1.5, next to four string fields.
        OkGo.<ResultVo<String>>post(ApiConstant.POST_CHANGE_STUDENT_CLASS_HOUR)
                .headers(headers)
                .params("studentId",studentId)
                .params("courseId",courseId)
                .params("courseDate",courseDate)
                .params("classHour",classHour.floatValue())
                .params("coachId",coachId)
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }



    /**
     * 根据老师名字模糊搜索老师
     * @param context
     * @param name
     * @param callBack
     */
    public static void searchTeacherList(Activity context,String name, EntityCallBack<ResultVo<List<SearchTeacherEntity>>> callBack){
        headersAuth();
        // name is added to the query string of the GET. The reply is a list of SearchTeacherEntity
        // inside ResultVo.
        OkGo.<ResultVo<List<SearchTeacherEntity>>>get(ApiConstant.GET_SEARCH_TEACHER_LIST)
                .headers(headers)
                .params("name",name)
                .converter(new JsonConvert<ResultVo<List<SearchTeacherEntity>>>(new TypeReference<ResultVo<List<SearchTeacherEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 教练添加到课程
     * @param context
     * @param courseId
     * @param coachId
     * @param callBack
     */
    public static void addTeacherGroup(Activity context,String courseId, Integer coachId, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // coachId.intValue() unboxes the Integer, so a null coachId throws NullPointerException
        // before the request starts. Both values then travel as query parameters.
        OkGo.<ResultVo<String>>get(ApiConstant.GET_ADD_TEACHER_GROUP)
                .headers(headers)
                .params("coachId",coachId.intValue())
                .params("courseId",courseId)
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 学生备注
     * @param context
     * @param courseId
     * @param courseDate
     * @param studentId
     * @param coachId
     * @param remark
     * @param callBack
     */
    public static void changeStudentRemark(Activity context, String courseId, String courseDate, String studentId, String coachId, String remark,EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // This sends the same five form fields as changeStudentClassHour, with remark in place of
        // classHour. Every value here is a String, so nothing is unboxed.
        OkGo.<ResultVo<String>>post(ApiConstant.POST_ADD_STUDENT_REMARK)
                .headers(headers)
                .params("studentId",studentId)
                .params("courseId",courseId)
                .params("courseDate",courseDate)
                .params("remark",remark)
                .params("coachId",coachId)
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);

    }


    /**
     * 获取学员单次课兑换课时数
     * @param context
     * @param courseId
     * @param studentId
     * @param callBack
     */
    public static void getExchangeClassHour(Activity context, String courseId, String studentId, EntityCallBack<ResultVo<ExchangeHourDataEntity>> callBack){
        headersAuth();
        // studentId and courseId are sent as query parameters. The reply wraps an
        // ExchangeHourDataEntity.
        OkGo.<ResultVo<ExchangeHourDataEntity>>get(ApiConstant.GET_STUDENT_EXCHANGE_CLASS_HOUR)
                .headers(headers)
                .params("studentId",studentId)
                .params("courseId",courseId)
                .converter(new JsonConvert<ResultVo<ExchangeHourDataEntity>>(new TypeReference<ResultVo<ExchangeHourDataEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 保存兑换课时数
     * @param context
     * @param obj
     * @param callBack
     */
    public static void saveExchangeClassHour(Activity context, ExchangeHourDataEntity obj, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // This posts an ExchangeHourDataEntity as JSON, the same type getExchangeClassHour
        // returns, so a fetched object can be edited and saved back.
        OkGo.<ResultVo<String>>post(ApiConstant.POST_STUDENT_EXCHANGE_CLASS_HOUR)
                .headers(headers)
                .upString(GsonUtils.toJson(obj), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 获取学校列表
     * @param context
     * @param callBack
     */
    public static void getSchoolList(Activity context, EntityCallBack<SchoolListDataEntity> callBack){
        headersAuth();
        // Paging is fixed in this method: it asks only for page 1 with pageSize 100 and never
        // requests another page. The reply is parsed directly into SchoolListDataEntity, without
        // ResultVo.
        OkGo.<SchoolListDataEntity>get(ApiConstant.GET_SCHOOL_LIST)
                .headers(headers)
                .params("pageNum",1)
                .params("pageSize",100)
                .converter(new JsonConvert<SchoolListDataEntity>(new TypeReference<SchoolListDataEntity>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 获取学生成绩列表
     * @param context
     * @param projectId
     * @param courseId
     * @param courseDate
     * @param coachId
     * @param callBack
     */
    public static void getStudentScoreList(Activity context, int projectId,String courseId, String courseDate, String coachId, EntityCallBack<ResultVo<List<StudentScoreEntity>>> callBack){
        headersAuth();
        // All four values are query parameters, and projectId is an int, so it is always present.
        OkGo.<ResultVo<List<StudentScoreEntity>>>get(ApiConstant.GET_STUDENT_LIST_SCORE)
                .headers(headers)
                .params("projectId",projectId)
                .params("courseId",courseId)
                .params("courseDate",courseDate)
                .params("coachId",coachId)
                .converter(new JsonConvert<ResultVo<List<StudentScoreEntity>>>(new TypeReference<ResultVo<List<StudentScoreEntity>>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 成绩录入提交
     * @param context
     * @param type
     * @param obj
     * @param callBack
     */
    public static void postStudentScore(Activity context, int type, StudentScoreCommitEntity obj, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // url starts empty, but each case from 1 to 14 assigns an endpoint before the request is
        // built.
        String url = "";
        // type picks one scoring endpoint per sport, from 1 (TS) through 14 (GRIP). The same
        // StudentScoreCommitEntity body is sent to whichever endpoint is chosen.
        switch (type){
            case 1:
                url = ApiConstant.POST_STUDENT_SCORE_TS;
                break;
            case 2:
                url = ApiConstant.POST_STUDENT_SCORE_YWQZ;
                break;
            case 3:
                url = ApiConstant.POST_STUDENT_SCORE_50M;
                break;
            case 4:
                url = ApiConstant.POST_STUDENT_SCORE_FHL;
                break;
            case 5:
                url = ApiConstant.POST_STUDENT_SCORE_ZWTQQ;
                break;
            case 6:
                url = ApiConstant.POST_STUDENT_SCORE_BMI;
                break;
            case 7:
                url = ApiConstant.POST_STUDENT_SCORE_50Mx8;
                break;
            case 8:
                url = ApiConstant.POST_STUDENT_SCORE_1000M;
                break;
            case 9:
                url = ApiConstant.POST_STUDENT_SCORE_JUMP_LONG;
                break;
            case 10:
                url = ApiConstant.POST_STUDENT_SCORE_UP_BODY;
                break;
            case 11:
                url = ApiConstant.POST_STUDENT_SCORE_FIFTEEN_METER;
                break;
            case 12:
                url = ApiConstant.POST_STUDENT_SCORE_BALANCE_BEAM;
                break;
            case 13:
                url = ApiConstant.POST_STUDENT_SCORE_JUMP_BOTHFEET;
                break;
            case 14:
                url = ApiConstant.POST_STUDENT_SCORE_GRIP;
                break;
            // Any type outside 1 to 14, such as 0 or 15, shows a short toast and returns without
            // sending a request. callBack is then never invoked, so a caller waiting on it gets no
            // reply for that call.
            default:
                ToastUtils.showShort("暂未开通");
                return;
        }
        // All fourteen sport types share this single request, and only url differs between them.
        OkGo.<ResultVo<String>>post(url)
                .headers(headers)
                .upString(GsonUtils.toJson(obj), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);

    }

    /**
     * 用户登录
     * @param context
     * @param username
     * @param password
     * @param callBack
     */
    public static void userLoginV2(Activity context, String username, String password, EntityCallBack<ResultVo<UserLoginTokenEntity>> callBack){
        // Unlike userLogin, this sends no tenantId and does not call headersAuth. The request goes
        // out with whatever the shared headers held after the last refresh by another method.
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        OkGo.<ResultVo<UserLoginTokenEntity>>post(ApiConstant.POST_USER_LOGIN_V2)
                .headers(headers)
                .upString(GsonUtils.toJson(params), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<UserLoginTokenEntity>>(new TypeReference<ResultVo<UserLoginTokenEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 验证码注册
     * @param context
     * @param map
     * @param callBack
     */
    public static void register(Activity context, Map<String, Object> map, EntityCallBack<ResultVo<UserLoginTokenEntity>> callBack){
        // The caller's map is serialised as it is, so its keys fully define the body. headersAuth
        // is not called here either, so the shared headers are sent as last set.
        OkGo.<ResultVo<UserLoginTokenEntity>>post(ApiConstant.register_app)
                .headers(headers)
                .upString(GsonUtils.toJson(map), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<UserLoginTokenEntity>>(new TypeReference<ResultVo<UserLoginTokenEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 用户注销
     * @param context
     * @param map
     * @param callBack
     */
    public static void logoff(Activity context, Map<String, Object> map, EntityCallBack<ResultVo<UserLoginTokenEntity>> callBack){
        headersAuth();
        // Sent with the current user's token. The reply is parsed as
        // ResultVo<UserLoginTokenEntity>, the same type as login.
        OkGo.<ResultVo<UserLoginTokenEntity>>post(ApiConstant.user_logoff)
                .headers(headers)
                .upString(GsonUtils.toJson(map), MediaType.parse("application/json"))
                .converter(new JsonConvert<ResultVo<UserLoginTokenEntity>>(new TypeReference<ResultVo<UserLoginTokenEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 获取当前用户所属租户（学校）
     *
     * @param context
     * @param callBack
     */
    public static void getUserInfoAndTenant(Activity context, EntityCallBack<UserInfoAndTenantListDataEntity> callBack){
        headersAuth();
        // This GET sends only the refreshed headers. The reply is parsed directly into
        // UserInfoAndTenantListDataEntity, without a ResultVo wrapper.
        OkGo.<UserInfoAndTenantListDataEntity>get(ApiConstant.GET_USER_INFO_AND_TENANT)
                .headers(headers)
                .converter(new JsonConvert<UserInfoAndTenantListDataEntity>(new TypeReference<UserInfoAndTenantListDataEntity>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * 用户切换租户
     * @param context
     * @param tenantId  //租户ID
     * @param callBack
     */
    public static void userLoginByTenantId(Activity context, String tenantId, EntityCallBack<ResultVo<UserLoginTokenEntity>> callBack){
        headersAuth();
        // tenantId is appended to the URL by string concatenation, so "7" gives the endpoint
        // followed by ?tenantId=7. The POST has no body, and headersAuth runs first so the current
        // session's Authorization header goes with the switch.
        OkGo.<ResultVo<UserLoginTokenEntity>>post(ApiConstant.POST_USER_LOGIN_CHANGE_TENANT + "?tenantId=" + tenantId)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<UserLoginTokenEntity>>(new TypeReference<ResultVo<UserLoginTokenEntity>>() {}))
                .tag(context)
                .execute(callBack);
    }


    /**
     * 批量更新报告鉴定
     * @param context
     * @param courseId
     * @param courseDate
     * @param callBack
     */
    public static void postBatchReportByDate(Activity context, String courseId,String courseDate, EntityCallBack<ResultVo<String>> callBack){
        headersAuth();
        // Both values are appended to the URL by concatenation rather than through params.
        // courseId 5 and courseDate d give ?courseId=5&courseDate=d on a POST with no body.
        OkGo.<ResultVo<String>>post(ApiConstant.POST_BATCH_REPORT_BY_DATE + "?courseId=" + courseId + "&courseDate=" + courseDate)
                .headers(headers)
                .converter(new JsonConvert<ResultVo<String>>(new TypeReference<ResultVo<String>>() {}))
                .tag(context)
                .execute(callBack);
    }

    /**
     * This GET sends only the refreshed headers. The reply is parsed directly into
     * AiSportListEntity, with no ResultVo wrapper, like getSchoolList and getUserInfoAndTenant.
     */
    public static void getWxShareAiSportList(Activity context, EntityCallBack<AiSportListEntity> callBack){
        headersAuth();
        OkGo.<AiSportListEntity>get(ApiConstant.GET_WX_SHARE_AISPORT_LIST)
                .headers(headers)
                .converter(new JsonConvert<AiSportListEntity>(new TypeReference<AiSportListEntity>() {}))
                .tag(context)
                .execute(callBack);
    }
}
