package assessment.vocational.ges.base;

import android.text.TextUtils;

import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.utils.NetworkUtils;

import c.aa;
import c.ac;
import c.c_2;
import c.d_2;
import c.u;
import c.x;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Retrofit instances that share one HTTP disk cache under the app cache directory, with
 * JSON and plain-string converters.
 */
public class RetrofitProvider {

    public RetrofitProvider() {
    }

    // 短期缓存：有网络时缓存120秒，无网络时强制读取缓存
    private final u cacheInterceptor = new u() {
        @Override
        public ac a(a_2 chain) throws IOException {
            // The request's own Cache-Control value is saved here so it can be copied back onto
            // the response when the device is online.
            aa request = chain.a();
            String cacheControl = request.f().toString();
            // With no network, the request is rewritten before it is sent so that a cached copy
            // can be served instead of going to the server.
            if (!NetworkUtils.isNetworkConnected(GESApp.getAppContext())) {
                request = request.e()
                        .a(TextUtils.isEmpty(cacheControl) ? d_2.a : d_2.b)
                        .a(d_2.b)
                        .a();
            }
            ac response = chain.a(request);
            // Connectivity is checked again after the call, so the response headers follow the
            // network state at the time the response arrives.
            if (NetworkUtils.isNetworkConnected(GESApp.getAppContext())) {
                response = response.i()
                        .b("Pragma")
                        .a("Cache-Control", cacheControl)
                        .a("Cache-Control", "public, max-age=120")
                        .a();
            } else {
                // max-stale is 2 * 24 * 60 * 60 = 172800 seconds, so offline reads accept cached
                // entries up to two days old.
                response = response.i()
                        .b("Pragma")
                        .a("Cache-Control", "public, only-if-cached, max-stale=" + 2 * 24 * 60 * 60)
                        .a();
            }
            return response;
        }
    };

    public Retrofit createRetrofit(String baseUrl) {

        /* 拦截器 */
        c.b.a_2 interceptor = new c.b.a_2();
        interceptor.a(c.b.a_2.a_3.BODY);
        // 设置缓存目录
        File cacheDirectory = new File(GESApp.getAppContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104857600 bytes, which still fits in an int.
        int cacheSize = 100 * 1024 * 1024; // 设置缓存容量为100MB
        c_2 cache = new c_2(cacheDirectory, cacheSize);
        u headerInterceptor = new u() {
            @Override
            public ac a(a_2 chain) throws IOException {
                aa request = chain.a();
                // Every request sent through this client carries a JSON Content-Type, whatever its
                // body.
                request = request.e().b("Content-Type", "application/json").a();
                return chain.a(request);
            }
        };

        /* 设置超时时间、网络拦截器、缓存目录 */
        x client = new x.a_2()
                .b(60000, TimeUnit.MILLISECONDS)
                .a(60000, TimeUnit.MILLISECONDS)
                .a(cacheInterceptor)
                .b(cacheInterceptor)
                .a(headerInterceptor)
                .a(interceptor)
                .a(cache)
                .a();

        /* 初始化Retrofit */
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                // 设置数据解析器
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // 设置使用RxJava
                .addCallAdapterFactory(com.a.a.a.a.g.a())
                .build();
    }
}
