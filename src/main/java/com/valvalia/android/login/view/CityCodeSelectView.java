/*
 * Compound view that pairs an area-code label with a phone EditText. Tapping the label opens a
 * DropdownMenu whose entries come from countryCodeBeanList. Picking an entry stores its code in
 * selectedCode and shows it as "+code". request refills that same list object, which
 * DateMenuContent holds by reference, so the menu reads the new entries. A form reads its values
 * through cityCode() and getRegistPhone().
 */
package com.valvalia.android.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.valvalia.android.login.R;
import com.valvalia.android.login.bean.CountryCodeBean;
import com.valvalia.base.weight.dropdownmenu.DropdownMenu;
import com.valvalia.base.weight.dropdownmenu.listener.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

public class CityCodeSelectView extends RelativeLayout {

    private final DropdownMenu<CountryCodeBean> dropdownMenu;
    private final EditText registPhone;

    private Context mContext;

    /**
     * Starts at "86" and is replaced only when the dropdown reports a choice.
     */
    private String selectedCode = "86";

    private List<CountryCodeBean> countryCodeBeanList;

    public CityCodeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View rootView = inflate(context, R.layout.login_view_city_code, this);
        final TextView cityCode = rootView.findViewById(R.id.city_code);
        cityCode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.valvalia.base.R.drawable.ddm_ic_arrow_down), null);

        countryCodeBeanList = new ArrayList<>();

        // The popup is a third of the screen width wide and one full screen width tall; on a 1080
        // px wide screen that gives 360 × 1080.
        dropdownMenu = new DropdownMenu.Builder<CountryCodeBean>()
                .header(new TextViewHeader(cityCode, new CountryCodeBean("86", "中国")))
                .content(new DateMenuContent(mContext, countryCodeBeanList))
                .width(ScreenUtils.getScreenWidth() / 3)
                .height(ScreenUtils.getScreenWidth())
                .build();
        // Keeps the label in "+code" form, so choosing an entry with code "1" shows "+1".
        dropdownMenu.setOnChooseListener(new OnChooseListener<CountryCodeBean>() {
            @Override
            public void onChoose(CountryCodeBean countryCodeBean) {
                selectedCode = countryCodeBean.getCode();
                cityCode.setText("+"+selectedCode);
            }
        });

        registPhone = rootView.findViewById(R.id.regist_phone);
        // This overwrites whatever the header set, so the label starts as "+" plus selectedCode.
        cityCode.setText("+"+selectedCode);
    }

    public String getRegistPhone(){
        return registPhone.getText().toString();
    }

    public EditText getPhoneEdittext(){
        return registPhone;
    }

    public String cityCode(){
        return selectedCode;
    }

    /**
     * 更新区号列表
     */
    public void request(List<CountryCodeBean> list) {
        // Clearing and then adding keeps the same list instance that the menu content was built
        // with; assigning a new list to the field would cut it off from the menu. An empty
        // argument leaves the menu with no entries.
        if (countryCodeBeanList.size()>0){
            countryCodeBeanList.clear();
        }
        countryCodeBeanList.addAll(list);
    }
}
