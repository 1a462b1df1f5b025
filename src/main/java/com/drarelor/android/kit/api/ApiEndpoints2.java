/*
 * Gathers the request paths of the app's server API into one place as public static strings,
 * alongside three host fields taken from BaseApplication when the class is first initialized.
 * Nearly every path starts with a slash and ends in a versioned .json name, so a caller builds a
 * full address by putting a host in front of it. A few end in '?' or '=' so that a query or an id
 * can be appended: initTesting plus "42" gives "/qt/testing/ts_initTesting.action?testId=42". Two
 * fields hold complete addresses and need no host. Several names share one path string, such as
 * faceSwipingList and faceSwipingFeed, or the three testingTableList fields, so editing one leaves
 * the others unchanged. There are no methods and no instance state; every member is static.
 */
package com.drarelor.android.kit.api;

import com.drarelor.android.base.BaseApplication;

/**
 * The class declares only static fields and no constructor, so the compiler supplies a public
 * no-argument one, and callers read members through the class name. Each static final String set
 * from a literal is a compile-time constant that javac copies into every class using it, so
 * changing such a path takes effect in those classes only after they are recompiled. Reading such
 * a constant does not initialize this class. Reading webHost, serverHost, cdnHost or any non-final
 * path does, and that runs the BaseApplication calls.
 */
public class ApiEndpoints2 {

	/**
	 * 由BaseApplication提供的地址配置
	 */
	public static final String webHost  = BaseApplication.getSecondaryUrl();
	/**
	 * serverHost is filled by its own call to the same BaseApplication.getSecondaryUrl() as
	 * webHost, so both hold what that method returns at class initialization. Being final, neither
	 * follows a later change in BaseApplication's setting, and a null return would stay null here.
	 */
	public static final String serverHost  = BaseApplication.getSecondaryUrl();
	/**
	 * cdnHost comes from a separate method, getCdnUrl(), read once during the same initialization.
	 * Static initializers run top to bottom, so this call runs after both getSecondaryUrl() calls.
	 * A path joined to it points at whatever host that single call returned.
	 */
	public static final String cdnHost  = BaseApplication.getCdnUrl();

	/**=============================================================================
	 * 登录模块
	*=============================================================================*/
	/**登录*/
	public static final String login = "/api/user/login/v1.json";
	/**登出*/
	public static final String logout = "/api/user/logout/v1.json";
	/**查询 第三方登录是否绑定*/
	public static final String bindInfo = "/api/user/bind/info/v1.json";
	/**第三方登录*/
	public static final String thirdLogin = "/api/user/thirdLogin/v1.json";
	/**根据uid登录*/
	public static final String loginByUid = "/api/user/loginByUid/v1.json";
	/*=============================================================================
	 *  APP版本更新接口
	 *=============================================================================*/
	/**
	 * 获取最新版本接口
	 */
	public static final String latestVersion = "/api/version/latestVersion/v1.json";
	
