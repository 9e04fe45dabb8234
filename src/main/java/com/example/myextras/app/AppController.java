package com.example.myextras.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.example.myextras.R;
import com.example.myextras.retrofit.RetrofitJsonRequestApi;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application. It prepares the image loader and Firebase, and holds the one Retrofit client
 * of the API, whose base URL is the api_base_url setting.
 */
public class AppController extends Application {

    private static AppController mInstance;

    private RetrofitJsonRequestApi retrofitJsonRequestApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FirebaseApp.initializeApp(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Built on first use. Callbacks are posted to the main thread, so the screens can touch their
     * views from them.
     */
    public synchronized RetrofitJsonRequestApi getRetrofitJsonRequestApi() {
        if (retrofitJsonRequestApi == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofitJsonRequestApi = new Retrofit.Builder()
                    .baseUrl(getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(RetrofitJsonRequestApi.class);
        }
        return retrofitJsonRequestApi;
    }
}
