/*
 * Declares the backend's HTTP API as a Retrofit interface: Retrofit turns each method into one
 * request whose verb, path, query or path parameters, headers and body come from the annotations
 * and the call's arguments. ApiServiceProvider builds implementations of it against a chosen base
 * URL, and the relative paths here resolve against that URL, while a few calls name an absolute or
 * caller-supplied URL instead. Replies are parsed into a generic envelope, MsgBaseModel for most
 * calls and BaseModel for a few, whose type argument is the payload. Calls that need a session
 * token take it as an explicit header argument.
 */
package com.cyvanix.sinograin.http;

import com.cyvanix.sinograin.company.bean.CompanyInfoBody;
import com.cyvanix.sinograin.company.bean.CompanyInfoData;
import com.cyvanix.sinograin.exam.model.ActivityScoreRankBody;
import com.cyvanix.sinograin.exam.model.CheckTelData;
import com.cyvanix.sinograin.exam.model.CompetitionInfoData;
import com.cyvanix.sinograin.exam.model.CompetitionResultData;
import com.cyvanix.sinograin.exam.model.DepartmentData;
import com.cyvanix.sinograin.exam.model.ExamQuestionsBody;
import com.cyvanix.sinograin.exam.model.ExamQuestionsData;
import com.cyvanix.sinograin.exam.model.ExamQuestionsResultData;
import com.cyvanix.sinograin.exam.model.MockPracticeQuestionsBody;
import com.cyvanix.sinograin.exam.model.MockPracticeQuestionsData;
import com.cyvanix.sinograin.exam.model.PracticeDetailBody;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.exam.model.PracticeQuestionBody;
import com.cyvanix.sinograin.exam.model.PracticeQuestionData;
import com.cyvanix.sinograin.exam.model.QuestionAnalysisBody;
import com.cyvanix.sinograin.exam.model.QuestionDetailData;
import com.cyvanix.sinograin.exam.model.QuestionsDetailBody;
import com.cyvanix.sinograin.exam.model.SaveExamResultBody;
import com.cyvanix.sinograin.exam.model.SaveExamResultData;
import com.cyvanix.sinograin.exam.model.SavePracticeBody;
import com.cyvanix.sinograin.exam.model.SaveWrongQuestionBody;
import com.cyvanix.sinograin.exam.model.SelfRankData;
import com.cyvanix.sinograin.exam.model.TeamRankData;
import com.cyvanix.sinograin.exam.model.WrongPracticeQuestionBody;
import com.cyvanix.sinograin.exam.model.WrongPracticeQuestionData;
import com.cyvanix.sinograin.exam.model.WrongQuestionIdsBody;
import com.cyvanix.sinograin.exam.model.WrongQuestionIdsData;
import com.cyvanix.sinograin.model.BannerData;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.CategoryBody;
import com.cyvanix.sinograin.model.CertificateBean;
import com.cyvanix.sinograin.model.CertificateData;
import com.cyvanix.sinograin.model.CheckTelBody;
import com.cyvanix.sinograin.model.CourseAndCategoryResponse;
import com.cyvanix.sinograin.model.CourseCatelogueModel;
import com.cyvanix.sinograin.model.CourseDetailModel;
import com.cyvanix.sinograin.model.CourseLatestData;
import com.cyvanix.sinograin.model.CourseLikeRequest;
import com.cyvanix.sinograin.model.CourseRecommendData;
import com.cyvanix.sinograin.model.CourseTableData;
import com.cyvanix.sinograin.model.CourseTableListData;
import com.cyvanix.sinograin.model.CourseTableMsgBody;
import com.cyvanix.sinograin.model.CourseTaskModel;
import com.cyvanix.sinograin.model.DelCollectData;
import com.cyvanix.sinograin.model.ForgetPasswordBody;
import com.cyvanix.sinograin.model.IntoExamBody;
import com.cyvanix.sinograin.model.IntoExamData;
import com.cyvanix.sinograin.model.IntoExamSimulateBody;
import com.cyvanix.sinograin.model.JobMapBean;
import com.cyvanix.sinograin.model.JobMapDetailBean;
import com.cyvanix.sinograin.model.JobMapTaskInfoData;
import com.cyvanix.sinograin.model.KnowledgeHierarchyData;
import com.cyvanix.sinograin.model.LiveModel;
import com.cyvanix.sinograin.model.LiveModelDetail;
import com.cyvanix.sinograin.model.LoginData;
import com.cyvanix.sinograin.model.LoginMsgBody;
import com.cyvanix.sinograin.model.MineWebData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.MsgBody;
import com.cyvanix.sinograin.model.MyCollectData;
import com.cyvanix.sinograin.model.NavigationListData;
import com.cyvanix.sinograin.model.NewMessageList;
import com.cyvanix.sinograin.model.OpinionBody;
import com.cyvanix.sinograin.model.PracticeExamModel;
import com.cyvanix.sinograin.model.PracticeModel;
import com.cyvanix.sinograin.model.ProjectClassifyData;
import com.cyvanix.sinograin.model.ProjectListData;
import com.cyvanix.sinograin.model.PromoteCategoryData;
import com.cyvanix.sinograin.model.RankBody;
import com.cyvanix.sinograin.model.SaveProgressResponse;
import com.cyvanix.sinograin.model.ScoreInfoData;
import com.cyvanix.sinograin.model.ScoreRankBody;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.cyvanix.sinograin.model.ScoreRanksData;
import com.cyvanix.sinograin.model.ServiceModel;
import com.cyvanix.sinograin.model.StudentInfoData;
import com.cyvanix.sinograin.model.StudyMapBody;
import com.cyvanix.sinograin.model.TaskCourseBody;
import com.cyvanix.sinograin.model.TaskCourseData;
import com.cyvanix.sinograin.model.TaskCourseV2Data;
import com.cyvanix.sinograin.model.TaskExamData;
import com.cyvanix.sinograin.model.TaskInfoBody;
import com.cyvanix.sinograin.model.TaskInfoData;
import com.cyvanix.sinograin.model.TaskInfoV2Data;
import com.cyvanix.sinograin.model.TaskSumBody;
import com.cyvanix.sinograin.model.TaskSumData;
import com.cyvanix.sinograin.model.TasksBean;
import com.cyvanix.sinograin.model.TelData;
import com.cyvanix.sinograin.model.TrainBody;
import com.cyvanix.sinograin.model.TrainRankBody;
import com.cyvanix.sinograin.model.TrainTableData;
import com.cyvanix.sinograin.model.UpGradleModel;
import com.cyvanix.sinograin.model.UserSigInfoData;
import com.cyvanix.sinograin.model.WeiboCourseEntity;
import com.cyvanix.sinograin.model.keyCategory;
import com.cyvanix.sinograin.model.request.CertificateListRequest;
import com.cyvanix.sinograin.model.request.CourseFeedbackRequest;
import com.cyvanix.sinograin.model.request.CourseIdRequest;
import com.cyvanix.sinograin.model.request.CoursePagerRequest;
import com.cyvanix.sinograin.model.request.GetJobmapDetailListRequest;
import com.cyvanix.sinograin.model.request.GetLiveListRequest;
import com.cyvanix.sinograin.model.request.GetLiveModelRequest;
import com.cyvanix.sinograin.model.request.GetServicePhoneRequest;
import com.cyvanix.sinograin.model.request.ModifyPasswordRequest;
import com.cyvanix.sinograin.model.request.PagerRequest;
import com.cyvanix.sinograin.model.request.PracticeTypeRequest;
import com.cyvanix.sinograin.model.request.SaveCourseProgress;
import com.cyvanix.sinograin.model.request.UpdateUserHeader;
import com.cyvanix.sinograin.model.request.WithPhoneTypeRequest;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Each method returns an RxJava Flowable, so calling it only describes the request; the HTTP
 * exchange runs when the Flowable is subscribed, and the parsed envelope or an error arrives
 * through that stream.
 */
