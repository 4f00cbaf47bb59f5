/*
 * Shows the two languages in a screen with a title bar. Each row's check mark is visible when its
 * code matches the stored one. Tapping a row stores that code, applies it to the application
 * context, sends the broadcast and closes the screen.
 */
package com.valvalia.base.base.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvalia.base.LanguageUtils;
import com.valvalia.base.R;
import com.valvalia.base.databinding.ActivityChangeLanguageBinding;

import java.util.Arrays;

/**
 * Picks the app's language. The choice is kept, applied, and announced with the local broadcast
 * "demoLanguageChangedAction", on which open screens re-inflate.
 */
public class ChangeLanguageActivity extends BaseActivity<ActivityChangeLanguageBinding> {

    /**
     * The order matches the names at the row list: row i stands for CODES[i], so the two arrays
     * must change together.
     */
    private static final String[] CODES = {"en", "zh"};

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
        return getString(R.string.str_language);
    }

    @Override
    protected void initView() {
        String[] names = {getString(R.string.str_language_en), getString(R.string.str_language_zh)};
        // The stored code is read once, when the list is built; it needs no refresh, since the
        // screen finishes as soon as a row is chosen.
        String current = LanguageUtils.getInstance().getCurrentLanguage();
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.core_select_item_layout, Arrays.asList(names)) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String name) {
                holder.setText(R.id.name, name);
                // getItemPosition finds the row by its name, and that position gives the row's
                // code; with "en" stored, row 0 shows the mark. Two rows with equal names would
                // both map to the first one.
                holder.setVisible(R.id.selected_icon, CODES[getItemPosition(name)].equals(current));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> choose(CODES[position]));
        binding.themeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.themeRecyclerView.setAdapter(adapter);
    }

    private void choose(String code) {
        LanguageUtils.getInstance().setCurrentLanguage(code);
        // Applied to the application context, so resources read through it afterwards use the new
        // language.
        LanguageUtils.getInstance().applyLanguage(getApplicationContext());
        // Only receivers registered with LocalBroadcastManager in this process get this action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("demoLanguageChangedAction"));
        finish();
    }
}
