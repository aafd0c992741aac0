/*
 * Declares the HTTP endpoints the app calls through Retrofit, covering work orders and their
 * procedure steps, tyre checks, sign-up and login, sound recordings, driving orders, circle posts
 * and groups, follow-ups and to-do items. Retrofit generates the implementation, and each method
 * returns an RxJava Observable of BaseCallModel wrapping the typed payload. Through the RxJava
 * adapter the request is only sent when the Observable is subscribed, and it is sent again on each
 * new subscription. Argument annotations decide placement: @Query goes in the URL, @Field in a
 * form body, @Body through the converter, @Part in multipart and @Path inside the path.
 */
package com.belvivia.bba.mapi.api;

import com.belvivia.bba.base.BaseCallModel;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneTitleBean;
import com.belvivia.bba.bean.alone.AloneTyreBean;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.alone.ServiceCategory;
import com.belvivia.bba.bean.carfriend.MateriPostBean;
import com.belvivia.bba.bean.carfriend.MsgNoReadBean;
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.bean.carfriend.PostNewBean;
import com.belvivia.bba.bean.carfriend.PostTeamBean;
import com.belvivia.bba.bean.carfriend.SearchPhoneBean;
import com.belvivia.bba.bean.carfriend.SendBodyBean;
import com.belvivia.bba.bean.crm.MartTopForCarBena;
import com.belvivia.bba.bean.crm.MyTaskBean;
import com.belvivia.bba.bean.custrecord.RecordTempBean;
import com.belvivia.bba.bean.ground.UserCarInfoBean;
import com.belvivia.bba.bean.group.GroupBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.bean.im.IMGetUserDataBen;
import com.belvivia.bba.bean.little.LittleAssistantBean;
import com.belvivia.bba.bean.main.AppointClueBean;
import com.belvivia.bba.bean.main.BottomShowBean;
import com.belvivia.bba.bean.main.CarBrandBean;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.HomeCarBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.HomeListWorkBean;
import com.belvivia.bba.bean.main.HomeMainCarBean;
import com.belvivia.bba.bean.main.HomeUserBean;
import com.belvivia.bba.bean.main.MAINTAINBean;
import com.belvivia.bba.bean.main.MainPagerBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.bean.main.OrderDetailBean;
import com.belvivia.bba.bean.main.StaffBean;
import com.belvivia.bba.bean.main.UpdateReceiveCarBean;
import com.belvivia.bba.bean.main.UserBodyBean;
import com.belvivia.bba.bean.main.ValidCarBean;
import com.belvivia.bba.bean.maintain.AdvanceTimeBean;
import com.belvivia.bba.bean.maintain.CancelWorkBean;
import com.belvivia.bba.bean.maintain.WorkBaseHeaderBean;
import com.belvivia.bba.bean.process.WorkBaseTechnicsTempletBean;
import com.belvivia.bba.bean.processsive.ProcessSiveTempLetBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.bean.register.MsgBean;
import com.belvivia.bba.bean.register.RegisterAndLoginBean;
import com.belvivia.bba.bean.register.RegisterBean;
import com.belvivia.bba.bean.search.SearchCarBean;
import com.belvivia.bba.bean.task.FollowCarAllBean;
import com.belvivia.bba.bean.task.MapToDoList;
import com.belvivia.bba.bean.task.SaveTodoBean;
import com.belvivia.bba.bean.verison.ChangeVersion;
import com.belvivia.bba.bean.visit.VisitPhoneBean;
import com.belvivia.bba.bean.visit.VisitTextBean;
import com.belvivia.bba.mvp.view.bill.bean.UserBillBean;
import com.belvivia.bba.mvp.view.groundpush.bean.GetDateTimeBean;
import com.belvivia.bba.mvp.view.record.bean.ReceiveListBean;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Holds no state, so calls are independent at the client level, and any order between calls is
 * kept by callers. Paths have no leading slash, so Retrofit resolves them against the path of its
 * base URL instead of the host root. Array and List query arguments such as technicTempletSns[]
 * repeat the key once per element. For example, {"a","b"} becomes
 * technicTempletSns[]=a&technicTempletSns[]=b, and an empty array adds nothing. The two
 * obtainCheck overloads hit the same URL; one sends procedureTempletIds[] and the other
 * technicsTempletSns[]. Java picks between them by argument type.
 */
public interface ApiService {

    //质保以旧换新流程库
    @FormUrlEncoded
    @POST("mechanic/getProcedureQuestionListByProcedureTempletIdAndToSystem2")
    Observable<BaseCallModel<AloneNewBean>> obtainAloneBean(@Field("workBaseId") int workBaseId,
                                                            @Field("technicsTempletSn") String technicsTempletSn,
                                                            @Field("toSystemId") String toSystemId);


