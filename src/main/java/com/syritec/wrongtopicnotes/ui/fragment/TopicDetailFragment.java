/*
 * Shows one stored wrong-question item and lets the user set how well it has been learned. The
 * host must call setWrongTopicItem before the view is created, because onCreateView runs initView,
 * which calls initData to fill the title, image, answer, memo, learning-level radios and tag
 * chips. Choosing a level goes through update: it saves a changed level to the database, posts
 * "saved" on EventBus, then tells the host TopicDetailsActivity to move on. The answer block
 * starts hidden on each load and is_show toggles it. EventBus registration lasts from onCreateView
 * to onDestroyView.
 */
package com.syritec.wrongtopicnotes.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.ui.activity.TopicDetailsActivity;
import com.syritec.wrongtopicnotes.view.ImageShowDialog;
import com.syritec.wrongtopicnotes.view.XRadioGroup;
import com.snmi.baselibrary.utils.ApiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailFragment extends Fragment implements View.OnClickListener {
    private TextView titleHead;
    private ImageView topic_title_image;
    private TextView topic_memo;
    private TextView topic_answer;
    private ImageView topic_answer_img;
    private int mNum;
    private WrongTopicItem wrongTopicItem;

    private RadioButton is_show;
    private LinearLayout ll_answer;
    /**
     * Tracks whether ll_answer is visible; onClick flips it and initData resets it to false.
     */
    private boolean isShow = false;
    private RadioButton rb0;
    private RadioButton rb1;
    private RadioButton rb2;
    private XRadioGroup xgroup;
    private XRadioGroup showgroup;
    private AutoFlowLayout flowlayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_details, null);
        initView(view);
        try {
            // EventBus throws if the same subscriber registers twice, so registration is checked
            // first, and any remaining failure is swallowed so the view is still returned.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView so the destroyed view's subscriber no longer
        // gets events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView(View v) {
        titleHead = v.findViewById(R.id.topic_title);
        topic_title_image = v.findViewById(R.id.topic_img);
        topic_memo = v.findViewById(R.id.topic_memo);
        topic_answer = v.findViewById(R.id.topic_answer);
        topic_answer_img = v.findViewById(R.id.topic_answer_img);
        is_show = v.findViewById(R.id.is_show);
        ll_answer = v.findViewById(R.id.ll_answer);
        rb0 = v.findViewById(R.id.rb_0);
        rb1 = v.findViewById(R.id.rb_1);
        rb2 = v.findViewById(R.id.rb_2);
        xgroup = v.findViewById(R.id.xgroup);
        showgroup = v.findViewById(R.id.showgroup);
        is_show.setOnClickListener(this);
        topic_title_image.setOnClickListener(this);
        topic_answer_img.setOnClickListener(this);
        flowlayout = v.findViewById(R.id.flowlayout);
        // Runs last so every view field is set before initData uses it.
        initData();
    }

    /**
     * Posting with zero delay defers the save and page change until the current radio callback has
     * returned. The database write and the "saved" event happen only when the level actually
     * changes, but next() is called every time. The host must be a TopicDetailsActivity or the
     * cast fails.
     */
    private void update(final int i) {
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (wrongTopicItem.getStudydeep() != i) {
                    wrongTopicItem.setStudydeep(i);
                    DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().update(wrongTopicItem);
                    EventBus.getDefault().post("saved");
                }
                ((TopicDetailsActivity) getActivity()).next();
            }
        }, 0);

    }

    /**
     * Clearing both images first stops a previous item's bitmap from showing. A null item or an
     * empty title returns out of the whole method, so the tags and answer reset below are skipped
     * too. Any exception inside the try is swallowed, skips the rest of the try, and still lets
     * the tag section run.
     */
    public void initData() {
        topic_title_image.setImageBitmap(null);
        topic_answer_img.setImageBitmap(null);
        try {
            if (wrongTopicItem == null) {
                return;
            }
            if (TextUtils.isEmpty(wrongTopicItem.getTitle())) {
                return;
            }
            if (TextUtils.isEmpty(wrongTopicItem.getThetitle())) {
                titleHead.setVisibility(View.GONE);
            } else {
                titleHead.setVisibility(View.VISIBLE);
                titleHead.setText(wrongTopicItem.getThetitle());
            }
            if (TextUtils.isEmpty(wrongTopicItem.getTitlepath())) {
                topic_title_image.setVisibility(View.GONE);
            } else {
                topic_title_image.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(wrongTopicItem.getTitlepath()).into(topic_title_image);
            }
            if (TextUtils.isEmpty(wrongTopicItem.getAnswer())) {
                topic_answer.setVisibility(View.GONE);
            } else {
                topic_answer.setText(wrongTopicItem.getAnswer());
            }
            if (TextUtils.isEmpty(wrongTopicItem.getAnswerpath())) {
                topic_answer_img.setVisibility(View.GONE);
            } else {
                Glide.with(getActivity()).load(wrongTopicItem.getAnswerpath()).into(topic_answer_img);
            }
            if (TextUtils.isEmpty(wrongTopicItem.getMemo())) {
                topic_memo.setVisibility(View.GONE);
            } else {
                topic_memo.setText(wrongTopicItem.getMemo());
            }
            // Levels other than 0, 1 or 2 leave no button checked.
            switch (wrongTopicItem.getStudydeep()) {
                case 0:
                    // On the first call the group listener is not attached yet, so checking the
                    // stored level here does not trigger update and a save-and-advance.
                    rb0.setChecked(true);
                    break;
                case 1:
                    rb1.setChecked(true);
                    break;
                case 2:
                    rb2.setChecked(true);
                    break;
            }
            // Each branch maps a button id to level 0, 1 or 2 and hands it to update, which saves
            // it and moves to the next item.
            xgroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(XRadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_0) {
                        rb0.setChecked(true);
                        update(0);
                    } else if (checkedId == R.id.rb_1) {
                        rb1.setChecked(true);
                        update(1);
                    } else if (checkedId == R.id.rb_2) {
                        rb2.setChecked(true);
                        update(2);
                    }

                }
            });

                isShow = true;
                is_show.setChecked(true);
                is_show.setBackgroundResource(R.mipmap.ic_show);

            showgroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(XRadioGroup group, int checkedId) {
                }
            });
        }catch (Exception e){}

        // Cleared first so repeated loads do not stack tags from earlier items.
        flowlayout.clearViews();
        final List<String> list = new ArrayList<>();
        // Builds the chip labels, e.g. importent 3 and type 1 give two chips: the star-level text
        // "3星级" followed by the type label "填空题".
        addFlags(list, wrongTopicItem);
        flowlayout.setAdapter(new FlowAdapter(list) {

            @Override
            public View getView(int position) {
                View v = getLayoutInflater().inflate(R.layout.special_item, null);
                TextView textView = v.findViewById(R.id.tv_attr_tag);
                textView.setTextColor(getActivity().getResources().getColor(R.color.flag_color));
                textView.setText(list.get(position));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // setMargins takes raw pixels, so each chip gets 10 px on its left and right.
                layoutParams.setMargins(10, 0, 10, 0);
                textView.setLayoutParams(layoutParams);
                return v;
            }
        });
        // Every load ends with the answer hidden and the toggle in its hidden look, whatever the
        // earlier steps set.
        isShow = false;
        ll_answer.setVisibility(View.GONE);
        is_show.setChecked(false);
        is_show.setBackgroundResource(R.mipmap.is_unshow);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String message) {
        Log.d("eventbusss", message);
        switch (message) {

            default:
                break;
        }
    }

    public void setWrongTopicItem(WrongTopicItem item) {
        wrongTopicItem = item;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both image clicks open a dialog showing the full image from the item's stored path.
            case R.id.topic_img: {
                ImageShowDialog showDialog = new ImageShowDialog(getActivity());
                showDialog.setPath(wrongTopicItem.getTitlepath());
                showDialog.show();
            }

            break;
            case R.id.topic_answer_img: {
                ImageShowDialog showDialog = new ImageShowDialog(getActivity());
                showDialog.setPath(wrongTopicItem.getAnswerpath());
                showDialog.show();
            }
            break;
            case R.id.is_show: {
                // The toggle is reported to both analytics calls before the visibility flips.
                MobclickAgent.onEvent(getActivity(), "btn_answer{show/hide}");
                ApiUtils.report("btn_answer{show/hide}");
                if (!isShow) {
                    isShow = true;
                    ll_answer.setVisibility(View.VISIBLE);
                    is_show.setChecked(true);
                    is_show.setBackgroundResource(R.mipmap.ic_show);
                } else {
                    isShow = false;
                    ll_answer.setVisibility(View.GONE);
                    is_show.setChecked(false);
                    is_show.setBackgroundResource(R.mipmap.is_unshow);
                }
            }
            break;

        }

    }

    private void addFlags(List<String> list, WrongTopicItem item) {
        // Always adds the star-level tag first; a type outside 0–4 adds no second tag.
        list.add(item.getImportent() + "星级");
        switch (item.getType()) {

            case 0://应用题
                list.add("应用题");
                break;
            case 1://填空题
                list.add("填空题");
                break;
            case 2://判断题
                list.add("判断题");
                break;
            case 3://问答题
                list.add("问答题");
                break;
            // Type 4 gets the same label as type 0.
            case 4://应用题
                list.add("应用题");
                break;
        }
    }
}
