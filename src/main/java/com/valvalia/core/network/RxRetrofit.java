/*
 * Builds one shared Retrofit on the first getInstance() call. It sits on an OkHttp client with
 * 60-second timeouts and three interceptors, which run in the order they are added. Retrofit asks
 * converter factories in order, so the JSONObject factory claims JSONObject return types first and
 * leaves every other type to Gson.
 */
package com.valvalia.core.network;

import com.valvalia.android.meeting.network.RetrofitUtils;
import com.valvalia.android.meeting.network.RxEncryptInterceptor;
import com.valvalia.android.meeting.network.RxLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the app's APIs: bodies come as org.json.JSONObject for the services that return
 * Observable&lt;JSONObject&gt;, and through Gson for the others. The "urlname" host switch and the
 * headers are RetrofitUtils' own interceptors.
 */
public class RxRetrofit {

    /**
     * In seconds, used alike for the connect, read and write timeouts.
     */
    private static final int TIME_OUT = 60;
    private final Retrofit retrofit;

    public static RxRetrofit getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM runs this class's initializer once, on first access from getInstance(), so all
     * callers share one instance.
     */
    private static class SingletonHolder {
        private static final RxRetrofit INSTANCE = new RxRetrofit();
    }

    private RxRetrofit() {
        // Each interceptor gets the request as changed by the ones added before it. The logging
        // one therefore sees it after the base-URL rewrite and the encryption step.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new RetrofitUtils.BaseUrlInterceptor())
                .addInterceptor(RxEncryptInterceptor.create())
                .addInterceptor(RxLoggingInterceptor.create())
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(RxUrl.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new JSONObjectConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Every service made here shares the one client, base URL and converter chain.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Reads a body as a JSONObject when the service asks for one.
     */
    private static class JSONObjectConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // An exact class match is required. Returning null tells Retrofit to try the next
            // factory, which is Gson here.
            if (type != JSONObject.class) {
                return null;
            }
            return (Converter<ResponseBody, JSONObject>) body -> {
                try {
                    // string() reads the whole body. Malformed JSON is rethrown as an IOException
                    // so it reaches the caller's onError, and finally closes the body on both
                    // paths.
                    return new JSONObject(body.string());
                } catch (JSONException e) {
                    throw new IOException("Not a JSON object", e);
                } finally {
                    body.close();
                }
            };
        }
    }
}
