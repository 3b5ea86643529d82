/*
 * Carries an application error code, an optional HTTP status, a user-facing msg and a longer
 * displayMessage for debugging. It also maps arbitrary throwables onto those fields.
 * handleException is the central mapper: HTTP errors, parse errors, and network and SSL failures
 * each get one of the numeric constants at the end, while an existing ApiException passes through.
 * isOk decides which server codes count as success, and the response converters check it before
 * throwing. getMessage is overridden to return msg, so every message read goes through that field.
 */
package com.calsalio.basic.data.http.retrofit2.exception;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.net.R;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * API exception wrapper class
 */
public class ApiException extends RuntimeException {

  /**
   * Application-level code: either a server code from ApiResult or one of the 100x constants
   * below.
   */
  public int code;
  /**
   * HTTP status; only handleException sets it, for an HttpException, and otherwise it stays 0.
   */
  public int httpcode;
  public String msg;

  public String displayMessage;//for show toast


  /**
   * msg stays null, so getMessage returns null here even though a detail message is passed to
   * super.
   */
  public ApiException(String detailMessage) {
    super(detailMessage);

  }

  public ApiException(int code, String detailMessage) {
    super(detailMessage);
    this.code = code;
    // This runs before msg is assigned, so the message part is empty: new ApiException(5, "x")
    // gives displayMessage "detail:x(code:5)".
    setDisplayMessage("detail:" + detailMessage);
    this.msg = detailMessage;

  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public ApiException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public String getDisplayMessage() {
    return displayMessage;
  }

  /**
   * @param msg
   */
  public void setDisplayMessage(String msg) {

    // getMessage returns msg, so the result depends on whether msg was set before this call. With
    // msg "m" and code 3, setDisplayMessage("d") gives "d(message:m,code:3)".
    String message = TextUtils.isEmpty(getMessage()) ? "" : "message:" + getMessage() + ",";
    displayMessage = msg + "(" + message + "code:" + code + ")";

  }

  public ApiException(Throwable throwable) {
    super(throwable);
  }

  public ApiException(Throwable throwable, int code) {
    super(throwable);
    this.code = code;
    // msg is assigned before setDisplayMessage, so the display text includes it as well as the
    // throwable's description.
    this.msg = throwable.getMessage();
    setDisplayMessage(throwable.getMessage() + ",throwable=" + throwable.toString());
  }

  public static boolean isOk(int code) {

    // Success means code 0 or one of the codes accepted by isPublicIgnoreCode.
    return isSucessCode(code) || isPublicIgnoreCode(code);
  }

  public static boolean isSucessCode(int sucessCode) {
    return sucessCode == 0;
  }

  /**
   * 公共的 需要忽略的code
   *
   * @param publicIgnoreCode
   * @return
   */
  public static boolean isPublicIgnoreCode(int publicIgnoreCode) {
    // Every listed case falls through to return true; any other code returns false.
    switch (publicIgnoreCode) {

      //场景掉线
      case 100022000:
        //accessToken为空 或者accessToken过期时
      case 100010101:
        //重要 用户在另一地点登陆
      case 100010105:
      case 100010102:
        //用户账号被冻结
      case 100022001:
        // 全局重要: 无访问权限----还有学习的内容需要处理
      case 100022006:
        //重要 用户已经被移出家庭需要重新跳转
      case 100021006:
        /**
         * 重要 refreshToken错误（不匹配） refreshToken过期此时需要重新登录
         *
         * accessToken过期不需要走此流程，服务端会在\header头部发accessToken过期192816
         * （100010104） 来返回此状态码，非必要情况客户不需要走此判断
         */
      case 100010104:

        return true;
      default:
        break;
    }
    return false;
  }

  public int getCode() {
    return code;
  }

  @Override public String getMessage() {
    return msg;
  }

  public static ApiException handleException(Throwable e) {
    ApiException ex;
    if (e instanceof HttpException) {// HTTP error
      HttpException httpException = (HttpException) e;

      String errorBodyStr = "";
      String response = "";
      String url = "";
      try {
        // Each read can throw. A failure skips the remaining reads and leaves those strings empty,
        // and the mapping still goes on.
        errorBodyStr = httpException.response().errorBody().string();
        response = httpException.response().raw().toString();
        url = httpException.response().raw().request().url().toString();
      } catch (Exception e1) {
        e1.printStackTrace();
      }

      // The constructor fills msg and displayMessage from the HttpException; both are replaced
      // below.
      ex = new ApiException(e, HTTP_ERROR_CODE);

      // The display text becomes url, raw response and error body, followed by the constructor's
      // msg and code 1003.
      ex.setDisplayMessage(url + "," + response + "," + errorBodyStr);

      ex.httpcode = httpException.code();
      // In every case the second assignment replaces the first, so msg ends as SERVER_ERROR_TRY;
      // the actual status is kept only in httpcode.
      switch (httpException.code()) {
        case 401:
          ex.msg = HttpErrorCode.HttpStatusCode.UNAUTHORIZED_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;

          break;

        case 403:
          ex.msg = HttpErrorCode.HttpStatusCode.FORBIDDEN_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
          break;
        case 404:
          ex.msg = HttpErrorCode.HttpStatusCode.NOT_FOUND_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
          break;
        case 408:
          ex.msg = HttpErrorCode.HttpStatusCode.REQUEST_TIMEOUT_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
          break;
        case 500:
          ex.msg = HttpErrorCode.HttpStatusCode.INTERNAL_SERVER_ERROR_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
          break;
        case 502:
          ex.msg = HttpErrorCode.HttpStatusCode.BAD_GATEWAY_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
          break;
        case 503:
          ex.msg = HttpErrorCode.HttpStatusCode.SERVICE_UNAVAILABLE_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
          break;
        case 504:
          ex.msg = HttpErrorCode.HttpStatusCode.GATEWAY_TIMEOUT_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
          break;
        default:
          ex.msg = HttpErrorCode.HttpStatusCode.UNKNOW_STRING;
          ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
          break;
      }
      return ex;
    } else if (e instanceof ApiException) {
      ApiException resultException = (ApiException) e;
      // Only the unauthorized code gets a localized message. The same instance is returned and
      // modified in place.
      if (resultException.getCode() == ApiException.UNAUTHORIZED_EXCEPTION_CODE) {
        resultException.msg =
                AppNetDelegate.getAppContext().getString(R.string.common_basic_no_access_token);
      }
      return resultException;
    } else if (e instanceof JsonParseException
            || e instanceof JSONException
            || e instanceof ParseException
            || e instanceof EOFException) {
      // EOFException lands here, so an empty body read by GsonResponseBodyConverter becomes code
      // 1001, with msg again ending as SERVER_ERROR_TRY.
      ex = new ApiException(e, JSON_PARSE_ERROR_CODE);
      ex.msg = HttpErrorCode.PARSE_ERROR_STRING;
      ex.msg = HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY;
      return ex;
    } else if (e instanceof ConnectException) {
      // ConnectException and UnknownHostException share code 1002; both timeout types share 1006.
      ex = new ApiException(e, NETWORD_CONNECT_ERROR_CODE);
      ex.msg = HttpErrorCode.NETWORD_ERROR_STRING;
      return ex;
    } else if (e instanceof SSLHandshakeException) {
      ex = new ApiException(e, SSL_ERROR_CODE);
      ex.msg = HttpErrorCode.SSL_ERROR_STRING;
      return ex;
    } else if (e instanceof ConnectTimeoutException) {
      ex = new ApiException(e, NETWORD_CONNECT_TIMEOUT_ERROR_CODE);
      ex.msg = HttpErrorCode.TIMEOUT_ERROR_ERRORSTRING;
      return ex;
    } else if (e instanceof SocketTimeoutException) {
      ex = new ApiException(e, NETWORD_CONNECT_TIMEOUT_ERROR_CODE);
      ex.msg = HttpErrorCode.TIMEOUT_ERROR_ERRORSTRING;
      return ex;
    } else if (e instanceof UnknownHostException) {
      ex = new ApiException(e, NETWORD_CONNECT_ERROR_CODE);
      ex.msg = HttpErrorCode.NETWORD_ERROR_STRING;
      return ex;
    } else {
      ex = new ApiException(e, UNKNOWN);
      ex.msg = HttpErrorCode.UNKNOWN_STRING;

      // The display message is rebuilt after msg is set, so it carries UNKNOWN_STRING, the
      // throwable and code 1000.
      ex.setDisplayMessage(ex.msg + ",e=" + e.toString());

      return ex;
    }
  }

  public static final int SSL_ERROR_CODE = 1005;
  public static final int NETWORD_CONNECT_TIMEOUT_ERROR_CODE = 1006;//连接超时
  public static final int NETWORD_CONNECT_ERROR_CODE = 1002;//网络连接异常
  public static final int HTTP_ERROR_CODE = 1003;

  public static final int JSON_PARSE_ERROR_CODE = 1001;//数据解析

  /**
   * Nothing in this class assigns this code; handleException only checks incoming ApiExceptions
   * for it.
   */
  public static final int UNAUTHORIZED_EXCEPTION_CODE = 100010100;

  /**
   * 未知错误
   */
  protected static final int UNKNOWN = 1000;
}
