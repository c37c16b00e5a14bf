/*
 * Drives the question screens end to end. It covers adding a question from the camera, the
 * notebook page's ordering, the details pager, editing a question into another notebook, picking
 * pictures, and closing screens. notebookPage opens a notebook's page with the stored notebook in
 * the "data" extra. chooseNotebook picks a notebook by label in the select dialog. pick feeds an
 * image-picker result back into the add screen. Most tests seed notebooks and questions first,
 * then check both on-screen texts and the database through notebook() and questions().
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.ui.activity.AddTopicItemActivity;
import com.syritec.wrongtopicnotes.ui.activity.CustomFlagActivity;
import com.syritec.wrongtopicnotes.ui.activity.OrdinaryCameraPreviewActivity;
import com.syritec.wrongtopicnotes.ui.activity.SearchActivity;
import com.syritec.wrongtopicnotes.ui.activity.TopicDetailsActivity;
import com.syritec.wrongtopicnotes.ui.activity.TopicListActivity;
import com.syritec.wrongtopicnotes.ui.fragment.TopicDetailFragment;
import com.syritec.wrongtopicnotes.view.ImageShowDialog;
import com.syritec.wrongtopicnotes.view.StarBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Adding, reviewing and editing questions. */
public class QuestionTest extends AppTest {

