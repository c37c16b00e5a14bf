package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.ui.activity.AddTopicItemActivity;
import com.syritec.wrongtopicnotes.ui.activity.CustomFlagActivity;
import com.syritec.wrongtopicnotes.ui.activity.OrdinaryCameraPreviewActivity;
import com.syritec.wrongtopicnotes.ui.activity.TopicDetailsActivity;
import com.syritec.wrongtopicnotes.ui.activity.TopicListActivity;
import com.syritec.wrongtopicnotes.view.StarBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Adding, reviewing and editing questions. */
public class QuestionTest extends AppTest {

    private static TopicListActivity notebookPage(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class);
        return launch(intent.putExtra("data", notebook(title)));
    }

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
        HomeActivityWrongSDK home = home();
        click(home, R.id.photo);
        OrdinaryCameraPreviewActivity camera = next(home);
        click(camera, R.id.take_photo);
        AddTopicItemActivity add = next(camera);

        click(add, R.id.save_item);
        assertEquals("请选择错题本", toast());
        chooseNotebook(add, "数学");
        assertEquals("数学", ((TextView) add.findViewById(R.id.select_topic)).getText().toString());
        click(add, R.id.iv_delete);
        click(add, R.id.save_item);
        assertEquals("请输入题干", toast());

        click(add, R.id.back);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("还差最后一步就能成功添加错题了，确定退出吗？", ((TextView) confirm.findViewById(R.id.tip_title)).getText().toString());
        click(confirm.findViewById(R.id.cancel));
        click(add, R.id.more_flags);
        assertTrue(next(add) instanceof CustomFlagActivity);

        ((EditText) add.findViewById(R.id.et_head_title)).setText("解方程 x+1=2");
        ((EditText) add.findViewById(R.id.et_answer)).setText("x=1");
        StarBar stars = add.findViewById(R.id.starBar);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.5f, 5, 0));
        click(add, R.id.deep_1);
        click(add, R.id.title_type_1);
        click(add, R.id.save_item);
        idle(2000);
        assertTrue(add.isFinishing());
        returnResult(add, camera);
        assertTrue(camera.isFinishing());

        assertEquals(1, notebook("数学").getTotal());
        TopicListActivity page = notebookPage("数学");
        View row = rows((RecyclerView) page.findViewById(R.id.recycleview)).get(0);
        assertEquals(Arrays.asList("01", "解方程x+1=2", "3.0星级", "已掌握", "填空题"), texts(row));
    }

    @Test
    public void detailsShowAndHideTheAnswerAndSaveMastery() {
        addNotebook("");
        WrongTopic math = addNotebook("数学");
        addQuestion(math, "解方程");
        addQuestion(math, "求面积");
        TopicListActivity page = notebookPage("数学");
        click(rows((RecyclerView) page.findViewById(R.id.recycleview)).get(0));
        TopicDetailsActivity details = next(page);
        View first = details.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("解方程", ((TextView) first.findViewById(R.id.topic_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ll_answer).getVisibility());

        click(first.findViewById(R.id.is_show));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_answer).getVisibility());
        assertEquals("答案", ((TextView) first.findViewById(R.id.topic_answer)).getText().toString());
        click(first.findViewById(R.id.is_show));
        assertEquals(View.GONE, first.findViewById(R.id.ll_answer).getVisibility());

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
        TopicListActivity page = notebookPage("数学");
        click(rows((RecyclerView) page.findViewById(R.id.recycleview)).get(0));
        TopicDetailsActivity details = next(page);
        click(details, R.id.edit_manager);
        AddTopicItemActivity edit = next(details);
        assertEquals("更新错题", ((TextView) edit.findViewById(R.id.head_title)).getText().toString());

        chooseNotebook(edit, "英语");
        click(edit, R.id.save_item);
        idle(2000);
        assertTrue(edit.isFinishing());
        assertEquals(0, notebook("数学").getTotal());
        assertEquals(1, notebook("英语").getTotal());
        assertEquals("解方程", questions("英语").get(0).getThetitle());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
    }
}
