/*
 * Turns a photo of a business card into an editable form and submits it. initData reads a file
 * path from the CARD_INFO extra, Base64-encodes that file and sends it as a data URI to
 * CardDataSource.getScannerCardInfo. The result fills the card image and five text fields. The
 * reshoot button opens the same camera-or-gallery flow; its photo arrives in onActivityResult, is
 * compressed with Luban, and then goes through the same recognition call. The commit button checks
 * the fields in a fixed order, sends them to commitCardInfo, and on success finishes with result
 * code 1111. Each observed result is handled as Loading, Success, or any other status, which is
 * treated as an error.
 */
package com.valvalia.android.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.lib.camerax.listener.ClickListener;
import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.valvalia.android.card.bean.ScanCardBean;
import com.valvalia.android.card.dataSource.CardDataSource;
import com.valvalia.android.card.databinding.ActivityScannerCardBinding;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.engineImp.ImageFileCompressEngine;
import com.valvalia.base.engineImp.MeOnVideoThumbnailEventListener;
import com.valvalia.base.engineImp.MeSandboxFileEngine;
import com.valvalia.base.luban.CompressionPredicate;
import com.valvalia.base.luban.Luban;
import com.valvalia.base.luban.OnCompressListener;
import com.valvalia.base.toolskit.MD5Utils;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.io.File;
import java.util.ArrayList;

public class ScannerCardActivity extends BaseActivity<ActivityScannerCardBinding> {

