/*
 * Creates or edits one wrong-question record and stores it through the greenDAO session from
 * DBRepositoryWrongSDK. A "data" parcel extra puts the screen in update mode and fills every
 * widget from that record; without it a fresh record is built, optionally prefilled from the
 * "title" and "path" extras. The radio groups, star bar, picker results and notebook dialogs write
 * straight into the shared wrongTopicItem, while the three text fields are copied in only on save
 * or back. Saving validates the record, adjusts per-notebook totals, inserts or updates the row
 * and posts "saved" over EventBus. The handler then shows a confirmation and finishes with the
 * chosen notebook title as the result.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.utils.ConsWrSDK;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;
import com.syritec.wrongtopicnotes.view.ActionDialog;
import com.syritec.wrongtopicnotes.view.GlideLoader;
import com.syritec.wrongtopicnotes.view.NewTopicDialog;
import com.syritec.wrongtopicnotes.view.SelectTopicDialog;
import com.syritec.wrongtopicnotes.view.StarBar;
import com.syritec.wrongtopicnotes.view.XRadioGroup;
import com.snmi.baselibrary.utils.ApiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTopicItemActivity extends BaseActivity implements View.OnClickListener {
    private TextView head_title;
    private TextView select_topic;
    private TextView more_flags;
    private StarBar starBar;
    private XRadioGroup xgroup;
    private XRadioGroup title_group;
    private ImageView topic_img;
    private TextView iv_delete;
    private TextView iv_edit;
    private TextView iv_replace;
    private ImageView answer_img;
    private EditText et_head_title;
    private EditText et_answer;
    private EditText et_memo;
    private TextView save_item;
    private RadioButton deep_0;
    private RadioButton deep_1;
    private RadioButton deep_2;
    private TextView tv_answer_delete;
    private TextView tv_answer_replace;
    private ImageView goback;

    private RadioButton title_type_0;
    private RadioButton title_type_1;
    private RadioButton title_type_2;
    private RadioButton title_type_3;
    private RadioButton title_type_4;

    /**
     * The record being built or edited; every listener writes into it, and initData assigns it
     * before anything can fire.
     */
    private WrongTopicItem wrongTopicItem;
    /**
     * "update" when a record arrived in the intent, "add" otherwise; it picks update versus insert
     * on save, the back behaviour and the dialog wording.
     */
    private String type;
    private SelectTopicDialog selectTopicDialog;
    private NewTopicDialog newTopicDialog;
    private ActionDialog actionDialog;
    private String title;
    private String path;
    /**
     * Request codes that let onActivityResult tell an answer-image pick (106) from a stem-image
     * pick (105).
     */
    private final int REQUEST_CHOSE_ANSWER_PIC = 106;
    private final int REQUEST_CHOSE_PIC = 105;
    /**
     * Notebook the record belonged to before the first change made in the notebook dialog; null
     * until then, and later changes don't overwrite it, so A to B to C keeps A.
     */
    private String oldTitle;
    /**
     * Currently chosen notebook title; handler case 3 returns it as the "title" result.
     */
    private String topic;
    /**
     * Row id returned by inserting a new notebook; stays -1 until one is created here.
     */
    private long newTopicId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String event) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_item;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        head_title = findViewById(R.id.head_title);
        select_topic = findViewById(R.id.select_topic);
        more_flags = findViewById(R.id.more_flags);
        starBar = findViewById(R.id.starBar);
        xgroup = findViewById(R.id.xgroup);
        title_group = findViewById(R.id.title_group);
        topic_img = findViewById(R.id.topic_img);
        iv_delete = findViewById(R.id.iv_delete);
        iv_edit = findViewById(R.id.iv_edit);
        iv_replace = findViewById(R.id.iv_replace);
        answer_img = findViewById(R.id.answer_img);
        et_head_title = findViewById(R.id.et_head_title);
        et_answer = findViewById(R.id.et_answer);
        et_memo = findViewById(R.id.et_memo);
        save_item = findViewById(R.id.save_item);
        deep_0 = findViewById(R.id.deep_0);
        deep_1 = findViewById(R.id.deep_1);
        deep_2 = findViewById(R.id.deep_2);
        tv_answer_delete = findViewById(R.id.tv_answer_delete);
        tv_answer_replace = findViewById(R.id.tv_answer_replace);
        goback = findViewById(R.id.back);
        title_type_0 = findViewById(R.id.title_type_0);
        title_type_1 = findViewById(R.id.title_type_1);
        title_type_2 = findViewById(R.id.title_type_2);
        title_type_3 = findViewById(R.id.title_type_3);
        title_type_4 = findViewById(R.id.title_type_4);

        // Maps the five buttons to types 0 to 4 on the record; any other id leaves the type
        // unchanged.
        title_group.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                if (checkedId == R.id.title_type_0) {
                    wrongTopicItem.setType(0);
                } else if (checkedId == R.id.title_type_1) {
                    wrongTopicItem.setType(1);
                } else if (checkedId == R.id.title_type_2) {
                    wrongTopicItem.setType(2);
                } else if (checkedId == R.id.title_type_3) {
                    wrongTopicItem.setType(3);
                } else if (checkedId == R.id.title_type_4) {
                    wrongTopicItem.setType(4);
                }
            }
        });
        // Maps the three buttons to study depth 0 to 2 on the record.
        xgroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                if (checkedId == R.id.deep_0) {
                    wrongTopicItem.setStudydeep(0);
                } else if (checkedId == R.id.deep_1) {
                    wrongTopicItem.setStudydeep(1);
                } else if (checkedId == R.id.deep_2) {
                    wrongTopicItem.setStudydeep(2);
                }
            }
        });
        // The star mark is stored as the record's importance without conversion.
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                wrongTopicItem.setImportent(mark);
            }
        });

    }

    @Override
    protected void initData() {
        // A record passed as the "data" parcel extra is what selects update mode.
        wrongTopicItem = getIntent().getParcelableExtra("data");
        if (wrongTopicItem != null) {
            type = "update";
            select_topic.setText(wrongTopicItem.getTitle());
            starBar.setStarMark(wrongTopicItem.getImportent());
            // Seeds topic with the current notebook so the result still carries it if the notebook
            // dialog is never opened.
            topic = wrongTopicItem.getTitle();
            et_head_title.setText(wrongTopicItem.getThetitle());
            // A null or empty path shows the add placeholder, and tapping that image opens the
            // picker.
            if (TextUtils.isEmpty(wrongTopicItem.getTitlepath())) {
                Glide.with(this).load(R.mipmap.ic_add_new).into(topic_img);
            } else {
                Glide.with(this).load(wrongTopicItem.getTitlepath()).into(topic_img);
            }
            et_answer.setText(wrongTopicItem.getAnswer());
            if (TextUtils.isEmpty(wrongTopicItem.getAnswerpath())) {
                Glide.with(this).load(R.mipmap.ic_add_new).into(answer_img);
            } else {
                Glide.with(this).load(wrongTopicItem.getAnswerpath()).into(answer_img);
            }
            et_memo.setText(wrongTopicItem.getMemo());
            // setChecked fires the group listener, which writes the same value back; a depth
            // outside 0 to 2 checks nothing and leaves the stored value as it is.
            switch (wrongTopicItem.getStudydeep()) {
                case 0:
                    deep_0.setChecked(true);
                    break;
                case 1:
                    deep_1.setChecked(true);
                    break;
                case 2:
                    deep_2.setChecked(true);
                    break;
            }
            Log.d("taggg type", wrongTopicItem.getType() + "");
            // Same as above for types 0 to 4.
            switch (wrongTopicItem.getType()) {
                case 0:
                    title_type_0.setChecked(true);
                    break;
                case 1:
                    title_type_1.setChecked(true);
                    break;
                case 2:
                    title_type_2.setChecked(true);
                    break;
                case 3:
                    title_type_3.setChecked(true);
                    break;
                case 4:
                    title_type_4.setChecked(true);
                    break;
            }

        } else {
            type = "add";
            wrongTopicItem = new WrongTopicItem();
            // Takes the star bar's current mark so the stored importance matches what is shown.
            wrongTopicItem.setImportent(starBar.getStarMark());
            wrongTopicItem.setStudydeep(0);
            wrongTopicItem.setType(0);
            // An empty string rather than null, so the getTitle().equals call in the notebook
            // dialog and the isEmpty checks never meet a null.
            wrongTopicItem.setTitle("");
            // Any exception while reading the extras is swallowed, leaving the defaults set above.
            try {
                title = getIntent().getStringExtra("title");
                topic = title;
                Log.d("taggggg", title + "123");
                if (!TextUtils.isEmpty(title)) {
                    wrongTopicItem.setTitle(title);
                    select_topic.setText(title);
                }
                // The "path" extra becomes the stem image and is displayed at once.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("path"))) {
                    path = getIntent().getStringExtra("path");
                    wrongTopicItem.setTitlepath(path);
                    Log.d("pathh", path);
                    Glide.with(this).load(path).into(topic_img);
                } else {
                    Glide.with(this).load(R.mipmap.ic_add_new).into(topic_img);
                }
            } catch (Exception e) {

            }
        }
        // The heading reads "update wrong question" or "add wrong question" by mode.
        if (type.equals("update")) {
            head_title.setText("更新错题");
        } else {
            head_title.setText("添加错题");
        }
    }


    @Override
    protected void initListener() {
        select_topic.setOnClickListener(this);
        more_flags.setOnClickListener(this);
        topic_img.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_replace.setOnClickListener(this);
        answer_img.setOnClickListener(this);
        save_item.setOnClickListener(this);
        tv_answer_delete.setOnClickListener(this);
        tv_answer_replace.setOnClickListener(this);
        goback.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // Update mode closes at once and drops unsaved edits; add mode first copies the texts
            // in to judge whether anything was entered.
            if (type.equals("update")) {
                this.finish();
            } else {
                wrongTopicItem.setThetitle(et_head_title.getText().toString());
                wrongTopicItem.setAnswer(et_answer.getText().toString());
                wrongTopicItem.setMemo(et_memo.getText().toString());
                // Example: no notebook, no stem text and no stem image closes silently; any one of
                // them present brings up the confirm dialog.
                if (TextUtils.isEmpty(wrongTopicItem.getTitle()) &&
                        TextUtils.isEmpty(wrongTopicItem.getThetitle()) && TextUtils.isEmpty(wrongTopicItem.getTitlepath())) {
                    this.finish();
                } else {
                    final ActionDialog actionDialog = new ActionDialog(this);
                    actionDialog.setTip("还差最后一步就能成功添加错题了，确定退出吗？");
                    actionDialog.setButtonsVisibility(2);
                    actionDialog.setOnConfirmListener(new ActionDialog.OnConfirmListener() {
                        @Override
                        public void onClick(View v) {
                            int i = v.getId();

                            if (i == R.id.cancel) {
                                actionDialog.dismiss();
                            } else if (i == R.id.ok) {
                                actionDialog.dismiss();
                                // Closes 500 ms after the dialog is dismissed and sets
                                // ConsWrSDK.isback, as the successful-save path also does.
                                ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ConsWrSDK.isback = true;
                                        AddTopicItemActivity.this.finish();
                                    }
                                }, 500);

                            }
                        }
                    });
                    actionDialog.show();
                }
            }
        } else if (id == R.id.tv_answer_delete) {
            // Clearing stores an empty string, not null, and restores the placeholder.
            wrongTopicItem.setAnswerpath("");
            Glide.with(this).load(R.mipmap.ic_add_new).into(answer_img);
        } else if (id == R.id.save_item) {
            // Both analytics reports run on every save press, before any validation.
            MobclickAgent.onEvent(this, "btn_wrong_add:success");
            ApiUtils.report("btn_wrong_add:success");
            // Only plain spaces are stripped, so a stem of "  " becomes empty and fails the stem
            // check unless a stem image is set.
            wrongTopicItem.setThetitle(et_head_title.getText().toString().replace(" ", ""));
            wrongTopicItem.setAnswer(et_answer.getText().toString());
            wrongTopicItem.setMemo(et_memo.getText().toString());
            // Without a notebook the save stops with a "please choose a notebook" toast.
            if (TextUtils.isEmpty(wrongTopicItem.getTitle())) {
                ToastUtilsWrSDK.showToast(AddTopicItemActivity.this, "请选择错题本");
                return;
            }
            // A stem needs either text or an image; answer and memo may be empty.
            if (TextUtils.isEmpty(wrongTopicItem.getThetitle()) && TextUtils.isEmpty(wrongTopicItem.getTitlepath())) {
                Log.d("tagtopic", wrongTopicItem.getThetitle() + " " + wrongTopicItem.getTitlepath());
                ToastUtilsWrSDK.showToast(AddTopicItemActivity.this, "请输入题干");
                return;
            }
            try {
                if (type.equals("update")) {
                    // A non-null oldTitle means the notebook was changed in the dialog. Example:
                    // moving from A (total 3) to B (total 5) gives A 2 and B 6; changing A to B
                    // and back to A decrements and then increments A, so the net change is zero.
                    if (!TextUtils.isEmpty(oldTitle)) {
                        // Moving the item to another notebook: decrement the old one, increment the new one
                        Log.d("taggg title", oldTitle + " " + wrongTopicItem.getTitle());
                        // get(0) takes the first notebook with that title and throws when none
                        // match; the catch below logs it and the save goes no further.
                        WrongTopic oldTopic = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().queryRaw("where title = ? ", new String[]{oldTitle}).get(0);
                        Log.d("tagggg", oldTopic.getTitle());
                        // Keeps the old notebook's total from dropping below zero.
                        if (oldTopic.getTotal() >= 1) {
                            oldTopic.setTotal(oldTopic.getTotal() - 1);
                            DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().update(oldTopic);
                        }
                        WrongTopic newTopic = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().queryRaw("where title = ? ", new String[]{wrongTopicItem.getTitle()}).get(0);
                        Log.d("tagggg", topic);
                        newTopic.setTotal(newTopic.getTotal() + 1);
                        DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().update(newTopic);
                    }
                    DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().update(wrongTopicItem);
                    EventBus.getDefault().post("saved");
                    // Message 0 after 500 ms starts the confirm-then-close sequence in the
                    // handler.
                    handler.sendEmptyMessageDelayed(0, 500);
                } else {
                    // Add mode raises the notebook's total before inserting the record, so a
                    // failing lookup leaves both untouched.
                    WrongTopic wrongTopic = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().queryRaw(" where title= ? ", wrongTopicItem.getTitle()).get(0);
                    wrongTopic.setTotal(wrongTopic.getTotal() + 1);
                    DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().update(wrongTopic);
                    DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().insert(wrongTopicItem);

                    EventBus.getDefault().post("saved");
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            } catch (Exception e) {
                // Failures are only logged: no toast appears and the screen stays open.
                Log.d("eeee", "save failed", e);
            }
        } else if (id == R.id.tv_answer_replace) {
            // Replacing and tapping the image both open the picker for a single answer image.
            selectPic(1, REQUEST_CHOSE_ANSWER_PIC);
        } else if (id == R.id.answer_img) {
            MobclickAgent.onEvent(this, "btn_photo_answer_add");
            ApiUtils.report("btn_photo_answer_add");
            selectPic(1, REQUEST_CHOSE_ANSWER_PIC);
        } else if (id == R.id.iv_delete) {
            // Clears the stem image with an empty string and restores the placeholder.
            wrongTopicItem.setTitlepath("");
            Glide.with(this).load(R.mipmap.ic_add_new).into(topic_img);
        } else if (id == R.id.iv_replace) {
            selectPic(1, REQUEST_CHOSE_PIC);
        } else if (id == R.id.topic_img) {
            MobclickAgent.onEvent(this, "btn_photo_title_add");
            ApiUtils.report("btn_photo_title_add");
            selectPic(1, REQUEST_CHOSE_PIC);
        } else if (id == R.id.select_topic) {
            // A new dialog is built on each tap; the field keeps the latest one so handler case 1
            // can refresh it.
            selectTopicDialog = new SelectTopicDialog(this);
            selectTopicDialog.setOnConfirmListener(new SelectTopicDialog.OnConfirmListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();

                    if (i == R.id.st_topic_cancel) {
                        selectTopicDialog.dismiss();
                    } else if (i == R.id.st_topic_ok) {
                        topic = selectTopicDialog.getTopic();
                        if (TextUtils.isEmpty(topic) && wrongTopicItem == null) {
                            selectTopicDialog.dismiss();
                        } else {
                            // A selection of -1 is taken as nothing picked, so the dialog just
                            // closes.
                            if (selectTopicDialog.getSelect() == -1) {
                                selectTopicDialog.dismiss();
                            } else {
                                // Only a real change records oldTitle and moves the record to the
                                // new notebook.
                                if (!wrongTopicItem.getTitle().equals(topic)) {
                                    if (oldTitle == null) {
                                        oldTitle = wrongTopicItem.getTitle();
                                    }
                                    wrongTopicItem.setTitle(topic);
                                }
                                select_topic.setText(topic);
                                selectTopicDialog.dismiss();
                            }

                        }
                    } else if (i == R.id.ll_add_topic) {
                        newTopicDialog = new NewTopicDialog(AddTopicItemActivity.this);
                        newTopicDialog.setOnConfirmListener(new NewTopicDialog.OnConfirmListener() {
                            @Override
                            public void onClick(View v) {
                                int i = v.getId();
                                if (i == R.id.st_topic_cancel) {
                                    newTopicDialog.dismiss();
                                } else if (i == R.id.st_topic_ok) {
                                    // A blank name is rejected with a "please enter content" toast
                                    // and the dialog stays open.
                                    if (!TextUtils.isEmpty(newTopicDialog.getText())) {
                                        Log.d("new title", newTopicDialog.getText() + "s");
                                        WrongTopic wrongTopic = new WrongTopic();
                                        // A new notebook starts with a total of 0 and the colour
                                        // picked in the dialog.
                                        wrongTopic.setTotal(0);
                                        wrongTopic.setTitle(newTopicDialog.getText());
                                        wrongTopic.setColor(newTopicDialog.getSelected());
                                        newTopicId = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().insert(wrongTopic);

                                        EventBus.getDefault().post("saved");
                                        // After 1000 ms message 1 reloads the still-open notebook
                                        // dialog so the new notebook appears in its list.
                                        handler.sendEmptyMessageDelayed(1, 1000);
                                        Log.d("greendaoid", "" + newTopicId);
                                        newTopicDialog.dismiss();
                                    } else {
                                        ToastUtilsWrSDK.showToast(AddTopicItemActivity.this, "请输入内容！");
                                    }
                                }
                            }
                        });
                        newTopicDialog.show();
                    }
                }
            });
            selectTopicDialog.show();
        } else if (id == R.id.more_flags) {
            // Opens CustomFlagActivity; nothing comes back into this record.
            startActivity(new Intent(this, CustomFlagActivity.class));
        }
    }

    // 0: show the saved dialog, 1: refresh the notebook list, 3: close with the chosen title
    private Handler handler = new Handler() {

        // Built in a field initialiser, so it runs on the looper of the thread that constructs the
        // activity. Message 0 shows the success dialog and queues 3 a second later; 3 closes it
        // and finishes, about 1.5 s after the save press; 1 refreshes the notebook dialog.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    actionDialog = new ActionDialog(AddTopicItemActivity.this);
                    if (type.equals("update")) {
                        actionDialog.setTip("数据更新成功");
                    } else {
                        actionDialog.setTip("数据添加成功");
                    }

                    actionDialog.setButtonsVisibility(0);
                    actionDialog.show();
                    ToastUtilsWrSDK.showToast(AddTopicItemActivity.this, "两秒后自动退出");
                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;
                case 1:
                    selectTopicDialog.update();
                    break;
                case 3:
                    actionDialog.dismiss();
                    ConsWrSDK.isback = true;
                    // The result intent carries the chosen notebook title under "title".
                    setResult(RESULT_OK, new Intent().putExtra("title", topic));
                    finish();
                    break;
            }
        }
    };

    /**
     * Starts the image picker with the camera shown and videos hidden; requestCode comes back in
     * onActivityResult to pick the target image.
     */
    private void selectPic(int maxCount, int requestCode) {
        ImagePicker.getInstance()
                .setTitle("选择图片")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(maxCount)//设置最大选择图片数目
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the first path of "selectItems" becomes the stem image, and
        // an empty list changes nothing.
        if (requestCode == REQUEST_CHOSE_PIC && resultCode == RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("selectItems");
            if (pathList.size() > 0) {
                wrongTopicItem.setTitlepath(pathList.get(0));
                Glide.with(this).load(pathList.get(0)).into(topic_img);
            }
        }

        // Same handling as above, for the answer image.
        if (requestCode == REQUEST_CHOSE_ANSWER_PIC && resultCode == RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("selectItems");
            if (pathList.size() > 0) {
                wrongTopicItem.setAnswerpath(pathList.get(0));
                Glide.with(this).load(pathList.get(0)).into(answer_img);
            }
        }


    }
}
