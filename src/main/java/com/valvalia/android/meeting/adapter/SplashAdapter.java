/*
 * Pages through a fixed list of ImageViews. A page's view is added to the pager when its page is
 * created and removed when the page is destroyed. The view itself is the page key, so
 * isViewFromObject compares by identity.
 */
package com.valvalia.android.meeting.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SplashAdapter extends PagerAdapter {

    private List<ImageView> mViewList;

    public SplashAdapter(List<ImageView> viewList) {
        // The list is kept by reference. If it changes, the pager must be notified through
        // notifyDataSetChanged before the page count can change.
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }
}
