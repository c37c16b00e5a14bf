/*
 * Binds feedback replies into item_feedback_reply rows, showing the user's feedback title and the
 * reply text. Child clicks are accepted but do nothing.
 */
package com.syritec.wrongtopicnotes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.bean.FeedbackReplyBeanWrongSDK;

import java.util.ArrayList;

public class FeedbackDetailsAdapterWrongSDK extends BaseQuickAdapter<FeedbackReplyBeanWrongSDK.FeedbackReply, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    Context mContext;

    public FeedbackDetailsAdapterWrongSDK(Context context) {
        super(R.layout.item_feedback_reply, new ArrayList<>());
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedbackReplyBeanWrongSDK.FeedbackReply feedbackReply) {

        try {
            //截取标题
            String subjectContent = feedbackReply.getSubjectContent();
            // Same title rule as the feedback list: the text up to the character before "类型". A
            // missing "类型" gives a negative end index, which throws.
            if (!TextUtils.isEmpty(subjectContent)) {
                int index = subjectContent.indexOf("类型");
                String title = subjectContent.substring(0, index - 1);
                baseViewHolder.setText(R.id.my_feedback_text, title);
            }


            //回复内容
            String replyContent = feedbackReply.getReplyContent();
            if (!TextUtils.isEmpty(replyContent)) {
                // An empty reply leaves the view's earlier text in place, which on a recycled row
                // may be another reply's.
                baseViewHolder.setText(R.id.item_ReplyContent, replyContent);
            }
        } catch (Exception e) {
            // Failures are only printed, so a bad row still binds without stopping the list.
            e.printStackTrace();
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

}
