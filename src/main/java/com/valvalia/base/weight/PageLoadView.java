/*
 * Shows one of four placeholder states (loading, load error, no network, empty) as an overlay
 * child of a container supplied by the caller, replacing the overlay as the state changes.
 * setContainerLayout must be called first: it rejects a null container or a LinearLayout and
 * immediately shows the loading view. Each show method goes through addChildViewByType, which
 * swaps the child view only when the type changes, and then through setViewShowData, which fills
 * in the image, message, reload button and back button. dismiss removes the overlay, and release
 * also drops the inflater, so later show calls add nothing.
 */
package com.valvalia.base.weight;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.valvalia.base.R;

public class PageLoadView {

    private static final String TAG = PageLoadView.class.getSimpleName();

    /**
     * State codes kept in mCurrentType. Codes 0 to 3 choose the layout and its content; the
     * negative codes mean that no state has been shown yet, or that the overlay was dismissed.
     */
    private static final int LOADING_EMPTY_VIEW = 3;
    private static final int LOADING_NO_NET_VIEW = 2;
    private static final int LOADING_ERROR_VIEW = 1;
    private static final int LOADING_LOAD_VIEW = 0;

    private static final int LOADING_DEFAULT = -1;

    /**
     * 加载状态已经消失
     */
    private static final int LOADING_DISMISS = -2;

    /**
     * Compared with the requested type so the same state is not inflated twice; starts at
     * LOADING_DEFAULT, so the first request always adds a view.
     */
    private int mCurrentType = LOADING_DEFAULT;

    private Context mContext;

    private ViewGroup mContainerLayout;

    private boolean mShowBackBtn = false;

    private View mCurrentShowView;

    private PageLoadingListener mListener;

    /**
     * Top margin applied to every overlay added; stays 0 with the one-argument constructor.
     */
    private int mMarginTopPx;

    private LayoutInflater mLayoutInflater;

    public interface PageLoadingListener {
        void onClickToRefresh();
    }

    public void setListener(PageLoadingListener listener) {
        this.mListener = listener;
    }

    public PageLoadView(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public PageLoadView(Context context, int margin_px) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mMarginTopPx = margin_px;
    }

    public void setContainerLayout(ViewGroup containerLayout) {
        mContainerLayout = containerLayout;
        if (mContainerLayout == null || mContainerLayout instanceof LinearLayout) {
            throw new IllegalArgumentException("Type must not null and not LinearLayout");
        }
        // mCurrentType is still LOADING_DEFAULT at this point, so this call always inflates and
        // adds the loading overlay.
        addChildViewByType(LOADING_LOAD_VIEW);
    }

    public void showBackBtn(boolean showBackBtn) {
        mShowBackBtn = showBackBtn;
    }

    public void showLoading() {
        addChildViewByType(LOADING_LOAD_VIEW);
    }

    /**
     * A null or empty msg falls back to the default string for the type. If the error state is
     * already showing, only its text and buttons are refreshed.
     */
    public void showLoadError(String msg) {
        addChildViewByType(LOADING_ERROR_VIEW);
        setViewShowData(LOADING_ERROR_VIEW, msg);
    }

    /**
     * Passing null means the default no-network string is always shown.
     */
    public void showLoadNoNet() {
        addChildViewByType(LOADING_NO_NET_VIEW);
        setViewShowData(LOADING_NO_NET_VIEW, null);
    }

    public void showLoadNoData(String msg) {
        addChildViewByType(LOADING_EMPTY_VIEW);
        setViewShowData(LOADING_EMPTY_VIEW, msg);
    }

    /**
     * Any other type gives an empty string.
     */
    private String getDefaultMsgByType(int type) {
        if (type == LOADING_ERROR_VIEW) {
            return mContext.getString(R.string.request_fail);
        } else if (type == LOADING_NO_NET_VIEW) {
            return mContext.getString(R.string.str_net_woring);
        } else if (type == LOADING_EMPTY_VIEW) {
            return mContext.getString(R.string.str_no_data);
        }
        return "";
    }