    //轮胎胎位检查项列表
    @GET("mechanic/check")
    Observable<BaseCallModel<List<AloneTitleBean>>> obtainCheck(@Query("workBaseId") int workBaseId,
                                                                @Query("procedureTempletIds[]") int[] procedureTempletIds,
                                                                @Query("singleOrDouble") int singleOrDouble);


    //轮胎胎位检查项列表
    @GET("mechanic/check")
    Observable<BaseCallModel<List<AloneTitleBean>>> obtainCheck(@Query("workBaseId") int workBaseId,
                                                                @Query("technicsTempletSns[]") String[] technicsTempletSns,
                                                                @Query("singleOrDouble") int singleOrDouble);


    //保存轮胎胎压胎深同步设备数据接口
    @POST("mechanic/saveOrUpdateWorkProcedureStep")
    Observable<BaseCallModel<Object>> obtainSaveWorkStep(@Query("procedureTempletSn") String procedureTempletSn,
                                                         @Query("resourceId") int resourceId,
                                                         @Query("workBaseId") int workBaseId);

    //修改工单开工时间
    @POST("mechanic/updateWorkBaseStartTime")
    Observable<BaseCallModel<AdvanceTimeBean>> obtainUpdateStartTime(@Query("workBaseId") long workBaseId);

    //判断修改后的开工时间和原来开工时间是否相同
    @GET("mechanic/validAdvancePossibility")
    Observable<BaseCallModel<Boolean>> obtainValidAdvance(@Query("workBaseId") long workBaseId);


    //获取所有型号宽高比
    @GET("mechanic/getAllTyreParameter")
    Observable<BaseCallModel<List<AloneTyreBean>>> obtainAllTyreParameter();

    //保存问题单接口
    @POST("mechanic/saveWorkProcedureQuestionList")
    Observable<BaseCallModel<Object>> obtainQuestionList(@Query("workBaseId") int workBaseId,
                                                         @Body List<AloneNewBean.ItemQuestionListBean> itemQuestionList,
                                                         @Query("technicTempletSns[]") String[] technicTempletSn,
                                                         @Query("evaluation") String evaluation,
                                                         @Query("evaluationSoundId") int evaluationSoundId);


    //修改问题单必须有图接口
    @POST("mechanic/saveWorkProcedureQuestionResourceList")
    Observable<BaseCallModel<Object>> saveWorkResourceList(@Body List<AloneNewBean.ItemQuestionListBean> itemQuestionList,
                                                           @Query("workBaseId") int workBaseId);

    //保存工单节点接口
    @POST("mechanic/saveWorkProcedureStepList")
    Observable<BaseCallModel<Object>> saveWorkStepList(@Body List<ProcessSnBean.ProcedureTempletEntityListBean> procedureTempletEntityList,
                                                       @Query("workBaseId") int workBaseId);


    //判断是否质保以旧换新一次性还是两次
    @GET("mechanic/judgeFirstOrSecond")
    Observable<BaseCallModel<Boolean>> obtainIsAlone(@Query("id") int id);


    //用户二维码登录
    @FormUrlEncoded
    @POST("auth/confirmLoginQr")
    Observable<BaseCallModel<Object>> obtainConfirmLogin(@Field("sid") String sid);


    //取消自由流程(非质保类)
    @POST("mechanic/updateReceiveVariantWorkStatusCancel")
    Observable<BaseCallModel<Object>> obtainCancelWork(@Query("receiveVariantId") long receiveVariantId);

    //获取工单的自由流程列表
    @GET("mechanic/listReceiveVariant")
    Observable<BaseCallModel<List<CancelWorkBean>>> obtainListReceive(@Query("workBaseId") long workBaseId);

    //根据车主id获取车友圈和联系方式等
    @GET("circle/getCarOwnerInfoAndPosts")
    Observable<BaseCallModel<MateriPostBean>> obtainCarCirclrDetail(@Query("publishUserId") int publishUserId,
                                                                    @Query("postType") String postType);




    //获取根据工单流程筛选出的标题名字
    @GET("mechanic/getErrorOptions")
    Observable<BaseCallModel<List<String>>> obtainErrorOptions();

    //完成工单接口
    @GET("mechanic/completeWorkBase")
    Observable<BaseCallModel<Boolean>> obtainCompleteWork(@Query("id") int id,
                                                          @Query("technicTempletSns[]") String[] technicTempletSns);


