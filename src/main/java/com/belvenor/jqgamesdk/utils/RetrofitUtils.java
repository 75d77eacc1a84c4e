/*
 * Sends the SDK's four POST calls to the game server through Retrofit, with Gson for JSON and
 * RxJava 2 observables. Each public method takes its observable from ServerApi and hands it, with
 * the caller's observer, to send. send runs the request on an IO thread and delivers the results
 * to the observer on the main thread. The client is built once, on first use, from
 * SdkConfig.serverUrl.
 */
package com.belvenor.jqgamesdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultInitBody;
import com.belvenor.jqgamesdk.config.SdkConfig;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The game server's calls: each is sent on an IO thread and its reply handed to the observer on
 * the main thread.
 */
public class RetrofitUtils {
    private static RetrofitUtils instance;

    /**
     * Turns the main looper into a Scheduler: each runnable that RxJava hands it is posted to the
     * main thread, so observer callbacks run there in the order posted.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    });

    interface ServerApi {
        @POST("init")
        Observable<ResultContent<ResultInitBody>> init(@Body Map<String, String> params);

        @POST("fusionLogin")
        Observable<ResultContent<ResultFusionLoginBody>> fusionLogin(@Body Map<String, String> params);

        @POST("addOrder")
        Observable<ResultContent<ResultAddOrderBody>> addOrder(@Body Map<String, String> params);

        @POST("roleInfo")
        Observable<ResultContent<JSONObject>> roleInfo(@Body Map<String, String> params);
    }

    private final ServerApi serverApi;

    /**
     * SdkConfig.serverUrl is read only here, so a later change to it takes effect only once the
     * instance is replaced, as the tests do through reflection.
     */
    private RetrofitUtils() {
        serverApi = new Retrofit.Builder()
                .baseUrl(SdkConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerApi.class);
    }

    /**
     * Synchronized, so two threads that ask at once still build a single instance.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    public void init(Map<String, String> params, Observer<ResultContent<ResultInitBody>> observer) {
        send(serverApi.init(params), observer);
    }

    public void fusionLogin(Map<String, String> params, Observer<ResultContent<ResultFusionLoginBody>> observer) {
        send(serverApi.fusionLogin(params), observer);
    }

    public void addOrder(Map<String, String> params, Observer<ResultContent<ResultAddOrderBody>> observer) {
        send(serverApi.addOrder(params), observer);
    }

    /**
     * Posts the role request to the server's roleInfo path.
     */
    public void sendServer(Map<String, String> params, Observer<ResultContent<JSONObject>> observer) {
        send(serverApi.roleInfo(params), observer);
    }

    /**
     * Subscribing sends the request: it runs on Schedulers.io, and its reply or failure reaches
     * the observer on the main thread.
     */
    private static <T> void send(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(observer);
    }
}
