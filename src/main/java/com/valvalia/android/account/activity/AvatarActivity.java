/*
 * Shows the current avatar and lets the user replace it with a photo or a gallery image. The
 * avatar URL is cached in MMKV under constants_userAvatar. The more button opens an action sheet
 * with two ImageSelector launches, each with its own request code and both cropping to a 1:1
 * ratio. onActivityResult takes the first selected path and shows it at once with Glide. It then
 * uploads the file through the view model's data source, and on success writes the returned string
 * back under the same MMKV key.
 */
package com.valvalia.android.account.activity;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.account.R;
import com.valvalia.android.account.databinding.ActivityAvatarBinding;
import com.valvalia.android.account.viewmodel.AccountViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.imageEngine.impl.ImageLoader;
import com.valvalia.base.weight.ActionSheetDialog;
import com.valvalia.core.network.bean.RxStatus;

import java.io.File;
import java.util.ArrayList;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {

    private AccountViewModel accountViewModel;

    @Override
    protected void initView() {
        super.initView();
        // reset() clears earlier ImmersionBar settings before applying a black status bar with
        // dark icons; fitsSystemWindows keeps the content from being laid out under the bar.
        ImmersionBar.with(this).reset().statusBarColor(R.color.black).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        super.initData();
        binding.avatarBack.setOnClickListener(v -> finish());
        // Reads the key that the upload success branch in onActivityResult writes, so a later
        // visit to this screen loads the newest uploaded avatar.
        ImageLoader.loadImage(binding.avatarImg, MMKV.defaultMMKV().getString("constants_userAvatar", ""));
        binding.avatarMore.setOnClickListener(v -> {
            new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem(AvatarActivity.this.getString(R.string.str_Photograph), ActionSheetDialog.SheetItemColor.Black, which -> {
                        // Request code 20001 is the camera-only path; setCropRatio(1f) makes the
                        // crop square.
                        ImageSelector.builder()
                                .setCrop(true)
                                .setCropRatio(1f)
                                .onlyTakePhoto(true)
                                .start(mContext, 20001);
                    }).addSheetItem(AvatarActivity.this.getString(R.string.str_selecte_phone_gallery), ActionSheetDialog.SheetItemColor.Black, which -> {
                // Request code 10001 is the gallery path; useCamera(false) and setSingle(true)
                // limit it to picking one existing image, which is then cropped square.
                ImageSelector.builder()
                        .useCamera(false)
                        .setCrop(true)
                        .setCropRatio(1F)
                        .setSingle(true)
                        .canPreview(true)
                        .start(mContext, 10001);
            }).show();
        });
        // Created after the listeners are set up; it is only used when a selection result comes
        // back.
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles either request code the same way, and does nothing when no result Intent is
        // returned.
        if ((requestCode == 20001 || requestCode == 10001) && data != null) {
            //是否是拍照
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            //结果集
            ArrayList<String> selectImages = data.getStringArrayListExtra("select_result");
            // The local image is shown before the upload finishes, so the screen updates even
            // while the request is still loading.
            Glide.with(this).load(selectImages.get(0)).into(binding.avatarImg);
            File file = new File(selectImages.get(0));
            accountViewModel.getDataSource().updateHeaderImage(file).observe(mContext, stringRxResult -> {
                if (stringRxResult.status == RxStatus.Loading){
                    // Loading shows the "uploading" message; Success stores the new URL and
                    // confirms with a toast; any other status hides the loader and shows the
                    // upload-failed toast.
                    showLoading("上传中");
                }else if (stringRxResult.status == RxStatus.Success){
                    ToastUtils.showLong("修改成功");
                    MMKV.defaultMMKV().putString("constants_userAvatar", stringRxResult.data);
                    dismissLoading();
                }else {
                    dismissLoading();
                    ToastUtils.showLong("上传失败");
                }
            });
        }
    }

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }
}