	/**下载页面*/
	public static final String downloadUrl = "http://www.psyapp.example/download.php";
	/**=============================================================================
	* 心理类信息
	*=================================================*/
	/**url配置列表*/
	public static final String urList = "/api/ur/list/v1.json";
	/**发布探吧-发布语音*/
	public static final String publishVoice = "/api/voice/publishVoice/v1.json";
	/**语音详情*/
	public static final String voiceDetail = "/api/voice/detail/v2.json";
	/**语音评论列表*/
	public static final String voiceCommentList = "/api/voice/commentList/v1.json";
	/**语音列表分页获取*/
	public static final String voiceListPage = "/api/voice/voiceList/v1.json";
	/**获取当前用户语音列表api/voice/listByUid/v1.json*/
	public static final String voiceListByUid = "/api/voice/listByUid/v1.json";
	/**获取所有语音列表*/
	public static final String allVoiceList = "/api/voice/voiceList/all/v1.json";
	/**发表语音评论*/
	public static final String voiceComment = "/api/voice/comment/v1.json";
	/**语音点赞*/
	public static final String voicePraise = "/api/voice/praise/v1.json";
	/**支付可用次数*/
	public static final String payForFreeTimes = "/api/voice/payForFreeTimes/v1.json";
	/**创建语音收听订单*/
	public static final String createVoiceOrder = "/api/order/voice/create/v1.json";
	/**浏览或收听历史列表*/
	public static final String voiceHistoryList = "/api/voice/historyList/v1.json";
	/**浏览或收听历史*/
	public static final String voiceHistory = "/api/voice/history/v1.json";
	/**语音试听*/
	public static final String voiceAudition = "/api/voice/audition/v1.json";
	/**删除已购买语音历史记录*/
	public static final String deleteVoiceHistory = "/api/voice/delHistory/v1.json";
	/**批量删除语音历史记录*/
	public static final String deleteVoiceHistoryList = "/api/voice/delHistoryList/v1.json";
	/*=============================================================================
	 * 首页
	 *=============================================================================*/
	/**安装上报*/
	public static final String addInstallInfo = "/api/home/addInstallInfo/v1.json";
	/**加载广告列表*/
	public static final String adList = "/api/ad/list/v1.json";
	/*=============================================================================
	 *七牛接口
	 *=============================================================================*/
	/**获取上传token*/
	public static final String uploadToken = "/api/storage/uploadToken/v1.json";
	/*=============================================================================
	 *头条
	 *=============================================================================*/
	/**增加头条 */
	public static final String addArticle = "/api/article/add/v1.json";
	/**获取头条收藏 */
	public static final String articleFavoriteList = "/api/article/favorite/list/v1.json";
	/**删除头条收藏 */
	public static final String deleteArticleFavorite = "/api/article/delFavorite/v1.json";
	/**增加头条收藏 */
	public static final String addArticleFavorite = "/api/article/addFavorite/v1.json";
	/**头条详情*/
	public static final String articleDetail = "/api/article/detail/v1.json";
	/**添加问答*/
	public static final String addQuestion = "/api/question/add/v1.json";
	/*追加问答*/
	public static final String appendQuestion = "/api/question/append/v1.json";
/*=============================================================================
 * 测试模块 
*=============================================================================*/
	/**测试系列列表*/
	public static  final String testingSeriesList = "/qt/testing/ts_list.action?";
	/**测试分类列表*/
	public static final String testingTypeIndex = "/qt/testing/tt_index.action?";
	/**测试分类列表*/
	public static final String testingTypeList = "/qt/testing/tt_list.action?flag=SELECT";
	/**测试分类详情*/
	public static final String testingTypeDetail =  "/qt/testing/tt_detail.action?";
	/**进行测试*/
	public static final String initTesting = "/qt/testing/ts_initTesting.action?testId=";
	/**测试同时上传音频*/
	public static  final String testingAddVoice= "/api/testing/addVoice/v1.json";
	
	/*=============================================================================
	 * 脸滑模块
	*=============================================================================*/
	/**脸滑列表*/
	public final static String faceSwipingList = "/api/faceSwiping/list/v1.json";
	/**脸滑日排行*/
	public final static String faceSwipingDailyRanking = "/api/faceSwiping/dailyRanking/v1.json";
	/**添加脸滑*/
	public final static String addFaceSwiping = "/api/faceSwiping/add/v2.json";
	/**脸滑详情*/
	public final static String faceSwipingDetail = "/api/faceSwiping/detail/v1.json";
	/**获取脸滑配置*/
	public final static String faceSwipingConfig = "/api/faceSwiping/getConfig/v1.json";
	/**获取感言和表情*/
	public final static String faceSwipingWordsAndEmoticon = "/api/faceSwiping/getWordsAndEmoticon/v1.json";
	/*=============================================================================
	 * 个人中心
	 * =============================================================================*/
	/**全部删除语音记录*/
	public static final String deleteAllVoiceHistory = "/api/voice/delAllHistory/v1.json";
	
	/*=============================================================================
	 *  探吧二期接口
	 *=============================================================================*/
	/**搜素语音列表*/
	public final static String searchVoice= "/api/voice/search/v1.json";
	/**语音分类列表*/
	public final static String voiceCategoryList= "/api/voice/categoryList/v1.json";
	/**按分类获取语音列表*/
	public final static String voiceListByCategory= "/api/voice/voiceListByCategory/v1.json";
	/**联播评论列表*/
	public final static String subjectCommentList= "/api/subject/commentList/v1.json";
	/**联播帖子详情*/
	public final static String subjectDetail= "/api/subject/subjectDetail/v1.json";
	/**联播帖子列表*/
	public final static String subjectList= "/api/subject/subjectList/v1.json";
	/**联播帖子列表 v2*/
	public final static String subjectListV2= "/api/subject/list/v2.json";
	/**我的联播帖子列表*/
	public final static String mySubjectList= "/api/subject/list/mine/v1.json";
	/**联播发表帖子*/
	public final static String publishSubject= "/api/subject/publishSubject/v1.json";
	/**联播发表评论*/
	public final static String publishSubjectComment= "/api/subject/publishComment/v1.json";
	/**联播是否有新帖*/
	public final static String latestSubject= "/api/subject/latestSubject/v1.json";
	/**联播评论点赞*/
	public final static String subjectCommentPraise= "/api/subject/commentPraise/v1.json";
	/**热聊话题*/
	public final static String hotSubjects= "/api/subject//hotSubjects/v1.json";
	/**设置背景*/
	public final static String setBackgroundImage= "/api/user/setBackgroundImg/v1.json";
	
