/*
 * Assembles the parameters for a signed API request, either as a sorted form map (getParams) or as
 * multipart parts (buildParts). Callers chain setters on one instance: setPath joins the path to
 * the host, isHttps fixes the scheme, and the flag setters choose which of appId, accessToken and
 * timestamp are merged in. The sign is an MD5 of the method, the full URL, each sorted key=value
 * pair and the app secret, so the URL and map must be final before building. A callback in
 * RequestUtils.sRequestCallBack can rewrite the path, the method and the parameters.
 */
package com.calsalio.basic.data.api.token;

import android.net.Uri;
import android.text.TextUtils;

import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.body.UploadProgressRequestBody;
import com.calsalio.basic.data.http.okhttp.listener.UploadProgressListener;
import com.calsalio.basic.data.http.okhttp.util.RequestBodyUtils;
import com.calsalio.basic.data.http.okhttp.util.RequestUtils;
import com.calsalio.basic.utils.MD5;
import com.calsalio.log.Logc;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HetParamsMerge {

    /**
     * TreeMap keeps keys sorted, which fixes the order of the pairs in the signed string and in
     * the logged URL.
     */
    private TreeMap<String, String> mParams = new TreeMap<>();
    private List<MultipartBody.Part> mParts = new ArrayList<>();
    private String mUrl = null;

    private boolean isHttps = true;
    private boolean accessToken = false;
    private boolean needAppId = true;
    private boolean needTimeStamp = false;
    /**
     * No setter changes this, so both build calls always add a sign.
     */
    private boolean needSign = true;
    private String path = null;
    /**
     * The caller's path before resetPath; sign(boolean) and getParams look it up by this value, so
     * setPath must run before them.
     */
    private String unDealPath;


    private String method = "POST";

    public HetParamsMerge() {
        mUrl = AppGlobalHost.getHost();
    }

    public HetParamsMerge(String url) {
        this.mUrl = url;
    }

    public String sign() {
        StringBuilder sb = new StringBuilder(method);
        sb.append(urlToUri());

        Iterator<String> it = mParams.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            sb.append(key).append("=").append(mParams.get(key)).append("&");
        }

        Logc.e("uuok.sign:" + sb.toString());
        sb.append(AppConstant.APP_SECRET);
        return MD5.encode(sb.toString());
    }


    private String urlToUri() {
        Logc.d("mUrl=" + mUrl);

        if (!mUrl.contains("://")) {
            if (isHttps) {
                mUrl = "https://" + mUrl;
            } else {
                mUrl = "http://" + mUrl;
            }
        }


        if (!isHttps) {
            if (mUrl.contains("://")) {
                mUrl = mUrl.replace("https://", "http://");
            }
        } else {
            if (mUrl.contains("://")) {
                mUrl = mUrl.replace("http://", "https://");
            }
        }
        Uri.Builder uri = Uri.parse(mUrl).buildUpon();

        String httpUri = uri.build().toString();
        Logc.d("httpUri=" + httpUri);
        return httpUri;
    }

    /**
     * 是否https
     */
    public HetParamsMerge isHttps(boolean isHttpsMethod) {
        isHttps = isHttpsMethod;
        // The scheme is applied to mUrl at once, not only when signing.
        urlToUri();
        return this;
    }

    /**
     * 是否需要时间戳
     */
    public HetParamsMerge timeStamp(boolean isNeed) {
        needTimeStamp = isNeed;
        return this;
    }

    /**
     * 按路径设置签名使用的请求方法，默认POST
     */
    public HetParamsMerge sign(boolean isNeed) {
        // The callback is keyed by unDealPath, so setPath must come first; an empty answer falls
        // back to POST.
        String method = RequestUtils.sRequestCallBack.requestMethod(unDealPath);
        if (TextUtils.isEmpty(method)) {
            method = "POST";
        }

        this.method = method;
        return this;
    }

    /**
     * 签名使用GET请求方法
     */
    public HetParamsMerge signget(boolean isNeed) {
        this.method = "GET";
        return this;
    }

    /**
     * 非https时强制使用http
     */
    public HetParamsMerge forceHttp() {
        if (!isHttps) {
            if (mUrl.contains("://")) {
                mUrl = mUrl.replace("https://", "http://");
            }
        }
        return this;
    }

    /**
     * 是否需要app_id
     */
    public HetParamsMerge needAppId(boolean isNeed) {
        needAppId = isNeed;
        return this;
    }

    /**
     * 是否加accessToken
     */
    public HetParamsMerge accessToken(boolean isNeed) {
        accessToken = isNeed;
        return this;
    }

    /**
     * form表单形式添加参数
     */
    public HetParamsMerge add(String key, String value) {
        if (mParams == null) {
            mParams = new TreeMap<>();
        }
        mParams.put(key, value);
        return this;
    }

    /**
     * form表单形式添加参数
     */
    public HetParamsMerge addMap(TreeMap params) {
        if (mParams == null) {
            mParams = new TreeMap<>();
        }
        mParams.putAll(params);
        return this;
    }

    /**
     * 添加json参数
     */
    private void addJson(String key, String value) {
        RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), value);
    }

    /**
     * 添加上传文件
     */
    public HetParamsMerge addFiles(String key, File file, UploadProgressListener uploadListener) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/*")
                , file);
        // With a listener, the body is wrapped so upload progress can be reported; the part name
        // and the file name are the same either way.
        if (uploadListener != null) {
            UploadProgressRequestBody uploadProgressRequestBody = new UploadProgressRequestBody
                    (requestBody, uploadListener);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(),
                    uploadProgressRequestBody);
            mParts.add(part);
        } else {
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(),
                    requestBody);
            mParts.add(part);
        }
        return this;
    }

    public HetParamsMerge addFile(String key, File file, UploadProgressListener uploadListener) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*")
                , file);
        if (uploadListener != null) {
            UploadProgressRequestBody uploadProgressRequestBody = new UploadProgressRequestBody
                    (requestBody, uploadListener);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(),
                    uploadProgressRequestBody);
            mParts.add(part);
        } else {
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(),
                    requestBody);
            mParts.add(part);
        }
        return this;
    }


    public HetParamsMerge addBytes(String key, byte[] bytes) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*")
                , bytes);

        // The file name sent is fixed, so every part added this way is named streamfile.png.
        MultipartBody.Part part = MultipartBody.Part.createFormData(key, "streamfile.png",
                requestBody);

        mParts.add(part);
        return this;
    }

    public HetParamsMerge addBytes(String type, String filename, String key, byte[] bytes) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(type)
                , bytes);

        MultipartBody.Part part = MultipartBody.Part.createFormData(key, filename, requestBody);

        mParts.add(part);
        return this;
    }


    public HetParamsMerge addInputStream(String key, InputStream bytes, UploadProgressListener
            uploadListener) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        RequestBody requestBody = RequestBodyUtils.create
                (RequestBodyUtils.MEDIA_TYPE_MARKDOWN, bytes);

        if (uploadListener != null) {
            UploadProgressRequestBody uploadProgressRequestBody = new UploadProgressRequestBody
                    (requestBody, uploadListener);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, "clife.png",
                    uploadProgressRequestBody);
            mParts.add(part);
        } else {
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, "clife.png",
                    requestBody);
            mParts.add(part);
        }

        return this;
    }

    /**
     * 设置请求路径，非http开头的路径拼接到host后
     */
    public HetParamsMerge setPath(String p) {

        unDealPath = p;
        String resetPath = RequestUtils.sRequestCallBack.resetPath(p);

        path = TextUtils.isEmpty(resetPath) ? p : resetPath;
        Logc.d("IN param=" + p
                + ", resetPath=" + resetPath
                + ", path=" + path
                + ", mUrl=" + mUrl);
        if (!path.startsWith("http") && !path.startsWith("https")) {
            mUrl = mUrl + path;
        } else {
            mUrl = path;
        }
        return this;
    }

    /**
     * The callback may replace the whole map first. The common fields and the sign are then added
     * to the result, so the sign covers the replaced map. Each call merges and signs again.
     */
    public TreeMap getParams() {
        TreeMap<String, String> newParams = RequestUtils.sRequestCallBack.resetParams
                (unDealPath, mParams);

        mParams = null == newParams ? mParams : newParams;
        mergeParams();

        // The query-style URL is built only for the log line; the caller sends the map.
        String reqUrl = getRequest(mUrl, mParams);
        Logc.i("uuokhttp:" + reqUrl);
        return mParams;
    }

    /**
     * 返回get请求路径
     */
    private String getRequest(String apiUrl, Map<String, String> mParams) {
        // Pairs are joined by & with none trailing, e.g. url?a=1&b=2, and values are not encoded.
        StringBuilder sb = new StringBuilder();
        sb.append(apiUrl);
        sb.append("?");
        Iterator it = mParams.keySet().iterator();
        while (it.hasNext()) {
            String tmp = (String) it.next();
            sb.append(tmp).append("=").append(mParams.get(tmp));

            if (it.hasNext()) {
                sb.append("&");
            }
        }

        return sb.toString();
    }

    /**
     * Each common field is removed and put again, so any value from the caller is overwritten.
     * Sign goes last, so it covers the others.
     */
    private HetParamsMerge mergeParams() {
        if (mParams == null) {
            mParams = new TreeMap<>();
        }
        if (needAppId) {
            if (mParams.containsKey("appId")) {
                mParams.remove("appId");
            }
            mParams.put("appId", AppConstant.APPID);
        }
        if (accessToken) {
            if (mParams.containsKey("accessToken")) {
                mParams.remove("accessToken");
            }
            String acccess;
            if (TokenManager.getInstance().getAuthModel() == null) {
                acccess = "";

            } else {
                acccess = TokenManager.getInstance().getAuthModel().getAccessToken();
            }
            // With no token the key is left out, whereas mergeParts adds an empty accessToken
            // part.
            if (!android.text.TextUtils.isEmpty(acccess)) {
                mParams.put("accessToken", acccess);
            }
        }
        if (needTimeStamp) {
            if (mParams.containsKey("timestamp")) {
                mParams.remove("timestamp");
            }
            // TokenManager applies the offset recorded by setTimestamp to this value.
            mParams.put("timestamp", String.valueOf(TokenManager.getInstance().getTimestamp()));
        }
        if (needSign) {
            if (mParams.containsKey("sign")) {
                mParams.remove("sign");
            }

            mParams.put("sign", sign());
        }
        return this;
    }

    public List<MultipartBody.Part> buildParts() {
        mergeParts();
        return mParts;
    }

    /**
     * 添加自定义表单参数
     */
    public HetParamsMerge addPart(String key, String value) {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        mParts.add(MultipartBody.Part.createFormData(key, value));
        return this;
    }

    private HetParamsMerge mergeParts() {
        if (mParts == null) {
            mParts = new ArrayList<>();
        }
        if (needAppId) {
            if (partIndex("appId") >= 0) {
                // partIndex is called twice per field, and only parts whose Content-Disposition
                // matches exactly are replaced.
                mParts.remove(partIndex("appId"));
            }
            mParts.add(MultipartBody.Part.createFormData("appId", AppConstant.APPID));
        }
        if (accessToken) {
            if (partIndex("accessToken") >= 0) {
                mParts.remove(partIndex("accessToken"));
            }
            String acccess;
            if (TokenManager.getInstance().getAuthModel() == null) {
                acccess = "";

            } else {
                acccess = TokenManager.getInstance().getAuthModel().getAccessToken();
            }
            mParts.add(MultipartBody.Part.createFormData("accessToken", acccess));
        }
        if (needTimeStamp) {
            if (partIndex("timestamp") >= 0) {
                mParts.remove(partIndex("timestamp"));
            }
            mParts.add(MultipartBody.Part.createFormData("timestamp", String.valueOf
                    (TokenManager.getInstance().getTimestamp())));
        }
        if (needSign) {
            if (partIndex("sign") >= 0) {
                mParts.remove(partIndex("sign"));
            }
            mParts.add(MultipartBody.Part.createFormData("sign", sign()));

        }
        return this;
    }

    private int partIndex(String name) {
        // This is the exact header OkHttp writes for a plain form field, e.g. form-data;
        // name="sign". File parts also carry a filename, so they are never matched.
        String disposition = "form-data; name=\"" + name + "\"";
        for (int i = 0; i < mParts.size(); i++) {
            Headers headers = mParts.get(i).headers();
            if (headers != null && disposition.equals(headers.get("Content-Disposition"))) {
                return i;
            }
        }
        return -1;
    }

}
