/*
 * Builds a settings-style row: a title on the left, an optional subtitle shown as a hint, a
 * trailing "more" icon or a Switch, and an optional divider line. The three-argument constructor
 * reads styled attributes, falling back to defaults, and then calls initView. initView inflates
 * the layout into this RelativeLayout and applies those values. Every setter uses views found in
 * initView, so the setters work only on a constructed instance. Switch changes reach outside code
 * through one OnSwitchSelectListener, installed by setSwitchSelectListener.
 */
package com.valvalia.android.account.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valvalia.android.account.R;

public class AccountTextMore extends RelativeLayout {


    private  String defaultTitle;
    private  int defaultTitleColor;
    private  int defaultTitleSize;
    private  String defaultSubTitle;
    private  int defaultSubTitleColor;
    private  int defaultSubTitleSize;
    private  boolean showLine;
    private int itemType;//0：显示更多按钮的样式;1显示Switch按钮的样式
    private Switch switchBtn;

    private Context mContext;

    private TextView titleText;
    private TextView subTitle;
    private ImageView more;
    private OnSwitchSelectListener switchSelectListener;

    public AccountTextMore(Context context) {
        this(context, null);
    }

    public AccountTextMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountTextMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Defaults when an attribute is absent: title colour #333333, subtitle colour #999999,
        // both sizes 17dp turned into pixels, divider shown, itemType 0.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AccountTextMore, defStyleAttr, 0);
        defaultTitle = attributes.getString(R.styleable.AccountTextMore_cpTitle);
        defaultTitleColor = attributes.getColor(R.styleable.AccountTextMore_cpTitleColor, Color.parseColor("#333333"));
        defaultTitleSize = attributes.getDimensionPixelSize(R.styleable.AccountTextMore_cpTitleSize, SizeUtils.dp2px(17));

        defaultSubTitle = attributes.getString(R.styleable.AccountTextMore_cpSubTitle);
        defaultSubTitleColor = attributes.getColor(R.styleable.AccountTextMore_cpSubTitleColor, Color.parseColor("#999999"));
        defaultSubTitleSize = attributes.getDimensionPixelSize(R.styleable.AccountTextMore_cpSubTitleSize, SizeUtils.dp2px(17));
        showLine = attributes.getBoolean(R.styleable.AccountTextMore_cpShowLine, true);

        // Only 0 and 1 are handled below; any other value leaves the switch and the "more" icon at
        // whatever visibility the layout gives them.
        itemType = attributes.getInteger(R.styleable.AccountTextMore_cpItemType, 0);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout to this view, so lookups on the returned
        // view and on this find the same children.
        View inflate = inflate(mContext, R.layout.account_view_text_more, this);
        titleText = inflate.findViewById(R.id.item_title);
        subTitle = inflate.findViewById(R.id.item_right_title);
        View line = inflate.findViewById(R.id.company_input_line);
        line.setVisibility(showLine ? VISIBLE : GONE);

        titleText.setTextColor(defaultTitleColor);
        titleText.setText(defaultTitle);
        // getDimensionPixelSize already returns pixels, so the size is applied in COMPLEX_UNIT_PX
        // to keep it from being scaled a second time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize);

        // The subtitle is set as hint, not text, so getInputText returns only text set by other
        // means, while getSubTitleHintText returns this configured subtitle.
        subTitle.setHintTextColor(defaultSubTitleColor);
        subTitle.setHint(defaultSubTitle);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSubTitleSize);
        // A missing or empty subtitle attribute hides the subtitle view entirely.
        subTitle.setVisibility(StringUtils.isEmpty(defaultSubTitle) ? GONE : VISIBLE);

        switchBtn = findViewById(R.id.item_switch);
        more = findViewById(R.id.item_more);
        if (itemType == 0) {
            switchBtn.setVisibility(GONE);
            more.setVisibility(VISIBLE);
        } else if (itemType == 1) {
            switchBtn.setVisibility(VISIBLE);
            more.setVisibility(GONE);
        }
        // The checked-change listener is attached for every itemType, but it only forwards to
        // switchSelectListener once one has been set.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchSelectListener != null) {
                    switchSelectListener.onSwitchSelectListener(isChecked);
                }
            }
        });
    }

    /**
     * setChecked runs before the new listener is stored, so setting the initial state never
     * notifies the listener being passed in.
     */
    public void setSwitchSelectListener(boolean isChecked, OnSwitchSelectListener listener) {
        switchBtn.setChecked(isChecked);
        switchSelectListener = listener;
    }

    public String getInputText() {
        return subTitle.getText().toString();
    }

    public String getSubTitleHintText() {
        // Expects a hint to exist; with no subtitle attribute and no later setDefaultSubTitle
        // text, getHint returns null.
        return subTitle.getHint().toString();
    }

    public void setDefaultTitle(String title) {
        titleText.setText(title);
    }

    public void setDefaultSubTitle(String subTitle) {
        // Non-empty text makes the subtitle visible, but empty text only clears the hint and keeps
        // the current visibility; goneSubTitle is the way to hide it.
        if (!StringUtils.isEmpty(subTitle)) {
            this.subTitle.setVisibility(VISIBLE);
        }
        this.subTitle.setHint(subTitle);
    }

    public void goneSubTitle() {
        subTitle.setVisibility(GONE);
    }

    public interface OnSwitchSelectListener {
        void onSwitchSelectListener(boolean isCheck);
    }
}
