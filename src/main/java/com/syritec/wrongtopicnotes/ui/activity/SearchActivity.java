/*
 * Searches stored wrong-topic items whose Thetitle property contains the typed word, lists them,
 * and keeps a search history ordered newest first. The history lives in memory as a list of
 * strings and is saved through SharedPUtilsWrSDK as a Gson JSON array. It is loaded once in
 * initData and saved again on every search. Tapping a history tag puts its word in the box and
 * repeats that search. Tapping a result opens TopicDetailsActivity for that single item.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.gson.Gson;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.TopicListAdapter;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.database.greenDao.db.WrongTopicItemDao;
import com.syritec.wrongtopicnotes.utils.SharedPUtilsWrSDK;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索错题：按题干查找，保留搜索历史
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, AutoFlowLayout.OnItemClickListener {
    private ImageView back;
    private EditText et_search;
    private TextView search_btn;
    private AutoFlowLayout history_flow;
    private RecyclerView recycleview;
    private TopicListAdapter adapter;
    /**
     * Newest first and free of duplicates; its indexes match the tag positions in history_flow,
     * which onItemClick relies on.
     */
    private final List<String> history = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        back = findViewById(R.id.back);
        et_search = findViewById(R.id.et_search);
        search_btn = findViewById(R.id.search_btn);
        history_flow = findViewById(R.id.history_flow);
        recycleview = findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        String saved = SharedPUtilsWrSDK.getSearchHistory(this);
        if (!TextUtils.isEmpty(saved)) {
            // The saved JSON is a string array; Arrays.asList gives a fixed-size view, so addAll
            // copies it into the list that later searches grow and reorder.
            history.addAll(Arrays.asList(new Gson().fromJson(saved, String[].class)));
        }
        showHistory();
        // Starts with an empty list; rows appear only after a search replaces the data.
        adapter = new TopicListAdapter(this, new ArrayList<WrongTopicItem>(), false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WrongTopicItem item = SearchActivity.this.adapter.getData().get(position);
                ArrayList<WrongTopicItem> list = new ArrayList<>();
                list.add(item);
                Intent intent = new Intent(SearchActivity.this, TopicDetailsActivity.class);
                intent.putExtra("data", item);
                // The tapped item is sent both on its own and as a one-element list. The list must
                // be an ArrayList for putParcelableArrayListExtra, which also requires
                // WrongTopicItem to be Parcelable.
                intent.putParcelableArrayListExtra("list", list);
                startActivity(intent);
            }
        });
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        history_flow.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.search_btn) {
            // Trimmed first, so input of only spaces counts as empty and is rejected in search.
            search(et_search.getText().toString().trim());
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Putting the tag's word back in the box means a later button press repeats the same
        // search.
        et_search.setText(history.get(position));
        search(history.get(position));
    }

    private void search(String word) {
        // Empty input only shows a toast, leaving the history and the current results unchanged.
        if (TextUtils.isEmpty(word)) {
            ToastUtilsWrSDK.showToast(this, "请输入内容！");
            return;
        }
        // remove then add at index 0 moves a repeated word to the front instead of duplicating it;
        // with history [b, a], searching a gives [a, b]. Since word is a String, remove(Object) is
        // the overload called.
        history.remove(word);
        history.add(0, word);
        // The whole list is saved on each search, so the saved history always matches memory; no
        // size limit is applied here.
        SharedPUtilsWrSDK.setSearchHistory(this, new Gson().toJson(history));
        // A new flow adapter is set so the tags are rebuilt in the new order.
        showHistory();
        // The % on both sides lets LIKE match the word anywhere in the title. The query runs on
        // the main thread, and setNewData replaces every row at once.
        adapter.setNewData(DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryBuilder()
                .where(WrongTopicItemDao.Properties.Thetitle.like("%" + word + "%")).list());
    }

    private void showHistory() {
        // The flow adapter gets the same history list; each tag view is inflated fresh from
        // special_item and shows the word at its position.
        history_flow.setAdapter(new FlowAdapter(history) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.special_item, null);
                ((TextView) view.findViewById(R.id.tv_attr_tag)).setText(history.get(position));
                return view;
            }
        });
    }
}