	/*=============================================================================
	 *   问答
	 *=============================================================================*/
    /**问答详情*/
	public final static String questionDetail= "/api/question/detail/v1.json";
	/**专家答案列表无分页*/
	public final static String questionAnswerList= "/api/question/questionAnswerList/v1.json";
	/**专家答案列表分页*/
	public final static String questionExpertAnswers= "/api/question/expertAnswers/v1.json";
	/**其他回答列表*/
	public final static String questionOtherAnswers= "/api/question/otherAnswers/v1.json";
/*=============================================================================
 *   聊天
*=============================================================================*/
	/**添加会话*/
	public  static final String addChatMessage="/api/chat/addMsg/v1.json";
	/**客服ID*/
	public  static final String chatCustomService="/api/chat/customService/v1.json";
	/**会话列表*/
	public  static final String chatMessageList="/api/chat/getdMsgList/v1.json";
	/**未读消息条数统计*/
	public static final String unreadMessageCount= "/api/msg/unreadMsg/count/v1.json";
	/*=============================================================================
	 *   用户中心
	 *=============================================================================*/
	/**重置密码 */
	public static final String resetPassword="/api/user/resetPassword/v1.json";
	/**专家列表*/
	public  static final String listExpert="/api/user/listExpert/v1.json";
	/**
	 * 专家个人信息
	 */
	public  static final String expertInfo="/api/user/expertInfo/v1.json";
	/**用户协议*/
	public static final String registrationProtocol = "/qs/protocol/registrationProtocol.html";
	
	/*=============================================================================
	 * 10.付费咨询模块
	=============================================================================*/
	/**订单详情接口*/
	public static final String orderDetail = "/api/order/detail/v1.json";
	/**取消订单*/
	public static final String cancelOrder = "/api/order/cancel/v1.json";
	/**-----------------------------------------------------------------------------
	 * -----> I.测试模块
	 *-----------------------------------------------------------------------------*/
	/**0.空字符串*/
	public static final String emptyPathA = "";
	/**1.创建测试概述报告订单api/order/testing/create/detailReport/v1.json*/
	public static final String createDetailReportOrder = "/api/order/testing/create/detailReport/v1.json";
	/**测试报告解读创建订单*/
	public static final String createReportReadingOrder = "/api/order/testing/create/reportReading/v1.json";
	/**预支付订单*/
	public static final String preparePayOrder = "/api/order/preparePay/v1.json";
	/**测试订单列表*/
	public static final String orderList = "/api/order/list/order/v1.json";
	/**接单方写解读信*/
	public static final String writeReadingInfo = "/api/order/testing/writeReadingInfo/v1.json";
	/**工作人员订单列表api/order/list/staffOrder/v1.json*/
	public static final String staffOrderList = "/api/order/list/staffOrder/v1.json";
	/**更新订单客户端状态api/order/updateOrderClientStatus/v1.json*/
	public static final String updateOrderClientStatus = "/api/order/updateOrderClientStatus/v1.json";
	/**测试我的钱包*/
	public static final String wallet = "/api/user/wallet/v1.json";
	
	/**-----------------------------------------------------------------------------
	 * -----> II.电台模块
	 *-----------------------------------------------------------------------------*/
	/**0.空字符串*/
	public static final String emptyPathB = "";
	/**1.使用兑换码领取专家预约api/order/use/experienceCode/v1.json*/
	public static final String useExperienceCode = "/api/order/use/experienceCode/v1.json";
	
	/**-----------------------------------------------------------------------------
	 * -----> III.其他
	 *-----------------------------------------------------------------------------*/
	/**绑定账户*/
	public static final String bindAccount = "/api/user/bindAccount/v1.json";
	
	/**=============================================================================
	 * 11.测试模块HTML 
	=============================================================================*/
	/**测试概述*/
	public static final String testingDetailReport = "/qt/testing/ts_detailReport.action?testId=";
	/**查看报告*/
	public static final String testingViewReport = "/qt/testing/ts_viewReport.action?testId=";
	
	/**=============================================================================
	 * 新版接口URL
	=============================================================================*/
	/**广告点击量统计接口/api/ad/view/sts/v1.json*/
	public static final String adViewSts = "/api/ad/view/sts/v1.json";
	/**脸滑广告点击量统计接口*/
	public static final String faceSwipingViewSts = "/api/faceSwiping/view/sts/v1.json";
	
	/**获取服务信息接口api/product/detail/v1.json*/
	public static final String productDetail = "/api/product/detail/v1.json";
	/**售前列表*/
	public static final String consultIndex = "/api/product/consult/index/v1.json";
	/**商品列表api/product/list/v1.json*/
	public static final String productList = "/api/product/list/v1.json";
	/**推荐咨询师api/product/counselor/rcmd/v1.json*/
	public static final String counselorRecommend = "/api/product/counselor/rcmd/v1.json";
	
