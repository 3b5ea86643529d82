/*
 * Records app usage statistics through static calls. Page resume and pause calls track how long
 * each page stays open and group pages into sessions. The onEvent variants write one JSON line per
 * event. Every public recorder returns early until init(context, appId) has run. A CountDownTimer
 * is started on onPause(pageName) and cancelled on onResume; if it runs out, the page lines
 * gathered in page_temp are merged into page_log with session fields around them. All writes go
 * through the HetLogWriterImpl singleton.
 */
package com.calsalio.log.statistic;

import android.content.Context;
import android.os.CountDownTimer;

import com.calsalio.log.HetLogRecord;
import com.calsalio.log.Logc;
import com.calsalio.log.save.LogConstant;
import com.calsalio.log.save.impl.HetLogWriterImpl;
import com.calsalio.log.utils.GsonUtil;
import com.calsalio.log.utils.HetLogAndroidDeviceUtil;
import com.calsalio.log.utils.HetLogDateUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

public class StatisticManager {
  private static Context mContext;
  /**
   * Times are in milliseconds. Page and session durations are differences of these fields, so they
   * reflect only the latest resume and pause.
   */
  private static long mPageResumeTime;
  private static long mPagePauseTime;
  private static long mSessionStartTime;
  private static String mPageName;

  //默认30秒,无操作时长，超过这个时间，session 会重新记录
  private static long mDuration = 30000;

  /**
   * BaseSaver.getBaseHetLogBean also reads this field. It stays empty until init sets it.
   */
  public static String mAppId = "";
  /**
   * Stays false until init(context, appId) has finished. Each public recorder checks it first.
   */
  private static boolean initSuccess;

  //无操作时长计时器
  private static CountDownTimer mSessionTimer;

  //当前session是否需要记录
  private static boolean mSessionIsRecord = true;
  /**
   * Fields in page and session lines are separated by tabs, and lines end with a newline.
   */
  private static String mEndTag = "\t";
  private static String mLineEndTag = "\n";


  //存储某事件开始时的一些信息属性
  private static HashMap<String, EventTempBean> mHashMap = new HashMap<>();

  @Deprecated
  public static void init(Context context) {
    // Delegates with an empty app id.
    init(context, "");
  }

  /**
   * 初始化组件
   *
   * @param context
   * @param appId 应用id
   */
  public static void init(Context context, String appId) {
    mContext = context;
    mAppId = appId;
    // The timer is built before initSuccess becomes true.
    init();
    initSuccess = true;
  }