public interface ApiService {

    /**
     * Uses the BaseModel envelope, as do the calls below it up to and including the form-encoded
     * register; every later call except downloadFile uses MsgBaseModel instead, so the two groups
     * are parsed into different wrapper types.
     */
    @GET("navi/json")
    Flowable<BaseModel<List<NavigationListData>>> getNavigationList();

    /**
     * Takes no arguments, so the path alone selects the data, and the reply is a list of hierarchy
     * entries inside the same BaseModel envelope.
     */
    @GET("tree/json")
    Flowable<BaseModel<List<KnowledgeHierarchyData>>> getKnowledgeTree();

    /**
     * 项目
     *
     * @param page
     * @param cid
     * @return
     */
    @GET("project/list/{page}/json")
    Flowable<BaseModel<ProjectListData>> getProjectList(@Path("page") int page, @Query("cid") int cid);

    /**
     * Path has no leading slash, so Retrofit appends it to the base URL's own path rather than to
     * the host root.
     */
    @GET("project/tree/json")
    Flowable<BaseModel<List<ProjectClassifyData>>> getProjectTree();

    /**
     * 注册登录
     *
     * @param userName
     * @param password
     * @param rePassword
     * @return
     */
    @FormUrlEncoded
    @POST("user/register")
    Flowable<BaseModel<LoginData>> register(@Field("username") String userName, @Field("password") String password, @Field("repassword") String rePassword);

