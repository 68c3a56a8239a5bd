/*
 * Shows a list of saved search keywords, one text row per KeywordEntity, and passes the text of a
 * tapped row to an optional listener. Callers replace the data with setKeywords, which redraws
 * every row, and register the callback with setOnKeywordClickListener. The listener field is read
 * only when a row is tapped, so it can be set after rows are bound.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.greendao.entity.KeywordEntity;

import java.util.List;

public class KeywordHistoryAdapter extends RecyclerView.Adapter<KeywordHistoryAdapter.ViewHolder> {
    private List<KeywordEntity> keywords;
    private Context context;
    /**
     * Optional callback that may be null, set through setOnKeywordClickListener.
     */
    private KeywordHistoryAdapter.OnKeywordClickListener listener;

    public KeywordHistoryAdapter(List<KeywordEntity> keywords, Context context) {
        this.keywords = keywords;
        this.context = context;
    }

    @Override
    public KeywordHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_keyword, viewGroup, false);
        return new KeywordHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KeywordHistoryAdapter.ViewHolder viewHolder, int position) {
        // The keyword text is read at bind time into a final local, so a tap reports the text this
        // row showed when it was bound.
        final String keyword = keywords.get(position).getKeyword();

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, taps are ignored.
                if (listener != null) {
                    listener.onKeywordClick(keyword);
                }
            }
        });

        viewHolder.tv_keyword.setText(keyword);
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so no item-level change or animation
     * events are sent.
     */
    public void setKeywords(List<KeywordEntity> keywords) {
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    public void setOnKeywordClickListener(KeywordHistoryAdapter.OnKeywordClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_keyword)
        TextView tv_keyword;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
