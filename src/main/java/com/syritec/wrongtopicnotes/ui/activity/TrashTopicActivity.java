/*
 * Trash screen that shows wrong-topic items in a TopicListAdapter built with its third argument
 * set to true, and listens for the trash_back and trash_delete child buttons on each row. A
 * no_data_trash placeholder stands in when no adapter is attached, and the back button closes the
 * screen.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.TopicListAdapter;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;

import java.util.ArrayList;
import java.util.List;

public class TrashTopicActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycleview;
    private TopicListAdapter adapter;
    private LinearLayout no_data_trash;
    private ImageView back;
    @Override
    public int getLayoutId() {
        return R.layout.activity_trash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        back=findViewById(R.id.back);
        recycleview=findViewById(R.id.recycleview);
        no_data_trash=findViewById(R.id.no_data_trash);
        // The layout manager is set here, before initData runs, so the RecyclerView has one
        // whenever an adapter is attached.
        recycleview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The adapter, its child-click listener and the visibility swap are set up only when list
        // holds at least one item. With none, both views keep the visibility set in the layout.
        List<WrongTopicItem> list=new ArrayList<>();
        if(list.size()>0){
            adapter=new TopicListAdapter(TrashTopicActivity.this,list,true);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id=view.getId();
                    if(id==R.id.trash_back){

                    }else if(id==R.id.trash_delete){

                    }
                }
            });
            recycleview.setAdapter(adapter);
            no_data_trash.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back){
            finish();
        }
    }
}
