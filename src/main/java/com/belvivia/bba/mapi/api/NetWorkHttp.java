/*
 * Builds the shared Retrofit API client and the upload client lazily, once per process, both
 * configured from BuildConfig. getApi combines an OkHttp client with two interceptors, Gson
 * conversion and RxJava2 call adapters. getImageClient takes its upload zone and scheme from
 * UPLOAD_URL. Both getters are synchronized, so concurrent first calls still produce only one
 * instance each.
 */
package com.belvivia.bba.mapi.api;

import android.net.Uri;

import com.belvivia.bba.BuildConfig;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's two clients: the API over ApiService, which sends the stored login token with every
 * request, and the uploader for images, sounds and videos. Both go to the server BuildConfig names.
 */
public class NetWorkHttp {

    /**
     * Each client is built on first use by its getter and then kept for the rest of the process;
     * nothing here resets it.
     */
    private static ApiService api;
    private static UploadManager imageClient;

    public static synchronized ApiService getApi() {
        if (api == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Full bodies are logged only when BuildConfig.allowLog is set; otherwise the
            // interceptor logs nothing.
            logging.setLevel(BuildConfig.allowLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // Connecting may take up to 15 seconds and reading up to 30. The token interceptor is
            // added before the logging one, so the logged request already carries the token
            // header.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read on every request, not when the client is built. A
                        // token stored after the client exists is therefore still sent.
                        String token = "" + SharedPreferencesHelper.getInstance().getData("token", "");
                        if (!token.isEmpty()) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .addInterceptor(logging)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(BuildConfig.API_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    public static synchronized UploadManager getImageClient() {
        if (imageClient == null) {
            // Only the host and the scheme of UPLOAD_URL are used. The authority becomes the
            // single fixed upload host. HTTPS is on only when the scheme is exactly https, so an
            // http URL turns it off.
            Uri upload = Uri.parse(BuildConfig.UPLOAD_URL);
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{upload.getAuthority()}))
                    .useHttps("https".equals(upload.getScheme()))
                    .build();
            imageClient = new UploadManager(config);
        }
        return imageClient;
    }
}
