package com.valvalia.android.account.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.account.R;
import com.valvalia.android.account.bean.UserInfoCardBean;
import com.valvalia.android.account.databinding.AccountFragmentAccountBinding;
import com.valvalia.android.account.viewmodel.AccountViewModel;
import com.valvalia.android.account.weight.AccountTextMore;
import com.valvalia.base.BaseApplication;
import com.valvalia.base.base.fragment.BaseFragment;
import com.valvalia.base.imageEngine.impl.ImageLoader;
import com.valvalia.base.manager.ActivityLifecycleManager;
import com.valvalia.core.base.IMainFragment;
import com.valvalia.core.network.bean.RxStatus;
import com.valvalia.router.RouterHelper;

/**
 * The account tab: the user's card (avatar, name, position), the records and settings entries,
 * the meeting defaults, the app's version and log-out. AccountActivity shows it on its own.
 */
public class AccountFragment extends BaseFragment<AccountFragmentAccountBinding> implements IMainFragment {

    private AccountViewModel accountViewModel;

    public static BaseFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    protected boolean isUseViewBinding() {
        return true;
    }

    @Override
    public int getTabIndex() {
        return 2;
    }

    @Override
    public int getTabIconRes() {
        return R.mipmap.icon_account_n;
    }

    @Override
    public int getTabIconCheckRes() {
        return R.mipmap.icon_account_s;
    }

    @Override
    public String getTitleTxt() {
        return BaseApplication.getContext().getString(R.string.str_tab_account);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.headerRootView.setOnClickListener(v -> RouterHelper.getActivity("/account/AccountInfoActivity").navigation());
        binding.RemoteExhibitionRecord.setOnClickListener(v -> RouterHelper.getActivity("/account/RemoteNegotiationRecordActivity").navigation());
        binding.RemoteExhibitionVideo.setOnClickListener(v -> RouterHelper.getActivity("/account/RemoteRecordListActivity").navigation());
        binding.GeneralSettings.setOnClickListener(v -> RouterHelper.getActivity("/account/GeneralSettingsActivity").navigation());
        // The meeting defaults are kept under their views' ids, as the settings screen keeps
        // message_notify.
        keepSwitch(binding.openCamera, "open_camera");
        keepSwitch(binding.openMicrophone, "open_microphone");
        keepSwitch(binding.openSpeak, "open_speak");
        keepSwitch(binding.receptionVideo, "reception_video");
        binding.currenVersionTv.setText(getString(R.string.str_account_current_version, AppUtils.getAppVersionName()));
        // Same order as the app's logout when the session ends: clear it, close every screen,
        // then show the log-in screen.
        binding.logOutBtn.setOnClickListener(v -> {
            RouterHelper.getService().getLoginService().logout(null);
            ActivityLifecycleManager.getInstance().finishAllActivity();
            RouterHelper.getActivity("/login/LoginActivity").navigation();
        });
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    /**
     * Loads the card on each return, so edits made on the profile screens show here.
     */
    @Override
    public void onResume() {
        super.onResume();
        accountViewModel.queryUserInfo().observe(this, result -> {
            if (result.status == RxStatus.Success) {
                UserInfoCardBean card = result.data;
                ImageLoader.loadImage(binding.accountHeader, card.getTouxiang());
                binding.accountName.setText(card.getZh_first_name());
                binding.accountJobTitle.setText(card.getZh_position());
            }
        });
    }

    private void keepSwitch(AccountTextMore item, String key) {
        item.setSwitchSelectListener(MMKV.defaultMMKV().getBoolean(key, true), selected -> MMKV.defaultMMKV().putBoolean(key, selected));
    }
}
