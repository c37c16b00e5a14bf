/*
 * Lists the topic notebooks stored in the database in a three-column staggered grid, ordered by
 * each topic's pos. getData loads and sorts the topics and, on first run, seeds three default
 * topics. The Handler defers work: message 0 reloads after an insert, and message 1, sent once
 * after setup, writes the adapter's order back as pos. Tapping the topic with an empty title opens
 * NewTopicDialog to create a topic, and any other topic opens TopicListActivity. The list is also
 * reloaded on an EventBus "saved" string and when ManagerNoteActivity returns RESULT_OK.
 */
package com.syritec.wrongtopicnotes.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.TopicAdapter;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.ui.activity.ManagerNoteActivity;
import com.syritec.wrongtopicnotes.ui.activity.SearchActivity;
import com.syritec.wrongtopicnotes.ui.activity.TopicListActivity;
import com.syritec.wrongtopicnotes.utils.SharedPUtilsWrSDK;
import com.syritec.wrongtopicnotes.view.NewTopicDialog;
import com.snmi.baselibrary.utils.ApiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragmentWrSDK extends Fragment implements View.OnClickListener {

    /**
     * Replaced as a whole by each getData call and indexed by adapter position in the click
     * listener, so it must stay in step with the adapter's data.
     */
    private List<WrongTopic> list = new ArrayList<>();
    private TopicAdapter adapter;
    // 0: reload topics after an insert; 1: store the current order as each topic's position
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    try {
                        // Setting this flag stops getData's first-run check from seeding the three
                        // defaults again.
                        SharedPUtilsWrSDK.setInserted(getActivity(),true);
                        list = getData();
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    try {
                        // Each index posts its own update after 500 ms, and the runnable reads
                        // adapter.getData() when it runs, so the stored pos matches the adapter's
                        // order at that moment. For example, four topics get pos 0, 1, 2 and 3.
                        for (int i = 0; i < list.size(); i++) {
                            final int finalI = i;
                            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    WrongTopic data = adapter.getData().get(finalI);
                                    data.setPos(finalI);
                                    DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().update(data);
                                }
                            },500);
                        }
                    }catch (Exception e){

                    }

                    break;
            }
        }
    };
    private RecyclerView recycleview;
    private ImageView search;
    /**
     * Request code for ManagerNoteActivity, matched in onActivityResult.
     */
    private int REQUEST_MANAGER_RESULT = 103;
    private ImageView menu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main,null);
        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // and adapter exist.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView(View view){
        search = view.findViewById(R.id.search_wrong);
        menu = view.findViewById(R.id.menu_wrong);
        menu.setOnClickListener(this);
        recycleview = view.findViewById(R.id.recycleview_wrong);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        list = getData();
        adapter = new TopicAdapter(getActivity(),list,false);
        adapter.setOnItemClickListener(onItemClickListener);
        recycleview.setAdapter(adapter);
        // One second after setup, message 1 stores the shown order as each topic's pos.
        handler.sendEmptyMessageDelayed(1,1000);
        search.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String msg){
        switch (msg) {
            // Only the "saved" string triggers a reload, and any other string is ignored.
            case "saved":
                list = getData();
                adapter.setNewData(list);
                break;
        }
    }


    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            WrongTopic wrongs = list.get(position);
            // The topic with an empty title works as the add tile rather than a real notebook.
            if (wrongs.getTitle().equals("")) {
                insertTopic();
                MobclickAgent.onEvent(getActivity(), "btn_worongbook_add");
                ApiUtils.report("btn_worongbook_add");
            } else {
                // The title is appended to the event name, so each notebook reports its own
                // analytics event.
                MobclickAgent.onEvent(getActivity(), "btn_wrong" + wrongs.getTitle());
                ApiUtils.report("btn_wrong" + wrongs.getTitle());
                Intent intent = new Intent(getActivity(), TopicListActivity.class);
                intent.putExtra("data", wrongs);
                startActivity(intent);
            }
        }
    };

    private void insertTopic(){
        final NewTopicDialog newTopicDialog = new NewTopicDialog(getActivity());
        newTopicDialog.setOnConfirmListener(new NewTopicDialog.OnConfirmListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.st_topic_cancel) {
                    newTopicDialog.dismiss();
                } else if (id == R.id.st_topic_ok) {
                    // Empty input only shows a toast. A title that exactly matches a loaded topic
                    // returns early, which leaves the dialog open.
                    if (!TextUtils.isEmpty(newTopicDialog.getText())){
                        for (int i = 0; i < list.size(); i++) {
                            if (newTopicDialog.getText().equals(list.get(i).getTitle())){
                                ToastUtils.showShort("该错题本已经创建！");
                                return;
                            }
                        }
                        WrongTopic mWrongTopic = new WrongTopic();
                        mWrongTopic.setTotal(0L);
                        mWrongTopic.setTitle(newTopicDialog.getText());
                        mWrongTopic.setColor(newTopicDialog.getSelected());
                        // After the insert, message 0 reloads the list after one second and also
                        // sets the inserted flag.
                        DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().insert(mWrongTopic);
                        handler.sendEmptyMessageDelayed(0,1000);
                        newTopicDialog.dismiss();
                    }else {
                        ToastUtils.showShort("请输入内容！");
                    }
                }
            }
        });
        newTopicDialog.show();
    }

    private List<WrongTopic> getData(){
        List<WrongTopic> list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().loadAll();
        // Exactly one stored topic with the inserted flag unset counts as a first run, and three
        // defaults with the white color are inserted. The list returned here was loaded before
        // those inserts, so it still holds one topic until message 0, 500 ms later, reloads the
        // list and sets the flag.
        if (list.size() == 1 && !SharedPUtilsWrSDK.getInserted(getActivity())){
            String[] topics = {"语文","数学","英语"};
            for (int i = 0; i < topics.length; i++) {
                WrongTopic mWrongTopic = new WrongTopic();
                mWrongTopic.setTotal(0L);
                mWrongTopic.setTitle(topics[i]);
                mWrongTopic.setColor(R.mipmap.col_white);
                DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().insert(mWrongTopic);
            }
            handler.sendEmptyMessageDelayed(0,500);
        }
        // Ascending by pos: for pos 2 and 0 the comparator returns 2, so the pos-0 topic comes
        // first.
        Collections.sort(list, new Comparator<WrongTopic>() {
            @Override
            public int compare(WrongTopic o1, WrongTopic o2) {
                return o1.getPos()-o2.getPos();
            }
        });
        return list;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_wrong) {
            MobclickAgent.onEvent(getActivity(),"btn_search_all");
            ApiUtils.report("btn_search_all");
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (id == R.id.menu_wrong) {
            Intent intent = new Intent(getActivity(), ManagerNoteActivity.class);
            startActivityForResult(intent,REQUEST_MANAGER_RESULT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from ManagerNoteActivity reloads the topics.
        if (requestCode == REQUEST_MANAGER_RESULT && resultCode == Activity.RESULT_OK){
            try {
                list = getData();
                adapter.setNewData(list);
            }catch (Exception e){
            }
        }
    }
}
