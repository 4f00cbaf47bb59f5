/*
 * Builds one shared Retrofit client whose OkHttp stack runs three interceptors in the order they
 * are added: BaseUrlInterceptor rewrites the host, RxEncryptInterceptor adds headers, and
 * RxLoggingInterceptor logs. Callers reach the lazily created singleton through getInstance and
 * get service proxies through create, so every proxy shares the same client, timeouts and base URL
 * from RxUrl. A service method reaches another server by carrying an urlname header, whose value
 * BaseUrlInterceptor maps to one of the URL constants. The header is stripped before the request
 * is sent.
 */
package com.valvalia.android.meeting.network;

import com.blankj.utilcode.util.LogUtils;
import com.valvalia.android.meeting.network.cert.TrustAllManager;
import com.valvalia.core.network.RxUrl;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    /**
     * 远程服务器地址
     */
    public static final String QUERY_URL = "https://www.portal.example/";
    public static final String IM_QUERY = "https://console.tim.qq.com/";
    public static final String TPNS_PUSH = "https://api.tpns.tencent.com/";
    public static final String DOWNLOAD_URL = "https://console.tim.qq.com/";
    public static final String MYDATA_URL = "https://files.data.example/";

    private static final int DEFAULT_TIME_OUT = 60;//超时时间
    private static final int DEFAULT_READ_TIME_OUT = 60;
    private static final int DEFAULT_WRITE_TIME_OUT = 60;

    private Retrofit mRetrofit;


    public static RetrofitUtils getInstance() {
        return RetrofitUtils.SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialisation makes that happen once, even when calls are concurrent.
     */
    private static class SingletonHolder {
        private static final RetrofitUtils INSTANCE = new RetrofitUtils();
    }

    private RetrofitUtils() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //设置超时
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS);
        // Order matters here: the host rewrite runs first, so the header and logging interceptors
        // see the final URL and never see the urlname header.
        builder.addInterceptor(new BaseUrlInterceptor());
        //设置请求头
        builder.addInterceptor(RxEncryptInterceptor.create());
        //设置日志
        builder.addInterceptor(RxLoggingInterceptor.create());
        //设置SSL证书
        TrustAllManager trustAllManager = new TrustAllManager();
        // The same trustAllManager instance backs the socket factory and is also given to OkHttp,
        // so both use one trust manager.
        builder.sslSocketFactory(TrustAllManager.createTrustAllSSLFactory(trustAllManager), trustAllManager);
        builder.hostnameVerifier(TrustAllManager.createTrustAllHostnameVerifier());
        //仅使用 HTTP/1.1
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

        OkHttpClient okHttpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Relative endpoint paths resolve against RxUrl.getBaseUrl() first, and only after that
        // may BaseUrlInterceptor swap the host.
        mRetrofit = retrofitBuilder
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(RxUrl.getBaseUrl())
                .build();
    }


    /**
     * All proxies returned here share mRetrofit and its single OkHttp client.
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }


    /**
     * 多baseUrl方法
     */
    public static class BaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //获取request
            Request request = chain.request();
            //从request中获取原有的HttpUrl实例oldHttpUrl
            HttpUrl oldHttpUrl = request.url();
            //获取request的创建者builder
            Request.Builder builder = request.newBuilder();
            // Only the first urlname value is used, and any extra values are dropped along with
            // the header.
            List<String> headerValues = request.headers("urlname");
            //如果有这个header，先将配置的header删除，因此header仅用作app和okhttp之间使用
            HttpUrl baseURL = null;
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
                    // An unmatched value keeps the original host and port, but the header is still
                    // removed and the scheme is still set to https.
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
