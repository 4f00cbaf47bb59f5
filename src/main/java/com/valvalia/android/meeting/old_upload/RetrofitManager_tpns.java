/*
 * Builds a second Retrofit singleton with only a Gson converter. Its client runs a host-rewriting
 * BaseUrlInterceptor and then a fixed-header interceptor. Requests pick a server through the
 * urlname header, falling back to the host of BASE_URL. UploadInterceptor and DownLoadInterceptor
 * wrap request and response bodies with the progress listeners given to their constructors.
 */
package com.valvalia.android.meeting.old_upload;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager_tpns {

    /**
     * 远程服务器地址
     */
    public static final String QUERY_URL = "https://www.portal.example/";
    public static final String IM_QUERY = "https://console.tim.qq.com/";
    public static final String TPNS_PUSH = "https://api.tpns.tencent.com/";
    public static final String DOWNLOAD_URL = "https://console.tim.qq.com/";
    public static final String MYDATA_URL = "https://files.data.example/";

    /**
     * Retrofit resolves relative endpoint paths against this URL, and BaseUrlInterceptor may then
     * swap its host.
     */
    static final String BASE_URL = "https://www.portal.example/";
    private static Retrofit retrofit;
    /**
     * Read once when the class is initialised and reused by every request, so a token saved later
     * is seen only if this field is assigned again.
     */
    public static String token= MMKV.defaultMMKV().getString("constants_token","");

    private RetrofitManager_tpns() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
         // The host rewrite runs before the header interceptor, so the urlname header is already
         // gone when the fixed headers are appended.
         builder.addInterceptor(new BaseUrlInterceptor());
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Each addHeader appends rather than replaces, so a header already set by the
                // service method stays on the request next to the one added here.
                Request oldRequest = chain.request();

                // 新的请求
                Request newRequest = oldRequest.newBuilder()
                        .addHeader("lang", "zh")
                        .addHeader("token", token)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .addHeader("Accept-Encoding", "")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("Content-Type", "multipart/form-data; boundary=7db372eb000e2")
                        .method(oldRequest.method(), oldRequest.body())
                        .build();
                return chain.proceed(newRequest);

            }
        });

        // With no call adapter registered, service methods used with this instance must return
        // Call.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    public static RetrofitManager_tpns getInstance() {
        return RetrofitManager_tpns.SingletonHolder.INSTANCE;
    }

    /**
     * The constructor, and with it the OkHttp client, runs the first time getInstance is called,
     * and class initialisation guarantees a single instance.
     */
    private static class SingletonHolder {
        private static final RetrofitManager_tpns INSTANCE = new RetrofitManager_tpns();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }


    /**
     * Swaps the request body for a ProgressRequestBody built from the original body and the
     * listener, keeping the method, URL and headers.
     */
    public static class UploadInterceptor implements Interceptor {

        ProgressRequestBody.ProgressRequestListener progressListener;

        public UploadInterceptor(ProgressRequestBody.ProgressRequestListener progressListener) {
            this.progressListener = progressListener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            Request.Builder builder = oldRequest.newBuilder();

            builder.method(oldRequest.method(),
                    new ProgressRequestBody(oldRequest.body(), progressListener));

            return chain.proceed(builder.build());
        }
    }

    /**
     * Passes the request through unchanged and wraps only the response body in a
     * ProgressResponseBody with the listener. newBuilder copies the status and headers.
     */
    public static class DownLoadInterceptor implements Interceptor {

        private ProgressResponseBody.ProgressResponseListener progressListener;

        public DownLoadInterceptor(ProgressResponseBody.ProgressResponseListener progressListener) {
            this.progressListener = progressListener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // 包装响应体并返回
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), progressListener))
                    .build();
        }

    }

    public static class BaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //获取request
            Request request = chain.request();
            //从request中获取原有的HttpUrl实例oldHttpUrl
            HttpUrl oldHttpUrl = request.url();
            //获取request的创建者builder
            Request.Builder builder = request.newBuilder();
            List<String> headerValues = request.headers("urlname");
            //如果有这个header，先将配置的header删除，因此header仅用作app和okhttp之间使用
            HttpUrl baseURL = null;
            // The first urlname value picks a host and port from the constants, and an unmatched
            // value keeps the original ones. Either way the header is removed and the scheme is
            // set to https.
            if (headerValues != null && headerValues.size() > 0) {

                //删除原有配置中的值，,就是namesAndValues集合里的值
                builder.removeHeader("urlname");

                //匹配获得新的BaseUrl
                String headerValue = headerValues.get(0);

                if ("mydata.eovobo".equals(headerValue)) {
                    baseURL = HttpUrl.parse(MYDATA_URL);
                } else if ("api.tpns".equals(headerValue)) {
                    baseURL = HttpUrl.parse(TPNS_PUSH);
                } else if ("console.tim".equals(headerValue)) {
                    baseURL = HttpUrl.parse(IM_QUERY);
                } else if ("www.tdbexop".equals(headerValue)) {
                    baseURL = HttpUrl.parse(QUERY_URL);
                } else {
                    baseURL = oldHttpUrl;
                }
                //重建新的HttpUrl，改为https并替换域名和端口，path等其他信息沿用原有的
                HttpUrl newFullUrl = oldHttpUrl
                        .newBuilder()
                        .scheme("https")
                        .host(baseURL.host())
                        .port(baseURL.port())
                        .build();
                LogUtils.e("debug,Url", "intercept: " + newFullUrl.toString());
                return chain.proceed(builder.url(newFullUrl).build());
            } else {
                return chain.proceed(request);
            }

        }
    }
}
