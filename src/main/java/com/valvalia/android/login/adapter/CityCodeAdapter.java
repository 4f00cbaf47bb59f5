/*
 * Feeds a list of CountryCodeBean entries to an AdapterView and shows each entry's title in the
 * row's single TextView. getView recycles row views through a ViewHolder kept in the view tag, and
 * it uses getItem to fetch the bean for each row.
 */
package com.valvalia.android.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvalia.android.login.R;
import com.valvalia.android.login.bean.CountryCodeBean;

import java.util.List;

public class CityCodeAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes to the caller's list show up in the next getCount
     * and getView calls.
     */
    private List<CountryCodeBean> countryCodeBeanList;

    private Context mContext;

    public CityCodeAdapter(List<CountryCodeBean> countryCodeBeanList, Context context) {
        this.countryCodeBeanList = countryCodeBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return countryCodeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return countryCodeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.login_item_city_code, parent, false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.pop_menu_label);
            // Keeping the holder in the tag lets a recycled row skip findViewById; the else branch
            // depends on every inflated row carrying it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountryCodeBean countryCodeBean = (CountryCodeBean) getItem(position);
        holder.textView.setText(countryCodeBean.getTitle());
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
