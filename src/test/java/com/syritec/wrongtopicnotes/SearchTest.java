/*
 * Searches questions from Home and checks the results, the details screen they open and the stored
 * history. An empty query gives a toast, and a word matching one of two question titles lists only
 * that question. Opening the match shows details under the 错题详情 header. A fresh search screen
 * lists the word in its history, and clicking it runs the search again.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.ui.activity.SearchActivity;
import com.syritec.wrongtopicnotes.ui.activity.TopicDetailsActivity;

import org.junit.Test;

import java.util.List;

public class SearchTest extends AppTest {

    @Test
    public void aWordFindsItsQuestionOpensItAndStaysInTheHistory() {
        // 数学 exists without being added because Home's first run creates it.
        HomeActivityWrongSDK home = home();
        WrongTopic math = notebook("数学");
        addQuestion(math, "解方程 2x=4");
        addQuestion(math, "求三角形面积");

        click(home, R.id.search_wrong);
        SearchActivity search = next(home);
        click(search, R.id.search_btn);
        assertEquals("请输入内容！", toast());

        ((EditText) search.findViewById(R.id.et_search)).setText("三角形");
        click(search, R.id.search_btn);
        // Only 求三角形面积 contains 三角形, so exactly one row must come back.
        List<android.view.View> found = rows((RecyclerView) search.findViewById(R.id.recycleview));
        assertEquals(1, found.size());
        assertTrue(texts(found.get(0)).contains("求三角形面积"));

        click(found.get(0));
        TopicDetailsActivity details = next(search);
        assertEquals("错题详情", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("求三角形面积", ((TextView) details.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.topic_title)).getText().toString());

        // A newly launched search screen still lists the earlier word, so the history outlives the
        // first screen.
        SearchActivity again = launch(SearchActivity.class);
        assertEquals(java.util.Collections.singletonList("三角形"), texts(again.findViewById(R.id.history_flow)));
        click(((android.view.ViewGroup) again.findViewById(R.id.history_flow)).getChildAt(0));
        assertEquals(1, rows((RecyclerView) again.findViewById(R.id.recycleview)).size());
    }
}