    /**
     * Intent extra key whose value is the path of the card photo; initData reads it as a String
     * and wraps it in a File.
     */
    public static final String CARD_INFO = "ScannerCardActivity.CARD_INFO";

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getTitleStr() {
        return getString(R.string.str_edit_card);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if(intent == null) {
            finish();
        }
        showLoading();
        // The path from CARD_INFO is read with no null check before the File is built.
        File file = new File(intent.getStringExtra(CARD_INFO));
        // The whole file is Base64-encoded, then sent as a data URI with a fixed image/png prefix.
        String base64 = MD5Utils.fileToBase64(file);
        // Local to initData but captured by the commit listener below, so this one instance serves
        // both the first recognition and the submission.
        CardDataSource dataSource = new CardDataSource();
        dataSource.getScannerCardInfo("data:image/png;base64," + base64).observe(mContext, new Observer<RxResult<ScanCardBean>>() {
            @Override
            public void onChanged(RxResult<ScanCardBean> scanCardBeanRxResult) {
                // Loading shows the uploading message. Success hides it and fills the form. Any
                // other status hides it and shows the error's message.
                if(scanCardBeanRxResult.status == RxStatus.Loading) {
                    showLoading(getString(R.string.str_uploading));
                }else if(scanCardBeanRxResult.status == RxStatus.Success) {
                    dismissLoading();
                    ScanCardBean scanCardBean = scanCardBeanRxResult.data;
                    // The server sends a processed card image as Base64; it is decoded with
                    // DEFAULT flags into bytes and then into a Bitmap for the image view.
                    byte[] decode = Base64.decode(scanCardBean.getImages().getRetImageBase64(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                    binding.cardImage.setImageBitmap(bitmap);
                    // The name field is filled from first_name alone.
                    binding.inputName.setText(scanCardBean.getUser().getFirst_name());
                    binding.inputPhone.setText(scanCardBean.getUser().getMobile_phone());
                    binding.inputEmail.setText(scanCardBean.getUser().getEmail());
                    binding.inputCompany.setText(scanCardBean.getUser().getCompany_name());
                    binding.inputPosition.setText(scanCardBean.getUser().getPosition());

                }else {
                    dismissLoading();
                    ToastUtils.showShort(scanCardBeanRxResult.error.getMessage());
                }
            }
        });
        // The same camera setup as JsApi.scanCard. Whether the photo comes from the camera or from
        // the album button, it comes back under CHOOSE_REQUEST, which onActivityResult handles.
        binding.reshoot.setOnClickListener(v->{
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(new ImageFileCompressEngine())      // 压缩引擎 Required
                    .setSandboxFileEngine(new MeSandboxFileEngine())         // 开启沙盒模式 Required
                    .setCameraInterceptListener(new OnCameraInterceptListener() {
                        @Override
                        public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
                            SimpleCameraX camera = SimpleCameraX.of();
                            camera.setCameraMode(cameraMode);
                            camera.setVideoFrameRate(25);
                            camera.setVideoBitRate(3 * 1024 * 1024);
                            camera.isDisplayRecordChangeTime(true);
                            camera.isManualFocusCameraPreview(true);
                            camera.isZoomCameraPreview( true);
                            // Photos are written into the Sandbox folder under this activity's
                            // external files directory.
                            camera.setOutputPathDir(getSandboxCameraOutputPath(fragment.getActivity()));
                            camera.setOnPhotoAlbumClickListener(new ClickListener() {
                                @Override
                                public void onClick() {
                                    // Gallery for one still image, returning straight after the
                                    // pick, with the same compression and sandbox engines as the
                                    // camera path.
                                    PictureSelector.create(mContext)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setSelectorUIStyle(new PictureSelectorStyle())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setCompressEngine(new ImageFileCompressEngine())
                                            .setSandboxFileEngine(new MeSandboxFileEngine())
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .isDisplayTimeAxis(true)
                                            .isDisplayCamera(false)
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
                            });
                            camera.setImageEngine(new CameraImageEngine() {
                                @Override
                                public void loadImage(Context context, String url, ImageView imageView) {
                                    Glide.with(context).load(url).into(imageView);
                                }
                            });
                            camera.start(fragment.getActivity(), fragment, requestCode);
                        }
                    })
                    .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(this))
                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);
        });

        binding.commitCard.setOnClickListener(v ->{
            if(StringUtils.isEmpty(binding.inputName.getText().toString())) {
                ToastUtils.showLong(R.string.str_name_not_null);
            }else {
                if(StringUtils.isEmpty(binding.inputPhone.getText().toString()) && StringUtils.isEmpty(binding.inputEmail.getText().toString())) {
                    ToastUtils.showLong(R.string.str_phone_or_email_not_null);
                }else {
                    if(StringUtils.isEmpty(binding.inputCompany.getText().toString())) {
                        ToastUtils.showLong(R.string.str_company_info_not_null);
                    }else {
                        if(StringUtils.isEmpty(binding.inputPosition.getText().toString())) {
                            ToastUtils.showLong(R.string.str_position_not_null);
                        }else {
                            // Arguments are passed in the order name, position, company, email,
                            // phone, which must match commitCardInfo's parameter order.
                            dataSource.commitCardInfo(binding.inputName.getText().toString(),
                                    binding.inputPosition.getText().toString(),
                                    binding.inputCompany.getText().toString(),
                                    binding.inputEmail.getText().toString(),
                                    binding.inputPhone.getText().toString()).observe(mContext, new Observer<RxResult<String>>() {
                                        @Override
                                        public void onChanged(RxResult<String> stringRxResult) {
                                            if(stringRxResult.status == RxStatus.Loading) {
                                                showLoading();
                                            }else if(stringRxResult.status == RxStatus.Success){
                                                dismissLoading();
                                                ToastUtils.showLong("添加成功");
                                                // Sets the custom result code 1111, not RESULT_OK,
                                                // for whoever started this screen for a result.
                                                setResult(1111);
                                                finish();
                                            }else {
                                                dismissLoading();
                                                ToastUtils.showShort(stringRxResult.error.getMessage());
                                            }
                                        }
                                    });

                        }
                    }

                }
            }


            });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data there is no picked media to read, so the method returns quietly.
        if(data == null) {
            return;
        }
        // Accepts both the gallery request code and the camera request code; any other code is
        // ignored.
        if(requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            ArrayList<LocalMedia> selList = PictureSelector.obtainSelectorList(data);
            // A null or empty selection shows the photo-failure message and stops.
            if(selList==null || selList.size()<1) {
                ToastUtils.showLong(R.string.str_photo_fail);
                return;
            }
            // Only the first selected item is used, since every selection path here picks a single
            // image.
            LocalMedia localMedia = selList.get(0);
            if(localMedia == null) {
                ToastUtils.showLong(R.string.str_photo_fail);
                return;
            }
            // The picked file's real path is compressed before upload; ignoreBy(100) sets the size
            // threshold under which Luban leaves a file as it is.
            Luban.with(this)
                    .load(localMedia.getRealPath())
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returns true, meaning compress, only for non-empty paths that do not
                            // end in ".gif", ignoring case; for example "IMG.GIF" is lowercased to
                            // "img.gif" and skipped.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // Shows the compressing message while Luban works.
                            showLoading(getString(R.string.str_compressing));
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressing message is hidden before the upload starts; the
                            // upload's Loading state then shows its own uploading message.
                            dismissLoading();
                            String base64 = MD5Utils.fileToBase64(file);
                            // A new data source is made for each result; the commit button keeps
                            // using the one created in initData.
                            CardDataSource dataSource = new CardDataSource();
                            dataSource.getScannerCardInfo("data:image/png;base64," + base64).observe(mContext, new Observer<RxResult<ScanCardBean>>() {
                                @Override
                                public void onChanged(RxResult<ScanCardBean> scanCardBeanRxResult) {
                                    if(scanCardBeanRxResult.status == RxStatus.Loading) {
                                        showLoading(getString(R.string.str_uploading));
                                    }else if(scanCardBeanRxResult.status == RxStatus.Success) {
                                        dismissLoading();
                                        ScanCardBean scanCardBean = scanCardBeanRxResult.data;
                                        // Same decoding and form filling as the first recognition
                                        // in initData.
                                        byte[] decode = Base64.decode(scanCardBean.getImages().getRetImageBase64(), Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                                        binding.cardImage.setImageBitmap(bitmap);
                                        binding.inputName.setText(scanCardBean.getUser().getFirst_name());
                                        binding.inputPhone.setText(scanCardBean.getUser().getMobile_phone());
                                        binding.inputEmail.setText(scanCardBean.getUser().getEmail());
                                        binding.inputCompany.setText(scanCardBean.getUser().getCompany_name());
                                        binding.inputPosition.setText(scanCardBean.getUser().getPosition());

                                    }else {
                                        dismissLoading();
                                        ToastUtils.showShort(scanCardBeanRxResult.error.getMessage());
                                    }
                                }
                            });

                        }

                        // A compression failure hides the loading indicator and says the photo
                        // could not be used; nothing is uploaded.
                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            ToastUtils.showLong(R.string.str_photo_fail);
                        }
                    }).launch();

        }
    }
            /**
             * Same path rule as in JsApi: "<external files dir>/Sandbox/", with the folder created
             * if it does not exist.
             */
            private String getSandboxCameraOutputPath(Context context) {
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }
}
