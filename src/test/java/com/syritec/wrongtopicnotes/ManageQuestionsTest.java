/*
 * Checks the question manager reached from a notebook page. Ticked rows are deleted from the
 * database and from every list that shows them: the manager, the notebook page behind it and the
 * Home grid. A delete with nothing ticked is refused with a toast, and select_all followed by
 * delete empties the notebook and resets its stored total.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.ui.activity.ManagerNoteListActivity;
import com.syritec.wrongtopicnotes.ui.activity.TopicListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ManageQuestionsTest extends AppTest {

    @Test
    public void checkedQuestionsAreDeletedAndTheGridCountFollows() {
        // 数学 is looked up without being added because Home's first run creates it.
        HomeActivityWrongSDK home = home();
        WrongTopic math = notebook("数学");
        addQuestion(math, "解方程");
        addQuestion(math, "求面积");
        addQuestion(math, "算周长");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class);
        TopicListActivity page = launch(intent.putExtra("data", notebook("数学")));
        click(page, R.id.manager);
        ManagerNoteListActivity manage = next(page);

        // Ticks the first and third of the three rows, 解方程 and 算周长, so only 求面积 should remain.
        List<View> rows = rows((RecyclerView) manage.findViewById(R.id.recycleview));
        click(rows.get(0).findViewById(R.id.selected));
        click(rows.get(2).findViewById(R.id.selected));
        click(manage, R.id.delete);

        assertEquals(1, questions("数学").size());
        assertEquals("求面积", questions("数学").get(0).getThetitle());
        // The manager, the notebook page still open behind it and the Home grid all drop to one
        // question after the same delete.
        assertEquals(1, rows((RecyclerView) manage.findViewById(R.id.recycleview)).size());
        assertEquals(1, rows((RecyclerView) page.findViewById(R.id.recycleview)).size());
        // The grid lists each notebook's name followed by its count text, so the item right after
        // 数学 is its count.
        List<String> grid = texts(home.findViewById(R.id.recycleview_wrong));
        assertEquals("1道", grid.get(grid.indexOf("数学") + 1));
    }

    @Test
    public void selectAllThenDeleteEmptiesTheNotebook() {
        addNotebook("");
        WrongTopic math = addNotebook("数学");
        addQuestion(math, "解方程");
        addQuestion(math, "求面积");
        ManagerNoteListActivity manage = launch(new Intent(RuntimeEnvironment.getApplication(), ManagerNoteListActivity.class)
                .putExtra("title", "数学"));
        // With nothing ticked, delete only shows the toast and leaves the data as it was.
        click(manage, R.id.delete);
        assertEquals("请选择要删除的错题", toast());

        click(manage, R.id.select_all);
        click(manage, R.id.delete);
        assertEquals(0, questions("数学").size());
        // The delete also brings the notebook's stored total to zero, not just its question rows.
        assertEquals(0, notebook("数学").getTotal());
        assertTrue(rows((RecyclerView) manage.findViewById(R.id.recycleview)).isEmpty());
    }
}
