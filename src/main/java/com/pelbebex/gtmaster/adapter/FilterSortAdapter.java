/*
 * Feeds a list of filter models to a list view, one row per model, and reuses row views through a
 * ViewHolder kept as the row's tag. getView inflates a new row or recycles an old one, then
 * bindView fills it in. A checked model shows the state icon and one text colour; an unchecked
 * model hides the icon and uses the other colour. Every row also shows the model's name.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.model.FilterModel;

import java.util.List;

public class FilterSortAdapter extends BaseAdapter {
    private List<FilterModel> filters;
    private Context context;
    private LayoutInflater inflater;

    public FilterSortAdapter(Context context, List<FilterModel> filters) {
        this.context = context;
        this.filters = filters;
        // The inflater is fetched once here so that every getView call reuses it.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once and cached in the tag. A recycled row gets its holder
        // back from the tag without a second lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_of_filter_sort, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        FilterModel filter = null;
        if (filters != null && filters.size() > 0) {
            filter = filters.get(position);
        }
        bindView(viewHolder, filter);
        return convertView;
    }


    /**
     * Both branches set the icon visibility and the text colour, so a recycled row never keeps the
     * checked look of the model it showed before.
     */
    private void bindView(ViewHolder viewHolder, FilterModel filter) {
        if (filter.isChecked()) {
            viewHolder.stateIcon.setVisibility(View.VISIBLE);
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_8100));
        } else {
            viewHolder.stateIcon.setVisibility(View.GONE);
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_AFAF));
        }

        viewHolder.title.setText(filter.getName());
    }

    public static class ViewHolder {

        TextView title;
        ImageView stateIcon;
    }
}
