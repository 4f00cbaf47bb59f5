/*
 * Loads the uploaded image and video list and saves entries through the Api service from
 * RetrofitUtils. Each request runs on a new background thread, and its result is delivered on the
 * main thread. Successful results go to liveData or saveLiveData. Every subscription is kept in
 * one CompositeDisposable so that onCleared can stop work still in flight.
 */
package com.valvalia.android.meeting.old_upload;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.meeting.Api;
import com.valvalia.android.meeting.network.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Results and errors go to LiveData, so observers receive them only while active. Every failure
 * posts e.toString() to the shared errorLiveData.
 */
public class queryImgAndVideoViewModel extends ViewModel {
    public MutableLiveData<QueryImgAndVideoBean> liveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<SaveUpdateFileBean> saveLiveData = new MutableLiveData<>();
    /**
     * Holds the Disposable of every request started here. clear disposes them all and leaves the
     * container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();



    public void getImageVideo() {

        // Each call starts a new request on a new thread. If it is called twice before the first
        // finishes, two requests are sent, and whichever result is posted last stays in liveData.
        RetrofitUtils.getInstance()
                .create(Api.class)
                .getImageVideo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryImgAndVideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(QueryImgAndVideoBean queryImgAndVideoBean) {
                        // postValue hands the value to the main thread, and if several values are
                        // posted before it runs, observers see only the last one.
                        liveData.postValue(queryImgAndVideoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the string form of the Throwable is kept, which is its class name
                        // followed by its message, if any.
                        errorLiveData.postValue(e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The arguments are passed to Api.save unchanged and in the same order, and each save result
     * lands in saveLiveData.
     */
    public void save(String action,
                     String source,
                     String id,
                     String img_url,
                     String big_img_url,
                     String video_url) {

        // As in getImageVideo, failures go to the same errorLiveData, so observers cannot tell
        // which call failed.
        RetrofitUtils.getInstance()
                .create(Api.class)
                .save(action, source, id, img_url, big_img_url, video_url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaveUpdateFileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SaveUpdateFileBean saveUpdateFileBean) {
                        saveLiveData.postValue(saveUpdateFileBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLiveData.postValue(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests still in flight are disposed with the ViewModel.
     */
    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