    /**
     * The token is sent as the value of a header literally named "Bearer", not as an Authorization
     * header; Retrofit drops a header whose value is null, so a null token sends the request with
     * no such header.
     */
    @GET("student/detail")
    Flowable<MsgBaseModel<StudentInfoData>> getStudentDetail(@Header("Bearer") String token);

    /**
     * Same endpoint as getStudentDetail, but it adds no Bearer header itself, so the request
     * carries a token only if the underlying client attaches one.
     */
    @GET("student/detail")
    Flowable<MsgBaseModel<StudentInfoData>> getCurrentStudentDetail();

    @POST("student/myScore")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<ScoreInfoData>> getMyScore(@Header("Bearer") String token);

    /**
     * Combines the token header with a JSON body; the TaskCourseBody object is serialized by
     * whichever converter the Retrofit instance was built with.
     */
    @POST("task/taskCourse/V2")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<TaskCourseData>>> getTaskCourseV2(@Header("Bearer") String token, @Body TaskCourseBody body);

    /**
     * Posts a TrainRankBody, the same body type that getTaskProgressRank takes, but parses the
     * reply as a list of TaskExamData.
     */
    @POST("task/taskExam/V2")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<TaskExamData>>> getTaskExamV2(@Header("Bearer") String token, @Body TrainRankBody body);

    /**
     * Takes the same RankBody and returns the same MyCollectData list as getMyCollect; only the
     * path differs, so the two calls are not interchangeable even though their signatures match.
     */
    @POST("student/studentRecord")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<MyCollectData>>> getStudentRecords(@Header("Bearer") String token, @Body RankBody body);

    @POST("student/myCollect")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<MyCollectData>>> getMyCollect(@Header("Bearer") String token, @Body RankBody body);

    /**
     * Returns ScoreRanksData, which is a different type from the ScoreRankData that
     * getTaskProgressRank returns; the names differ by one letter, so check which one a caller
     * expects.
     */
    @POST("student/scoreRank")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<ScoreRanksData>>> getScoreRank(@Header("Bearer") String token, @Body ScoreRankBody body);

    /**
     * 建议
     *
     * @param opinion
     * @return
     */
    @POST("student/feedback")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> submitFeedback(@Header("Bearer") String token, @Body OpinionBody opinion);

    /**
     * 获取消息列表
     *
     * @param opinion
     * @return
     */
    @POST("student/message")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<NewMessageList>>> getMessages(@Header("Bearer") String token, @Body MsgBody opinion);

    /**
     * Unlike getExamInfo it sends no token header and takes the simulate body, yet it parses the
     * reply into the same IntoExamData type.
     */
    @POST("practice/mockExamInfo")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<IntoExamData>> getMockExamInfo(@Body IntoExamSimulateBody body);

    @POST("task/examInfo")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<IntoExamData>> getExamInfo(@Header("Bearer") String token, @Body IntoExamBody body);

    /**
     * Sends no token header, like the verification-code, password-reset and password-change calls
     * that follow it.
     */
    @POST("student/login")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<LoginData>> login(@Body LoginMsgBody body);

    /**
     * 验证码
     *
     * @param body
     * @return
     */
    @POST("common/checkTelCode")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<CheckTelData>> checkTelCode(@Body CheckTelBody body);

    /**
     * 发送验证码
     *
     * @param body
     * @return
     */
    @POST("common/sendTelCode")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> sendTelCode(@Body TelData body);

    /**
     * 忘记密码
     *
     * @param body
     * @return
     */
    @POST("common/forgetPassword")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> forgetPassword(@Body ForgetPasswordBody body);

    /**
     * 修改密码
     */
    @POST("/student/updatePassword")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> modifyPassword(@Body ModifyPasswordRequest request);

    /**
     * 删除收藏
     */
    @POST("student/deleteCollect")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> deleteCollect(@Body DelCollectData body);

    /**
     * 排行榜
     */
    @POST("/competition/teamScoreRank")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<TeamRankData>>> getTeamScoreRank(@Body MsgBody body);

    /**
     * 专题考试
     */
    @POST("exam/examResult")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<ExamQuestionsResultData>> getExamResult(@Body ExamQuestionsBody body);

