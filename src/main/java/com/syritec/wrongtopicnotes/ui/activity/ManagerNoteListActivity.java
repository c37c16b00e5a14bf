/*
 * Screen for selecting and deleting the questions of one notebook, whose title comes from the
 * Intent extra "title". loadList queries the items, clears their check marks and builds a fresh
 * adapter; toggling a row updates both the item's isChecked and the adapter's selection array, and
 * the select-all button sets every item plus the adapter at once. deleteSelected reads the
 * adapter's array by index against list, removes the chosen rows from the database, lowers the
 * notebook's total, posts "saved" on EventBus and reloads.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.TopicListAdapter;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理错题本中的错题：勾选、全选、删除
 */
public class ManagerNoteListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title, select_all, delete;
    private RecyclerView recycleview;
    private TopicListAdapter adapter;
    private List<WrongTopicItem> list;
    /**
     * Notebook title; used both as the screen title and as the key that links items and their
     * notebook.
     */
    private String topic;
    /**
     * Select-all toggle state; reset to false by every loadList.
     */
    private boolean selectedAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_note_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        select_all = findViewById(R.id.select_all);
        delete = findViewById(R.id.delete);
        recycleview = findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        topic = getIntent().getStringExtra("title");
        title.setText(topic);
        loadList();
    }

    /**
     * Rebuilds everything rather than patching the old adapter, so after a delete the list, the
     * adapter's selection state and the select-all label start fresh together.
     */
    private void loadList() {
        // greenDAO appends the raw clause to its SELECT and binds topic to the ?, so every item
        // whose title equals the notebook title is loaded.
        list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryRaw(" where title = ?", topic);
        for (WrongTopicItem item : list) {
            item.setIsChecked(false);
        }
        selectedAll = false;
        select_all.setText("全选");
        adapter = new TopicListAdapter(this, list, true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the selector view reacts; other child clicks fall through.
                if (view.getId() == R.id.selected) {
                    WrongTopicItem item = list.get(position);
                    item.setIsChecked(!item.getIsChecked());
                    // ManagerNoteListActivity.this.adapter is needed because the parameter named
                    // adapter hides the field; the array entry becomes 1 for checked and 0 for
                    // unchecked, which deleteSelected reads.
                    ManagerNoteListActivity.this.adapter.setSelected(position, item.getIsChecked() ? 1 : 0);
                    adapter.notifyItemChanged(position);
                }
            }
        });
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.select_all) {
            // Each press flips between selecting every item and clearing every item, and the
            // button text shows the next action.
            selectedAll = !selectedAll;
            for (WrongTopicItem item : list) {
                item.setIsChecked(selectedAll);
            }
            adapter.setSelectedAll(selectedAll);
            select_all.setText(selectedAll ? "取消全选" : "全选");
        } else if (id == R.id.delete) {
            deleteSelected();
        }
    }

    private void deleteSelected() {
        // Index i of the array is matched with list index i; list is not changed inside the loop,
        // so indices stay aligned while rows are deleted from the database.
        int[] selected = adapter.getSelectedArray();
        int count = 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] == 1) {
                DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().delete(list.get(i));
                count++;
            }
        }
        // Nothing chosen means nothing was deleted, so only a toast is shown and the total, event
        // and reload are skipped.
        if (count == 0) {
            ToastUtilsWrSDK.showToast(this, "请选择要删除的错题");
            return;
        }
        // Only the first notebook with this title gets its total changed; none found means no
        // total update, but the event and reload still happen.
        List<WrongTopic> topics = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().queryRaw(" where title = ?", topic);
        if (!topics.isEmpty()) {
            WrongTopic wrongTopic = topics.get(0);
            // Example: total 3 and 5 deleted gives max(0, -2) = 0, so the stored total never goes
            // below zero.
            wrongTopic.setTotal(Math.max(0, wrongTopic.getTotal() - count));
            DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().update(wrongTopic);
        }
        // Posts the plain string "saved" on the default bus, so subscribers to String events hear
        // about the change.
        EventBus.getDefault().post("saved");
        loadList();
    }
}
