/*
 * Shows a palette of drawable resource ids as swatches and tracks one tapped position, marking it
 * with the selected_color view on the next redraw.
 */
package com.syritec.wrongtopicnotes.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syritec.wrongtopicnotes.R;

import java.util.ArrayList;
import java.util.List;

public class TopicColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private List<Integer> colors = new ArrayList<>();
    /**
     * A value of -1 means no swatch has been chosen yet.
     */
    private int selected = -1;

    public TopicColorAdapter(Context context, List<Integer> data) {
        super(R.layout.item_topic_color, data);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Both marks are reset on each bind so a recycled holder does not keep an earlier row's
        // mark.
        helper.setGone(R.id.selected_custom, false);
        helper.setGone(R.id.selected_color, false);
        helper.setGone(R.id.ll_color, true);
        if (helper.getAdapterPosition() == selected) {
            helper.setGone(R.id.selected_color, true);
        }
        helper.setBackgroundRes(R.id.ll_color, item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A full redraw moves the mark: the old row clears it and the new row shows it.
        selected = position;
        notifyDataSetChanged();
    }


    /**
     * Returns a position, not a color. The caller maps it through its own list, and -1 means none.
     */
    public int getSelected() {
        return selected;
    }
}