    //查询工单是否有不允许完成工单的流程
    @GET("mechanic/getWorkBaseValidate")
    Observable<BaseCallModel<Boolean>> obtainWorkBaseValidate(@Query("id") int id);

    //查找工单是否有以该厂家相同模版的code
    @GET("mechanic/getWorkBaseTechnicsTempletList")
    Observable<BaseCallModel<List<WorkBaseTechnicsTempletBean>>> obtainWorkBaseTechnicsTempletList(@Query("id") int id);

    //注册
    @POST("auth/registerAndLogin")
    Observable<BaseCallModel<RegisterAndLoginBean>> obtainRegister(@Body RegisterBean registerBean);

    //登陆
    @POST("auth/login")
    Observable<BaseCallModel<RegisterAndLoginBean>> obtainLogin(@Body RegisterBean registerBean);

    //获取最新的App版本
    @GET("auth/getLatestAppVersion")
    Observable<BaseCallModel<ChangeVersion>> obtainLatestAppVersion(@Query("platform") String platform,
                                                                    @Query("product") String product);

    //获取手机验证码
    @POST("valid/sendSmsCode")
    Observable<BaseCallModel<MsgBean>> obtainSmsCode(@Body RegisterBean registerBean);

    @POST("valid/verifySmsCode")
    Observable<BaseCallModel<Object>> verifyMsgCode(@Query("mobile") String mobile, @Query("msgId") String msgId,
                                                    @Query("smsCode") String smsCode);

    //注销
    @POST("auth/logout")
    Observable<BaseCallModel<Object>> obtainLogout();

    //获取手机打卡授权中未完成的服务
    @GET("mechanic/getNotWorkedBaseByStaffBaseId2")
    Observable<BaseCallModel<List<BottomShowBean>>> obtainStaffBaseWork();

    //获取技师信息
    @GET("mechanic/getStaffInfo2")
    Observable<BaseCallModel<StaffBean>> obtainStaffInfoBean();

    //改变staffBaseID
    @GET("mechanic/updateStaffStation")
    Observable<BaseCallModel<Object>> obtainStaffStation(@Query("workBaseId") int workBaseId, @Query("oldStaffBaseId") int oldStaffBaseId);



    //重置密码
    @POST("auth/resetPassword")
    Observable<BaseCallModel<Object>> obtainResetPassword(@Body RegisterBean registerBean);


    //修改手机号
    @POST("auth/modifyMobile")
    Observable<BaseCallModel<Object>> obtainAlterPhone(@Body RegisterBean registerBean);

    //预注册
    @POST("auth/preRegister")
    Observable<BaseCallModel<Object>> obtainPreRegister(@Body RegisterBean registerBean);

    //获取工位
    @GET("mechanic/listStation")
    Observable<BaseCallModel<List<StaffBean>>> obtainStationList(@Query("stationType") String stationType);

    //未完成工单
    @GET("mechanic/listWorkBase")
    Observable<BaseCallModel<List<MainPagerBean>>> obtainMainPagerBean(@Query("stationBaseType") String stationBaseType);

    //更改头像
    @POST("auth/modifyImg")
    Observable<BaseCallModel<Object>> obtainAlterHeader(@Query("gender") String gender,
                                                        @Query("resourceId") int resourceId);

    //获取七牛云的token
    @GET("file/getQiniuCallbackUpToken")
    Observable<BaseCallModel<ImageToken>> obtainQiNiuToken(@Query("bucketName") String bucketName,
                                                           @Query("originName") String originName);

    //获取物料的标题
    @GET("mechanic/getProcedureTemplet")
    Observable<BaseCallModel<List<ProcessSnBean>>> obtainProcedureTemplist(@Query("technicTempletSns[]") String[] technicTempletSns,
                                                                           @Query("workBaseId") int workBaseId,
                                                                           @Query("standardOrNot") boolean standardOrNot);


    //请求物料详情
    @GET("mechanic/getServiceBaseListByWorkBaseId")
    Observable<BaseCallModel<List<ProcessSiveTempLetBean>>> requestTempList(@Query("id") int id);


    //获取唤醒单表头信息
    @GET("mechanic/getWorkBaseHeadInfo")
    Observable<BaseCallModel<WorkBaseHeaderBean>> getWorkBaseHeader(@Query("id") int id);

    //判断唤醒单是否已经绑定了车辆信息
    @GET("mechanic/receive/getReceiveBase")
    Observable<BaseCallModel<HomeMainCarBean>> getReceiveBase(@Query("id") int id);


