/*
 * Loads the invite list for a user and keyword as LiveData of a List of InviteBean. getInviteList
 * chains the io() and handleResult() transformers, flatMaps each result through
 * convertInviteJSONObject, and retries via RxRetry before LiveDataObservableAdapter wraps the
 * stream. release() sets the Api to null, so it must come after the last request.
 */
package com.valvalia.android.meeting.datasource;

import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.valvalia.android.meeting.Api;
import com.valvalia.android.meeting.bean.InviteBean;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.core.network.RxRetry;
import com.valvalia.core.network.RxSchedulers;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InviteDataSource {

    private Api api = RxRetrofit.getInstance().create(Api.class);

    public MediatorLiveData<RxResult<List<InviteBean>>> getInviteList(String userId, String keyword) {


        Observable<List<InviteBean>> observable = api.inviteList(userId, keyword)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertInviteJSONObject())
                .retryWhen(new RxRetry());

        return LiveDataObservableAdapter.fromObservable(observable);
    }

    private Function convertInviteJSONObject() {
        try {
            // Reads the "list" array from the result's text with org.json and re-parses it with
            // Gson as a List of InviteBean. If the text isn't a JSON object or has no "list"
            // array, JSONObject throws inside this lambda and the error goes down the stream to
            // retryWhen.
            return o -> {
                String data = o.toString();
                JSONObject jsonObject = new JSONObject(data);
                String resultArrayString = jsonObject.getJSONArray("list").toString();
                Type type = GsonUtils.getListType(InviteBean.class);
                List<InviteBean> inviteBeans = GsonUtils.fromJson(resultArrayString, type);
                return Observable.just(inviteBeans);
            };
        } catch (Exception e) {
            return o -> Observable.just(new ArrayList<>());
        }
    }


    public void release() {
        api = null;
    }

}