    /**
     * All three non-loading states use the same image; returning 0 leaves the layout's own image
     * in place.
     */
    private int getShowImageByType(int type) {
        if (type == LOADING_ERROR_VIEW) {
            return R.mipmap.ic_nointernet;
        } else if (type == LOADING_NO_NET_VIEW) {
            return  R.mipmap.ic_nointernet;
        } else if (type == LOADING_EMPTY_VIEW) {
            return R.mipmap.ic_nointernet;
        }
        return 0;
    }

    /**
     * Returns null after release(), and addChildViewByType then records the type but adds nothing.
     * The three non-loading states share one layout. Inflating with a null parent is why layout
     * params are set afterwards.
     */
    private View getViewByType(int type) {
        if (mLayoutInflater == null) {
            return null;
        }
            if (type == LOADING_LOAD_VIEW) {
                return mLayoutInflater.inflate(R.layout.layout_item_loading, null);
            } else {
                 return  mLayoutInflater.inflate(R.layout.layout_page_load_view, null);
            }
    }

    private void setViewShowData(int type, String msg) {
        if (mCurrentShowView == null) {
            return;
        }
        // Loading and default states carry no image, message or buttons, so there is nothing to
        // fill in.
        if (type == LOADING_LOAD_VIEW || type == LOADING_DEFAULT) {
            return;
        }
        ImageView ivTips = mCurrentShowView.findViewById(R.id.iv_loading_tips_image);
        int resId = getShowImageByType(type);
        if (resId != 0) {
            ivTips.setImageResource(resId);
        }
        TextView tvTipsMsg = mCurrentShowView.findViewById(R.id.tv_loading_tips_msg);
        tvTipsMsg.setText(StringUtils.isEmpty(msg) ? getDefaultMsgByType(type) : msg);
        TextView tvReloadBtn = mCurrentShowView.findViewById(R.id.tv_load_tips_reload);
        // Reload appears only for error and no network. The empty state hides it.
        tvReloadBtn.setVisibility(type == LOADING_ERROR_VIEW || type == LOADING_NO_NET_VIEW ? View.VISIBLE : View.GONE);
        tvReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while loading. Otherwise showLoading replaces this view before
                // the listener runs, so the refresh starts with the loading overlay showing.
                if (mCurrentType == LOADING_LOAD_VIEW) {
                    return;
                }
                showLoading();
                if (mListener != null) {
                    mListener.onClickToRefresh();
                }
            }
        });
        // A tap casts mContext to Activity and finishes it, so the context must be an Activity
        // whenever the back button is shown.
        ImageView ivBackbtn = mCurrentShowView.findViewById(R.id.iv_loading_tips_back_btn);
        ivBackbtn.setVisibility(mShowBackBtn ? View.VISIBLE : View.GONE);
        ivBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).finish();
            }
        });
    }

    public void dismiss() {
        mContainerLayout.removeView(mCurrentShowView);
        // Setting LOADING_DISMISS makes the next show call add a view again, even for the state
        // shown before the dismiss.
        mCurrentType = LOADING_DISMISS;
    }

    /**
     * Does nothing when there is no container or the type is already shown; for example, two calls
     * to showLoading keep the same view.
     */
    private void addChildViewByType(int type) {
        if(mContainerLayout != null && mCurrentType != type) {
            mContainerLayout.removeView(mCurrentShowView);

            mCurrentShowView = getViewByType(type);
            mCurrentType = type;
            if (mCurrentShowView == null) {
                return;
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, mMarginTopPx, 0, 0);
            mCurrentShowView.setLayoutParams(lp);
            // Adding at the last index places the overlay above the container's existing children;
            // it fills the parent below mMarginTopPx.
            mContainerLayout.addView(mCurrentShowView, mContainerLayout.getChildCount());
        }
    }

    public void release() {
        if (mContainerLayout != null && mCurrentShowView != null) {
            mContainerLayout.removeView(mCurrentShowView);
            mCurrentShowView = null;
        }
        // With no inflater left, later show calls only update mCurrentType.
        mLayoutInflater = null;
    }
}
