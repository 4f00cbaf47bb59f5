/*
 * A settings row that inflates item_conf_setting into itself and reads XML attributes to set up
 * its title, subtitle, divider, colours, padding and control. The item_show_type value picks which
 * control is visible: a SwitchButton, an arrow or a checkbox. The switch is read and written
 * through isChecked, setCheck and toggle, and its listener is attached to it directly. A checkbox
 * change swaps the checkbox background and is then forwarded to OnCheckBoxChangeListener. For
 * colours, -1 and, for the title colour, Color.BLACK mean keep the colour from the layout.
 */
package com.valvalia.base.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvalia.base.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingItem extends RelativeLayout {


    private TextView textView;

    private TextView subTextView;

    private View divider;

    /**
     * Holds the last value passed to the setter; the text views show it, with null shown as empty
     * text.
     */
    private String titleText;

    private String subTitleText;

    private RelativeLayout rootView;

    private SwitchButton switchButton;

    private LinearLayout info_view;
    private CheckBox mCheckBox;
    private ImageView conf_setting_arrow;

    /**
     * May be null; it is called after the checkbox background has been swapped.
     */
    private OnCheckBoxChangeListener checkChangeListener;

    public SettingItem(Context context) {
        super(context);
        // A null attrs makes obtainStyledAttributes return defaults only: divider shown, show type
        // 0 (switch), no colour changes.
        initView(context,null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_conf_setting, this,true);
        info_view= findViewById(R.id.info_view);
        textView = findViewById(R.id.conf_setting_text);
        subTextView = findViewById(R.id.conf_setting_sub_text);
        switchButton = findViewById(R.id.conf_setting_switch);
        divider = findViewById(R.id.conf_item_divider);
        rootView = findViewById(R.id.conf_setting_rootview);

        conf_setting_arrow = findViewById(R.id.conf_setting_arrow);
        mCheckBox = findViewById(R.id.conf_item_checkbox);

        // Fires on every change, including setCheckBoxCheck calls from code, so the background
        // always matches the checked state after the first change.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    buttonView.setBackgroundResource(R.drawable.yhc_free_checked);
                }else {
                    buttonView.setBackgroundResource(R.drawable.yhc_free_unchecked);
                }
                if(checkChangeListener != null) {
                    checkChangeListener.onCheckChange(isChecked);
                }
            }
        });

        // Defaults act as "unset" markers. Because Color.WHITE is -1, an explicit white tint or
        // back colour is skipped, and an explicit black title colour is skipped as well.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.conf_setting_info);
        setTitleText(a.getString(R.styleable.conf_setting_info_item_titleText_conf));
        setSubTitleText(a.getString(R.styleable.conf_setting_info_item_sub_titleText_conf));
        isShowDivider(a.getBoolean(R.styleable.conf_setting_info_item_show_divider_conf, true));
        setThumbDrawable(a.getDrawable(R.styleable.conf_setting_info_item_thumb_drawable));
        setTintColor(a.getColor(R.styleable.conf_setting_info_item_tint_color, -1));
        setBackColor(a.getColor(R.styleable.conf_setting_info_item_back_color, -1));
        setTextColor(a.getColor(R.styleable.conf_setting_info_item_titleTextColor_conf, Color.BLACK));
        setItemPadding(a.getBoolean(R.styleable.conf_setting_info_item_no_padding, false));
        setSwitchBtnPadding(a.getBoolean(R.styleable.conf_setting_info_item_no_switchbtn_padding, false));
        setRootBackground(a.getDrawable(R.styleable.conf_setting_info_item_root_background));
        setItemShowType(a.getInteger(R.styleable.conf_setting_info_item_show_type, 0));
        a.recycle();
    }

    // 0 = switch button, 1 = arrow, 2 = checkbox; values above 2 fall back to the switch button
    private void setItemShowType(int itemShowType) {
        // A negative value hides all three controls; for example, -1 fails every test here.
        switchButton.setVisibility(itemShowType == 0 || itemShowType > 2 ? View.VISIBLE : View.GONE);
        conf_setting_arrow.setVisibility(itemShowType == 1 ? View.VISIBLE : View.GONE);
        mCheckBox.setVisibility(itemShowType == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts only when the flag is true; false keeps the padding from the layout.
     */
    private void setSwitchBtnPadding(boolean noPadding) {
        if(!noPadding) {
            return;
        }
        if(switchButton != null) {
            switchButton.setPadding(0,0,0,0);
        }
    }

    public interface OnCheckBoxChangeListener{
        void onCheckChange(boolean isChecked);
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        this.checkChangeListener = listener;
    }

    /**
     * Clears the left margin and padding of info_view, the divider's left margin and the switch
     * padding. The casts require these views to have RelativeLayout.LayoutParams.
     */
    private void setItemPadding(boolean noPadding) {
        if(!noPadding) {
            return;
        }
        if(info_view != null) {
            RelativeLayout.LayoutParams lp =  (LayoutParams) info_view.getLayoutParams();
            lp.leftMargin = 0;
            info_view.setLayoutParams(lp);
            info_view.setPadding(0,0,0,0);
        }
        if(divider != null) {
            RelativeLayout.LayoutParams lp =  (LayoutParams) divider.getLayoutParams();
            lp.leftMargin = 0;
            divider.setLayoutParams(lp);
        }
        if(switchButton != null) {
            switchButton.setPadding(0,0,0,0);
        }
    }

    public void setDividerColor(int color){
        divider.setBackgroundColor(color);
    }

    public void setRootBackground(Drawable drawable) {
        if(drawable == null)
            return;
        if(rootView != null) {
            rootView.setBackground(drawable);
        }
    }

    /**
     * -1 means no colour was given, so the layout background is kept.
     */
    public void setBackColor(int color) {
        if(color == -1)
            return;
        if(rootView != null)
            rootView.setBackgroundColor(color);
    }

    private void setTintColor(int color) {
        if(color == -1) {
            return;
        }
        switchButton.setTintColor(color);
    }

    private void setThumbDrawable(Drawable thumb) {
        if(thumb == null) {
            return;
        }
        switchButton.setThumbDrawable(thumb);
    }

    /**
     * Only hides the divider; true leaves the visibility from the layout unchanged.
     */
    private void isShowDivider(boolean show) {
        if(!show) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * true swaps the switch for the arrow; false changes nothing and does not bring the switch
     * back.
     */
    public void isHideCheckBut(boolean hide) {
        if(hide) {
            switchButton.setVisibility(View.GONE);
            conf_setting_arrow.setVisibility(VISIBLE);
        }
    }

    public void isCheckMore(boolean chosen){
        if(conf_setting_arrow == null) return;
        // Switches the arrow icon between the chosen mark and the enter arrow.
        conf_setting_arrow.setImageResource(chosen?R.drawable.yh_common_chose:R.drawable.yh_common_enter);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (this.titleText == null) {
            textView.setText("");
        } else {
            textView.setText(titleText);
        }
    }

    public void setCheckBoxCheck(boolean checked) {
        if(mCheckBox != null) {
            mCheckBox.setChecked(checked);
        }

    }

    public boolean isCheckBoxIsCheck() {
        if(mCheckBox != null) {
            return mCheckBox.isChecked();
        }
        return false;
    }

    /**
     * A non-null subtitle also makes its view visible; null clears the text but keeps the current
     * visibility.
     */
    private void setSubTitleText(String subTitleText) {
        this.subTitleText = subTitleText;
        if (this.subTitleText == null) {
            subTextView.setText("");
        } else {
            subTextView.setVisibility(VISIBLE);
            subTextView.setText(this.subTitleText);
        }
    }

    public void setSettingBackground(int color) {
        rootView.setBackgroundColor(color);
    }

    public void setTextColor(int color){
        if(textView==null)return;
        // Black is ignored, so the title keeps the layout colour instead of turning black.
        if(color!=Color.BLACK)
        textView.setTextColor(color);
    }

    /**
     * This listener is for the switch only; checkbox changes go through
     * setOnCheckBoxChangeListener.
     */
    public void setToggleChangeListener(CompoundButton.OnCheckedChangeListener listener){
        switchButton.setOnCheckedChangeListener(listener);
    }

    public boolean isChecked(){
         if(switchButton==null) return false;
        return switchButton.isChecked();
    }

    public void setCheck(boolean checked) {
        if(switchButton==null) return;
        switchButton.setChecked(checked);
    }

    public  SwitchButton getSwitchButton(){
        return  switchButton;
    }

    public void toggle() {
        if(switchButton==null) return;
        switchButton.toggle();
    }


    /**
     * Delegates unchanged to RelativeLayout, so clicks apply to the whole row.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
    }

}