	/**脸滑-月份列表*/
	public static final String faceSwipingMonthList = "/api/faceSwiping/listOfMonth/v1.json";
	/**脸滑-列表*/
	public static final String faceSwipingFeed = "/api/faceSwiping/list/v1.json";
	/**脸滑 点赞接口*/
	public static final String praiseFaceSwiping = "/api/faceSwiping/praise/v1.json";
	/**脸滑-分享页*/
	public static final String shareFaceSwiping = "/qs/share/s_shareFaceSwiping.action?faceId=";
	/**脸滑-分享对象api/faceSwiping/getShareInfo/v1.json*/
	public static final String faceSwipingShareInfo = "/api/faceSwiping/getShareInfo/v1.json";
	/**脸滑-周报列表*/
	public static final String faceSwipingWeeklyReportList = "/api/faceSwiping/listWeeklyReport/v1.json";
	/**修改身份*/
	public static final String updateIdentity = "/api/user/updateIdentity/v1.json";
	/**脸滑用户列表*/
	public static final String faceSwipingUserAll = "/api/faceSwiping/user/all/v1.json";

	/**分享周报*/
	public static final String shareWeekly = "/qs/share/s_shareWeekly.action?";
	
	/**全局搜索api/home/globalSearch/v1.json*/
	public static final String globalSearch = "/api/home/globalSearch/v1.json";
	/**搜索课程api/search/lesson/v1.json*/
	public static final String searchLesson = "/api/search/lesson/v1.json";

	/**专家问答列表api/question/listAnswersByUid/v1.json*/
	public static final String questionAnswersByUid = "/api/question/listAnswersByUid/v1.json";
	/**申请----------------------------> Begin*/
	/**申请-老师api/apply/teacher/apply/v1.json*/
	public static final String applyTeacher = "/api/apply/teacher/apply/v1.json";
	/**申请-精神科api/apply/psychiatrist/apply/v1.json*/
	public static final String applyPsychiatrist = "/api/apply/psychiatrist/apply/v1.json";
	/**申请-社工api/apply/socialWorker/apply/v1.json*/
	public static final String applySocialWorker = "/api/apply/socialWorker/apply/v1.json";
	/**申请-学生api/apply/student/apply/v1.json*/
	public static final String applyStudent = "/api/apply/student/apply/v1.json";
	/**申请-在岗心理咨询师api/apply/counselors/apply/v1.json*/
	public static final String applyCounselor = "/api/apply/counselors/apply/v1.json";
	
	/**精神科-详情api/apply/psychiatrist/detail/v1.json*/
	public static final String psychiatristDetail = "/api/apply/psychiatrist/detail/v1.json";
	/** 社工 -详情 api/apply/socialWorker/detail/v1.json*/
	public static final String socialWorkerDetail = "/api/apply/socialWorker/detail/v1.json";
	/** 学生 -详情 api/apply/student/detail/v1.json*/
	public static final String studentDetail = "/api/apply/student/detail/v1.json";
	/** 老师 -详情 api/apply/teacher/detail/v1.json*/
	public static final String teacherDetail = "/api/apply/teacher/detail/v1.json";
	/** 在岗 咨询师 详情api/apply/counselors/detail/v1.json*/
	public static final String counselorDetail = "/api/apply/counselors/detail/v1.json";
	/**获取申请id及角色api/apply/roleList/v1.json*/
	public static final String applyRoleList = "/api/apply/roleList/v1.json";
	
	/**申请----------------------------> End*/
	/**1(1). 申请-老师 详情 api/apply/teacher/detail/v1.json*/
	public static final String teacherDetailAlt = "/api/apply/teacher/detail/v1.json";
	
	/**-----------------------------------------------------------------------------
	 * -----> 新版接口相关
	 *-----------------------------------------------------------------------------*/
	/**发送验证码*/
	public static final String sendCaptcha = "/api/captcha/send/v1.json";
	/**发送找回密码验证码api/captcha/resetPassword/sendCaptcha/v1.json*/
	public static final String sendResetPasswordCaptcha = "/api/captcha/resetPassword/sendCaptcha/v1.json";
	/**1.会诊首页相关 --------------------------------------> Begin*/
	/**电话咨询详情*/
	public static final String consultTaskPhoneDetail = "/api/consult/task/phone/detail/v1.json";
	/**图文咨询详情*/
	public static final String consultTaskImageDetail = "/api/consult/task/img/detail/v1.json";
	/**语音咨询详情*/
	public static final String consultTaskVoiceDetail = "/api/consult/task/voice/detail/v1.json";
	/**测试结果详情api/consult/task/testing/detail/v1.json*/
	public static final String consultTaskTestingDetail = "/api/consult/task/testing/detail/v1.json";
	/**文件咨询详情*/
	public static final String consultTaskFileDetail = "/api/consult/task/file/detail/v1.json";
	/**电话咨询详情 -- 非会诊界面*/
	public static final String consultTaskPhoneDetailNormal = "/api/consult/task/phone/detail/normal/v1.json";
	/**图文咨询详情 - 非会诊界面*/
	public static final String consultTaskImageDetailNormal = "/api/consult/task/img/detail/normal/v1.json";
	/**语音咨询详情 - 非会诊界面*/
	public static final String consultTaskVoiceDetailNormal = "/api/consult/task/voice/detail/normal/v1.json";
	/**文件咨询详情 - 非会诊界面*/
	public static final String consultTaskFileDetailNormal = "/api/consult/task/file/detail/normal/v1.json";
	/**咨询分析报告查询api/consult/catalog/notes/view/v1.json*/
	public static final String consultCatalogNotesView = "/api/consult/catalog/notes/view/v1.json";
	/**咨询分析报告保存api/consult/catalog/notes/save/v1.json*/
	public static final String consultCatalogNotesSave = "/api/consult/catalog/notes/save/v1.json";
	/**咨询总结报告查看api/product/consult/summarize/view/v1.json*/
	public static final String consultSummarizeView = "/api/product/consult/summarize/view/v1.json";
	/**咨询总结报告保存api/product/consult/summarize/save/v1.json*/
	public static final String consultSummarizeSave = "/api/product/consult/summarize/save/v1.json";
	