    //查看唤醒单中任务单范围内的车主车辆
    @GET("mechanic/receive/listWorkBaseAndAppointmentClue")
    Observable<BaseCallModel<HomeListWorkBean>> listWorkBaseAndAppoint(@Query("inputDate") String inputDate,
                                                                       @QueryMap Map<String, Object> info);


    //提交唤醒单绑定车辆信息
    @POST("mechanic/receive/updateReceiveBaseForCar")
    Observable<BaseCallModel<Object>> updateReceiveCar(@Body UpdateReceiveCarBean updateReceiveCarBean);

    //人群车辆筛选信息展示
    @GET("mechanic/receive/showCarProperties")
    Observable<BaseCallModel<CarPropertiesBean>> showCarProper(@QueryMap Map<String, Object> info);


    //获取车车龄
    @GET("mechanic/car/showCarAgeRange")
    Observable<BaseCallModel<List<CarBrandBean>>> showCarAgeRange();

    //获取车品牌
    @GET("mechanic/car/showCarBrand")
    Observable<BaseCallModel<List<MapCarBrandBean>>> showCarBrand();

    //获取车颜色
    @GET("mechanic/receive/showCarColor")
    Observable<BaseCallModel<List<HomeColorBean>>> showCarColor(@Query("carTypeId") int carTypeId);

    //获取车里程
    @GET("mechanic/car/showCarMileRange")
    Observable<BaseCallModel<List<CarBrandBean>>> showCarMileRange();

    //获取车型号
    @GET("mechanic/car/showCarStyle")
    Observable<BaseCallModel<List<MapCarBrandBean>>> showCarStyle(@Query("carBrandId") int carBrandId);


    //获取工位下未开工的工单
    @GET("mechanic/listNotWorkedBase")
    Observable<BaseCallModel<List<MainPagerBean.WorkBaseEntityListBean>>> requestNotWorkBase(@Query("stationBaseId") int stationBaseId);

    //获取车主用户列表
    @POST("mechanic/user/pageUserForMechainc")
    Observable<BaseCallModel<HomeUserBean>> requestUserForMechanic(@Body UserBodyBean userBodyBean);

    //获取车主车辆列表
    @POST("mechanic/car/pageCarForMechanic")
    Observable<BaseCallModel<HomeCarBean>> requestCarForMechanic(@Body UserBodyBean userBodyBean);


    //唤醒单功能


    //进入唤醒单列表
    @GET("sound/listReceiveBase")
    Observable<BaseCallModel<List<ReceiveListBean>>> listReceiveBase(@QueryMap Map<String, String> userBodyBean);


    //查询现有录音关键词
    @GET("sound/listSound")
    Observable<BaseCallModel<List<RecordKeyBean>>> listSound();


    //新增录音关键词
    @POST("sound/saveSound")
    Observable<BaseCallModel<RecordKeyBean>> saveSound();


    //删除录音关键词
    @POST("sound/delSound")
    Observable<BaseCallModel<Object>> delSound(@Query("id") int id);


    //安心录音
    @POST("sound/relevanceReceiveBase")
    Observable<BaseCallModel<Object>> relevanceReceiveBase(@Query("receiveBaseId") int receiveBaseId,
                                                           @Body List<RecordKeyBean> recordKeyBeans);


    //录音关键词使用
    @GET("sound/showDuration")
    Observable<BaseCallModel<List<HomeColorBean>>> showDuration();


    //车牌识别
    @Multipart
    @POST("mechanic/receive/plateNumRecognition")
    Observable<BaseCallModel<String>> requestCarNum(@Part MultipartBody.Part file);

    //根据车牌查询车辆车主信息
    @POST("mechanic/receive/validCarReceive")
    Observable<BaseCallModel<ValidCarBean>> validCarInfo(@Query("carNum") String carNum);


    //模板管理
    //查询个人厂家和车品牌关联的技术模板
    @GET("mechanic/listProcedureTempletSelf")
    Observable<BaseCallModel<List<RecordTempBean>>> requstListProcedureTemp();


    //车辆信息和保养说明页面
    @POST("mechanic/validBeforeSaveWorkProcedureStepList")
    Observable<BaseCallModel<Boolean>> validProceStep(@Query("serviceBaseSn") String serviceBaseSn,
                                                      @Query("workBaseId") int workBaseId);


    //查询工单保养项目
    @GET("mechanic/getServiceBaseListByCategory")
    Observable<BaseCallModel<List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>>> getServiceBaseByCategory
    (@Query("carId") int carId,
     @Query("serviceCategory") String serviceCategory,
     @Query("workBaseId") int workBaseId);


    //获取所有保养项目key和标题
    @GET("mechanic/user/mapServiceBase")
    Observable<BaseCallModel<HashMap<String, List<MAINTAINBean>>>> mapServiceBase();


