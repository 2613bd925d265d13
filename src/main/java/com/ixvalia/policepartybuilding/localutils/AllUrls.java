/*
 * Collects the relative request paths for the app's server endpoints as string constants, each
 * meant to be appended to the server base, for example by UrlUtils.getUrl or
 * UrlUtils.getIdentityName. choosePortByType maps a small integer type code to one of these paths.
 * Some constants hold the same path under different names, so changing one value does not change
 * its twins.
 */
package com.ixvalia.policepartybuilding.localutils;

//所有访问的接口地址
public class AllUrls {

    /**
     * Also returned by choosePortByType for type 0.
     */
    public static final String getNumbersPlus = "mobile/index/studyCourse";//部分新闻数据

    public static final String getDataList2 = "mobile/index/abcd";//模拟一些数据,接收一个model

    public static final String getMsgList = "mobile/index/dayPush";//日常学习

    public static final String getLoginSystem = "a/login";//登录系统

    public static final String getPersonLove = "mobile/index/DDBlist";//请求个人信息

    public static final String getMenuList1 = "mobile/index/otherNewsModelList";//获取共享列表数据，首页连接

    public static final String getMenuList2 = "mobile/index/secondNewsModelList";//每个共享模块的连接地址

    public static final String getSelfInfo = "mobile/info/information";//获取个人信息

    public static final String getSmallVideoList = "mobile/index/WSPlist";//微党课列表

    public static final String getLeaderSayList = "mobile/index/LDJHlist";//领导讲话

    public static final String getImportantFileList = "mobile/index/ZYWJlist";//重要文件

    public static final String getRulsList = "mobile/index/DZDGlist";//党章党规

    /**
     * Holds the same path as getDRequestList below; both names reach one endpoint.
     */
    public static final String getTalkOnLineList = "mobile/index/communionList";//在线交流

    /**
     * Holds the same path as releaseQuestion; comtAnswer and replyCommunion likewise share one
     * path.
     */
    public static final String comtQuestion = "mobile/index/communion";//提问

    public static final String comtAnswer = "mobile/index/communionReply";//回复

    public static final String getNetClassRoomList = "mobile/index/ZSKTlist";//网络课堂

    public static final String getSmallVideoDetail = "mobile/index/courseVideoView";//每一个视屏课程的播放接口

    public static final String getLeaderSayDetail = "mobile/index/ZXBJdetail";//领导讲话详情

    public static final String getCommunionDetail = "mobile/index/communionDetial";//评论详情

    public static final String getDRequestList = "mobile/index/communionList";//提问列表

    public static final String replyCommunion = "mobile/index/communionReply";//回复他人问题

    public static final String getDangCarNew1 = "mobile/index/DDBZDlist";//党建杂谈

    public static final String getDangCarNew2 = "mobile/index/DDBFClist";//党建风采

    public static final String getDangCarNew3 = "mobile/index/DDBZXlist";//党建杂谈

    public static final String weekExam = "mobile/index/weekExamPageRecord";//每周一考

    public static final String lookEveryPush = "mobile/index/pushRecord";//日常推送的记录

    public static final String studyRecord =  "mobile/index/studyRecord";//学习记录

    public static final String dayStudy =  "mobile/index/dayPushPageRecord";//日常记录

    public static final String joinExam =  "mobile/index/weekExamPage";//进行测试

    public static final String weekExamDetail =  "mobile/index/weekExamDetial";//每周考试详情

    public static final String ztcDetail =  "mobile/index/DDBdetailPage";//ztc详情

    public static final String newsList = "mobile/index/detailPage";

    public static final String staticFloatWindow = "mobile/index/floatNewsList";//快速了解的浮窗

    public static final String changePwd = "mobile/info/modifyPwd";//修改密码

    public static final String statisData = "mobile/info/modifyPwd";//统计数据接口，还没定

    public static final String moveNewsList = "mobile/index/SJDTlist";//手机党建

    public static final String baseNewsList = "mobile/index/JCDJlist";//基础党建政策

    public static final String man_list = "mobile/index/allintegralmobile";//个人先进个人

    public static final String team_list = "mobile/index/officeintegralmobile";//团队先进

    public static final String team_man_list = "mobile/index/integralmobile";//团队先进个人(未知)

    public static final String goodLeaderList = "mobile/index/YXDWGZZlist";//优秀党委表彰

    public static final String goodTeamList = "mobile/index/YXDZBlist";//优秀支部表彰

    public static final String goodManList = "mobile/index/YXDYlist";//优秀党员表彰

    public static final String goodGovList = "mobile/index/LZBBlist";//廉政榜样

    public static final String policeClockList = "mobile/index/JZCMlist";//警钟长鸣

    public static final String affarisOpenList = "mobile/index/DWGKlist";//党务公开

    public static final String releaseQuestion = "mobile/index/communion";//在线交流-我要提问

    /**
     * Returns a relative path for a type code: 0 gives getNumbersPlus, 1 gives an inline path, and
     * any other value, such as 2 or -1, leaves portAddress at its initial null. Callers that join
     * the result onto a base address must check for null first, because Java string concatenation
     * would insert the text "null".
     */
    public static String choosePortByType(int type){
        String portAddress = null;
        switch (type){
            case 0:
                portAddress = getNumbersPlus;
                break;
            case 1:
                // This path has no named constant, so type 1 is the only way to reach it here.
                portAddress = "mobile/index/studyDayPush";//日积月累
                break;
            default:
                break;
        }
        return portAddress;
    }
}
