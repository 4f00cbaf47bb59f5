/*
 * An Android screen for the "no people" setting, where the user uploads a portrait video and a
 * large image, loads the stored record, lets the user replace or delete each file, and saves the
 * chosen URLs. On start it asks the view model for the record and fills its fields from the
 * result. A pick from PictureSelector is sent as a multipart upload whose progress drives a
 * dialog, and the returned URLs are held as pending values until saved. Saving goes through the
 * view model, and deleting calls the Api directly. Leaving is guarded: first by a check for a
 * large image, then by a prompt while changes are unsaved.
 */
package com.valvalia.android.meeting.old_upload;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.meeting.Api;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.network.RetrofitUtils;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.engineImp.ImageFileCompressEngine;
import com.valvalia.base.engineImp.MeOnCameraInterceptListener;
import com.valvalia.base.engineImp.MeOnVideoThumbnailEventListener;
import com.valvalia.base.engineImp.MeSandboxFileEngine;
import com.valvalia.base.toolskit.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the upload progress listener, so the dialog can follow the bytes written, and as the one
 * click listener for the upload controls, sorted by view id in onClick.
 */
public class NoPeopleSettingActivity extends BaseActivity implements ProgressRequestBody.ProgressRequestListener, View.OnClickListener {

    private TextView tvTitle;//标题
    private ConstraintLayout clTitle;
    private View line1;
    private TextView tvTagAttention;

    //注意
    private TextView tvTextAttention;
    private ConstraintLayout clAttention;

    //竖屏视频上传
    private TextView tvTagUploadVideo;
    private ImageView ivPlusVideo;//加
    private TextView tvUploadVideo;//上传
    private ConstraintLayout clUploadVideo;
    private TextView tvSampleVideo;
    private TextView tvDescVideo;//支持的格式说明
    private ImageView ivDeleteVideo;

    //竖屏图片上传
    private TextView tvTagUploadPhoto;
    private ImageView ivPlusPhoto;//加
    private TextView tvUploadPhoto;//上传
    private ConstraintLayout clUploadPhoto;
    private ImageView ivDeleteImg;
    private TextView tvDescPhoto;//支持的格式说明
    private TextView tvSamplePhoto;

    private TextView tvSaveUpload;

    private Uri uploadVideoUri;
    private Uri uploadPhotoUri;

    private ImageView ivImageUrl;
    private ImageView ivVideoUrl;
    /**
     * First frame of the stored server video, grabbed off the main thread and assigned on the UI
     * thread before it is loaded into the video preview.
     */
    private Bitmap videoUrlBitmap;

    private ConstraintLayout clPlusVideo;
    private ConstraintLayout clPlusPhoto;
    /**
     * Source of three LiveData streams: the loaded record, the save result and error text. All
     * three are observed in initView.
     */
    private queryImgAndVideoViewModel videoViewModel;

    /**
     * Replaced by the server's action on load. When it is "update", deleteUploadFile sends the
     * delete type in the type query; otherwise type is sent empty.
     */
    private String action = "insert";
    /**
     * Stored values from the server record. They are the saved state, and saveUploadFile falls
     * back on them when nothing new has been uploaded.
     */
    private String img_url;
    private String big_img_url;
    private String video_url;
    private String token;
    /**
     * Sent with the token as form fields on every upload. Stays 0 until the record has loaded.
     */
    private int timestamp;
    /**
     * Empty until the record loads. saveUploadFile turns null back into empty before sending.
     */
    private String recordId = "";

    private CustomAllScreenDialog customAllScreenDialog;
    private static final String TAG = "NoPeopleSettingActivity";
    /**
     * Created lazily by showUploadProgressBar and reused. The upload callbacks dismiss it, so
     * onActivityResult shows it before any upload starts.
     */
    private ProgressDialog uploadProgressBar = null;

