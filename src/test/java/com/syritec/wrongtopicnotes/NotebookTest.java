/*
 * Covers the notebook grid on Home and the notebook manager screen. It checks the three subjects
 * of a first run, creating notebooks from the plus card with its empty-name and duplicate-name
 * checks, renaming, deleting, and reordering by drag. managerInEditMode seeds a fixed set of
 * notebooks and questions, opens the manager and turns on edit mode, and most manager tests start
 * from it. dragMathBeforeChinese builds on it and is shared by both back tests, which check that
 * the new order is stored.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.ui.activity.ManagerNoteActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The notebook grid on Home and the notebook manager. */
public class NotebookTest extends AppTest {

    /**
     * Flattens the texts of every attached grid row into one list in row order, so each notebook
     * name is followed by its count.
     */
    private static List<String> grid(HomeActivityWrongSDK home) {
        List<String> texts = new ArrayList<>();
        for (View row : rows((RecyclerView) home.findViewById(R.id.recycleview_wrong))) texts.addAll(texts(row));
        return texts;
    }

    @Test
    public void firstRunAddsThreeSubjectsBesideThePlusCard() {
        HomeActivityWrongSDK home = home();
        // The plus card comes first with its label, then each first-run subject in the order 语文,
        // 数学, 英语, each followed by 0道.
        assertEquals(java.util.Arrays.asList("新建错题本", "语文", "0道", "数学", "0道", "英语", "0道"), grid(home));
        click(home, R.id.menu_wrong);
        assertTrue(next(home) instanceof ManagerNoteActivity);
    }

    @Test
    public void plusCardCreatesANotebookOnceWithAName() {
        HomeActivityWrongSDK home = home();
        RecyclerView list = home.findViewById(R.id.recycleview_wrong);

        // Row 0 is the plus card, and clicking it opens the naming dialog.
        click(rows(list).get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.st_topic_ok));
        assertEquals("请输入内容！", toast());

