package com.valvalia.android.card.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.valvalia.android.card.JsApi;
import com.valvalia.android.card.R;
import com.valvalia.android.card.ScannerCardActivity;
import com.valvalia.android.card.WebViewManager;
import com.valvalia.android.card.databinding.CardFragmentCardBinding;
import com.valvalia.base.BaseApplication;
import com.valvalia.base.base.fragment.BaseFragment;
import com.valvalia.core.base.IMainFragment;

import java.util.ArrayList;

/**
 * The card tab, also shown by CardActivity: the card page in WebViewManager's shared WebView, with
 * JsApi as the page's "JsApi" object. The page is loaded with the user's token and, once loaded,
 * gets its language and token. The photo JsApi.scanCard returns to the host activity (request
 * 188, which the host hands on here) opens ScannerCardActivity; a saved card reloads the page.
 */
public class CardFragment extends BaseFragment<CardFragmentCardBinding> implements IMainFragment {

    private static final int REQUEST_EDIT_CARD = 1;
    private static final int RESULT_CARD_SAVED = 1111;

    public static BaseFragment newInstance() {
        return new CardFragment();
    }

    @Override
    protected boolean isUseViewBinding() {
        return true;
    }

    @Override
    public int getTabIndex() {
        return 1;
    }

    @Override
    public int getTabIconRes() {
        return R.mipmap.icon_card_n;
    }

    @Override
    public int getTabIconCheckRes() {
        return R.mipmap.icon_card_s;
    }

    @Override
    public String getTitleTxt() {
        return BaseApplication.getContext().getString(R.string.str_tab_card);
    }

    @Override
    protected void initView() {
        // The layout's WebView only marks where the shared one goes (see onResume).
        binding.cardRooView.removeView(binding.cardWebView);
        WebViewManager manager = WebViewManager.getInstance();
        manager.getWebView().addJavascriptInterface(new JsApi(mContext), "JsApi");
        manager.setLoadListener(new WebViewManager.WebViewLoadListener() {
            @Override
            public void success() {
                manager.setLanguage();
                manager.setToken();
            }

            @Override
            public void error() {
            }
        });
        manager.init();
    }

    /**
     * The one WebView moves into the screen that comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        WebView webView = WebViewManager.getInstance().getWebView();
        if (webView.getParent() != binding.cardRooView) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            binding.cardRooView.addView(webView, binding.cardWebView.getLayoutParams());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            ArrayList<LocalMedia> selList = PictureSelector.obtainSelectorList(data);
            if (selList != null && !selList.isEmpty()) {
                startActivityForResult(new Intent(mContext, ScannerCardActivity.class)
                        .putExtra(ScannerCardActivity.CARD_INFO, selList.get(0).getRealPath()), REQUEST_EDIT_CARD);
            }
        } else if (requestCode == REQUEST_EDIT_CARD && resultCode == RESULT_CARD_SAVED) {
            WebViewManager.getInstance().getWebView().reload();
        }
    }
}