    /**
     * URLs returned by uploads that have not been saved yet. A non-empty image or video value
     * blocks a new pick of that kind until it is deleted.
     */
    private String img_url_needsave = "";
    private String video_url_needsave = "";
    private String bigimg_url_needsave = "";

    /**
     * Mirrors the save button state set by changeSaveButton. The back paths read it to decide
     * whether to ask about saving.
     */
    private boolean needClickSave = false;
    /**
     * Each prompt is kept so a second tap while it is open does nothing. Only the delete prompt is
     * rebuilt on every call.
     */
    private CustomCenterDialog needSaveDialog = null;
    private CustomCenterDialog deleteFileDialog = null;
    private CustomCenterDialog hasNoImageDialog = null;

    /**
     * Passed by onClick to openMain to mark a video or an image pick at the call site.
     */
    public static final int IMAGE_CODE = 222;
    public static final int VIDEO_CODE = 223;

    /**
     * Gives the base class the layout's root view as the container for its loading indicator.
     */
    @Override
    protected ViewGroup getLoadingContainer() {
        return findViewById(R.id.root);
    }

    /**
     * Binds views and sets their texts, registers the three observers and only then starts the
     * loading indicator and the record request, so the reply always finds its observer in place.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_nopeople);
        // The top back button runs the same two checks, in the same order, as the system back key
        // in onBackPressed.
        findViewById(R.id.ll_back).setOnClickListener(v -> {
            if (hasNoBigImage("back")) return;
            if (needClickSave) showNeedSaveDialog();
            else finish();
        });
        tvTitle = findViewById(R.id.tv_title);
        clTitle = findViewById(R.id.cl_title);

        line1 = findViewById(R.id.line_1);
        tvTagAttention = findViewById(R.id.tv_tag_attention);
        tvTextAttention = findViewById(R.id.tv_text_attention);
        clAttention = findViewById(R.id.cl_attention);

        tvTagUploadVideo = findViewById(R.id.tv_tag_upload_video);
        ivPlusVideo = findViewById(R.id.iv_plus_video);
        tvUploadVideo = findViewById(R.id.tv_upload_video);
        clUploadVideo = findViewById(R.id.cl_upload_video);
        tvDescVideo = findViewById(R.id.tv_desc_video);
        tvSampleVideo = findViewById(R.id.tv_sample_video);

        tvTagUploadPhoto = findViewById(R.id.tv_tag_upload_photo);
        ivPlusPhoto = findViewById(R.id.iv_plus_photo);
        tvUploadPhoto = findViewById(R.id.tv_upload_photo);
        clUploadPhoto = findViewById(R.id.cl_upload_photo);
        tvDescPhoto = findViewById(R.id.tv_desc_photo);
        tvSamplePhoto = findViewById(R.id.tv_sample_photo);

        ivImageUrl = findViewById(R.id.iv_image_url);
        ivVideoUrl = findViewById(R.id.iv_video_url);

        clPlusVideo = findViewById(R.id.shu_video);
        clPlusPhoto = findViewById(R.id.cl_plus_photo);
        tvSaveUpload = findViewById(R.id.tv_save_upload);

        ivDeleteVideo = findViewById(R.id.iv_delete_video);
        ivDeleteImg = findViewById(R.id.iv_delete_img);

        tvSamplePhoto.setOnClickListener(this);
        ivDeleteVideo.setOnClickListener(this);
        clPlusVideo.setOnClickListener(this);
        tvSampleVideo.setOnClickListener(this);
        clPlusPhoto.setOnClickListener(this);
        tvSaveUpload.setOnClickListener(this);
        tvDescVideo.setOnClickListener(this);
        ivDeleteImg.setOnClickListener(this);
        ivImageUrl.setOnClickListener(this);


        //动态的ui适配
        //标题栏marginTop
        ConstraintLayout.LayoutParams clTitleLayoutParams = (ConstraintLayout.LayoutParams) clTitle.getLayoutParams();
        // Pushes the title bar down by the status bar height so the title is not drawn under it.
        clTitleLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        tvTitle.setText(R.string.nopeople_setting_title);
        tvSaveUpload.setText(R.string.save);

        tvTagAttention.setText(R.string.note);
        tvTextAttention.setText(R.string.setting_note);

        tvTagUploadVideo.setText(R.string.post_video_shu);
        tvUploadVideo.setText(R.string.post_video_2);
        tvDescVideo.setText(R.string.setting_supported_formats_video_shu);
        tvTagAttention.setText(R.string.note);
        tvSampleVideo.setText(R.string.view_sample);

        tvTagUploadPhoto.setText(R.string.post_image_shu);
        tvUploadPhoto.setText(R.string.post_image);
        tvDescPhoto.setText(R.string.setting_supported_formats_image_shu);
        tvSamplePhoto.setText(R.string.view_sample);

        //横屏视频上传
        TextView tvTagUploadVideoLand = findViewById(R.id.tv_tag_upload_video_land);
        TextView tvUploadVideoLand = findViewById(R.id.tv_upload_video_land);
        TextView tvSampleVideoLand = findViewById(R.id.tv_sample_video_land);
        TextView tvDescVideoLand = findViewById(R.id.tv_desc_video_land);

        tvTagUploadVideoLand.setText(R.string.post_video_land);
        tvUploadVideoLand.setText(R.string.post_video_2);
        tvSampleVideoLand.setText(R.string.view_sample);
        tvDescVideoLand.setText(R.string.setting_supported_formats_video_land);

        //横屏图片上传
        TextView tvTagUploadPhotoLand = findViewById(R.id.tv_tag_upload_photo_land);
        TextView tvUploadPhotoLand = findViewById(R.id.tv_upload_photo_land);
        TextView tvDescPhotoLand = findViewById(R.id.tv_desc_photo_land);
        TextView tvSamplePhotoLand = findViewById(R.id.tv_sample_photo_land);

        tvTagUploadPhotoLand.setText(R.string.post_image_land);
        tvUploadPhotoLand.setText(R.string.post_image);
        tvSamplePhotoLand.setText(R.string.view_sample);
        tvDescPhotoLand.setText(R.string.setting_supported_formats_image_land);

        videoViewModel = new ViewModelProvider(this).get(queryImgAndVideoViewModel.class);

        // Errors are only logged. The loading indicator is not dismissed on this path.
        final Observer<String> errorObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.e("请求结果", s);
            }
        };

        // On error code 0 every record field is overwritten, including action, which decides the
        // mode used by save and delete. Any other code hides loading and shows a failure toast.
        final Observer<QueryImgAndVideoBean> dataObserver = new Observer<QueryImgAndVideoBean>() {
            @Override
            public void onChanged(QueryImgAndVideoBean queryImgAndVideoBean) {
                if (queryImgAndVideoBean.getError() == 0) {
                    QueryImgAndVideoBean.ResultBean result = queryImgAndVideoBean.getResult();
                    action = result.getAction();
                    img_url = result.getImg_url();
                    big_img_url = result.getBig_img_url();
                    video_url = result.getVideo_url();
                    token = result.getToken();
                    timestamp = result.getTimestamp();
                    recordId = result.getId();

                    // Only the large image URL is previewed. The small image URL is kept just for
                    // saving and deleting.
                    if (!TextUtils.isEmpty(big_img_url)) {
                        Glide.with(mContext).load(big_img_url).fitCenter().into(ivImageUrl);
                        showImgUrl();
                    }
                    if (!TextUtils.isEmpty(video_url)) {
                        // The frame is fetched on a background thread, so the main thread never
                        // waits on the network; the preview is set once it is back.
                        new Thread(() -> {
                            Bitmap frame = getNetVideoBitmap(video_url);
                            runOnUiThread(() -> {
                                // The frame can arrive after the screen is gone, and this check
                                // stops the Glide load into views of a destroyed activity.
                                if (isDestroyed()) return;
                                videoUrlBitmap = frame;
                                Glide.with(mContext).load(videoUrlBitmap).fitCenter().into(ivVideoUrl);
                            });
                        }).start();
                        // Delete icon and preview area are shown right away, before the background
                        // frame has arrived.
                        showVideoUrl();
                    }
                    dismissLoading();
                    dismissLoading();
                    // needClickSave is false unless an upload already finished, so after a first
                    // load the save button starts gray and not clickable.
                    changeSaveButton(needClickSave);
                } else {
                    dismissLoading();
                    ToastUtils.showShort(getString(R.string.request_fail));
                }
            }
        };

        // A good save disables the button, writes true under "is_pretty" in the default MMKV store
        // and closes the screen. A failed save enables the button again so the user can retry.
        final Observer<SaveUpdateFileBean> saveObserver = new Observer<SaveUpdateFileBean>() {
            @Override
            public void onChanged(SaveUpdateFileBean fileBean) {
                if (fileBean.getError() == 0) {
                    ToastUtils.showShort("保存成功");
                    changeSaveButton(false);
                    MMKV.defaultMMKV().putBoolean("is_pretty", true);
                    finish();

                } else {
                    ToastUtils.showShort("保存失败");
                    changeSaveButton(true);
                }
            }
        };
        videoViewModel.saveLiveData.observe(this, saveObserver);
        videoViewModel.errorLiveData.observe(this, errorObserver);
        videoViewModel.liveData.observe(this, dataObserver);
        showLoading();
        videoViewModel.getImageVideo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shu_video) {
            //竖屏上传视频
            if (!TextUtils.isEmpty(video_url_needsave)) {
                Toast.makeText(mContext, "请先删除原视频", Toast.LENGTH_SHORT).show();
                return;
            }
            // When permissions are missing they are requested and the picker is not opened.
            // Nothing in this class reopens it after the grant, so the user must tap again.
            if (getPermissions(false)) {
                openMain(VIDEO_CODE, SelectMimeType.ofVideo());
            }
        } else if (id == R.id.tv_sample_video) {
            showSampleDialog();
        } else
            //添加图片大图
            if (id == R.id.cl_plus_photo || id == R.id.iv_image_url) {
                if (!TextUtils.isEmpty(img_url_needsave)) {
                    Toast.makeText(mContext, "请先删除原图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getPermissions(false)) {
                    openMain(IMAGE_CODE, SelectMimeType.ofImage());
                }
            } else
                //大图示例
                if (id == R.id.tv_sample_photo) {
                    showSampleDialog();
                } else if (id == R.id.tv_save_upload) {
                    // With no large image at all, the exit prompt is shown instead of saving.
                    if (hasNoBigImage("save")) return;
                    saveUploadFile();
                } else
                    //删除视频
                    if (id == R.id.iv_delete_video) {
                        showDeleteFileDialog("video");
                    } else
                        //删除图片
                        if (id == R.id.iv_delete_img) {
                            showDeleteFileDialog("image");
                        }
    }

    /**
     * Storage, audio and camera must all be granted before it returns true. Below Android M it
     * returns true at once, since those permissions are granted at install time. Requests use
     * request code 1.
     */
    protected boolean getPermissions(boolean needGo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Opens a single-select picker for the given mime type, with the camera entry shown. The
     * result always comes back under CHOOSE_REQUEST, whatever code is passed.
     */
    protected void openMain(int code, int mimeType) {
        // Single select with direct return, one item at most, GIFs excluded, and video and image
        // never mixed in one pick.
        PictureSelector.create(this)
                .openGallery(mimeType)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(this))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayTimeAxis(true)
                .isDisplayCamera(true)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)
                .setMaxVideoSelectNum(1)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Gallery picks arrive as CHOOSE_REQUEST and camera captures as REQUEST_CAMERA, and both are
            // handled the same way.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                if (result != null && result.size() >= 1) {
                    // The progress dialog is shown once before the loop. The picker is capped at
                    // one item, so at most one upload starts.
                    showUploadProgressBar();
                    for (LocalMedia media : result) {
                        // Each item is routed by mime type, and items that are neither image nor
                        // video start no upload.
                        if (PictureMimeType.isHasImage(media.getMimeType())) {
                            MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                            media.setWidth(imageExtraInfo.getWidth());
                            media.setHeight(imageExtraInfo.getHeight());
                            // An image is uploaded and previewed from the same real path.
                            uploadFile("image", media.getRealPath(), media.getRealPath());
                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                            media.setWidth(videoExtraInfo.getWidth());
                            media.setHeight(videoExtraInfo.getHeight());
                            // A video uploads its real file, and its preview comes from the
                            // thumbnail path set by the thumbnail listener.
                            uploadFile("video", media.getRealPath(), media.getVideoThumbnailPath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Built once on first use and reused, and shown only if it is not already open. Both sample
     * links show the same dialog, whose back control just dismisses it.
     */
    private void showSampleDialog() {
        if (customAllScreenDialog != null && customAllScreenDialog.isShowing())
            return;
        if (customAllScreenDialog == null) {
            customAllScreenDialog = new CustomAllScreenDialog(NoPeopleSettingActivity.this, R.style.AllScreenDialog, R.layout.dialog_sample_settingnopeople, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            customAllScreenDialog.setOnLayoutListener(new CustomAllScreenDialog.OnLayoutListener() {
                @Override
                public void OnLayout(View view) {
                    TextView tvTitle = view.findViewById(R.id.tv_title);

                    View llBack = view.findViewById(R.id.ll_back);
                    llBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customAllScreenDialog.dismiss();
                        }
                    });
                }
            });
        }
        customAllScreenDialog.show();
    }

    /**
     * type "image" goes to the image endpoint and anything else to the video endpoint. fileUrl is
     * the file that is sent, and localUrl is what the preview loads on success.
     */
    private void uploadFile(String type, String fileUrl, String localUrl) {
        // Without the token from the record query the file server cannot take the file.
        if (token == null) {
            uploadProgressBar.dismiss();
            ToastUtils.showShort(R.string.upload_failed);
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        // 以下参数要根据参数的格式修改
        params.put("timestamp", RequestBody.create(MediaType.parse("text/plain"), timestamp + ""));
        params.put("token", RequestBody.create(MediaType.parse("text/plain"), token));

        File file = new File(fileUrl);
        String name = file.getName();
        String extension = "";
        //mp4视频和png图片
        String videoOrImgType = "image".equals(type) ? "image/png" : "video/mp4";
        int lastDot = name.lastIndexOf(".");
        if (lastDot != -1) {
            extension = name.substring(lastDot + 1);
        }

        // Form fields carry the token and timestamp, and the file goes under "upload" with the
        // full path as its filename.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("timestamp", "" + timestamp)
                .addFormDataPart("upload", fileUrl, RequestBody.create(MediaType.parse(videoOrImgType), new File(fileUrl)))
                .build();

        // Wrapping the body lets this activity receive onRequestProgress while the bytes are
        // written.
        ProgressRequestBody requestBody = new ProgressRequestBody(multipartBody, this);
        UpLoadOrDownLoadApi upLoadOrDownLoadApi = RetrofitManager_tpns.getInstance().create(UpLoadOrDownLoadApi.class);
        if ("image".equals(type)) {
            upLoadOrDownLoadApi.upLoadImg(requestBody).enqueue(new Callback<UpLoadImgBean>() {
                @Override
                public void onResponse(Call<UpLoadImgBean> call, Response<UpLoadImgBean> response) {
                    // A null body or null info changes no state and shows no message.
                    if (response.body() != null) {
                        UpLoadImgBean.InfoBean info = response.body().getInfo();
                        if (info != null) {
                            // An image response sets both pending image URLs; the video URL it
                            // returns is taken only when no uploaded video is pending.
                            bigimg_url_needsave = info.getBig_img_url();
                            img_url_needsave = info.getImage_url();
                            if (TextUtils.isEmpty(video_url_needsave)) video_url_needsave = info.getVideo_url();
                            // The dialog is dismissed and the preview switched only when an image
                            // URL came back. The save button is enabled whenever info is present.
                            if (!TextUtils.isEmpty(img_url_needsave)) {
                                uploadProgressBar.dismiss();
                                Glide.with(mContext).load(localUrl).fitCenter().into(ivImageUrl);
                                showImgUrl();
                            }
                            changeSaveButton(true);
                        }
                    }

                }

                @Override
                public void onFailure(Call<UpLoadImgBean> call, Throwable t) {
                    Log.e(TAG, t.getMessage());
                    if (uploadProgressBar != null) uploadProgressBar.dismiss();
                    ToastUtils.showShort(R.string.upload_failed);
                }
            });
        } else {
            upLoadOrDownLoadApi.upLoadVideo(requestBody).enqueue(new Callback<UpLoadVideoBean>() {
                @Override
                public void onResponse(Call<UpLoadVideoBean> call, Response<UpLoadVideoBean> response) {
                    if (response.body() != null) {
                        UpLoadVideoBean.InfoBean info = response.body().getInfo();
                        if (info != null) {
                            // A video response replaces any pending video URL outright.
                            video_url_needsave = info.getVideo_url();
                            if (!TextUtils.isEmpty(video_url_needsave)) {
                                ToastUtils.showShort(R.string.upload_successful);
                                uploadProgressBar.dismiss();
                                Glide.with(mContext).load(localUrl).fitCenter().into(ivVideoUrl);
                                showVideoUrl();
                            }
                            changeSaveButton(true);
                        }
                    }

                }

                @Override
                public void onFailure(Call<UpLoadVideoBean> call, Throwable t) {
                    uploadProgressBar.dismiss();
                    Log.e(TAG, t.getMessage());
                    ToastUtils.showShort(R.string.upload_failed);
                }
            });
        }
    }

    @Override
    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
        LogUtils.e(TAG, bytesWritten + "," + contentLength + "," + bytesWritten * 100 / contentLength);
        uploadProgressBar.setProgress((int) (bytesWritten * 100 / contentLength));
        if (done) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadProgressBar.dismiss();
                }
            });
        }
    }

    //显示大图
    private void showImgUrl() {
        // Swaps the plus area for the image preview and its delete icon.
        ivDeleteImg.setVisibility(View.VISIBLE);
        ivImageUrl.setVisibility(View.VISIBLE);
        clPlusPhoto.setVisibility(View.GONE);
    }

    /**
     * The preview is made INVISIBLE rather than GONE, so it keeps its place in the layout while
     * the plus area returns.
     */
    private void dismissImgUrl() {
        ivDeleteImg.setVisibility(View.GONE);
        ivImageUrl.setVisibility(View.INVISIBLE);
        clPlusPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the upload prompt for the video preview and its delete icon.
     */
    private void showVideoUrl() {
        ivDeleteVideo.setVisibility(View.VISIBLE);
        ivVideoUrl.setVisibility(View.VISIBLE);
        tvUploadVideo.setVisibility(View.GONE);
        ivPlusVideo.setVisibility(View.GONE);
    }

    /**
     * Brings back the video upload prompt. The preview stays INVISIBLE so its space is kept.
     */
    private void dismissVideoUrl() {
        ivDeleteVideo.setVisibility(View.GONE);
        ivVideoUrl.setVisibility(View.INVISIBLE);
        tvUploadVideo.setVisibility(View.VISIBLE);
        ivPlusVideo.setVisibility(View.VISIBLE);
    }

    /**
     * The reused dialog is reset each time to a horizontal bar at 0 that is not cancelable, so
     * only code can close it.
     */
    private void showUploadProgressBar() {
        if (uploadProgressBar == null) {
            uploadProgressBar = new ProgressDialog(this);
        }
        uploadProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadProgressBar.setTitle("正在上传");
        uploadProgressBar.setProgress(0);
        uploadProgressBar.setIndeterminate(false);
        uploadProgressBar.setCancelable(false);

        uploadProgressBar.show();
    }

    /**
     * 保存的时候，有个强制的大图存在，小图标和视频可以不存在
     */
    private void saveUploadFile() {
        // TextUtils.isEmpty is true for null as well, so a null id is sent as an empty string.
        if (TextUtils.isEmpty(recordId)) recordId = "";
        if (TextUtils.isEmpty(img_url_needsave)) img_url_needsave = img_url;
        if (TextUtils.isEmpty(bigimg_url_needsave)) bigimg_url_needsave = big_img_url;
        videoViewModel.save(action, "app", recordId, img_url_needsave, bigimg_url_needsave, video_url_needsave);
    }

    /**
     * deleteType is "image" or "video". Success is reported only by the response, and local state
     * changes only after an error code of 0.
     */
    private void deleteUploadFile(String deleteType) {
        String api_type = "app";
        // The delete type ("image" or "video") is sent in the type query only in update mode.
        String type = "update".equals(action) ? deleteType : "";
        String imgUrl = "";
        String videoUrl = "";

        // The argument values differ by kind. An image delete sends the two stored image URLs, and
        // a video delete sends the stored video URL.
        if ("image".equals(deleteType)) {
            videoUrl = this.img_url;
            imgUrl = big_img_url;
        } else {
            videoUrl = this.video_url;
            imgUrl = "1";
        }

        RetrofitUtils.getInstance()
                .create(Api.class)
                .deleteUploadFile(action, api_type, type, videoUrl, imgUrl)
                .enqueue(new Callback<SaveUpdateFileBean>() {
                    @Override
                    public void onResponse(Call<SaveUpdateFileBean> call, Response<SaveUpdateFileBean> response) {
                        // Only a body with error code 0 counts as deleted.
                        if (response.body() != null && response.body().getError() == 0) {
                            ToastUtils.showShort("删除成功");
                            // An image delete clears both stored and pending image URLs, so the
                            // large image check fails from then on. A video delete clears only the
                            // pending URL and leaves the stored video_url set.
                            if ("image".equals(deleteType)) {
                                big_img_url = "";
                                img_url = "";
                                bigimg_url_needsave = "";
                                img_url_needsave = "";
                                dismissImgUrl();
                            } else {
                                video_url_needsave = "";
                                dismissVideoUrl();
                            }
                        } else {
                            ToastUtils.showShort("删除失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveUpdateFileBean> call, Throwable t) {
                        ToastUtils.showShort("删除失败");
                    }
                });
    }

    /**
     * Keeps the flag and the button in step. A gray button is not clickable, so save taps are
     * ignored until an upload enables it.
     */
    private void changeSaveButton(boolean isNeedSave) {
        needClickSave = isNeedSave;
        tvSaveUpload.setClickable(isNeedSave);
        tvSaveUpload.setBackground(isNeedSave ? getDrawable(R.drawable.bg_blue_all12dp_nopeople) : getDrawable(R.drawable.bg_gray_all4dp_nopeople));
    }

    @Override
    public void onBackPressed() {
        if (hasNoBigImage("back")) return;
        if (needClickSave) showNeedSaveDialog();
        else super.onBackPressed();
    }

    /**
     * The dialog is created once, but its layout listener is set again on every call. Its texts
     * come from the layout itself.
     */
    private void showNeedSaveDialog() {
        if (needSaveDialog != null && needSaveDialog.isShowing())
            return;
        if (needSaveDialog == null) {
            needSaveDialog = new CustomCenterDialog(NoPeopleSettingActivity.this, R.layout.dialog_needsave_nopeoplesetting, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        needSaveDialog.setOnLayoutListener(new CustomCenterDialog.OnLayoutListener() {
            @Override
            public void OnLayout(View view) {
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvText = view.findViewById(R.id.tv_text);
                TextView tvSubmit = view.findViewById(R.id.tv_submit);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming starts a save and leaves the screen open. The saveObserver
                        // closes it only after a successful save.
                        saveUploadFile();
                        needSaveDialog.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining closes the screen and drops the pending uploads.
                        finish();
                        needSaveDialog.dismiss();

                    }
                });
                needSaveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }
        });
        needSaveDialog.show();
    }

    /**
     * A new dialog is built on every call, so the listener captures the current deleteType. The
     * open check only stops a second one appearing on top.
     */
    private void showDeleteFileDialog(String deleteType) {
        if (deleteFileDialog != null && deleteFileDialog.isShowing())
            return;
        deleteFileDialog = new CustomCenterDialog(NoPeopleSettingActivity.this, R.layout.dialog_needsave_nopeoplesetting, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteFileDialog.setOnLayoutListener(new CustomCenterDialog.OnLayoutListener() {
            @Override
            public void OnLayout(View view) {
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvText = view.findViewById(R.id.tv_text);
                TextView tvSubmit = view.findViewById(R.id.tv_submit);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);

                tvTitle.setText(R.string.reminder);
                tvText.setText(R.string.delete);
                tvSubmit.setText(R.string.delete_ok);
                tvCancel.setText(R.string.cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion runs only after confirmation, and the dialog closes without
                        // waiting for the server reply.
                        deleteUploadFile(deleteType);
                        deleteFileDialog.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFileDialog.dismiss();
                    }
                });
                deleteFileDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }
        });
        deleteFileDialog.show();
    }

    /**
     * 判断有没有大图
     */
    private boolean hasNoBigImage(String flag) {
        if (hasNoImageDialog != null && hasNoImageDialog.isShowing())
            return true;
        boolean isHasImg = !TextUtils.isEmpty(bigimg_url_needsave) || !TextUtils.isEmpty(big_img_url);
        if (isHasImg) return false;
        if ("save".equals(flag)) {
        }
        // Both "back" and "save" lead to the same prompt, built once and reused.
        if (hasNoImageDialog == null) {
            hasNoImageDialog = new CustomCenterDialog(NoPeopleSettingActivity.this, R.layout.dialog_needsave_nopeoplesetting, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        hasNoImageDialog.setOnLayoutListener(new CustomCenterDialog.OnLayoutListener() {
            @Override
            public void OnLayout(View view) {
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvText = view.findViewById(R.id.tv_text);
                TextView tvSubmit = view.findViewById(R.id.tv_submit);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);

                tvTitle.setText("温馨提示");
                tvText.setText("当前没有上传客服大图，可能影响后续使用，确认退出吗？");
                tvSubmit.setText("确定退出");
                tvCancel.setText("继续上传");

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming leaves without saving anything.
                        finish();
                        hasNoImageDialog.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only closes the prompt so the user can go on uploading.
                        hasNoImageDialog.dismiss();
                    }
                });
                hasNoImageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }
        });
        hasNoImageDialog.show();
        return true;
    }

    /**
     * 获取网络视频bitmap
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // 根据url获取缩略图
            if (videoUrl.startsWith("http://")
                    || videoUrl.startsWith("https://")
                    || videoUrl.startsWith("widevine://")) {
                retriever.setDataSource(videoUrl, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            // 获得第一帧图片
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return bitmap;
    }

    /**
     * 看一下存缩略图的文件夹存不存在，不存在就创建
     */
    private String getVideoThumbnailDir() {
        File file = getExternalFilesDir("");
        File outFile = new File(file.getAbsolutePath(), "Thumbnail");
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        return outFile.getAbsolutePath() + File.separator;
    }

}