	/**咨询状态修改*/
	public static final String consultTaskStatusUpdate = "/api/consult/task/status/update/v1.json";
	/**修改电话咨询时间确认api/consult/task/status/phone/confirmTime/v1.json*/
	public static final String consultTaskPhoneConfirmTime = "/api/consult/task/status/phone/confirmTime/v1.json";
	/**删除api/consult/task/delete/v1.json*/
	public static final String deleteConsultTask = "/api/consult/task/delete/v1.json";
	/**1.会诊首页相关 --------------------------------------> End*/
	/**客服服务记录*/
	public static final String customerServiceRecordList = "/api/user/customerServiceRecord/list/v1.json";
	/**服务邀请落地页*/
	public static final String consultInvitationPage = "/qs/consult/invitation.html?code=";
	/**商品分享落地页*/
	public static final String consultShareCodePage = "/qs/consult/shareCode.html?url=";
	/**2.回访记录api/product/consult/feedback/view/v1.json*/
	public static final String consultFeedbackView = "/api/product/consult/feedback/view/v1.json";
	/**咨询提醒接口api/product/consult/remind/v1.json*/
	public static final String consultRemind = "/api/product/consult/remind/v1.json";
	/**1.检查专家是否可以接受用户预约api/user/isAcceptConsult/v1.json*/
	public static final String isAcceptConsult = "/api/user/isAcceptConsult/v1.json";
	/**1.商品分享页*/
	public static final String shareProductDetail = "/qs/share/s_productDetail.action?id=";
	/**1.专家处检查兑换码api/common/check/experienceCode/v1.json*/
	public static final String checkExperienceCode = "/api/common/check/experienceCode/v1.json";
	/**1.兑换码页面*/
	public static final String experienceCodePage = "/qs/consult/experienceCode.jsp";
	/**1.语音咨询相关 - start*/
	/**查询专家线下语音咨询语音价格api/voice/query/v1.json*/
	public static final String queryVoice = "/api/voice/query/v1.json";
	/**查询专家老师 api/product/counselor/query/v1.json*/
	public static final String queryCounselor = "/api/product/counselor/query/v1.json";
	/**创建会诊订单 - 售前入口api/order/product/create/counsult/v1.json*/
	public static final String createConsultOrder = "/api/order/product/create/counsult/v1.json";
	/**1.语音咨询相关 - end*/
	
