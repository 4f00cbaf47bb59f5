/*
 * Shows and replaces the image kept in a loaded record, shows a frame from its video, and saves
 * the result. On startup the record is loaded, and a successful load fills the record and its
 * three URL fields, then refreshes the views. Tapping the add-photo area opens the camera with
 * request code 101. The returned photo is uploaded as a multipart form, and the reply replaces the
 * URL fields. Saving sends the record's action and id with those URLs, and a reply with error 0
 * closes the screen. Both save and upload read the record, so they rely on a successful load
 * having happened first.
 */
package com.valvalia.android.meeting.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.VideoAndImageBean;
import com.valvalia.android.meeting.old_upload.RetrofitManager_tpns;
import com.valvalia.android.meeting.old_upload.UpLoadImgBean;
import com.valvalia.android.meeting.old_upload.UpLoadOrDownLoadApi;
import com.valvalia.android.meeting.old_upload.queryImgAndVideoViewModel;
import com.valvalia.android.meeting.viewmodel.VideoAndImageViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.core.network.FileRequestBody;
import com.valvalia.core.network.RetrofitCallback;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UpLoadVideoImageActivity extends BaseActivity {

    private VideoAndImageViewModel videoAndImageViewModel;

    private queryImgAndVideoViewModel saveViewModel;

    private ImageView videoThumb;

    private ImageView imageThumb;

    /**
     * These three URLs start out as the loaded record's values and are replaced by an upload
     * reply. saveData sends whatever they hold at that time.
     */
    private String videoUrl;

    private String imgUrl;

    private String bigImgUrl;

    /**
     * The record stays null until the first successful load. saveData and uploadImage both
     * dereference it.
     */
    private VideoAndImageBean record;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_nopeople;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.ll_back).setOnClickListener(view -> finish());
        // The Save button calls saveData, which needs the record to be loaded already.
        findViewById(R.id.tv_save_upload).setOnClickListener(view -> saveData());
        findViewById(R.id.shu_video).setOnClickListener(view -> {
        });
        // Request code 101 is the one onActivityResult matches to upload the captured photo.
        findViewById(R.id.cl_plus_photo).setOnClickListener(view -> EasyPhotos.createCamera(this, true)
                .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                .start(101));
        findViewById(R.id.iv_delete_img).setOnClickListener(view -> {
        });
        findViewById(R.id.iv_delete_video).setOnClickListener(view -> {
        });



        videoThumb = findViewById(R.id.iv_video_url);
        imageThumb = findViewById(R.id.iv_image_url);

        // Both permission groups are requested when the views are set up. If any is denied, a tip
        // is shown and the screen closes; if all are granted, nothing else happens.
        PermissionUtils.permission("CAMERA", "STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort(R.string.tuiroom_tips_start_camera_audio);
                        finish();
                    }
                }).request();
    }

    @Override
    protected ViewGroup getLoadingContainer() {
        return findViewById(R.id.root);
    }

    @Override
    protected void initData() {
        super.initData();
        videoAndImageViewModel = new ViewModelProvider(this).get(VideoAndImageViewModel.class);
        // Only Success is handled, and its data is dereferenced directly. Loading and error
        // results leave the views unchanged.
        videoAndImageViewModel.getVideoImageInfo().observe(this, new Observer<RxResult<VideoAndImageBean>>() {
            @Override
            public void onChanged(RxResult<VideoAndImageBean> videoAndImageBeanRxResult) {
                if (videoAndImageBeanRxResult.status == RxStatus.Success) {
                    VideoAndImageBean data = videoAndImageBeanRxResult.data;
                    record = data;
                    imgUrl = data.getImg_url();
                    bigImgUrl = data.getBig_img_url();
                    videoUrl = data.getVideo_url();
                    setImageAndViewData();
                }
            }
        });
        saveViewModel = new ViewModelProvider(this).get(queryImgAndVideoViewModel.class);
        // An error code of 0 means the save succeeded. Any other code only shows a toast and keeps
        // the screen open.
        saveViewModel.saveLiveData.observe(this, saved -> {
            if (saved.getError() == 0) {
                ToastUtils.showShort("保存成功");
                finish();
            } else {
                ToastUtils.showShort("保存失败");
            }
        });
    }

    private void setImageAndViewData() {

        // Each trio of controls is visible only when its URL is non-empty. For example, if
        // videoUrl is "" or null, all three video controls are GONE.
        findViewById(R.id.iv_delete_video).setVisibility(StringUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_plus_video).setVisibility(StringUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_upload_video).setVisibility(StringUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);

        findViewById(R.id.iv_delete_img).setVisibility(StringUtils.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_plus_photo).setVisibility(StringUtils.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_upload_photo).setVisibility(StringUtils.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        // Glide loads imgUrl even when it is empty. The thumbnail is then made INVISIBLE, not
        // GONE, so it keeps its space in the layout.
        Glide.with(mContext).load(imgUrl).into(imageThumb);
        imageThumb.setVisibility(StringUtils.isEmpty(imgUrl) ? View.INVISIBLE : View.VISIBLE);
        // Reads a frame from the video URL on a background thread and shows it on the main thread.
        String frameUrl = videoUrl;
        new Thread(() -> {
            Bitmap netVideoBitmap = getNetVideoBitmap(frameUrl);
            // The bitmap is null when no frame could be read, and that clears the thumbnail.
            runOnUiThread(() -> videoThumb.setImageBitmap(netVideoBitmap));
        }).start();

    }

    private void delete() {
    }

    /**
     * The save NoPeopleSettingActivity makes: the record's action and id with the image and video
     * shown here.
     */
    private void saveData() {
        saveViewModel.save(record.getAction(), "app", record.getId(), imgUrl, bigImgUrl, videoUrl);
    }

    private void uploadImage(File file) {
        // The same callback is passed to FileRequestBody and to enqueue. Its onLoading presumably
        // gets byte progress through the former, and onSuccess and onFailure get the result
        // through the latter.
        RetrofitCallback<UpLoadImgBean> uploadCallback = new RetrofitCallback<UpLoadImgBean>() {
            @Override
            public void onSuccess(Call<UpLoadImgBean> call, Response<UpLoadImgBean> response) {
                LogUtils.e("完成" + response.message());
                // The reply names the uploaded image and the user's current video, which Save keeps.
                UpLoadImgBean.InfoBean info = response.body() == null ? null : response.body().getInfo();
                // If the body or its info is null, nothing is updated and no toast is shown.
                if (info != null) {
                    imgUrl = info.getImage_url();
                    bigImgUrl = info.getBig_img_url();
                    videoUrl = info.getVideo_url();
                    setImageAndViewData();
                    ToastUtils.showShort(R.string.upload_successful);
                }
            }

            @Override
            public void onFailure(Call<UpLoadImgBean> call, Throwable t) {
                LogUtils.e("失败" + t.getMessage());
            }

            @Override
            public void onLoading(long total, long current) {
                LogUtils.e("进度 " + total + "  " + current);
            }
        };
        // The file goes to the file server as the part named "upload", with the record's token and
        // timestamp.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The timestamp is turned into a string by concatenating it with an empty string.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", record.getToken())
                .addFormDataPart("timestamp", "" + record.getTimestamp())
                .addFormDataPart("upload", file.getName(), body)
                .build();
        RetrofitManager_tpns.getInstance().create(UpLoadOrDownLoadApi.class)
                .upLoadImg(new FileRequestBody<>(multipartBody, uploadCallback)).enqueue(uploadCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored.
        if (RESULT_OK == resultCode) {
            //相机
            if (requestCode == 101) {
                // With RESULT_OK, the data intent and a non-empty photo list are assumed to be
                // present. Only the first photo is uploaded.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                uploadImage(new File(resultPhotos.get(0).path));
            }
        }
    }

    /**
     * Reads one frame from a video URL, sending no extra headers. getFrameAtTime with no arguments
     * picks a frame chosen by the platform. Only IllegalArgumentException, for example from a null
     * or unusable URL, is caught, and in that case the method returns null.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // The retriever is released in finally, whether or not a frame was read.
                retriever.release();
            } catch (IOException e) {
                // release() declares IOException on newer SDKs; pass it on unchecked
                throw sneakyThrow(e);
            }
        }
        return bitmap;
    }

    /**
     * Erasure turns the cast to T into no cast at all, so the checked exception is thrown without
     * being declared. The RuntimeException return type exists only so callers can write "throw
     * sneakyThrow(e)"; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