  //时间到了就记录session
  private static void init() {
    // Ticks once a second and does nothing on each tick. If mDuration passes with no cancel, the
    // next resume counts as a new session, and the pending page lines are merged at once.
    mSessionTimer = new CountDownTimer(mDuration, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        mSessionIsRecord = true;
        recordSession();
      }
    };
  }

  /**
   * 设置session多长时间 默认30秒
   */
  public static void setSessionContinueSecond(long interval) {
    // Seconds are clamped to the range 0 to 600 and stored in milliseconds. For example, 45
    // becomes 45000, 900 becomes 600000 and -5 becomes 0.
    if (interval < 0) {
      interval = 0;
    }
    //最多只允许设置10分钟
    interval = interval > 600 ? 600 : interval;
    mDuration = interval * 1000;
    // An existing timer keeps its old length, so it is rebuilt with the new one and started at the
    // next pause. Before init there is no timer, and init later picks up the new mDuration.
    if (mSessionTimer != null) {
      mSessionTimer.cancel();
      mSessionTimer = null;
      init();
    }
  }

  /**
   * 跟踪页面, 输入进入页面
   */
  public static void onResume(String pageName) {
    if (!initSuccess) {
      return;
    }
    mPageName = pageName;
    //取消session 结束计时
    if (mSessionTimer != null) {
      mSessionTimer.cancel();
    }
    // A later onPause(pageName) uses this time to compute the page's stay.
    mPageResumeTime = System.currentTimeMillis();
    // True on the first resume, and after the timer fired or onPause() ended a session. In that
    // case the session start is reset and a $launch event is written.
    if (mSessionIsRecord) {
      mSessionStartTime = System.currentTimeMillis();
      StatisticManager.onEvent("$launch");
    }

    // A gap between pause and resume longer than mDuration starts the upload service. On the first
    // resume mPagePauseTime is 0, so the gap is the full current time and an upload starts.
    if (mPageResumeTime - mPagePauseTime > mDuration) {
      HetLogRecord.getInstance().startUploadService();
    }
  }

  /**
   * 跟踪页面，页面跳转
   */
  public static void onPause(String pageName) {
    if (!initSuccess) {
      return;
    }
    mPageName = pageName;
    // Marks the session as ongoing, so a resume within the timeout does not log a new $launch.
    mSessionIsRecord = false;
    //开始计时,session 是否结束
    if (mSessionTimer != null) {
      // Restarted on each pause. The next onResume cancels it.
      mSessionTimer.start();
    }
    mPagePauseTime = System.currentTimeMillis();
    // The stay is (pause - resume) / 1000, so 12500 ms gives 12.
    recordPage();
  }

  /**
   * 跟踪页面，是一次完整session的最后
   */
  public static void onPause() {
    if (!initSuccess) {
      return;
    }
    // Ends the session at once without waiting for the timer, and flags the next resume as a new
    // session.
    mSessionIsRecord = true;
    mPagePauseTime = System.currentTimeMillis();

    recordPage();
    recordSession();
  }


  /**
   * getOneShots and getTimestamp both return the session start, and the session prefix writes it
   * twice.
   */
  public static long getOneShots() {
    return mSessionStartTime;
  }

  public static long getLaunchDuration() {
    return mPagePauseTime - mSessionStartTime;
  }

  public static long getTimestamp() {
    return mSessionStartTime;
  }

  public static String getPageName() {
    return mPageName;
  }

  /**
   * Whole seconds, truncated by integer division.
   */
  public static long getPageSeconds() {
    return (mPagePauseTime - mPageResumeTime) / 1000;
  }

  /**
   * Prefix for each page line in the session record. Example: start 1000 and pause 61000 give
   * "1000\t60000\t1000\t".
   */
  private static String getSessionStart() {
    return getOneShots() + mEndTag + getLaunchDuration() + mEndTag + getTimestamp() + mEndTag;
  }

  /**
   * Suffix made of platform, device id, app version and app id, separated by tabs and ending the
   * line.
   */
  private static String getSessionEnd() {
    return "Android" + mEndTag + HetLogAndroidDeviceUtil.getDeviceId(mContext) + mEndTag +
        HetLogAndroidDeviceUtil.getVersionName(mContext) + mEndTag + mAppId + mLineEndTag;
  }


  //记录页面 格式 (页面名  	页面停留秒数)
  private static void recordPage() {
    StringBuilder stringBuilder = new StringBuilder();
    // Produces a line such as "Main\t12\t\n", with a tab before the newline.
    stringBuilder.append(getPageName() + mEndTag)
        .append(getPageSeconds() + mEndTag + mLineEndTag);

    // Appended to page_temp, which recordSession later merges and deletes.
    HetLogWriterImpl.getInstance().writePageLog(stringBuilder.toString(), LogConstant.PAGE_INFO);
  }

  //记录session
  //格式: $one_shot	$launch_duration	$timestamp	(页面记录)	$os	$device_id	$app_version	$app_id
  private static void recordSession() {
    // Merges page_temp into page_log, passing the session prefix and suffix as start and end.
    HetLogWriterImpl.getInstance()
        .writePageCompleteLog(getSessionStart(), getSessionEnd(), LogConstant.PAGE_INFO,
            LogConstant.PAGE_INFO_COMPLETE);

  }


  //<editor-fold desc="事件统计">

  /**
   * 触发一次自定义事件
   *
   * @param eventId
   */
  public static void onEvent(String eventId) {
    if (!initSuccess) {
      return;
    }
    // A plain event uses type Track and an empty duration. If getEventJson returns an empty
    // string, the added newline still makes the message non-empty, so a bare newline is written.
    String params = getEventJson(eventId, "Track", "", null);
    params += "\n";
    // Events go straight to event_log, one JSON object per line.
    HetLogWriterImpl.getInstance().writePageLog(params, LogConstant.EVENT_INFO_COMPLETE);
  }

  /**
   * 携带属性（不能大于50个）
   *
   * @param eventId
   * @param keyValues
   */
  public static void onEvent(String eventId, HashMap<String, String> keyValues) {
    if (!initSuccess) {
      return;
    }
    String params = getEventJson(eventId, "Track", "", keyValues);
    params += "\n";
    HetLogWriterImpl.getInstance().writePageLog(params, LogConstant.EVENT_INFO_COMPLETE);
  }

  /**
   * 带上事件时长
   *
   * @param eventId
   * @param duration
   */
  public static void onEvent(String eventId, long duration) {
    if (!initSuccess) {
      return;
    }
    // The duration is written as a string exactly as given; no unit conversion is applied here.
    String params = getEventJson(eventId, "TrackTime", String.valueOf(duration), null);
    params += "\n";
    HetLogWriterImpl.getInstance().writePageLog(params, LogConstant.EVENT_INFO_COMPLETE);
  }


  /**
   * 带上事件时长+属性
   *
   * @param eventId   事件的id
   * @param duration  事件时长
   * @param keyValues 事件携带的属性（不能大于50个）
   */
  public static void onEvent(String eventId, long duration, HashMap<String, String> keyValues) {
    if (!initSuccess) {
      return;
    }
    String params = getEventJson(eventId, "TrackTime", String.valueOf(duration), keyValues);
    params += "\n";
    HetLogWriterImpl.getInstance().writePageLog(params, LogConstant.EVENT_INFO_COMPLETE);
  }

  /***************************** 记录事件时长与属性 ****************************************/


  /**
   * 用于记录事件的发生时长
   *
   * @param eventId
   */
  public static void onEventStart(String eventId) {
    if (!initSuccess) {
      return;
    }
    // Starting the same id again replaces the earlier entry and restarts its clock.
    long currentTime = System.currentTimeMillis();
    EventTempBean bean = new EventTempBean();
    bean.setEventId(eventId);
    bean.setEventStartTime(currentTime);
    mHashMap.put(eventId, bean);
  }

  /**
   * 用于记录事件的发生时长并带属性参数
   *
   * @param eventId   事件id
   * @param keyValues 属性参数
   */
  public static void onEventStart(String eventId, HashMap<String, String> keyValues) {
    if (!initSuccess) {
      return;
    }
    long currentTime = System.currentTimeMillis();
    EventTempBean bean = new EventTempBean();
    bean.setEventId(eventId);
    bean.setEventStartTime(currentTime);
    bean.setParamsMap(keyValues);
    mHashMap.put(eventId, bean);
  }


  /**
   * 停止某事件的统计时间
   *
   * @param eventId
   */
  public static void onEventStop(String eventId) {
    if (!initSuccess) {
      return;
    }
    // An unknown id, or a stop with no earlier start, writes nothing.
    EventTempBean bean = mHashMap.get(eventId);
    if (bean != null) {
      // Duration is in whole seconds, so a start at 1000 ms and a stop at 4500 ms give 3. The
      // entry stays in the map, so a second stop measures from the same start.
      long durationTime = (System.currentTimeMillis() - bean.getEventStartTime()) / 1000;
      //发生事件
      String params = getEventJson(eventId, "TrackTime", String.valueOf(durationTime),
          bean.getParamsMap());
      params += "\n";
      HetLogWriterImpl.getInstance().writePageLog(params, LogConstant.EVENT_INFO_COMPLETE);
    }
  }

  /**
   * 生成事件的json字符串
   *
   * @param eventId       事件的id
   * @param type          事件类型
   * @param durationTime  事件时长
   * @param keyValuesTemp 事件携带的属性（不能大于50个）
   * @return 事件的json字符串
   */
  private static String getEventJson(String eventId, String type, String durationTime,
                                     HashMap<String, String> keyValuesTemp) {
    HashMap<String, Object> message = null;
    // A null or empty eventId logs a message, and the method returns an empty string.
    if (eventId != null && eventId.length() > 0) {
      //属性个数不大于50
      if (keyValuesTemp != null && keyValuesTemp.size() > 50) {
        // More than 50 properties rejects the whole event with an empty string. Exactly 50 is
        // accepted.
        Logc.i("自定义参数，不能大于50个");
        return "";
      }
      HashMap<String, Object> map = new HashMap<String, Object>();
      map.put("event_key", eventId);
      map.put("type", type);
      // A non-empty user id marks the event as logged in. Otherwise the device id is used as
      // distinct_id, and $is_login_id is false.
      String userID = getUserId();
      Boolean isLogin = false;
      if (userID == null || userID.length() <= 0) {
        isLogin = false;
        userID = HetLogAndroidDeviceUtil.getDeviceId(mContext);
      } else {
        isLogin = true;
      }
      map.put("distinct_id", userID);
      map.put("app_id", mAppId);
      map.put("time", HetLogDateUtil.getUTCTimestamp());
      message = new HashMap<String, Object>();
      message.put("$is_login_id", isLogin);
      message.put("$app_version", HetLogAndroidDeviceUtil.getVersionName(mContext));
      message.put("lan_type", HetLogAndroidDeviceUtil.getNetworkType(mContext));
      message.put("$ip", HetLogAndroidDeviceUtil.getIpAdress(mContext));
      message.put("$user_agent", "Android;");
      message.put("$screen_width", HetLogAndroidDeviceUtil.getResolution_Width(mContext));
      message.put("$screen_height", HetLogAndroidDeviceUtil.getResolution_Height(mContext));
      message.put("$event_duration_time", durationTime);

      //有可能是空的
      if (keyValuesTemp != null) {
        message.put("properties", keyValuesTemp);
      } else {
        // An empty map keeps the properties key present in every event.
        message.put("properties", new HashMap<String, Object>());
      }
      map.put("details", message);
      // Links the event to the current session start, which is 0 until the first session begins.
      map.put("session", getOneShots());
      return GsonUtil.getInstance().toJson(map);

    } else {
      Logc.i("eventId 不能为空");
    }
    return "";
  }

  //通过反射获取登录用户的id，获取失败返回空字符串
  private static String getUserId() {
    // Looks up the user through the login SDK by reflection. It builds HetUserManager with its
    // no-arg constructor, calls getUserModel, then calls getUserId on the result. Any exception,
    // including a missing class or method, returns an empty string, which getEventJson treats as
    // logged out.
    try {
      Class<?> hetUserManager = Class.forName("com.calsalio.hetloginbizsdk.manager.HetUserManager");
      Constructor<?> constructor = hetUserManager.getDeclaredConstructor();
      // Allows the constructor to be called even when it is not public.
      constructor.setAccessible(true);
      Object hetUserManagerObj = constructor.newInstance();
      Method userMethod = hetUserManager.getMethod("getUserModel");

      Class<?> HetUserInfoBean = Class.forName("com.calsalio.hetloginbizsdk.bean.HetUserInfoBean");
      Object HetUserInfoBeanObj = userMethod.invoke(hetUserManagerObj);

      Method userInfoMethod = HetUserInfoBean.getMethod("getUserId");
      return (String) userInfoMethod.invoke(HetUserInfoBeanObj);
    } catch (Exception e) {
      return "";
    }

  }

  //</editor-fold>

}
