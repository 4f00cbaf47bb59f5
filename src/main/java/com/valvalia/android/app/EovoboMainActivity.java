package com.valvalia.android.app;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.android.card.fragment.CardFragment;
import com.valvalia.android.login.AccountManager;
import com.valvalia.android.meeting.fragment.MeetingHomeFragment;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.core.base.IMainFragment;
import com.valvalia.router.RouterHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The main screen: one tab per IMainFragment, in their tab order. On open it signs in to IM again
 * with the stored session, and shows the unattended-service setup while the user has none.
 */
public class EovoboMainActivity extends BaseActivity {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<MainTab> tabs = new ArrayList<>();
    private int current = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_eovobo_main;
    }

    @Override
    protected void initView() {
        fragments.add(MeetingHomeFragment.newInstance());
        fragments.add(CardFragment.newInstance());
        fragments.sort(Comparator.comparingInt(f -> ((IMainFragment) f).getTabIndex()));
        LinearLayout tabBar = findViewById(R.id.main_tab_bar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            IMainFragment page = (IMainFragment) fragments.get(i);
            MainTab tab = new MainTab(this);
            tab.initialize(page.getTabIconRes(), page.getTabIconCheckRes(), page.getTitleTxt());
            int index = i;
            tab.setOnClickListener(v -> select(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
            transaction.add(R.id.main_container, fragments.get(i)).hide(fragments.get(i));
        }
        transaction.commitNow();
        select(0);
    }

    @Override
    protected void initData() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (!TUILogin.isUserLogined()) {
            MeetingManager.getInstance().login(mmkv.getString("constants_userID", ""), mmkv.getString("constants_userSig", ""));
        }
        if (AccountManager.getInstance().getLoginInfo().getIs_pretty() != 1 && !mmkv.getBoolean("is_pretty", false)) {
            RouterHelper.getActivity("/meeting/NoPeopleSettingActivity").navigation(this);
        }
    }

    /**
     * Results of what a tab asked the screen to start (the card tab's scan, request 188) go on to
     * the tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
            tabs.get(i).setChecked(i == index);
        }
        transaction.commitNow();
        current = index;
    }
}
