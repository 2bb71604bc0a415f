/*
 * Builds the bottom tab bar views from a list of tab entries and restyles a tab when its selection
 * changes. getView inflates one tab for a position, sets its title and unselected icon, and leaves
 * that view in mContent; notifyData then switches colour and icon on a given tab view by the same
 * position. The list given to the constructor is shared with the base adapter, so both index the
 * same entries.
 */
package com.jalbevo.jinzhi.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.simple.tabhostlib.adapter.BaseTabAdapter;
import com.simple.tabhostlib.entity.BaseTabHostEntity;
import com.jalbevo.jinzhi.R;

import java.util.List;

public class HomeAdapter extends BaseTabAdapter<BaseTabHostEntity> {

    private Context mContext;
    private List<BaseTabHostEntity> mDatas;
    private View mContent;
    private TextView tvTitle;
    private ImageView ivIcon;

    public HomeAdapter(List<BaseTabHostEntity> homeTabBeans, Context context) {
        super(homeTabBeans);
        this.mDatas = homeTabBeans;
        this.mContext = context;
    }

    @Override
    public View getView(View view, int position) {
        BaseTabHostEntity homeTabBean = mDatas.get(position);
        // A fresh view is inflated with no parent on every call, so each tab gets its own view,
        // while mContent, tvTitle and ivIcon are overwritten and end up holding the last tab
        // built.
        mContent = LayoutInflater.from(mContext).inflate(R.layout.layout_home_bottom, null, false);
        tvTitle = mContent.findViewById(R.id.tv_tab_title);
        tvTitle.setText(homeTabBean.getTabTitle());
        ivIcon = mContent.findViewById(R.id.iv_tab_icon);
        // Every tab starts in the unselected style; only notifyData switches it to the selected
        // icon.
        ivIcon.setImageResource(homeTabBean.getTabUnselectedIcon());

        return mContent;
    }

    /**
     * selected true applies the selected colour and icon, false the unselected ones. Resources come from
     * mContent, so getView must have run at least once before this.
     */
    @Override
    public void notifyData(View view, boolean selected, int position) {
        TextView title = view.findViewById(R.id.tv_tab_title);
        ImageView icon = view.findViewById(R.id.iv_tab_icon);
        // The position must match the one used in getView for this view, or the tab shows another
        // entry's icons; an index outside mDatas throws IndexOutOfBoundsException.
        BaseTabHostEntity homeTabBean = mDatas.get(position);

        if (selected) {
            title.setTextColor(mContent.getResources().getColor(R.color.color_FFA));
            icon.setImageResource(homeTabBean.getTabSelectedIcon());
        } else {
            title.setTextColor(mContent.getResources().getColor(R.color.color_252));
            icon.setImageResource(homeTabBean.getTabUnselectedIcon());
        }

    }
}
