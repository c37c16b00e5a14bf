/*
 * Lists the wrong questions of one notebook. Each row shows a two-digit sequence number, the
 * question text and image, and tags built from importance, mastery and question type. In delete
 * mode each row also shows a check icon. A parallel int array of 0s and 1s, sized from the list
 * given to the constructor, records selection by position and is changed through setSelected and
 * setSelectedAll. Numbering counts up or down depending on the reverse flag, which takes effect at
 * the next redraw.
 */
package com.syritec.wrongtopicnotes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<WrongTopicItem, BaseViewHolder> {
    private Context context;
    private boolean isDelete = false;
    private boolean isReverse = false;
    /**
     * The list given to the constructor, used here only in the log line.
     */
    private List<WrongTopicItem> data = new ArrayList<>();
    private boolean isSelectedAll;
    /**
     * One slot per item at construction time; indexes at or beyond that size throw.
     */
    private int[] selected;

    public TopicListAdapter(Context context, List<WrongTopicItem> data, boolean isDelete) {
        super(R.layout.item_topic, data);
        this.context = context;
        this.isDelete = isDelete;
        this.data = data;
        // With a null list the array stays null, so the selection methods need a non-null list.
        if (data != null) {
            selected = new int[data.size()];
            for (int i = 0; i < data.size(); i++) {
                selected[i] = 0;
            }
        }
        if (isDelete) {
            isSelectedAll = true;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongTopicItem item) {
        // Clears both images first so a recycled row does not show the previous item's picture or
        // check while Glide loads.
        helper.setImageBitmap(R.id.selected, null);
        helper.setImageBitmap(R.id.topic_image, null);
        if (isDelete) {
            helper.setGone(R.id.selected, true);

            // The icon follows the item's own checked flag, not the selected array.
            if (!item.getIsChecked()) {
                Glide.with(context).load(R.mipmap.item_un_selected).into((ImageView) helper.getView(R.id.selected));
            } else {
                Glide.with(context).load(R.mipmap.ic_item_selected).into((ImageView) helper.getView(R.id.selected));
            }
        } else {
            helper.setGone(R.id.selected, false);
        }

        if (isReverse) {
            Log.d("tagg order", data.size() + "  " + helper.getAdapterPosition());
            // Counts down from the list size: with 12 items, position 0 shows "12" and position 3
            // shows "09".
            if (getData().size() - helper.getAdapterPosition() <= 9 && getData().size() - helper.getAdapterPosition() > 0) {
                helper.setText(R.id.number, "0" + (getData().size() - helper.getAdapterPosition()));
            } else {
                helper.setText(R.id.number, "" + (getData().size() - helper.getAdapterPosition()));
            }
        } else {
            // Counts up from one: position 0 shows "01" and position 9 shows "10".
            if (helper.getAdapterPosition() + 1 > 0 && helper.getAdapterPosition() + 1 <= 9) {
                helper.setText(R.id.number, "0" + String.valueOf(helper.getAdapterPosition() + 1));
            } else {
                helper.setText(R.id.number, String.valueOf(helper.getAdapterPosition() + 1));
            }
        }
        if (!TextUtils.isEmpty(item.getThetitle())) {
            helper.setGone(R.id.topic_details, true);
            helper.setText(R.id.topic_details, item.getThetitle());
        } else {
            helper.setGone(R.id.topic_details, false);
        }
        if (TextUtils.isEmpty(item.getTitlepath())) {
            helper.setGone(R.id.topic_image, false);
        } else {
            helper.setGone(R.id.topic_image, true);
            Glide.with(context).load(item.getTitlepath()).into((ImageView) helper.getView(R.id.topic_image));
        }
        //添加标签
        AutoFlowLayout autoFlowLayout = helper.getView(R.id.flowlayout);
        // Removes the previous item's tags before a new flow adapter fills the layout.
        autoFlowLayout.clearViews();
        final List<String> list = new ArrayList<>();
        addFlags(list, item);
        autoFlowLayout.setAdapter(new FlowAdapter(list) {
            @Override
            public View getView(int position) {
                View inflate = mLayoutInflater.inflate(R.layout.special_item, null);
                TextView tv = inflate.findViewById(R.id.tv_attr_tag);
                tv.setTextColor(TopicListAdapter.this.context.getResources().getColor(R.color.flag_color));
                tv.setText(list.get(position));
                // The cast needs the tag's parent in special_item to be a LinearLayout. The
                // margins are 10 pixels on each side.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                layoutParams.setMargins(10, 0, 10, 0);
                tv.setLayoutParams(layoutParams);
                return inflate;
            }
        });
        // Routes taps on the check icon to the host's child-click listener.
        helper.addOnClickListener(R.id.selected);

    }

    /**
     * Always adds an importance tag, then a mastery tag for values 0 to 2 and a type tag for
     * values 0 to 4; any other value adds no tag. Types 0 and 4 both give 应用题.
     */
    private void addFlags(List<String> list, WrongTopicItem item) {
        list.add(item.getImportent() + "星级");
        switch (item.getStudydeep()) {
            case 0:
                list.add("未掌握");
                break;
            case 1:
                list.add("已掌握");
                break;
            case 2:
                list.add("已熟练");
                break;
        }

        switch (item.getType()) {
            case 0:
                list.add("应用题");
                break;
            case 1:
                list.add("填空题");
                break;
            case 2:
                list.add("判断题");
                break;
            case 3:
                list.add("问答题");
                break;
            case 4:
                list.add("应用题");
                break;
        }
    }

    /**
     * Sets every slot to 1 or 0 and redraws. The items' checked flags, which drive the icons, are
     * left as they are.
     */
    public void setSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;
        for (int i = 0; i < selected.length; i++) {
            if (isSelectedAll) {
                selected[i] = 1;
            } else {
                selected[i] = 0;
            }
        }
        notifyDataSetChanged();
    }

    public boolean getIsSelectedAll() {
        return isSelectedAll;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        // Does not redraw; call notifyDataSetChanged afterwards for the numbers to change.
        this.isReverse = reverse;
    }

    public boolean isSelected(int position) {
        // A slot holds 1 for selected and 0 otherwise.
        return selected[position] == 1;
    }

    public void setSelected(int i, int isSelected) {
        selected[i] = isSelected;
    }

    /**
     * Returns the live array, so writes to it change the adapter's selection.
     */
    public int[] getSelectedArray() {
        return selected;
    }
}