    //保存工单超时原因
    @POST("mechanic/saveWorkBaseTimeOutInfo")
    Observable<BaseCallModel<Object>> obtainTimeOutInfo(@Query("serviceBaseIdList") int[] serviceBaseIdList,
                                                        @Query("workBaseId") int workBaseId,
                                                        @Query("timeOutReason") String timeOutReason);

    // 获取订单流程标签

    @GET("mechanic/getTagListByToSystemId")
    Observable<BaseCallModel<List<String>>> requestSystemTag(@Query("toSystemId") int toSystemId);

    //如果要先判断已有车牌是否存在，车主是否存在
    @POST("mechanic/receive/saveReceiveBase")
    Observable<BaseCallModel<UpdateReceiveCarBean>> saveReceiveBase(@Query("carNum") String carNum);

    /**
     * Posts the photo link for a driving order as query parameters only. The image itself is not
     * sent here, only a numeric resourceId for it. Because edaijiaOrderId and resourceId are
     * primitive ints, they are always present. With edaijiaOrderId 12, resourceId 34 and type "x",
     * the URL ends in saveCarPhotoByTypeAndResourceId?edaijiaOrderId=12&resourceId=34&type=x. A
     * null type is omitted from the query.
     */
    @POST("driving/saveCarPhotoByTypeAndResourceId")
    Observable<BaseCallModel<Object>> uploadTakePhoto(@Query("edaijiaOrderId") int edaijiaOrderId,
            @Query("resourceId") int resourceId, @Query("type") String type);

    //修改服务订单状态代驾接单后 车主车辆信息
    @GET("driving/getEdaijiaOrderDetailsById")
    Observable<BaseCallModel<OrderDetailBean>> obtainOrderDetail(@Query("id") int id);


    //修改服务订单状态 代驾司机通知车主司机已位于车主旁边 司机输入车主提供的接客码
    @POST("driving/updateEdaijiaOrderStatusDriverIsDrivingOrArrive")
    Observable<BaseCallModel<Object>> obtainTakeCarSure(@Query("edaijiaOrderId") int edaijiaOrderId,
                                                        @Query("verificationCode") String verificationCode);


    //修改服务订单状态 车辆已经交付完成司机点击完成
    @POST("driving/updateEdaijiaOrderStatusDriverTakeCar")
    Observable<BaseCallModel<Object>> obtainFinishOrder(@Query("edaijiaOrderId") int edaijiaOrderId);


    //修改订单司机当前经纬度
    @POST("driving/updateDriverLocation")
    Observable<BaseCallModel<Object>> obtainLocation(@Query("edaijiaOrderId") int edaijiaOrderId,
                                                     @Query("longitude") double longitude,
                                                     @Query("latitude") double latitude);


    //连连看任务接收
    @GET("mechanic/notNeedInstead")
    Observable<BaseCallModel<Object>> obtainNoNeedInstead(@Query("id") int id);


    //获取车友圈通讯录列表
    @GET("circle/searchCarOwnerByMobile")
    Observable<BaseCallModel<List<SearchPhoneBean>>> searchPhoneContract(@Query("mobile") String phone);

    //发送短信邀请
    @GET("circle/sendSmsInvitation")
    Observable<BaseCallModel<Object>> sendEms(@Query("mobile") String mobile);

    //车友圈个人信息保存
    @POST("circle/saveCirclePost")
    Observable<BaseCallModel<Object>> saveCirclePost(@Body SendBodyBean sendBodyBean);

    //重新发布
    @POST("circle/saveRepeatCirclePost")
    Observable<BaseCallModel<Object>> saveRepeatPost(@Query("circlePostBaseId") int postId,
                                                     @Body SendBodyBean sendBodyBean);

    //删除车友圈
    @POST("circle/delCirclePost")
    Observable<BaseCallModel<Object>> delCirclrPost(@Query("circlePostId") int circlePostId);


    //查看是否更新了车友圈个人信息
    @GET("circle/validateCirclePost")
    Observable<BaseCallModel<Boolean>> validateCirclePost();

    //车圈点赞数量
    @POST("circle/saveThumbs")
    Observable<BaseCallModel<Object>> saveThumbs(@Query("circlePostBaseId") int circlePostBaseId);

    //取消点赞


    @POST("circle/delThumbs")
    Observable<BaseCallModel<Object>> delThumbs(@Query("circlePostBaseId") int circlePostBaseId);

    //评论
    @POST("circle/saveDiscuss")
    Observable<BaseCallModel<Object>> saveDiscuss(@Query("circlePostBaseId") int circlePostBaseId,
                                                  @Body String info);


