/*
 * Shows meeting records under three tabs (not started, ongoing, completed), backed by a ViewPager2
 * of three fragments, with tabs and pages kept in step in both directions. A title-bar manage
 * button toggles multi-select mode. That mode locks swiping, blocks tab switching, shows the
 * select-all and delete bar, and tells the registered onSelectItemClick listener. Pressing back
 * also leaves the mode. Select-all and delete actions are forwarded to the listener set through
 * setItemClick; until one is set, the manage button does nothing.
 */
package com.valvalia.android.account.activity;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.valvalia.android.account.R;
import com.valvalia.android.account.databinding.ActivityRemoteNegotiationRecordBinding;
import com.valvalia.android.account.fragment.MeetingNoStartFragment;
import com.valvalia.android.account.fragment.MeetingOngoingFragment;
import com.valvalia.android.account.fragment.MeetingOverFragment;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * remote negotiation record
 * 远程洽谈记录
 *
 * */

public class RemoteNegotiationRecordActivity extends BaseActivity<ActivityRemoteNegotiationRecordBinding> {

    private ViewPager2 mViewPager;
    /**
     * Page list indexed by tab position; MainPagerAdapter hands out these same instances.
     */
    private List<BaseFragment> mFragments;
    /**
     * Kept so that toggleMultipleChoice can read and swap the button text.
     */
    private TextView rightTextView;

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected String getTitleStr() {
        return getString(R.string.str_qiatanjilu);
    }

    /**
     * Builds a new view on each call and overwrites rightTextView with it. Size, colour, padding
     * and vertical centring match the OK button on the edit screen.
     */
    @Override
    protected TextView getRightTextView() {
        TextView mRightTextView = new TextView(this);
        mRightTextView.setText(R.string.str_remote_record_list_manage); // 展示的文字
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); // 字体的大小
        mRightTextView.setTextColor(ContextCompat.getColor(this, com.valvalia.base.R.color.color_333333)); // 颜色
        // 指定一个内边距
        mRightTextView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(5), SizeUtils.dp2px(10), SizeUtils.dp2px(5));
        // 设置布局参数，调整按钮位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = SizeUtils.dp2px(2); //在右方
        params.addRule(RelativeLayout.CENTER_VERTICAL);//居中
        mRightTextView.setLayoutParams(params);
        rightTextView = mRightTextView;
        return mRightTextView;
    }

    @Override
    protected View.OnClickListener getRightClickListener(TextView mRightTextView) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is registered is ignored, so the mode never changes
                // without someone to notify.
                if (null != itemClick) {
                    toggleMultipleChoice();
                }
            }
        };
    }

    /**
     * The mode is read from the button label: the manage text means off and anything else means
     * on. Turning on switches the label to cancel, notifies the listener, locks swiping and shows
     * the bar. Turning off undoes these, resetting select-all before the listener hears false.
     */
    private void toggleMultipleChoice() {
        if (rightTextView.getText().equals(getString(R.string.str_remote_record_list_manage))) {
            rightTextView.setText(R.string.app_cancel);
            itemClick.onMultipleChoice(true);
            mViewPager.setUserInputEnabled(false);
            binding.constrain.setVisibility(View.VISIBLE);
            isMultipleChoice = true;
        } else {
            isMultipleChoice = false;
            rightTextView.setText(R.string.str_remote_record_list_manage);
            binding.constrain.setVisibility(View.GONE);
            // Cleared on leaving, not at the delete tap: the listener's false would unselect the
            // rows before the delete is confirmed.
            binding.selectAll.setChecked(false);
            itemClick.onMultipleChoice(false);
            mViewPager.setUserInputEnabled(true);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Tabs are added in the same order as mFragments, so a tab's position equals its page
        // index.
        TabLayout mTabs = binding.tableLayout;
        TabLayout.Tab tab = mTabs.newTab();
        tab.setText(R.string.str_no_start);
        tab.setTag("0");
        mTabs.addTab(tab);
        tab = mTabs.newTab();
        tab.setText(R.string.str_progress);
        tab.setTag("1");
        mTabs.addTab(tab);
        tab = mTabs.newTab();
        tab.setText(R.string.str_completed);
        tab.setTag("2");
        mTabs.addTab(tab);

        mViewPager = binding.viewpage;
        mFragments = new ArrayList<>();
        mFragments.add(MeetingNoStartFragment.getInstance());
        mFragments.add(MeetingOngoingFragment.getInstance());
        mFragments.add(MeetingOverFragment.getInstance());

        mViewPager.setUserInputEnabled(true);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0, true);
        mViewPager.setAdapter(new MainPagerAdapter(this));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // While multi-select is on, tab taps show a toast and the shown page's tab is
                // selected again instead of moving the pager.
                if (isMultipleChoice) {
                    ToastUtils.showShort(R.string.str_exit_edit);
                    mTabs.selectTab(mTabs.getTabAt(mViewPager.getCurrentItem()));
                } else {
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swipes move the tab selection, which calls onTabSelected. That handler then sets the
        // pager to the position it already shows, so tabs and pages stay matched.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTabs.selectTab(mTabs.getTabAt(position));
            }
        });

        binding.selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemClick.onMultipleChoice(true);

            }
        });


        // Forwards every checked change to the listener's onSelectAllClick, including the false
        // set by toggleMultipleChoice when the mode ends.
        binding.selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (null != itemClick) {
                    itemClick.onSelectAllClick(isChecked);
                }
            }
        });

        // Delete only notifies the listener; choosing which rows to remove is left to it.
        binding.deleteTv.setOnClickListener(v -> {
            if (null != itemClick) {
                itemClick.onDeleteClick();
            }
        });
    }

    /**
     * True while multi-select is on; the tab listener and onKeyDown read it.
     */
    private boolean isMultipleChoice;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during multi-select leaves that mode and consumes the key instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isMultipleChoice) {
            toggleMultipleChoice();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds a single listener; a later setItemClick replaces the earlier one.
     */
    private onSelectItemClick itemClick;

    public void setItemClick(onSelectItemClick selectItemClick) {
        itemClick = selectItemClick;
    }

    /**
     * onMultipleChoice reports entering (true) or leaving (false) the mode, onSelectAllClick
     * carries the select-all box state, and onDeleteClick signals a tap on delete.
     */
    public interface onSelectItemClick {
        void onMultipleChoice(boolean flag);

        void onSelectAllClick(boolean flag);

        void onDeleteClick();
    }


    /**
     * Serves the prebuilt fragments from mFragments by position instead of creating new ones, so
     * the page count follows that list's size, which is three.
     */
    private class MainPagerAdapter extends FragmentStateAdapter {

        public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }
}
