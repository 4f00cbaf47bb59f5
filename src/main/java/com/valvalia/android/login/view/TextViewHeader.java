/*
 * Lets a plain TextView act as the dropdown header. It shows the initial "+code", swaps the
 * right-hand arrow between up and down as the menu opens and closes, and passes label clicks to
 * the menu's show listener.
 */
package com.valvalia.android.login.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.valvalia.android.login.bean.CountryCodeBean;
import com.valvalia.base.R;
import com.valvalia.base.weight.dropdownmenu.contract.DropdownHeader;
import com.valvalia.base.weight.dropdownmenu.listener.OnShowListener;

public class TextViewHeader implements DropdownHeader<CountryCodeBean> {
    private final TextView mTextView;

    public TextViewHeader(TextView textView, CountryCodeBean countryCodeBean) {
        mTextView = textView;
        mTextView.setText("+"+countryCodeBean.getCode());
    }

    @Override
    public void onChoose(CountryCodeBean data) {
        // Shows the chosen entry's title, while the constructor shows the "+code" form.
        mTextView.setText(data.getTitle());
    }

    @Override
    public void onChange(boolean isShowing) {
        // Both arrows are loaded from the base module's resources on every change, and only the
        // right compound drawable is replaced.
        Resources resources = mTextView.getContext().getResources();
        Drawable drawableUp = resources.getDrawable(R.drawable.ddm_ic_arrow_up);
        Drawable drawableDown = resources.getDrawable(R.drawable.ddm_ic_arrow_down);
        Drawable drawable = isShowing ? drawableUp : drawableDown;

        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void setupShowListener(OnShowListener listener) {
        // The method reference passes each click on the label to listener.onShow, making the label
        // the menu's trigger.
        mTextView.setOnClickListener(listener::onShow);
    }
}
