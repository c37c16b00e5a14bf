/*
 * Binds feedback topics into item_feedback rows. Each row shows a title cut from the subject text
 * and a submit time read from an embedded timestamp. Tapping the row's menu view opens a details
 * screen for that row's subject id. The adapter starts with an empty list, so rows appear only
 * after data is given to it.
 */
package com.syritec.wrongtopicnotes.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.bean.FeedbackTopicDetailsBean;
import com.syritec.wrongtopicnotes.ui.activity.SuggestionDetailsActivityWrSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FeedbackAdapterWrongSDK extends BaseQuickAdapter<FeedbackTopicDetailsBean.FeedbackTopic, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Context used to launch the details activity from a child click.
     */
    Context mContext;

    public FeedbackAdapterWrongSDK(Context context) {
        super(R.layout.item_feedback, new ArrayList<>());
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedbackTopicDetailsBean.FeedbackTopic feedbackTopic) {

        // Any parsing failure in this block is printed and swallowed, so the title or time view
        // keeps whatever text it already had.
        try {

            //截取标题
            String subjectContent = feedbackTopic.getSubjectContent();
            if (!TextUtils.isEmpty(subjectContent)) {
                int index = subjectContent.indexOf("类型");
                // Keeps the text before the character that precedes "类型"; e.g. "AB 类型" gives index
                // 3 and title "AB". If "类型" is missing, indexOf is -1, substring throws and the
                // catch below handles it.
                String title = subjectContent.substring(0, index - 1);
                baseViewHolder.setText(R.id.item_title, title);
            }


            //提交时间
            String subjectDT = feedbackTopic.getSubjectDT();
            if (!TextUtils.isEmpty(subjectDT)) {
                int indexStart = subjectDT.indexOf("(");
                int indexEnd = subjectDT.indexOf(")");
                // Takes the characters between the first "(" and the first ")", e.g. "x(1000)y"
                // gives "1000", which is parsed as epoch milliseconds.
                String substring = subjectDT.substring(indexStart + 1, indexEnd);
                String time = timeStampToDate(Long.parseLong(substring));
                baseViewHolder.setText(R.id.item_time, time);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_feedback_menu:
                // Looks the row up through the adapter passed in, so the position must index that
                // adapter's current data.
                FeedbackTopicDetailsBean.FeedbackTopic data = (FeedbackTopicDetailsBean.FeedbackTopic) adapter.getData().get(position);
                Intent intent = new Intent(mContext, SuggestionDetailsActivityWrSDK.class);
                intent.putExtra("SubjectId",data.getSubjectId());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Formats epoch milliseconds as year, month, day, 24-hour time and weekday name in the device
     * locale, building a new formatter on each call.
     */
    public String timeStampToDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss E", Locale.getDefault());
        return simpleDateFormat.format(time);
    }


}