	/**1.接收的咨询列表api/product/consult/list/receive/v1.json*/
	public static final String consultReceiveList = "/api/product/consult/list/receive/v1.json";
	/**我的咨询api/product/consult/list/mine/v1.json*/
	public static final String consultMineList = "/api/product/consult/list/mine/v1.json";
	/**服务完成列表详情api/consult/catalog/detail/normal/v1.json*/
	public static final String consultCatalogDetailNormal = "/api/consult/catalog/detail/normal/v1.json";
	/**接受方服务完成列表详情api/consult/catalog/detail/v1.json*/
	public static final String consultCatalogDetail = "/api/consult/catalog/detail/v1.json";
	/**测试项目的列表api/testing/table/list/v1.json*/
	public static final String testingTableList= "/api/testing/table/list/v1.json";
	/**测试项目的列表api/testing/table/list/v1.json*/
	public static final String testingTableListAlt= "/api/testing/table/list/v1.json";
	/**生成会诊分享二维码api/product/consult/getInviteQRCode/v1.json*/
	public static final String inviteQrCode= "/api/product/consult/getInviteQRCode/v1.json";
	/**接受邀请服务api/product/consult/join/v1.json*/
	public static final String joinConsult= "/api/product/consult/join/v1.json";
	/**接受会诊须知页面*/
	public static final String consultNoticePage= "/qs/consult/notice.jsp";
	/**设置联系方式url*/
	public static final String consultSetInformationPage= "/qs/consult/setInformation.jsp";
	/**3.编辑Catalogapi/consult/catalog/edit/v1.json*/
	public static final String editConsultCatalog= "/api/consult/catalog/edit/v1.json";
	/**发送留言板*/
	public static final String sendMessageBoard = "/api/messageBoard/send/v1.json";
	/**完成会诊api/product/consult/completed/v1.json*/
	public static final String completeConsult = "/api/product/consult/completed/v1.json";
	/**3.删除Catalogapi/consult/catalog/delete/v1.json*/
	public static final String deleteConsultCatalog= "/api/consult/catalog/delete/v1.json";
	/**会诊邀请分享*/
	public static final String consultInfo = "/qs/consult/c_getConsultInfo.action?consultId=";
	/**api/user/evaluation/add/v1.json*/
	public static final String addUserEvaluation = "/api/user/evaluation/add/v1.json";
	/**api/user/evaluation/list/v1.json*/
	public static final String userEvaluationList = "/api/user/evaluation/list/v1.json";
	/**
	 * 添加电话咨询
	 */
	public static final String addConsultTaskPhone = "/api/consult/task/phone/add/v1.json";
	/**添加图文咨询 */
	public static final String addConsultTaskImage = "/api/consult/task/img/add/v1.json";
	/**添加文件咨询*/
	public static final String addConsultTaskFile = "/api/consult/task/file/add/v1.json";
	/**添加语音咨询api/consult/task/voice/add/v1.json*/
	public static final String addConsultTaskVoice = "/api/consult/task/voice/add/v1.json";
	/**添加测试咨询*/
	public static final String addConsultTaskTesting = "/api/consult/task/testing/add/v1.json";
	/**测试项目的列表api/testing/table/list/v1.json*/
	public static final String testingTableListThird= "/api/testing/table/list/v1.json";
	/**留言板api/messageBoard/list/v1.json*/
	public static final String messageBoardList = "/api/messageBoard/list/v1.json";
	/**api/voice/list/v1.json*/
	public static final String voiceList = "/api/voice/list/v1.json";
	/**全部发布voice api/voice/myVoice/v1.json*/
	public static final String myVoice = "/api/voice/myVoice/v1.json";
	/**专辑首页*/
	public static final String lessonIndex = "/api/lesson/index/v1.json";
	/**专辑详情*/
	public static final String lessonAlbumDetail = "/api/lesson/album/detail/v1.json";
	/**lessonAlbumItemDetail*/
	public static final String lessonAlbumItemVoiceDetail = "/api/lesson/album/item/voice/detail/v1.json";
	/**lessonAlbumItemList 课程列表*/
	public static final String lessonAlbumItemList = "/api/lesson/album/item/list/v1.json";
	/**课程评价列表api/lesson/evaluation/list/v1.json*/
	public static final String lessonEvaluationList = "/api/lesson/evaluation/list/v1.json";
	/**课程添加评价api/voice/evaluation/add/v1.json*/
	public static final String addVoiceEvaluation = "/api/voice/evaluation/add/v1.json";
	/**专辑更多*/
	public static final String lessonAlbumMore = "/api/lesson/album/more/v1.json";
	/**单集列表*/
	public static final String lessonVoiceMore = "/api/lesson/voice/more/v1.json";
	/**专辑收藏api/lesson/album/favorite/v1.json*/
	public static final String lessonAlbumFavorite = "/api/lesson/album/favorite/v1.json";
	/**专辑点赞api/lesson/album/praise/v1.json*/
	public static final String lessonAlbumPraise = "/api/lesson/album/praise/v1.json";
	/**收藏单集节目api/lesson/voice/favorite/v1.json*/
	public static final String lessonVoiceFavorite = "/api/lesson/voice/favorite/v1.json";
	/**专辑标签搜索api/lesson/album/label/search/v1.json*/
	public static final String lessonAlbumLabelSearch = "/api/lesson/album/label/search/v1.json";
	/**获取兑换码api/common/promoCode/get/v1.json*/
	public static final String promoCodeGet = "/api/common/promoCode/get/v1.json";
	/**生成专辑订单api/order/album/create/v1.json*/
	public static final String createAlbumOrder = "/api/order/album/create/v1.json";
	/**探吧邀请码api/invite/voice/myInviteCard/v1.json*/
	public static final String voiceInviteCard = "/api/invite/voice/myInviteCard/v1.json";
	/**专辑邀请码api/invite/album/myInviteCard/v1.json*/
	public static final String albumInviteCard = "/api/invite/album/myInviteCard/v1.json";
	/**分享添加积分接口api/common/share/addScore/v1.json*/
	public static final String addShareScore = "/api/common/share/addScore/v1.json";
	/**获取指定用户发布的语音和专辑api/voice/voiceAndAlbumList/user/v1.json*/
	public static final String userVoiceAndAlbumList = "/api/voice/voiceAndAlbumList/user/v1.json";
	/**收藏列表*/
	public static final String voiceFavoriteList = "/api/voice/getFavoriteList/v1.json";
	/**api/lesson/search/v1.json*/
	public static final String searchLessonCourses = "/api/lesson/search/v1.json";
	/**listCounselor*/
	public static  final String listCounselor = "/api/user/listCounselor/v1.json";
	/**更多专辑 api/lesson/labelCover/v1.json*/
	public static final String lessonLabelCover =  "/api/lesson/labelCover/v1.json";
	