    /**
     * Overload of the two-argument saveDiscuss that posts to the same endpoint. It sends the same
     * String body and circlePostBaseId, plus the target of a reply as query parameters. Java
     * chooses the overload by argument count, so callers pick four arguments to address another
     * user's interaction. toInteractionUserId is a primitive int and is always sent, even when it
     * is 0. A null toInteractionUserPostType is left out of the URL.
     */
    @POST("circle/saveDiscuss")
    Observable<BaseCallModel<Object>> saveDiscuss(@Query("circlePostBaseId") int circlePostBaseId,
                                                  @Body String info,
                                                  @Query("toInteractionUserId") int toInteractionUserId,
                                                  @Query("toInteractionUserPostType") String toInteractionUserPostType);

    //删除评论
    @POST("circle/delDiscuss")
    Observable<BaseCallModel<Object>> delDiscuss(@Query("circlePostInteractionId") int circlePostInteractionId);

    //保存添加联系方式微信
    @POST("mechanic/user/saveCarowneruserCommunicationForWechat")
    Observable<BaseCallModel<Object>> saveCommunicationForWechat(@Body CarOwnerDaoBean carOwnerDaoBean);
    //保存添加联系方式手机

    @POST("mechanic/user/saveCarowneruserCommunicationForMobile")
    Observable<BaseCallModel<Object>> saveCommunicationForMobile(@Body CarOwnerDaoBean carOwnerDaoBean);

    //保存车友圈好友列表
    @POST("circleMessage/saveMechanicUserRelevance")
    Observable<BaseCallModel<Object>> saveMechanicRelevance();

    //更改车友圈好友列表
    @POST("circleMessage/updateMechanicUserRelevance")
    Observable<BaseCallModel<Object>> updateMechanicRelevance();


    //保存车主和电话号码的关联关系

    @POST("circleMessage/saveUserRelevance")
    Observable<BaseCallModel<Object>> saveUserRelevance(@Query("toAnotherPostType") String toAnotherPostType,
                                                        @Query("toCarOwnerUserId") int toCarOwnerUserId);

    //删除车主和电话号码的关联系
    @POST("circleMessage/delUserRelevance")
    Observable<BaseCallModel<Object>> delUserRelevance(@Query("toCarOwnerUserId") int toCarOwnerUserId);


    //屏蔽群
    @POST("circle/shieldCircleGroupOn")
    Observable<BaseCallModel<Object>> shieldGroupOn(@Query("circleCarOwnerGroupRelevanceId") int relevanceId);

    //取消屏蔽群
    @POST("circle/shieldCircleGroupOff")
    Observable<BaseCallModel<Object>> shieldGroupOff(@Query("circleCarOwnerGroupRelevanceId") int relevanceId);

    //置顶
    @POST("circle/topCircleGroupOn")
    Observable<BaseCallModel<Object>> topGroupOn(@Query("circleCarOwnerGroupRelevanceId") int shieldId);

    //取消置顶
    @POST("circle/topCircleGroupOff")
    Observable<BaseCallModel<Object>> topGroupOff(@Query("circleCarOwnerGroupRelevanceId") int shieldId);

    //保存车友圈，车圈列表
    @POST("circle/saveCircleCarOwnerGroupRelevance")
    Observable<BaseCallModel<Object>> saveCircleGroup(@Query("circleGroupId") int circleGroupId);

    //退出本群
    @POST("circle/dropCircleGroup")
    Observable<BaseCallModel<Object>> exitCircleGroup(@Query("circleGroupId") int circleGroupId);

    //车友圈个人动态
    @GET("circle/getCirclePostInfo")
    Observable<BaseCallModel<PostBean.ListBean>> getCirclePostInfo(@Query("circlePostBaseId") int postId);


    //车友圈列表
    @GET("circle/getCircleGroupList")
    Observable<BaseCallModel<GroupBean>> getCircleList();



    //车友圈好友
    @GET("circle/getCircleRelevanceEntities")
    Observable<BaseCallModel<List<PostTeamBean>>> requestCarFriendDetail(@Query("circleGroupId") int circleGroupId);

    //获取生成userSig
    @GET("circleMessage/generateUserSig/{userId}")
    Observable<BaseCallModel<Object>> generateUserSig(@Path("userId") String userId);


    //获取车友圈在未读情况下的最新消息
    @GET("circle/getCircleGroupInfo/{circleGroupId}")
    Observable<BaseCallModel<PostNewBean>> getGroupInfo(@Path("circleGroupId") int circleGroupId,
                                                        @Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);

