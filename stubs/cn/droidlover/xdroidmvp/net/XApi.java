// Stand-in for XDroidMvp (not served): Retrofit per base URL, plus the scheduler and model-check transformers.
package cn.droidlover.xdroidmvp.net;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static XApi instance;
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    /**
     * One default OkHttpClient, with no timeouts, interceptors or logging set, serves every base
     * URL, unlike XDroidMvp, which builds its client from a registered NetProvider.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + useRx;
        Retrofit retrofit = retrofitMap.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(key, retrofit);
        }
        return retrofit;
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Turns empty, auth-failed and business-failed models into a NetError. */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            if (model.isNull()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.NoDataError));
            } else if (model.isAuthError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
            } else if (model.isBizError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError));
            }
            return Flowable.just(model);
        });
    }
}
