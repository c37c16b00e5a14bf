/*
 * Shows the replies on one feedback subject and lets the user add a reply. The subject id and
 * token arrive as intent extras, and replies are loaded only when the subject id is non-empty.
 * Each successful reply post triggers the same load again, so the new reply appears. A load
 * switches between the reply list and an empty placeholder, depending on whether any replies came
 * back.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.FeedbackDetailsAdapterWrongSDK;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.FeedbackReplyBeanWrongSDK;
import com.syritec.wrongtopicnotes.utils.ConsWrSDK;
import com.syritec.wrongtopicnotes.utils.LoggerWrSDK;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;
import com.syritec.wrongtopicnotes.view.AdvisoryKfDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class SuggestionDetailsActivityWrSDK extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    private String selectTips = "建议";

    private EditText feedback_content;
    private TextView feedback_btn, helper_text, question_text;
    /**
     * Both come from the starting intent and may be null. The token is used only when posting a
     * reply.
     */
    private String feedback_token, SubjectId;
    private FeedbackDetailsAdapterWrongSDK feedbackDetailsAdapterWrongSDK;
    private LinearLayout no_content_menu;
    private RecyclerView feedbackdetails_list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestiondetails;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        feedback_content = findViewById(R.id.feedback_content);
        feedback_btn = findViewById(R.id.feedback_btn);
        no_content_menu = findViewById(R.id.no_content_menu);
        helper_text = findViewById(R.id.helper_text);
        question_text = findViewById(R.id.question_text);
        feedbackdetails_list = findViewById(R.id.feedbackdetails_list);

        helper_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        question_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        toolbar_title.setText("回复详情");
        iv_back.setVisibility(View.VISIBLE);

        SubjectId = getIntent().getStringExtra("SubjectId");
        feedback_token = getIntent().getStringExtra("feedback_token");
        // With no subject id nothing is fetched, so the list and placeholder keep the visibility
        // the layout gives them.
        if (!TextUtils.isEmpty(SubjectId)) {
            getReplyBySubjectId(SubjectId);
        }
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);
        question_text.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.feedback_btn:
                String text = feedback_content.getText().toString();
                // Only emptiness is checked; text made only of spaces passes.
                if (TextUtils.isEmpty(text)) {
                    ToastUtilsWrSDK.showToast(this, "反馈意见不能为空");
                    return;
                }
                insertReply(text);
                break;
            case R.id.question_text:
                new AdvisoryKfDialog("2222").showDialog(this);
                break;
        }
    }


    /**
     * Posts a reply to the current subject using the token, subject id, text and an empty parent
     * id. An error is only logged, with no toast.
     */
    public void insertReply(String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", feedback_token);
        params.put("subjectid", SubjectId);
        params.put("replycontent", text);
        params.put("parentid", "");
        OkHttpUtils.get()
                .url(ConsWrSDK.SERVICE_HOST + "/chat/InsertReply")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoggerWrSDK.getLogger().e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "=======InsertReply============" + response);
                        // Reloads after any delivered response, whatever its body, so the thread
                        // reflects the server's current state.
                        if(!TextUtils.isEmpty(SubjectId)){
                            getReplyBySubjectId(SubjectId);
                        }
                    }
                });
    }

    /**
     * Fetches all replies for one subject. On success it builds a new adapter and sets it on the
     * list, replacing the previous one.
     */
    public void getReplyBySubjectId(String subjectId) {
        Log.d("mrs", "=======SubjectId============" + subjectId);
        HashMap<String, String> params = new HashMap<>();
        params.put("subjectid", subjectId);
        OkHttpUtils.get()
                .url(ConsWrSDK.SERVICE_HOST + "/chat/GetReplyBySubjectId")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoggerWrSDK.getLogger().e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "=======GetReplyBySubjectId============" + response);
                        // An empty body changes neither view, so whatever was shown before stays.
                        if (!TextUtils.isEmpty(response)) {
                            FeedbackReplyBeanWrongSDK feedbackReplyBeanWrongSDK = new Gson().fromJson(response, FeedbackReplyBeanWrongSDK.class);
                            // A null result, a null detail list or an empty list all show the
                            // placeholder. For example, a detail list of size 0 hides the list and
                            // shows no_content_menu.
                            if (feedbackReplyBeanWrongSDK != null && feedbackReplyBeanWrongSDK.getDetail() != null && feedbackReplyBeanWrongSDK.getDetail().size() > 0) {
                                feedbackDetailsAdapterWrongSDK = new FeedbackDetailsAdapterWrongSDK(SuggestionDetailsActivityWrSDK.this);
                                feedbackDetailsAdapterWrongSDK.setNewData(feedbackReplyBeanWrongSDK.getDetail());
                                feedbackdetails_list.setAdapter(feedbackDetailsAdapterWrongSDK);
                                no_content_menu.setVisibility(View.GONE);
                                feedbackdetails_list.setVisibility(View.VISIBLE);
                            } else {
                                no_content_menu.setVisibility(View.VISIBLE);
                                feedbackdetails_list.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

}