    //添加车友圈未读情况下的消息数量(刷新)
    @GET("circle/countNotReadInteraction")
    Observable<BaseCallModel<Object>> getCountNotRead(@Query("circleGroupId") int circleGroupId);

    //获取车主好友列表

    @GET("circle/getCircleGroupSign")
    Observable<BaseCallModel<GroupInfoBean>> getCircleGroupSign(@Query("circleGroupId") int circleGroupId);

    //获取未读列表
    @GET("circle/getNotReadInteractionList")
    Observable<BaseCallModel<List<MsgNoReadBean>>> getCountNotReadList(@Query("circleGroupId") int circleGroupId);

    //工单通知到车主消息
    @GET("mechanicNoticeToUser/getHasNotReadAmount")
    Observable<BaseCallModel<Integer>> obtainNotReadAmount();

    //获取车主车辆数据
    @GET("followup/listCarOwnerEvent")
    Observable<BaseCallModel<Object>> requestCarManualVisitList(@Query("carownerUserId") int carOwnerUserId);


    //保存手动拜访备注到跟进内容
    @POST("followup/addCarownerCommunicateContentToFollowupContent")
    Observable<BaseCallModel<Object>> saveCarownerContextCommunicate(@Query("carOwnerUserId") int carOwnerUserId,
                                                                     @Query("content") String content);

    //根据IM账号获取电话拜访联系数量
    @GET("community/getMobileVisitConnectAmount")
    Observable<BaseCallModel<IMGetUserDataBen>> getMobileVisit(@Query("timIdentifier") String timIdentifier);


    //删除手动备注
    @POST("followup/deleteCarownerCommunicate")
    Observable<BaseCallModel<Object>> deleteCarownerCommunit(@Query("id") int id);

    //获取电话拜访联系数量
    @GET("mechanic/user/getMobileVisitConnectAmount")
    Observable<BaseCallModel<Integer>> getMobileAmount(@Query("carOwnerUserId") int carOwnerUserId);

    //获取延时提醒需要的时间
    @GET("followup/getAppointTimeRange2")
    Observable<BaseCallModel<List<GetDateTimeBean>>> getAppointTimeRange2(@Query("day") String day);

    //获取剩余红包金额
    @GET("followup/getRemainRedPacketAmount")
    Observable<BaseCallModel<Double>> getRemainAmount();

    //校验跟进关系
    @GET("followup/validFollowupRelation")
    Observable<BaseCallModel<UserBillBean>> valiaFollow(@Query("carOwnerUserId") int carOwnerUserId);

    //获取技师海报信息
    @GET("profile/getMechanicPosterInfo")
    Observable<BaseCallModel<UserBillBean>> getMechicPoternInfo();


    //预约跟进
    //待事件没有当前客服，客服id和客服姓名
    @POST("mechanic/user/saveCarowneruserCommunicationForAppointmentClue")
    Observable<BaseCallModel<Object>> saveForAppointClue(@Body AppointClueBean appointClueBean);

    //发送短信
    @POST("followup/sendAppointSMS")
    Observable<BaseCallModel<Object>> sendMsgToUser(@Query("id") int id);


    //待办事项模块
    //获取车主
    @GET("todoList/pageFollowCarOwnerUser")
    Observable<BaseCallModel<FollowCarAllBean>> pageCarOwnerUser(@Query("keyWord") String key,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);


    //保存待办事件
    @POST("todoList/saveToDo")
    Observable<BaseCallModel<Object>> saveToDo(@Body SaveTodoBean saveTodoBean);

    //获取待办事件详情
    @GET("todoList/getToDo")
    Observable<BaseCallModel<SaveTodoBean>> getToDo(@Query("id") int id);

    //修改代办分配结果
    @POST("todoList/updateToDo")
    Observable<BaseCallModel<Object>> updateToDo(@Body SaveTodoBean saveTodoBean);

    //待办事件数量
    @GET("todoList/mapToDoList")
    Observable<BaseCallModel<MapToDoList>> listToDoList(@Query("orderParam") String orderParam);


    //获取bind车辆
    @GET("followup/bindCarForCarOwnerUser")
    Observable<BaseCallModel<Object>> bindCarSuccess(@Query("carId") int carId,
                                                     @Query("carOwnerUserId") int carOwnerUserId);

    //完成任务
    @POST("todoList/completeToDo")
    Observable<BaseCallModel<Object>> completeToDo(@Query("id") int toDoId);


    //删除待办事件
    @POST("todoList/delToDo")
    Observable<BaseCallModel<Object>> delToDo(@Query("id") int toDoId);


