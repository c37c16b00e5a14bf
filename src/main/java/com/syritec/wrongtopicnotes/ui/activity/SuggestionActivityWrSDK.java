/*
 * Feedback screen with two panes: a form for sending new feedback and a list of entries this
 * device has already sent. At start it fires two independent requests. A device registration
 * supplies the token, and a topic lookup by package name supplies the topic and channel ids. Each
 * request only stores fields, and both submitting and listing need the token to have arrived
 * first. Submitting packs the text, the chosen category, the package name, the phone and the
 * version details into one content string. Tapping a listed entry opens the details screen with
 * that entry's subject id and the token.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.FeedbackAdapterWrongSDK;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.FeedbackUserBean;
import com.syritec.wrongtopicnotes.bean.FeedbackTopicBean;
import com.syritec.wrongtopicnotes.bean.FeedbackTopicDetailsBean;
import com.syritec.wrongtopicnotes.utils.AppUtilsWrongSDK;
import com.syritec.wrongtopicnotes.utils.ConsWrSDK;
import com.syritec.wrongtopicnotes.utils.LoggerWrSDK;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;
import com.syritec.wrongtopicnotes.view.AdvisoryKfDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SuggestionActivityWrSDK extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    /**
     * Category label sent with the feedback. It starts at the first radio option and the radio
     * group listener replaces it.
     */
    private String selectTips = "建议";

    private EditText feedback_content, feedback_contact;
    private TextView feedback_btn, helper_text, question_text, feedback_text, Myfeedback_text;
    private RadioGroup radiogroup;
    private ScrollView feedback_menu;
    private RecyclerView feedback_list;
    /**
     * feedback_token is set by getUserLoginToken, and TopicId and ChannelId by getTopicByPkgName;
     * each stays null until its response arrives. kfNumber comes from the starting intent and is
     * handed to the dialog.
     */
    private String feedback_token, TopicId, ChannelId, kfNumber;
    /**
     * Replaced with a new instance each time the list pane opens; getSubjectList fills whichever
     * instance is current.
     */
    private FeedbackAdapterWrongSDK feedbackAdapterWrongSDK;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        feedback_content = findViewById(R.id.feedback_content);
        feedback_contact = findViewById(R.id.feedback_contact);
        feedback_btn = findViewById(R.id.feedback_btn);
        radiogroup = findViewById(R.id.radiogroup);
        helper_text = findViewById(R.id.helper_text);
        question_text = findViewById(R.id.question_text);
        feedback_text = findViewById(R.id.feedback_text);
        Myfeedback_text = findViewById(R.id.Myfeedback_text);
        feedback_menu = findViewById(R.id.feedback_menu);
        feedback_list = findViewById(R.id.feedback_list);


        // setFlags replaces the paint's flags with just the underline flag, so these two labels
        // draw underlined.
        helper_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        question_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        toolbar_title.setText("意见反馈");
        iv_back.setVisibility(View.VISIBLE);

        // Null when the caller did not put the extra.
        kfNumber = getIntent().getStringExtra("kfNumber");
        // The two requests are not ordered; each writes only its own fields when it completes.
        getUserLoginToken();
        getTopicByPkgName();
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);
        question_text.setOnClickListener(this);
        feedback_text.setOnClickListener(this);
        Myfeedback_text.setOnClickListener(this);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                  @Override
                                                  public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                      // Each radio id maps to one label. An unmatched id
                                                      // leaves the previous label in place.
                                                      if (checkedId == R.id.suggest_rb) {
                                                          selectTips = "建议";
                                                      } else if (checkedId == R.id.complaint_rb) {
                                                          selectTips = "投诉";
                                                      } else if (checkedId == R.id.fault_rb) {
                                                          selectTips = "故障";
                                                      } else if (checkedId == R.id.rest_rb) {
                                                          selectTips = "其他";
                                                      }

                                                  }
                                              }
        );

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.feedback_btn:
                // Checks run in order: content, then phone, then token. The first one that fails
                // shows a toast and returns before any request is made.
                String text = feedback_content.getText().toString();
                String phone = feedback_contact.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtilsWrSDK.showToast(this, "反馈意见不能为空");
                    return;
                }
                // The phone is optional and only its length is checked: an empty string passes,
                // "12345" fails, and any string of exactly 11 characters passes.
                if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
                    ToastUtilsWrSDK.showToast(this, "手机号码无效，请输入正确手机号码");
                    return;
                }
                // An empty token means registration has not answered yet or failed. The user sees
                // the failure toast and nothing is sent.
                if (TextUtils.isEmpty(feedback_token)) {
                    ToastUtilsWrSDK.showToast(this, "反馈失败");
                    return;
                }
                // Fields are joined by underscores except between the package name and the phone
                // label. For example, text "slow", default category, package p, empty phone,
                // version 1.2 and code 3 give "slow_类型:建议_p电话:_1.2_3".
                String content = text + "_" + "类型:" + selectTips + "_" + getPackageName() + "电话:" +
                        phone + "_" + AppUtilsWrongSDK.getVersionName(this) + "_" + AppUtilsWrongSDK.getVersionCode(this);
                HashMap<String, String> params = new HashMap<>();
                // ChannelId and TopicId go in as they are, so they may be null if the topic lookup
                // has not returned.
                params.put("channelid", ChannelId);
                params.put("token", feedback_token);
                params.put("topicid", TopicId);
                params.put("subjectcontent", content);
                OkHttpUtils.post()
                        .url(ConsWrSDK.SERVICE_HOST + "/chat/InsertSubject")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtilsWrSDK.showToast(SuggestionActivityWrSDK.this, "反馈失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                ToastUtilsWrSDK.showToast(SuggestionActivityWrSDK.this, "反馈成功");
                                finish();
                            }
                        });
                break;
            case R.id.question_text:
                new AdvisoryKfDialog(kfNumber).showDialog(SuggestionActivityWrSDK.this);
                break;
            case R.id.feedback_text:
                startFeedback();
                break;
            case R.id.Myfeedback_text:
                startMyFeedback();
                break;
        }
    }

    /**
     * Highlights the form tab, dims the list tab and swaps which pane is visible.
     */
    public void startFeedback() {
        feedback_text.setTextColor(getResources().getColor(R.color.text_bg_color));
        Myfeedback_text.setTextColor(getResources().getColor(R.color.text_bg_color_default));
        feedback_list.setVisibility(View.GONE);
        feedback_menu.setVisibility(View.VISIBLE);
    }

    public void startMyFeedback() {
        Myfeedback_text.setTextColor(getResources().getColor(R.color.text_bg_color));
        feedback_text.setTextColor(getResources().getColor(R.color.text_bg_color_default));
        feedback_menu.setVisibility(View.GONE);
        feedback_list.setVisibility(View.VISIBLE);
        // A fresh adapter drops any list shown before. Without a token it stays empty, because no
        // request is made.
        feedbackAdapterWrongSDK = new FeedbackAdapterWrongSDK(SuggestionActivityWrSDK.this);
        feedback_list.setAdapter(feedbackAdapterWrongSDK);
        if (!TextUtils.isEmpty(feedback_token)) {
            getSubjectList(feedback_token);
        }
    }

    /**
     * Registers the device by Android id and package name. The only result kept is the token,
     * which later requests use. An error is only logged, so feedback_token stays empty and
     * submitting reports failure.
     */
    public void getUserLoginToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("DeviceId", AppUtilsWrongSDK.getAndroidId(this));
        params.put("PkgName", AppUtilsWrongSDK.getPackageName(this));
        OkHttpUtils.get()
                .url(ConsWrSDK.SERVICE_HOST + "/user/DeviceRegist")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoggerWrSDK.getLogger().e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            FeedbackUserBean main = gson.fromJson(response, FeedbackUserBean.class);
                            if (main != null) {
                                feedback_token = main.getToken();
                            }
                        }
                    }
                });
    }

    /**
     * Looks up this package's topic. TopicId and ChannelId are set together, and only when the
     * detail object is present.
     */
    public void getTopicByPkgName() {
        HashMap<String, String> params = new HashMap<>();
        params.put("PkgName", AppUtilsWrongSDK.getPackageName(this));
        OkHttpUtils.get()
                .url(ConsWrSDK.SERVICE_HOST + "/chat/GetTopicByPkgName")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoggerWrSDK.getLogger().e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            FeedbackTopicBean main = gson.fromJson(response, FeedbackTopicBean.class);
                            if (main != null) {
                                if (main.getDetail() != null) {
                                    TopicId = main.getDetail().getTopicId();
                                    ChannelId = main.getDetail().getChannelId();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the entries sent under the given token and loads them into the adapter created by
     * startMyFeedback, so it relies on that method having run first. The click listener is
     * attached only after a successful load.
     */
    public void getSubjectList(String feedbackToken) {
        Log.d("mrs", "================");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", feedbackToken);
        OkHttpUtils.get()
                .url(ConsWrSDK.SERVICE_HOST + "/chat/GetSubjectByToken")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoggerWrSDK.getLogger().e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "=======response============" + response);

                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            FeedbackTopicDetailsBean main = gson.fromJson(response, FeedbackTopicDetailsBean.class);
                            if (main != null) {
                                if (main.getDetail() != null) {
                                    // A null detail list leaves the fresh adapter empty and
                                    // without a click listener.
                                    List<FeedbackTopicDetailsBean.FeedbackTopic> feedbackTopicList = main.getDetail();
                                    feedbackAdapterWrongSDK.setNewData(feedbackTopicList);
                                    feedbackAdapterWrongSDK.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // The item is read from the adapter's current data at
                                            // the tapped position. The token passed on is the
                                            // field's value at tap time.
                                            FeedbackTopicDetailsBean.FeedbackTopic item = (FeedbackTopicDetailsBean.FeedbackTopic) adapter.getData().get(position);
                                            Intent intent = new Intent(SuggestionActivityWrSDK.this, SuggestionDetailsActivityWrSDK.class);
                                            intent.putExtra("SubjectId", item.getSubjectId());
                                            intent.putExtra("feedback_token", feedback_token);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }
}
