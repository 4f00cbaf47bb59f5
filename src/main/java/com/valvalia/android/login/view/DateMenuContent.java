/*
 * Supplies the dropdown body for the area-code menu. Each call to onCreateDropdownView builds a
 * new ListView over the selection list given to the constructor. A tapped row is marked selected
 * in the adapter, and its bean is passed to the menu's choose listener. BorderAdapter draws every
 * row as "+code" followed by the title and changes only the text styling between the selected and
 * normal states.
 */
package com.valvalia.android.login.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvalia.android.login.R;
import com.valvalia.android.login.bean.CountryCodeBean;
import com.valvalia.base.weight.dropdownmenu.contract.DropdownContent;
import com.valvalia.base.weight.dropdownmenu.listener.OnChooseListener;
import com.valvalia.base.weight.dropdownmenu.widget.BaseDropListAdapter;

import java.util.List;

public class DateMenuContent implements DropdownContent<CountryCodeBean> {
    private Context mContext;
    private List<CountryCodeBean> mSelections;

    public DateMenuContent(Context context, List<CountryCodeBean> selections) {
        mContext = context;
        // The list is kept by reference, not copied, so entries that the owner adds later are
        // visible to views built afterwards.
        mSelections = selections;
    }

    @Override
    public View onCreateDropdownView(final OnChooseListener<CountryCodeBean> chooseListener) {
        ListView listView = new ListView(mContext);

        final BorderAdapter adapter = new BorderAdapter(mSelections, mContext);

        listView.setDivider(null);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        // position indexes mSelections directly; the ListView has no header rows, so row 0 is the
        // first bean.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter is updated before the listener runs, so the highlight is already set
            // when the choice is reported.
            adapter.setSelected(position);
            chooseListener.onChoose(mSelections.get(position));
        });

        return listView;
    }

    public static class BorderAdapter extends BaseDropListAdapter<CountryCodeBean, ViewHolder> {
        private Context mContext;

        public BorderAdapter(List<CountryCodeBean> selections, Context context) {
            super(selections);
            mContext = context;
        }

        @Override
        protected int itemLayoutId() {
            return R.layout.login_item_city_code;
        }

        @Override
        protected void onBindSelected(CountryCodeBean item, ViewHolder holder) {
            // Code and title are joined with no separator; code "86" and title "中国" give "+86中国".
            holder.text.setText("+"+item.getCode()+item.getTitle());
            holder.text.setTextColor(ContextCompat.getColor(mContext, R.color.bg_blue_color));
        }

        @Override
        protected void onBindNormal(CountryCodeBean item, ViewHolder holder) {
            holder.text.setText("+"+item.getCode()+item.getTitle());
            // Normal rows use a fixed dark grey and drop any background, while the selected branch
            // changes only the colour.
            holder.text.setTextColor(0xFF222222);
            holder.text.setBackground(null);
        }

        @Override
        protected ViewHolder createHolder(View view) {
            return new ViewHolder(view);
        }
    }

    /**
     * Holds the single label found once in each row view created by createHolder.
     */
    static class ViewHolder {
        TextView text;

        ViewHolder(View view) {
            text = view.findViewById(R.id.pop_menu_label);
        }
    }
}
