/*
 * Wraps the card endpoints in Rx chains and hands each result to the UI as LiveData through the
 * adapter. Both chains switch to IO scheduling, pass through handleResult, convert the JSON body,
 * and send any failure to RxRetry.
 */
package com.valvalia.android.card.dataSource;

import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.valvalia.android.card.api.CardApi;
import com.valvalia.android.card.bean.ScanCardBean;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.core.network.RxRetry;
import com.valvalia.core.network.RxSchedulers;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class CardDataSource {

    private CardApi api;

    public CardDataSource() {
        api = RxRetrofit.getInstance().create(CardApi.class);
    }

    public MediatorLiveData<RxResult<ScanCardBean>> getScannerCardInfo(String imageBase64) {
        // retryWhen sits after the conversion, so a Gson parse failure reaches RxRetry just like a
        // network error. A retry resubscribes the whole chain, which repeats the request.
        Observable<ScanCardBean> observable =
                api.getScannerCardInfo(imageBase64)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertJSONObject())
                        .retryWhen(new RxRetry());
        return LiveDataObservableAdapter.fromObservable(observable);
    }

    public MediatorLiveData<RxResult<String>> commitCardInfo(String first_name,
                                                             String position,
                                                             String company_name,
                                                             String email,
                                                             String mobile_phone) {
        Observable<String> observable =
                api.commitCardInfo(first_name, position, company_name, email, mobile_phone)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertStringJSONObject())
                        .retryWhen(new RxRetry());
        return LiveDataObservableAdapter.fromObservable(observable);
    }



    /**
     * Declared as a raw Function so it fits flatMap on the chain's type. The body is turned into
     * text and parsed by Gson into a ScanCardBean.
     */
    private Function convertJSONObject() {
        return (Function<Object, Observable<ScanCardBean>>) jsonObject ->
                Observable.just(GsonUtils.fromJson(jsonObject.toString(), ScanCardBean.class));
    }

    /**
     * Emits the body's JSON text unchanged as the commit result.
     */
    private Function convertStringJSONObject() {
        return (Function<Object, Observable<String>>) jsonObject ->
                Observable.just(jsonObject.toString());
    }
}