	/**
	 * 地址加载配置
	 */
	public static String provinceList = "/api/user/getProvinceList/v1.json";//省份地址
	/**
	 * commonReport, like provinceList above and the fields down to uploadSingleToken, is static
	 * but not final. Any class can reassign it at runtime, and every later reader sees the new
	 * value. Because it is not a constant, readers fetch it from this class instead of holding a
	 * copied literal.
	 */
	public static String commonReport = "/api/common/report/v1.json";//举报
	/**
	 * commonFeedback sits under the same /api/common/ branch as commonReport and is equally
	 * reassignable. An assignment to it changes the path for all code in the process from then on.
	 */
	public static String commonFeedback = "/api/common/feedback/v1.json";//意见反馈
	/**
	 * The segment 'answer' under /api/question/ is a different route from answerCommentList on the
	 * next line and from questionAnswerList near the top. Their names differ mainly in word order,
	 * so pick by path rather than by a similar-looking name.
	 */
	public static String answerQuestion = "/api/question/answer/v1.json";//问题的回答
	/**
	 * Here the segment after /api/question/ matches the field name exactly. That match does not
	 * hold for every field: unreadSysMessageList below maps to unreadMsg/sys/list.
	 */
	public static String answerCommentList = "/api/question/answerCommentList/v1.json";//回答评论列表
	/**
	 * The five unread list paths from here share the prefix /api/msg/unreadMsg/ and differ only in
	 * the kind segment (sys, comment, fans, answer, praise) before /list/v1.json.
	 * unreadMessageCount above shares the same prefix with count/ in place of a kind.
	 */
	public static String unreadSysMessageList = "/api/msg/unreadMsg/sys/list/v1.json";//未读系统消息
	/**
	 * This is the comment kind of the unread lists. Each sibling is a separate non-final field, so
	 * changing one kind's path does not touch the others even though they share a prefix.
	 */
	public static String unreadCommentList = "/api/msg/unreadMsg/comment/list/v1.json";//未读评论消息
	/**
	 * The fans kind uses the literal segment 'fans', which must match the server's route name
	 * exactly, since nothing in this class builds or checks it.
	 */
	public static String unreadFansList = "/api/msg/unreadMsg/fans/list/v1.json";//未读粉丝消息
	/**
	 * Here the segment 'answer' sits under /api/msg/unreadMsg/, while answerQuestion above uses
	 * 'answer' under /api/question/. The same word reaches different routes depending on the
	 * directory.
	 */
	public static String unreadAnswerList = "/api/msg/unreadMsg/answer/list/v1.json";//未读回答消息
	/**
	 * The praise kind is the last of the five. The five differ only between 'unreadMsg/' and
	 * '/list', so swapping 'praise' for 'fans' turns this value into unreadFansList's.
	 */
	public static String unreadPraiseList = "/api/msg/unreadMsg/praise/list/v1.json";//未读点赞消息
	/**
	 * Both token paths sit under /api/storage/: uploadToken near the top ends in
	 * uploadToken/v1.json and this one in uploadSingleToken/v1.json, so they are separate routes.
	 * This is the last non-final field; the fields after it are final constants again.
	 */
	public static String uploadSingleToken = "/api/storage/uploadSingleToken/v1.json";//获取上传token	
	/**
	 * From here on each path is static final with a literal, so it is a compile-time constant
	 * inlined into callers. userProfile and setUserProfile below differ only in the get or set
	 * prefix of their segment under /api/user/.
	 */
	public static final String userProfile =  "/api/user/getUserProfile/v1.json";// 用户信息
	/**
	 * personalInfo carries the same trailing comment as userProfile but a different segment,
	 * personalInfo rather than getUserProfile, so the two strings are not interchangeable.
	 */
	public static final String personalInfo =  "/api/user/personalInfo/v1.json";// 用户信息
	/**
	 * This path and the next two are under /api/question/. Here the segment matches the field name
	 * exactly, so a search for the field name also finds the path.
	 */
	public static final String setQuestionBestAnswer =  "/api/question/setQuestionBestAnswer/v1.json";// 设置最佳答案
	/**
	 * The field and the path put the words in different order: the field reads
	 * supportQuestionAnswer but the segment is questionAnswerSupport, so a text search for one
	 * will not find the other.
	 */
	public static final String supportQuestionAnswer =  "/api/question/questionAnswerSupport/v1.json";// 支持回答
	/**
	 * sendQuestionComment and sendArticleComment below follow the same send...Comment pattern
	 * under /api/question/ and /api/article/. Only the directory and the middle word differ.
	 */
	public static final String sendQuestionComment =  "/api/question/sendQuestionComment/v1.json";//回复对话
	/**
	 * homeList and homeData both sit under /api/home/ but differ in name and version, list/v1.json
	 * versus data/v2.json. Moving one to a newer version means editing only its own string.
	 */
	public static final String homeList =  "/api/home/list/v1.json";//获取首页 信息流
	/**
	 * Besides questionList below, this is the only path in this block with a v2 segment. The
	 * version is fixed inside the string, so nothing in this class chooses between versions.
	 */
	public static final String homeData =  "/api/home/data/v2.json";//获取首页 信息流
	/**
	 * register follows the same /api/user/name/v1.json form as login and logout near the top, so
	 * these account routes differ only in their named segment.
	 */
	public static final String register = "/api/user/register/v1.json";
	/**
	 * The article paths from here through articleCommentList share /api/article/. This one uses
	 * getArticleList, while articleFavoriteList near the top uses favorite/list, so the two lists
	 * are separate routes.
	 */
	public static final String articleList = "/api/article/getArticleList/v1.json";
	/**
	 * This is getCategory under /api/article/. questionCategory below fills a similar role with
	 * its own segment under /api/question/.
	 */
	public static final String articleCategory = "/api/article/getCategory/v1.json";
	/**
	 * The field name puts the verb first, but the path segment is just 'praise'. That matches the
	 * voice/praise form of voicePraise near the top rather than the field name.
	 */
	public static final String praiseArticle = "/api/article/praise/v1.json";//头条点赞
	/**
	 * The segment matches the field name exactly and differs from articleList's getArticleList
	 * only by the 'user' prefix and the missing 'get'. A one-word slip between the two fields
	 * lands on the other route.
	 */
	public static final String userArticleList = "/api/article/userArticleList/v1.json";//获取用户头条
	/**
	 * This is the article send-comment route, and its list route is on the next line. Both keep
	 * 'Article' inside the segment, unlike praiseArticle, whose path drops it.
	 */
	public static final String sendArticleComment = "/api/article/sendArticleComment/v1.json";
	/**
	 * The segment is getArticleCommentList while the field drops the 'get', the same split as
	 * articleList and getArticleList above.
	 */
	public static final String articleCommentList = "/api/article/getArticleCommentList/v1.json";//头条评论分页
	/**
	 * The path sits under /api/question/ like the answer routes, and its segment repeats the
	 * 'question' word the directory already carries, so the full path contains it twice.
	 */
	public static final String questionCategory =  "/api/question/questionCategory/v1.json";//问答分类
	/**
	 * This differs from userProfile above only by setUserProfile versus getUserProfile in the
	 * segment, so an edit to one name is easy to apply to the wrong field.
	 */
	public static final String setUserProfile =  "/api/user/setUserProfile/v1.json";//用户信息编辑
	/**
	 * The three follow paths from here all live under /api/user/. This list route uses
	 * getUserFollowList, while doFollow and unFollow below use bare verbs.
	 */
	public static final String userFollowList =  "/api/user/getUserFollowList/v1.json";//用户follow信息
	/**
	 * doFollow and unFollow differ only in their prefix, do versus un. Swapping the two constants
	 * by mistake still yields a valid path but reaches the opposite route.
	 */
	public static final String doFollow = "/api/user/doFollow/v1.json";//follow用户
	/**
	 * This pairs with doFollow. Both are final literals, so a renamed route means editing this
	 * string and recompiling every class that reads it.
	 */
	public static final String unFollow = "/api/user/unFollow/v1.json";//取消follow用户
	/**
	 * questionList is at version v2, while userQuestionList on the next line stays at v1. The two
	 * share the questionList wording but not the version, so updating one's version leaves the
	 * other alone.
	 */
	public static final String questionList = "/api/question/questionList/v2.json";//全部问答信息
	/**
	 * This is the last /api/question/ path in this class. Its name adds 'user' to questionList,
	 * just as userArticleList does to articleList.
	 */
	public static final String userQuestionList = "/api/question/userQuestionList/v1.json";//获取单一用户问答信息
	
	/**
	 * Unlike the relative paths above, this string already holds a scheme and a host. Prefixing
	 * webHost, serverHost or cdnHost to it would yield a string with two hosts, and as a literal
	 * it does not follow what BaseApplication returns for those hosts.
	 */
	public static final String classroomCourseList = "http://dev.psyapp.example/qwap/classroom/course/list.html";//课程列表

	
}