    /**
     * 练习详情列表
     */
    @POST("course/practiceDetail")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<PracticeDetailData>> getPracticeDetail(@Body PracticeDetailBody body);

    /**
     * 任务列表
     */
    @POST("task/list")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<TrainTableData>>> getTrainList(@Header("Bearer") String token, @Body TrainBody body);

    /**
     * 题目详情
     */
    @POST("exam/questionDetail")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<QuestionDetailData>> getQuestionDetail(@Body QuestionsDetailBody body);

    /**
     * 题目结果
     */
    @POST("exam/saveExamResult")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<SaveExamResultData>> saveExamResult(@Body SaveExamResultBody body);

    /**
     * 题目解析
     */
    @POST("course/questionAnalysis")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<String>>getQuestionAnalysis(@Body QuestionAnalysisBody body);

    /**
     * 题目下载
     */
    @POST("course/practiceQuestion")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<PracticeQuestionData>>getPracticeQuestion(@Body PracticeQuestionBody body);

    /**
     * 保存练习
     */
    @POST("course/savePractice")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel>savePractice(@Body SavePracticeBody body);

    /**
     * 保存错题
     */
    @POST("student/saveWrongQuestion")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel>saveWrongQuestion(@Body SaveWrongQuestionBody body);

    /**
     * 错题练习
     */
    @POST("student/wrongPracticeQuestion")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<WrongPracticeQuestionData>>getWrongPracticeQuestion(@Body WrongPracticeQuestionBody body);

    /**
     * 错题id
     */
    @POST("student/wrongQuestionIds")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<WrongQuestionIdsData>>>getWrongQuestionIds(@Body WrongQuestionIdsBody body);

    /**
     * Takes the same ExamQuestionsBody as getExamResult, so a single body type drives both
     * fetching an exam's questions and fetching its result.
     */
    @POST("exam/examQuestions")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<ExamQuestionsData>> getExamQuestions(@Body ExamQuestionsBody body);

    /**
     * Sends no token header; the only input is the MockPracticeQuestionsBody.
     */
    @POST("practice/mockPracticeQuestions")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<MockPracticeQuestionsData>> getMockPracticeQuestions(@Body MockPracticeQuestionsBody body);

    @POST("http://admin.example/f/app/uploadfile")
    Flowable<MsgBaseModel<String>> uploadFile(@Body RequestBody body);

    /**
     * Sends a multipart request with one part per map entry, each named by its key. The map is an
     * IdentityHashMap, which compares keys by reference, so two distinct String objects with equal
     * text, such as two new String("file") keys for two images, become two parts of the same name
     * instead of the second replacing the first.
     */
    @POST("dynamic/addDynamic")
    @Multipart
    Flowable<MsgBaseModel<String>> addDynamic(@PartMap IdentityHashMap<String, RequestBody> imageMap);

    /**
     * 更新用户头像
     */
    @POST("/student/updateImage")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> updateUserImage(@Body UpdateUserHeader imageMap);

    /**
     * The leading slash makes Retrofit resolve the path against the host root and discard any path
     * in the base URL, while paths without a slash, such as "task/taskSum", are appended to the
     * base URL's path. With a base URL whose path is only "/", both forms reach the same address.
     */
    @POST("/student/updateDepartment")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> updateDepartment(@Body CompanyInfoBody imageMap);

    /**
     * 获取应用信息
     * @param constellationBean
     * @return
     */
    @POST("/common/appVersion")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<UpGradleModel>> getAppVersion(@Body WithPhoneTypeRequest constellationBean);

    /**
     * A GET with no arguments; the reply is a list of CompanyInfoData, the same type that
     * getDepartmentDetail returns.
     */
    @GET("/student/departmentPrefix")
    Flowable<MsgBaseModel<List<CompanyInfoData>>> getDepartments();

    /**
     * parentId is a primitive int, so it is always sent; 0, for example, still produces
     * "?parentId=0" rather than leaving the parameter out.
     */
    @GET("/student/departmentDetailPrefix")
    Flowable<MsgBaseModel<List<CompanyInfoData>>> getDepartmentDetail(@Query("parentId") int parentId);

    @GET("/student/department")
    Flowable<MsgBaseModel<DepartmentData>> getDepartment();

    /**
     * 获取课程目录和列表
     */
    @POST("/course/categoryCourse")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<CourseAndCategoryResponse>> getCategoryCourse(@Body CourseTableMsgBody courseTableMsgBody);