        ((EditText) dialog.findViewById(R.id.et_topic)).setText("数学");
        // 数学 already exists from the first run, so it is refused and the dialog stays open for
        // another try.
        click(dialog.findViewById(R.id.st_topic_ok));
        assertEquals("该错题本已经创建！", toast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_topic)).setText("物 理");
        // Picks the colour at adapter position 1, which is then expected to be stored as col_blue.
        click(((RecyclerView) dialog.findViewById(R.id.recyclecolor)).findViewHolderForAdapterPosition(1).itemView);
        click(dialog.findViewById(R.id.st_topic_ok));
        // Lets the work scheduled after saving run before the dialog is checked as closed.
        idle(1500);
        assertFalse(dialog.isShowing());
        // The name was typed as "物 理" but is found as 物理, so the space is removed before the
        // notebook is stored.
        assertEquals(R.mipmap.col_blue, notebook("物理").getColor());
        assertTrue(grid(home).contains("物理"));
    }

    /**
     * Seeds the empty-titled notebook, then 语文 with two questions, 数学 with one and 英语 with none,
     * and opens the manager in edit mode. Card 0 is the plus card, so the subjects sit at
     * positions 1, 2 and 3.
     */
    private static ManagerNoteActivity managerInEditMode() {
        addNotebook("");
        WrongTopic chinese = addNotebook("语文");
        addQuestion(chinese, "默写古诗");
        addQuestion(chinese, "阅读理解");
        addQuestion(addNotebook("数学"), "解方程");
        addNotebook("英语");
        ManagerNoteActivity manager = launch(ManagerNoteActivity.class);
        click(manager, R.id.edit);
        return manager;
    }

    private static View card(ManagerNoteActivity manager, int position) {
        return rows((RecyclerView) manager.findViewById(R.id.recycleview)).get(position);
    }

    @Test
    public void aScrolledGridShowsThePlusCardOnlyAtTheTop() {
        ManagerNoteActivity manager = managerInEditMode();
        // Forty more notebooks make the list long enough to scroll; posting "saved" on the event
        // bus lets the open manager pick them up.
        for (int i = 1; i <= 40; i++) addNotebook("错题本" + i);
        EventBus.getDefault().post("saved");
        idle(0);
        RecyclerView list = manager.findViewById(R.id.recycleview);
        // Scrolls 30 steps of 100 px. At each step, every attached card must show the add icon
        // exactly when it is at adapter position 0, so recycled views must not keep or lose it.
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 100);
            for (int c = 0; c < list.getChildCount(); c++) {
                View card = list.getChildAt(c);
                assertEquals(list.getChildAdapterPosition(card) == 0, card.findViewById(R.id.add).getVisibility() == View.VISIBLE);
            }
        }
        // Back at the top, the plus card must still hide its delete icon even though edit mode is
        // on.
        for (int i = 0; i < 30; i++) list.scrollBy(0, -100);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void managerPlusCardAddsANotebook() {
        ManagerNoteActivity manager = managerInEditMode();
        click(card(manager, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_topic)).setText("历史");
        click(dialog.findViewById(R.id.st_topic_ok));
        idle(1500);
        assertEquals(0, notebook("历史").getTotal());
        assertTrue(texts(manager.findViewById(R.id.recycleview)).contains("历史"));
    }

    @Test
    public void renamingANotebookTakesItsQuestionsAlong() {
        ManagerNoteActivity manager = managerInEditMode();
        // Card 1 is 语文; renaming it must carry both of its questions over to 国学 and leave none
        // under the old title.
        click(card(manager, 1).findViewById(R.id.iv_editname));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name_title)).setText("国学");
        click(dialog.findViewById(R.id.st_topic_ok));

        assertNull(notebook("语文"));
        assertEquals(2, notebook("国学").getTotal());
        assertEquals(2, questions("国学").size());
        assertEquals(0, questions("语文").size());
    }

    @Test
    public void deletingANotebookDeletesItsQuestions() {
        ManagerNoteActivity manager = managerInEditMode();
        // The delete icon only asks for confirmation; the dialog's ok button removes 语文 with its
        // questions and leaves 数学's question alone.
        click(card(manager, 1).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));

        assertNull(notebook("语文"));
        assertEquals(0, questions("语文").size());
        assertEquals(1, questions("数学").size());
    }

    /** Long-presses 数学 and drags it before 语文. */
    private static ManagerNoteActivity dragMathBeforeChinese() {
        // Position 2 is 数学 before the drag.
        ManagerNoteActivity manager = managerInEditMode();
        RecyclerView list = manager.findViewById(R.id.recycleview);
        View from = list.findViewHolderForAdapterPosition(2).itemView;
        // Touches the card's centre in the list's coordinates.
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The down event followed by a 1000 ms wait with no movement acts as the long press that
        // starts the drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(1000);
        // Moves left 10 px per step until the card's adapter position changes or x reaches 0. All
        // events share the same down time so they form one gesture.
        while (list.getChildAdapterPosition(from) == 2 && x > 0) {
            x -= 10;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            idle(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
        // After release, 数学 must sit at position 1, ahead of 语文.
        assertEquals(1, list.getChildAdapterPosition(from));
        return manager;
    }

    @Test
    public void dragOrderIsKeptAfterBack() {
        ManagerNoteActivity manager = dragMathBeforeChinese();
        // The in-screen back button must store the new order, and the empty-titled notebook stays
        // at position 0.
        click(manager, R.id.back);
        idle(1500);
        assertTrue(manager.isFinishing());
        assertTrue(notebook("数学").getPos() < notebook("语文").getPos());
        assertEquals(0, notebook("").getPos());
    }

    @Test
    public void dragOrderIsKeptAfterTheSystemBack() {
        ManagerNoteActivity manager = dragMathBeforeChinese();
        // Leaving by the system back path must store the dragged order as well.
        manager.onBackPressed();
        assertTrue(manager.isFinishing());
        assertTrue(notebook("数学").getPos() < notebook("语文").getPos());
    }
}