    //获取车列表
    @GET("followup/getCarListByCarownerUserId2")
    Observable<BaseCallModel<List<UserCarInfoBean>>> getCarList(@Query("carOwnerUserId") int carOwnerId);


    //标记任务已查阅
    @POST("todoList/updateToDoRead")
    Observable<BaseCallModel<Object>> updateToDoRead(@Query("id") int id);

    //待完成事件取消完成
    @POST("todoList/cancelCompleteToDo")
    Observable<BaseCallModel<Object>> cancelCompleteToDo(@Query("id") int id);

    //根据手机号获取车主信息
    @GET("community/getCarOwnerUserByMobile")
    Observable<BaseCallModel<VisitPhoneBean>> getCarOwnerUserByMobile(@Query("mobile") String mobile);

    //获取车主沟通记录

    @GET("community/listCommunication")
    Observable<BaseCallModel<List<VisitTextBean>>> listCommunication(@Query("carOwnerUserId") int ownerId);


    //保存是否已标记
    @POST("followup/saveHasMark")
    Observable<BaseCallModel<Object>> saveHasMark(@Query("carOwnerUserId") int carOwnerUserId,
                                                  @Query("harMark") boolean mark);


    //预约跟进退出
    @POST("followup/cancelAppointClue")
    Observable<BaseCallModel<Object>> cancelService(@Query("id") int id);

    //预约跟进常用话术
    //常用话术

    @GET("community/listWordsTemplet")
    Observable<BaseCallModel<List<LittleAssistantBean>>> getLittleAssistantData();

    //分页查询员工任务
    @GET("task/pageTaskWithStaff")
    Observable<BaseCallModel<MyTaskBean>> pageTaskWithStaff(@QueryMap Map<String, Object> info);

    //修改车主或者车俩的精准率
    @POST("mechanic/car/markTopForCar")
    Observable<BaseCallModel<Object>> markTopForCar(@Body MartTopForCarBena carBena);

    //是否有微信
    @POST("followup/saveHasWx")
    Observable<BaseCallModel<Object>> saveHasWx(@Query("carOwnerUserId") int carOwnerUserId,
                                                @Query("hasWx") boolean hasWx);
    //修改车主车辆的精准率

    @POST("mechanic/user/markTopForCarOwnerUser")
    Observable<BaseCallModel<Object>> markTopForCarOwnerUser(@Body MartTopForCarBena carBena);

    //点赞

    @POST("circle/thumbsCover")
    Observable<BaseCallModel<Object>> saveLikeStatus(@Query("postType") String postType,
                                                     @Query("userId") int userId);


    //取消点赞

    @POST("circle/cancelThumbsCover")
    Observable<BaseCallModel<Object>> cancelLikeStatus(@Query("postType") String postType,
                                                       @Query("userId") int userId);

    //预约事件退出
    @POST("followup/cancelReceiveBaseForMechanicAppoint")
    Observable<BaseCallModel<Object>> cancelReceiveAppoint(@Query("receiveBaseId") int receiveBaseId);

    //删除唤醒数单列表
    @POST("mechanic/receive/deleteReceiveBase")
    Observable<BaseCallModel<Object>> deleteReceiveBase(@Query("id") int id);


    //展示唤醒单车品牌
    @GET("mechanic/receive/listCarBrand")
    Observable<BaseCallModel<List<MapCarBrandBean>>> listCarBrand();


    //图片识别车VIN码
    @Multipart
    @POST("mechanic/receive/vinRecognition")
    Observable<BaseCallModel<String>> vinRecognition(@Part MultipartBody.Part file);

    //筛选当前安心流程
    @GET("mechanic/showServiceCategory")
    Observable<BaseCallModel<List<ServiceCategory>>> showServiceCategory();
    //上次保养
    @GET("mechanic/car/showRecentlyServicedCar")
    Observable<BaseCallModel<List<String>>> showServiceCar();
    //上次服务//筛选车型


    @GET("mechanic/user/showRecentlyServicedCarOwnerUser")
    Observable<BaseCallModel<List<SearchCarBean>>> showServcieCarownerUser();

    //展示时间范围
    @GET("mechanic/user/showReceiveTimeRange")
    Observable<BaseCallModel<List<ServiceCategory>>> showReceiveTime();

    //排序方式
    @GET("mechanic/user/showOrderBy")
    Observable<BaseCallModel<List<ServiceCategory>>> showOrderBy();

    //安心录音
    @GET("sound/validBeforeRelevanceReceiveBase")
    Observable<BaseCallModel<List<String>>> validUploadReceiveBase(@Query("receiveBaseId") int receiveBaseId);

}
