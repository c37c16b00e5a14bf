/*
 * Draws the home grid of wrong-topic notebooks. Each tile is either a titled tile with its
 * question count and color, or an "add" tile when the title is empty. A delete-mode flag shows the
 * delete and rename icons, and toggling it redraws every row.
 */
package com.syritec.wrongtopicnotes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.bean.WrongTopic;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<WrongTopic, BaseViewHolder> {

    private Context context;
    private boolean isEditable = false;
    private boolean isDelete;
    private int[] bg = new int[]{};

    public TopicAdapter(Context context, List<WrongTopic> data, boolean isDelete) {
        super(R.layout.item_main_home, data);
        this.context = context;
        this.isDelete = isDelete;
    }


    @Override
    protected void convert(BaseViewHolder helper, WrongTopic item) {
        Log.d("color", item.getColor() + "");
        // An empty title marks the placeholder tile used for adding a notebook.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.content, false);
            helper.setGone(R.id.add, true);
            helper.setGone(R.id.iv_delete, false);
            // setVisible(false) makes the rename icon invisible but keeps its layout space, unlike
            // setGone, which removes the view from layout.
            helper.setVisible(R.id.iv_editname, false);
        } else {
            helper.setGone(R.id.content, true);
            helper.setGone(R.id.add, false);
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.total, item.getTotal() + "道");
            // The stored color is a drawable resource id, used directly as the tile background.
            helper.setBackgroundRes(R.id.ll_bg, item.getColor());
            // Only the white background gets black title text; every other color gets white.
            if (item.getColor() != R.mipmap.col_white) {
                helper.setTextColor(R.id.title, context.getResources().getColor(R.color.white));
            } else {
                helper.setTextColor(R.id.title, context.getResources().getColor(R.color.black));
            }
            if (isDelete) {
                helper.setGone(R.id.iv_delete, true);
                helper.setGone(R.id.iv_editname, true);
            } else {
                helper.setGone(R.id.iv_delete, false);
                helper.setVisible(R.id.iv_editname, false);
            }
        }

        // Registered on every row so the host's child-click listener receives delete and rename
        // taps; outside delete mode those icons are hidden.
        helper.addOnClickListener(R.id.iv_delete, R.id.iv_editname);
    }

    public boolean getEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }


    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }
}