    /**
     * Looks the notebook up by title and passes it as the "data" extra, the same key the event-bus
     * test uses for this page.
     */
    private static TopicListActivity notebookPage(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class);
        return launch(intent.putExtra("data", notebook(title)));
    }

    /**
     * Opens the notebook chooser, clicks every flow-layout chip whose texts include title, then
     * confirms with the dialog's ok button.
     */
    private static void chooseNotebook(AddTopicItemActivity add, String title) {
        click(add, R.id.select_topic);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoFlowLayout flow = dialog.findViewById(R.id.flowlayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (texts(flow.getChildAt(i)).contains(title)) click(flow.getChildAt(i));
        }
        click(dialog.findViewById(R.id.st_topic_ok));
    }

    @Test
    public void addedQuestionIsListedWithItsTagsAndCounted() {
        // Reaches the add screen the way a user does: Home's photo button, then the camera's
        // shutter.
        HomeActivityWrongSDK home = home();
        click(home, R.id.photo);
        OrdinaryCameraPreviewActivity camera = next(home);
        click(camera, R.id.take_photo);
        AddTopicItemActivity add = next(camera);

        // Saving is checked in order: first for a missing notebook, then, once one is chosen and
        // iv_delete has been clicked, for missing question text.
        click(add, R.id.save_item);
        assertEquals("请选择错题本", toast());
        chooseNotebook(add, "数学");
        assertEquals("数学", ((TextView) add.findViewById(R.id.select_topic)).getText().toString());
        click(add, R.id.iv_delete);
        click(add, R.id.save_item);
        assertEquals("请输入题干", toast());

        // Back on a partly filled add screen asks for confirmation; cancel keeps the screen open
        // so the test can carry on.
        click(add, R.id.back);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("还差最后一步就能成功添加错题了，确定退出吗？", ((TextView) confirm.findViewById(R.id.tip_title)).getText().toString());
        click(confirm.findViewById(R.id.cancel));
        click(add, R.id.more_flags);
        assertTrue(next(add) instanceof CustomFlagActivity);

        ((EditText) add.findViewById(R.id.et_head_title)).setText("解方程 x+1=2");
        ((EditText) add.findViewById(R.id.et_answer)).setText("x=1");
        StarBar stars = add.findViewById(R.id.starBar);
        // A touch at half the star bar's width sets the rating that the list row later shows as
        // 3.0星级.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.5f, 5, 0));
        // deep_1 and title_type_1 choose the mastery and question type that the row later shows as
        // 已掌握 and 填空题.
        click(add, R.id.deep_1);
        click(add, R.id.title_type_1);
        click(add, R.id.save_item);
        // Waits for the save's scheduled work before the add screen is expected to finish.
        idle(2000);
        assertTrue(add.isFinishing());
        // Handing the add screen's result back to the camera finishes the camera as well.
        returnResult(add, camera);
        assertTrue(camera.isFinishing());

        assertEquals(1, notebook("数学").getTotal());
        TopicListActivity page = notebookPage("数学");
        View row = rows((RecyclerView) page.findViewById(R.id.recycleview)).get(0);
        // The row shows the index 01, the title with its spaces removed, then the stars, mastery
        // and type.
        assertEquals(Arrays.asList("01", "解方程x+1=2", "3.0星级", "已掌握", "填空题"), texts(row));
    }

    @Test
    public void detailsShowAndHideTheAnswerAndSaveMastery() {
        addNotebook("");
        WrongTopic math = addNotebook("数学");
        addQuestion(math, "解方程");
        addQuestion(math, "求面积");
        TopicListActivity page = notebookPage("数学");
        // Tapping row 0 opens details on 解方程, and its fragment is the first one in the details
        // fragment manager.
        click(rows((RecyclerView) page.findViewById(R.id.recycleview)).get(0));
        TopicDetailsActivity details = next(page);
        View first = details.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("解方程", ((TextView) first.findViewById(R.id.topic_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ll_answer).getVisibility());

        // is_show toggles the answer block between VISIBLE and GONE; the seeded question's answer
        // text is 答案.
        click(first.findViewById(R.id.is_show));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_answer).getVisibility());
        assertEquals("答案", ((TextView) first.findViewById(R.id.topic_answer)).getText().toString());
        click(first.findViewById(R.id.is_show));
        assertEquals(View.GONE, first.findViewById(R.id.ll_answer).getVisibility());

        // Choosing rb_2 stores mastery 2 on the question and moves the pager on one page, so the
        // header reads 02.
        click(first.findViewById(R.id.rb_2));
        assertEquals(2, questions("数学").get(0).getStudydeep());
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("02", ((TextView) details.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void editingAQuestionIntoAnotherNotebookMovesTheCounts() {
        addNotebook("");
        addQuestion(addNotebook("数学"), "解方程");
        addNotebook("英语");
        addNotebook("语文");
        TopicListActivity page = notebookPage("数学");
        click(rows((RecyclerView) page.findViewById(R.id.recycleview)).get(0));
        TopicDetailsActivity details = next(page);
        // edit_manager opens the add screen in update mode while details stays open underneath.
        click(details, R.id.edit_manager);
        assertFalse(details.isFinishing());
        AddTopicItemActivity edit = next(details);
        assertEquals("更新错题", ((TextView) edit.findViewById(R.id.head_title)).getText().toString());

        // Chooses 语文 and then 英语; only the last choice counts, so 语文 gains nothing.
        chooseNotebook(edit, "语文");
        chooseNotebook(edit, "英语");
        click(edit, R.id.save_item);
        idle(2000);
        assertTrue(edit.isFinishing());
        // Saving moves the question's count from 数学 to 英语, and the 数学 page that is still open
        // switches to its empty view.
        assertEquals(0, notebook("数学").getTotal());
        assertEquals(0, notebook("语文").getTotal());
        assertEquals(1, notebook("英语").getTotal());
        assertEquals("解方程", questions("英语").get(0).getThetitle());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
        // Returning the edit result to details finishes details with RESULT_OK.
        returnResult(edit, details);
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void notebookPageOrdersItsQuestionsBothWaysAndOpensTheChosenOne() {
        addNotebook("");
        WrongTopic math = addNotebook("数学");
        addQuestion(math, "第一题");
        addQuestion(math, "第二题");
        WrongTopicItem third = addQuestion(math, "第三题");
        // Only the third question gets a picture path, written back through the DAO so that the
        // page reads it from storage.
        third.setTitlepath("/sdcard/Pictures/third.jpg");
        DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().update(third);
        TopicListActivity page = notebookPage("数学");
        RecyclerView list = page.findViewById(R.id.recycleview);

        // order_up puts the newest question first, so 03 第三题 heads the list with its picture
        // shown; order_down puts 01 back on top.
        click(page, R.id.order_up);
        assertEquals(Arrays.asList("03", "第三题"), texts(rows(list).get(0)).subList(0, 2));
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.topic_image).getVisibility());
        click(page, R.id.order_down);
        assertEquals(Arrays.asList("01", "第一题"), texts(rows(list).get(0)).subList(0, 2));

        // After order_up, opening the top row must show question 03. Only the details fragment
        // visible to the user is checked for its title, because the pager keeps neighbouring pages
        // too.
        click(page, R.id.order_up);
        click(rows(list).get(0));
        TopicDetailsActivity details = next(page);
        assertEquals("03", ((TextView) details.findViewById(R.id.title)).getText().toString());
        for (Fragment shown : details.getSupportFragmentManager().getFragments()) {
            if (shown instanceof TopicDetailFragment && shown.getUserVisibleHint()) {
                assertEquals("第三题", ((TextView) shown.getView().findViewById(R.id.topic_title)).getText().toString());
            }
        }

        click(page, R.id.search);
        assertTrue(next(page) instanceof SearchActivity);
    }

    @Test
    public void tipBannerClosesForGoodAndAPictureEnlarges() {
        addNotebook("");
        WrongTopicItem item = addQuestion(addNotebook("数学"), "看图回答");
        item.setTitlepath("/sdcard/Pictures/question.jpg");
        DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().update(item);
        TopicListActivity page = notebookPage("数学");
        click(rows((RecyclerView) page.findViewById(R.id.recycleview)).get(0));
        TopicDetailsActivity details = next(page);
        // The tip banner is shown on the first visit to details.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_details).getVisibility());

        click(details.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.topic_img));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageShowDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Closing the tip hides it now and also on a later details screen opened from the same
        // page.
        click(details, R.id.tip_delete);
        assertEquals(View.GONE, details.findViewById(R.id.ll_details).getVisibility());
        click(rows((RecyclerView) page.findViewById(R.id.recycleview)).get(0));
        assertEquals(View.GONE, next(page).findViewById(R.id.ll_details).getVisibility());
    }

    @Test
    public void backOnAnUntouchedAddScreenCloses() {
        // With nothing entered, back closes the add screen at once, without the confirm dialog.
        AddTopicItemActivity add = launch(AddTopicItemActivity.class);
        click(add, R.id.back);
        assertTrue(add.isFinishing());
    }

    @Test
    public void closedScreensLetGoOfTheEventBus() throws Exception {
        addNotebook("");
        WrongTopic math = addNotebook("数学");
        WrongTopicItem item = addQuestion(math, "解方程");
        Context app = RuntimeEnvironment.getApplication();
        for (Intent intent : Arrays.asList(new Intent(app, HomeActivityWrongSDK.class),
                new Intent(app, TopicListActivity.class).putExtra("data", math),
                new Intent(app, AddTopicItemActivity.class).putExtra("data", item),
                new Intent(app, TopicDetailsActivity.class).putExtra("data", item).putExtra("index", "1")
                        .putParcelableArrayListExtra("list", new ArrayList<>(questions("数学"))))) {
            // Takes the class from the intent's component so one loop can build four different
            // activities.
            @SuppressWarnings("unchecked")
            Class<FragmentActivity> cls = (Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(cls, intent).setup();
            // Lets queued work run before registrations are checked, so subscriptions made after
            // setup are counted.
            idle(0);
            List<Object> subscribers = new ArrayList<Object>(controller.get().getSupportFragmentManager().getFragments());
            subscribers.add(controller.get());
            assertTrue(subscribers.stream().anyMatch(EventBus.getDefault()::isRegistered));
            controller.destroy();
            for (Object subscriber : subscribers) {
                // Uses the subscriber's toString as the failure message, so it names the one left
                // registered.
                assertFalse(subscriber.toString(), EventBus.getDefault().isRegistered(subscriber));
            }
        }
    }

    /**
     * Clicks a picture slot, checks that the image picker is the activity started, and delivers
     * RESULT_OK with a one-path "selectItems" list as the picker's answer.
     */
    private static void pick(AddTopicItemActivity add, int pictureId, String path) {
        click(add, pictureId);
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(path))));
        idle(0);
    }

    @Test
    public void picturesChosenInThePickerAreSavedWithTheQuestion() {
        addNotebook("");
        addNotebook("数学");
        AddTopicItemActivity add = launch(new Intent(RuntimeEnvironment.getApplication(), AddTopicItemActivity.class)
                .putExtra("title", "数学"));
        // The question picture and the answer picture go through the same picker and must end up
        // in titlepath and answerpath.
        pick(add, R.id.topic_img, "/sdcard/DCIM/question.jpg");
        pick(add, R.id.answer_img, "/sdcard/DCIM/answer.jpg");
        // Saving succeeds here with no typed question text once a question picture is set.
        click(add, R.id.save_item);
        idle(2000);

        WrongTopicItem saved = questions("数学").get(0);
        assertEquals("/sdcard/DCIM/question.jpg", saved.getTitlepath());
        assertEquals("/sdcard/DCIM/answer.jpg", saved.getAnswerpath());
    }
}
