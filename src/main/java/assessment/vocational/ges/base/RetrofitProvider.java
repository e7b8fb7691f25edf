/*
 * Builds a Retrofit instance over an OkHttp client with a 100 MB disk cache, 60-second read and
 * connect timeouts, a JSON Content-Type header, full body logging, scalar and Gson converters and
 * RxJava 2 call adapters. The cacheInterceptor field rewrites requests and responses by
 * connectivity: online responses are marked cacheable for 120 seconds, while offline requests are
 * forced to the cache and accept entries up to two days stale. Each createRetrofit call builds a
 * new client and Cache object over the same directory.
 */
package assessment.vocational.ges.base;

import android.text.TextUtils;

import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.utils.NetworkUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitProvider {

    public RetrofitProvider() {
    }

    // 短期缓存：有网络时缓存120秒，无网络时强制读取缓存
    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String cacheControl = request.cacheControl().toString();
            if (!NetworkUtils.isNetworkConnected(GESApp.getAppContext())) {
                // Both cacheControl calls set the same header, and the second replaces the first,
                // so every offline request ends up as FORCE_CACHE. OkHttp then answers from the
                // cache or, when nothing usable is stored, with a 504 response.
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isNetworkConnected(GESApp.getAppContext())) {
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", cacheControl)
                        .header("Cache-Control", "public, max-age=120")
                        .build();
            } else {
                // 2 * 24 * 60 * 60 = 172800 seconds, so entries up to two days old may be served
                // while offline.
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 2 * 24 * 60 * 60)
                        .build();
            }
            return response;
        }
    };

    /**
     * baseUrl must end in a slash, or Retrofit.Builder rejects it. Application interceptors run in
     * the order added: cache, header, then logging. cacheInterceptor runs again as a network
     * interceptor on requests that reach the server. ScalarsConverterFactory is added first, so
     * String and primitive bodies are handled as plain text before Gson is tried.
     */
    public Retrofit createRetrofit(String baseUrl) {

        /* 拦截器 */
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs the full headers and bodies of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 设置缓存目录
        File cacheDirectory = new File(GESApp.getAppContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104857600 bytes.
        int cacheSize = 100 * 1024 * 1024; // 设置缓存容量为100MB
        Cache cache = new Cache(cacheDirectory, cacheSize);
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // header replaces any Content-Type already on the request instead of adding a
                // second value.
                request = request.newBuilder().header("Content-Type", "application/json").build();
                return chain.proceed(request);
            }
        };

        /* 设置超时时间、网络拦截器、缓存目录 */
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(interceptor)
                .cache(cache)
                .build();

        /* 初始化Retrofit */
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                // 设置数据解析器
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // 设置使用RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