    /**
     * 获取线上课程的key分类
     */
    @POST("/course/keyCategory")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<keyCategory>>> getKeyCategories();


    /**
     * Returns a raw MsgBaseModel, so the payload has no declared type and callers get only what
     * the envelope itself exposes; likeCourse below works the same way and takes the same
     * CourseLikeRequest.
     */
    @POST("/course/collect")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> collectCourse(@Body CourseLikeRequest request);


    @POST("/course/like")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> likeCourse(@Body CourseLikeRequest request);

    /**
     * 获取推荐课程
     */
    @POST("/course/recommend")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseRecommendData>>> getRecommendCourses(@Body CoursePagerRequest request);

    /**
     * 获取最新课程
     */
    @POST("/course/latest")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseLatestData>>> getLatestCourses(@Body CoursePagerRequest request);

    /**
     * The reply is also a raw MsgBaseModel, so no payload type is parsed.
     */
    @POST("/course/feedback")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> submitCourseFeedback(@Body CourseFeedbackRequest request);


    /**
     * 获取课程详情
     */
    @GET("/course/detail")
    Flowable<MsgBaseModel<CourseDetailModel>> getCourseDetail(@Query("id") int id);

    /**
     * 获取课程目录
     */
    @GET("/course/chapter")
    Flowable<MsgBaseModel<List<CourseCatelogueModel>>> getCourseChapters(@Query("id") Integer id,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);


    /**
     * Takes a CourseIdRequest, the same body type that deleteStudentRecord posts.
     */
    @POST("/course/practice")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<CourseTaskModel>> getCoursePractice(@Body CourseIdRequest request);

    /**
     * 保存课程学习进度
     */
    @POST("/course/saveCourseProcess")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<SaveProgressResponse>> saveCourseProgress(@Body SaveCourseProgress request);


    /**
     * 获取直播模块数据
     * @param constellationBean
     * @return
     */
    @POST("/live/list")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<LiveModel>>> getLiveList(@Body GetLiveListRequest constellationBean);

    /**
     * 获取直播模块数据
     * @param constellationBean
     * @return
     */
    @POST("/live/detail")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<LiveModelDetail>> getLiveDetail(@Body GetLiveModelRequest constellationBean);


    /**
     * 获取客服信息
     * @param constellationBean
     * @return
     */
    @POST("/student/customService")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<ServiceModel>> getCustomService(@Body GetServicePhoneRequest constellationBean);


    /**
     * Posts a PracticeTypeRequest and parses the reply as a list of PracticeModel.
     */
    @POST("/practice/category")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<PracticeModel>>> getPracticeCategory(@Body PracticeTypeRequest request);

    /**
     * Takes the same PracticeTypeRequest as getPracticeCategory but parses the reply as a list of
     * PracticeExamModel entries.
     */
    @POST("/practice/mockExam")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<PracticeExamModel>>> getMockExam(@Body PracticeTypeRequest request);

    /**
     * Paging comes from the PagerRequest body, not from query parameters.
     */
    @POST("/postMap/list")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<JobMapBean>>> getJobMapList(@Body PagerRequest body);

    @POST("/postMap/detail")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<JobMapDetailBean>>> getJobMapDetailList(@Body GetJobmapDetailListRequest body);

    /**
     * Reuses the CourseIdRequest body from getCoursePractice and returns no typed payload.
     */
    @POST("/student/deleteStudentRecord")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel> deleteStudentRecord(@Body CourseIdRequest request);

    /**
     * TaskSumBody is also the body of getCertificate, so one request object can serve both calls.
     */
    @POST("task/taskSum")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<TaskSumData>> getTaskSum(@Body TaskSumBody request);

    /**
     * Reaches the same endpoint as getJobMapTaskInfo, apart from the leading slash, but adds a
     * token header and parses the reply as TaskInfoData instead of JobMapTaskInfoData.
     */
    @POST("task/taskTrainDetails")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<TaskInfoData>> getTaskTrainInfo(@Header("Bearer") String token, @Body TaskInfoBody request);

    /**
     * Sends no token header; the reply is parsed into JobMapTaskInfoData, not into the
     * TaskInfoData of getTaskTrainInfo.
     */
    @POST("/task/taskTrainDetails")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<JobMapTaskInfoData>> getJobMapTaskInfo(@Body TaskInfoBody request);

    /**
     * V2 path for the same TaskInfoBody; the reply is parsed into TaskInfoV2Data.
     */
    @POST("task/taskTrainDetails/V2")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<TaskInfoV2Data>> getTaskTrainDetailsV2(@Header("Bearer") String token, @Body TaskInfoBody request);

