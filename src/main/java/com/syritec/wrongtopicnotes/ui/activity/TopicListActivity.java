/*
 * Lists the wrong-topic items stored under one topic title, read through greenDAO, with the title
 * taken from the WrongTopic passed as "data". Buttons switch between ascending and descending id
 * order (the adapter's reverse flag marks the descending list), open item details, open the note
 * manager, search, or add an item through the camera. The list is reloaded when a "saved" event
 * arrives on EventBus, when the camera screen returns a title, and when the details screen relays
 * a successful edit. The item-click handler chooses between list and wrongTopicItemsUp by the
 * reverse flag, so these fields must stay in step with what the adapter shows.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.TopicListAdapter;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.database.greenDao.db.WrongTopicItemDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

public class TopicListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView add_topic,back,search;
    private TextView add_topics, manager, order_up, order_down,title;
    private RecyclerView recycleview;
    private TopicListAdapter adapter;
    private WrongTopic wrongTopic;
    private LinearLayout no_data;

    private List<WrongTopicItem> list = new ArrayList<>();
    /**
     * Request codes for the camera add flow and for the details screen, which relays its editor's
     * OK result under the same code 109.
     */
    private int REQUEST_CAMERA_ADD=107;
    private int REQUEST_EDIT_RESULT=109;
    /**
     * Filled only when order_up is pressed. It holds the items in descending id order and is what
     * the adapter shows while its reverse flag is true.
     */
    private List<WrongTopicItem>  wrongTopicItemsUp;
    private List<WrongTopicItem>  wrongTopicItemsDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_topic;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        search=findViewById(R.id.search);
        recycleview = findViewById(R.id.recycleview);
        no_data = findViewById(R.id.no_data);
        add_topics=findViewById(R.id.add_topics);
        add_topic=findViewById(R.id.add_topic);
        manager=findViewById(R.id.manager);
        back=findViewById(R.id.back);
        order_down=findViewById(R.id.order_down);
        order_up=findViewById(R.id.order_up);
        title=findViewById(R.id.title);
    }

    @Override
    protected void initData() {
        try {
            wrongTopic = this.getIntent().getParcelableExtra("data");
            // greenDAO appends this raw clause to its SELECT, so only items whose title column
            // equals the topic title are loaded, and no order is specified.
            list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryRaw(" where title = ?", wrongTopic.getTitle());
            Log.d("titles",wrongTopic.getTitle());
            title.setText(wrongTopic.getTitle());
            Log.d("taggsize","" + list.size());
            // With no items the placeholder replaces the RecyclerView. Otherwise the list is
            // shown.
            if (list.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
            } else {
                recycleview.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
            }
            recycleview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new TopicListAdapter(TopicListActivity.this, list, false);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        Intent intent = new Intent(TopicListActivity.this, TopicDetailsActivity.class);
                        Log.d("tag isReverse",""+TopicListActivity.this.adapter.isReverse());
                        WrongTopicItem  wrongTopicItem;
                        // In descending mode the tapped row comes from wrongTopicItemsUp and its
                        // number counts from the other end: with 5 items, tapping position 0 sends
                        // index "5".
                        if(TopicListActivity.this.adapter.isReverse()){
                            wrongTopicItem=wrongTopicItemsUp.get(position);
                            intent.putExtra("index",String.valueOf(wrongTopicItemsUp.size()-position));
                        }else {
                            // Ascending mode reloads list first so the tapped position and the
                            // list sent to the details screen match the database.
                            list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryRaw(" where title = ?", wrongTopic.getTitle());
                            wrongTopicItem=list.get(position);
                            intent.putExtra("index",String.valueOf(position+1));
                        }
                        intent.putExtra("data", wrongTopicItem);
                        // The whole list goes along so the details screen can page through every
                        // item of this topic.
                        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                        // Started for a result so an edit made from the details screen triggers
                        // the reload in onActivityResult.
                        startActivityForResult(intent,REQUEST_EDIT_RESULT);
                    }catch (Exception e){
                    }
                }
            });

            recycleview.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        add_topics.setOnClickListener(this);
        add_topic.setOnClickListener(this);
        manager.setOnClickListener(this);
        order_down.setOnClickListener(this);
        order_up.setOnClickListener(this);
        back.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String title) {
        Log.d("eventbusss",title);
        // Only the "saved" message is handled. Any other string is ignored.
        switch (title) {
            case "saved":
                // The title comes again from the launching Intent, and the adapter is switched
                // back to ascending mode with fresh data.
                wrongTopic = this.getIntent().getParcelableExtra("data");
                list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryRaw(" where title = ?", wrongTopic.getTitle());
                if (list.size() == 0) {
                    no_data.setVisibility(View.VISIBLE);
                } else {
                    recycleview.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);
                }
                adapter.setReverse(false);
                adapter.setNewData(list);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            startActivity(new Intent(this,SearchActivity.class));
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.order_down) {
            adapter.setReverse(false);
            // The filter uses the title currently shown in the header, which the camera result may
            // have replaced, and sorts by id ascending.
            wrongTopicItemsDown = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao()
                    .queryBuilder().where(WrongTopicItemDao.Properties.Title.eq(title.getText().toString())).orderAsc(WrongTopicItemDao.Properties.Id).list();
            adapter.setNewData(wrongTopicItemsDown);
        } else if (id == R.id.order_up) {
            adapter.setReverse(true);
            // Same title filter, sorted by id descending. The click handler reads this field while
            // reverse is true.
            wrongTopicItemsUp = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao()
                    .queryBuilder().where(WrongTopicItemDao.Properties.Title.eq(title.getText().toString())).orderDesc(WrongTopicItemDao.Properties.Id).list();
            adapter.setNewData(wrongTopicItemsUp);
        } else if (id == R.id.manager) {
                try {
                    // Reads the topic from the Intent rather than the field; any failure is caught
                    // and nothing opens.
                    WrongTopic wrongTopic = this.getIntent().getParcelableExtra("data");
                    Intent intent = new Intent(this, ManagerNoteListActivity.class);
                    intent.putExtra("title", wrongTopic.getTitle());
                    startActivity(intent);
                } catch (Exception e) {
                }
        } else if (id == R.id.add_topic || id == R.id.add_topics) {
            // From Android 6.0 camera and storage permissions are checked at runtime before the
            // camera opens. Older versions launch the camera directly.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                initPermission();
            }else {
                Intent intent = new Intent(this, OrdinaryCameraPreviewActivity.class);
                intent.putExtra("title", wrongTopic.getTitle());
                startActivityForResult(intent,REQUEST_CAMERA_ADD);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CAMERA_ADD&&resultCode==RESULT_OK){
            // The camera flow returns the topic title it saved under, and both the header and the
            // list switch to that title.
            String str = data.getStringExtra("title");
            title.setText(str);
          list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryRaw(" where title = ?", str);
            Log.d("taggggggsize","" + list.size());
            if (list.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
            } else {
                recycleview.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
            }
            // adapter is still null only if initData failed before creating it. This fallback
            // listener numbers items by adapter position and does not wait for a result.
            if(adapter==null){
                adapter = new TopicListAdapter(TopicListActivity.this, list, false);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            WrongTopicItem wrongTopicItem = TopicListActivity.this.adapter.getData().get(position);
                            Intent intent = new Intent(TopicListActivity.this, TopicDetailsActivity.class);
                            intent.putExtra("data", wrongTopicItem);
                            intent.putExtra("index", String.valueOf(position+1));
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
            }
            adapter.setNewData(list);
        }
        // After a successful edit relayed by the details screen, the list is reloaded from the
        // database in ascending mode.
        if(requestCode==REQUEST_EDIT_RESULT&&resultCode==RESULT_OK){
            adapter.setReverse(false);
            list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryRaw(" where title = ?", wrongTopic.getTitle());
            adapter.setNewData(list);
        }

    }

    private void initPermission() {
        // The camera opens only once all three permissions are granted. If the request fails, a
        // short toast is shown.
        PermissonUtil.checkPermission(this, new PermissionListener() {
            @Override
            public void havePermission() {
                Intent intent = new Intent(TopicListActivity.this, OrdinaryCameraPreviewActivity.class);
                intent.putExtra("title", wrongTopic.getTitle());
                startActivityForResult(intent,REQUEST_CAMERA_ADD);
            }

            @Override
            public void requestPermissionFail() {
                Toast.makeText(TopicListActivity.this, "相机权限获取失败", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