    /**
     * Takes the same token and TaskInfoBody as getTaskTrainDetailsV2 but returns a list of
     * TaskCourseV2Data entries.
     */
    @POST("task/taskCourseCategory/V2")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<TaskCourseV2Data>>> getTaskCourseCategoryV2(@Header("Bearer") String token, @Body TaskInfoBody request);
    /**
     * 刷新token
     *
     * @return
     */
    @POST("/student/tokenRefresh")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<String>> refreshToken();

    /**
     * A GET whose only input is the token header; no body or query parameters are sent.
     */
    @GET("banner/list")
    Flowable<MsgBaseModel<List<BannerData>>> getBanners(@Header("Bearer") String token);

    @GET("course/category")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseTableData>>> getCourseCategories(@Header("Bearer") String token);

    /**
     * Takes no token header; the CertificateListRequest body is the only input.
     */
    @POST("/certificate/list")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CertificateBean>>> getCertificateList(@Body CertificateListRequest request);

    //获取用户签名信息
    @GET("student/userSig")
    Flowable<MsgBaseModel<UserSigInfoData>> getUserSig();

    //竞赛信息
    @GET("/competition/info")
    Flowable<MsgBaseModel<CompetitionInfoData>> getCompetitionInfo(@Query("id") String id);

    /**
     * The payload parses directly into an Integer count rather than into a data object.
     */
    @GET("/student/messageCount")
    Flowable<MsgBaseModel<Integer>> getMessageCount();

    /**
     * roomId is a primitive int and always appears in the query, while a null name leaves the
     * username parameter out, because Retrofit omits query values that are null.
     */
    @GET("/common/liveSum")
    Flowable<MsgBaseModel> getLiveSum(@Query("roomId") int roomId, @Query("username") String name);

    @GET("/course/promoteCategory")
    Flowable<MsgBaseModel<PromoteCategoryData>> getPromoteCategory();
    /**
     * Posts a CategoryBody and returns the same CourseTableListData list type as
     * getStudyMapCourses.
     */
    @POST("/course/promoteCategoryCourse")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseTableListData>>> getPromoteCategoryCourse(@Body CategoryBody courseTableMsgBody);


    /**
     * Takes a StudyMapBody and sends no token header.
     */
    @POST("/studyMap/course")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseTableListData>>> getStudyMapCourses(@Body StudyMapBody body);


    /**
     * resultId is a String, so passing null sends the request without a resultId parameter.
     */
    @GET("/competition/result")
    Flowable<MsgBaseModel<CompetitionResultData>> getCompetitionResult(@Query("resultId") String resultId);

    /**
     * Returns the same ScoreRanksData list as getScoreRank but takes no token header; the ranking
     * request goes in an ActivityScoreRankBody.
     */
    @POST("/competition/activityScoreRank")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<ScoreRanksData>>> getActivityScoreRank(@Body ActivityScoreRankBody request);

    @GET("/competition/myActivityScore")
    Flowable<MsgBaseModel<SelfRankData>> getMyActivityScore(@Query("id")String id);

    /**
     * Shares TaskSumBody with getTaskSum; the reply is parsed into CertificateData.
     */
    @POST("task/certificate")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<CertificateData>> getCertificate(@Body TaskSumBody body);
    /**
     * Shares TrainRankBody with getTaskExamV2, and the reply is parsed into ScoreRankData entries.
     */
    @POST("task/taskProgressRank")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<ScoreRankData>>> getTaskProgressRank(@Header("Bearer") String token, @Body TrainRankBody request);
    /**
     * A POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("/links/list")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<MineWebData>> getLinks();

    @GET("/competition/myTeamScore")
    Flowable<MsgBaseModel<TeamRankData>> getMyTeamScore();

    /**
     * Paging is done through the pageNum and pageSize query parameters, and the payload is
     * declared as a concrete ArrayList rather than a List.
     */
    @GET("dynamic/course")
    Flowable<MsgBaseModel<ArrayList<WeiboCourseEntity>>> getDynamicCourses(@Query("key")String key, @Query("pageNum")int pageNum, @Query("pageSize")int pageSize);
    /**
     * A POST with no parameters, so an empty body is sent; the reply is a list of TasksBean.
     */
    @POST("task/homeTask")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<TasksBean>>> getHomeTasks();


    @GET
    Flowable<ResponseBody> downloadFile(@Url String fileUrl);

}
