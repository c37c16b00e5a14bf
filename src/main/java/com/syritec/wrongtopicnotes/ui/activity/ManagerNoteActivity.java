/*
 * Manages the user's WrongTopic notebooks, shown in a three-column staggered grid and loaded from
 * greenDAO sorted by their pos value. A topic with an empty title acts as the add tile and opens a
 * creation dialog; any other topic opens TopicListActivity. Delete and rename change the database,
 * then post "saved" on EventBus, which this activity receives itself and answers by reloading
 * through the handler. Long-press drag reorders only the in-memory list, which is shared by the
 * adapter, the handler and the drag callback. The new order is written to pos, and the list is
 * returned as the activity result, only when the user leaves through the back control or the
 * system back key.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.TopicAdapter;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.database.greenDao.db.WrongTopicItemDao;
import com.syritec.wrongtopicnotes.view.ActionDialog;
import com.syritec.wrongtopicnotes.view.EditNameDialog;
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

public class ManagerNoteActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView edit;
    private RecyclerView recycleview;
    private TopicAdapter adapter;
    private List<WrongTopic> list;

    /**
     * Handles three messages: 0 rebinds the current list, 1 reloads and re-sorts from the
     * database, and 2 sets the result and closes the screen. It is created on the main thread, so
     * every case runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter.setNewData(list);
                    break;
                case 1:
                    // Replaces the list field with a new object; setNewData then hands that object
                    // to the adapter, so positions in adapter callbacks keep indexing the same
                    // list.
                    list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().loadAll();
                    Collections.sort(list, new Comparator<WrongTopic>() {
                        @Override
                        public int compare(WrongTopic o1, WrongTopic o2) {
                            // Ascending by pos; for example, pos 2 against pos 5 gives -3, so the
                            // topic with pos 2 comes first.
                            return o1.getPos() - o2.getPos();
                        }
                    });
                    adapter.setNewData(list);

                    break;
                case 2:
                    setListResult();
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化EventBUs
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_note;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        back = findViewById(R.id.back);
        edit = findViewById(R.id.edit);
        recycleview = findViewById(R.id.recycleview);
        // Three vertical columns; the drag callback checks for this manager to allow movement in
        // all four directions.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recycleview.setLayoutManager(gridLayoutManager);
        list = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().loadAll();
        Collections.sort(list, new Comparator<WrongTopic>() {
            @Override
            public int compare(WrongTopic o1, WrongTopic o2) {
                return o1.getPos() - o2.getPos();
            }
        });
        // The adapter is built over the same list object that click and drag callbacks index by
        // position.
        adapter = new TopicAdapter(this, list, false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WrongTopic topic = list.get(position);
                // The empty-title entry is the add tile; tapping it opens the dialog that creates
                // a new topic instead of navigating.
                if (topic.getTitle().equals("")) {
                    insertTopic();
                    MobclickAgent.onEvent(ManagerNoteActivity.this, "btn_wrongbook_all_add");
                    ApiUtils.report("btn_wrongbook_all_add");
                } else {
                    //跳转到该专题目录，展示所有的专题下所有的wrongopicItem
                    Intent intent = new Intent(ManagerNoteActivity.this, TopicListActivity.class);
                    intent.putExtra("data", topic);
                    startActivity(intent);
                }

            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                int viewId = view.getId();
                if (viewId == R.id.iv_delete) {
                    //删除整个题目..需要删除对应的wrongtopicItem及相应的list数据
                    final ActionDialog actionDialog = new ActionDialog(ManagerNoteActivity.this);
                    actionDialog.setButtonsVisibility(2);
                    actionDialog.setTip("删除后错题本的数据无法恢复，确认删除么？");
                    actionDialog.setOnConfirmListener(new ActionDialog.OnConfirmListener() {
                        @Override
                        public void onClick(View view) {
                            int clickedId = view.getId();
                            if (clickedId == R.id.cancel) {
                                actionDialog.dismiss();
                            } else if (clickedId == R.id.ok) {
                                actionDialog.dismiss();
                                MobclickAgent.onEvent(ManagerNoteActivity.this, "btn_wrongbook_del");
                                ApiUtils.report("btn_wrongbook_del");
                                try {
                                    WrongTopic data = list.get(position);
                                    // Items are linked to a topic by title, so every
                                    // WrongTopicItem with this title is deleted before the topic
                                    // row itself; the topic is then removed from the in-memory
                                    // list.
                                    DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryBuilder().where(WrongTopicItemDao.Properties.Title.eq(data.getTitle())).buildDelete().executeDeleteWithoutDetachingEntities();
                                    DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().delete(data);
                                    list.remove(data);
                                    // The "saved" event triggers an immediate reload through
                                    // message 1, and message 0 rebinds the list again one second
                                    // later.
                                    EventBus.getDefault().post("saved");
                                    handler.sendEmptyMessageDelayed(0, 1000);
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                    actionDialog.show();

                } else if (viewId == R.id.iv_editname) {
                    // Taps on a rename icon that is invisible are ignored.
                    if (view.getVisibility() == View.INVISIBLE) {
                        return;
                    }
                    final EditNameDialog editNameDialog = new EditNameDialog(ManagerNoteActivity.this);
                    editNameDialog.setOnConfirmListener(new EditNameDialog.OnConfirmListener() {
                        @Override
                        public void onClick(View v) {
                            int clickedId = v.getId();
                            if (clickedId == R.id.st_topic_cancel) {
                                editNameDialog.dismiss();
                            } else if (clickedId == R.id.st_topic_ok) {
                                if (TextUtils.isEmpty(editNameDialog.getText())) {
                                    ToastUtils.showShort("请输入内容");
                                    return;
                                }
                                //修改item及对应的题目数据的名称
                                WrongTopic wrongTopic = list.get(position);
                                // Items are matched by the old title, so they must be renamed
                                // before the topic's own title changes; reversing the order would
                                // find no items and leave them under the old name.
                                List<WrongTopicItem> wrongTopicItems = DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryRaw("where title = ?", wrongTopic.getTitle());
                                for (int i = 0; i < wrongTopicItems.size(); i++) {
                                    WrongTopicItem wrongTopicItem = wrongTopicItems.get(i);
                                    wrongTopicItem.setTitle(editNameDialog.getText());
                                    DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().update(wrongTopicItem);
                                }

                                wrongTopic.setTitle(editNameDialog.getText());
                                DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().update(wrongTopic);

                                // Other subscribers and this activity's own getMessage reload from
                                // the database after this.
                                EventBus.getDefault().post("saved");
                                editNameDialog.dismiss();
                            }
                        }
                    });
                    editNameDialog.show();
                }
            }
        });
        // The helper is a field initialised when the activity is constructed, so it already exists
        // when it is attached here.
        helper.attachToRecyclerView(recycleview);

        recycleview.setAdapter(adapter);


    }

    /**
     * 接收eventbus发来的更新信息，刷新布局.
     *
     * @param str
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String str) {
        Log.d("eventbusss", str);
        // Only the exact string "saved" triggers a reload; even with zero delay, message 1 runs
        // from the queue after the current callback returns.
        if (str.equals("saved")) {
            handler.sendEmptyMessageDelayed(1, 0);
        }
    }


    //-----------------------------拖拽相关内容------------------------------------------------------
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            // The swipe flags passed to makeMovementFlags are 0, so swipe is disabled and only
            // drag is possible.
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {


            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();

            // Position 0 and any empty-title entry can be neither moved nor used as a drop target;
            // the list is left unchanged and a toast is shown on the UI thread.
            if (fromPosition == 0 || toPosition == 0 || list.get(toPosition).getTitle().equals("")) {
                //头布局或最后位置
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("不能拖拽该位置");
                    }
                });
                return true;
            } else {
                MobclickAgent.onEvent(ManagerNoteActivity.this, "btn_wrongbook_sort");
                ApiUtils.report("btn_wrongbook_sort");

            }

            // Moving by adjacent swaps shifts the items in between by one place; for example,
            // moving from 1 to 3 swaps (1,2) and then (2,3), so the dragged item ends at 3 and the
            // old items at 2 and 3 move to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            Log.d("replace pos", fromPosition + " " + toPosition);
            // Only the visible move is animated here; the new order reaches the database only
            // through savePositions.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }



        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any active drag state greys the picked-up item and vibrates for 70 ms, which needs
            // the VIBRATE permission.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.GRAY);
                Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vib.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Restores the item's background once the drag ends, and the full rebind refreshes
            // every tile for the new order.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            //当一个Item被拖拽/滑动完毕之后回到正常状态时会被调用
            //刷新列表来显示正确的位置
            adapter.notifyDataSetChanged();
        }
    });

    /**
     * Shows a dialog for a new topic's title and colour; an empty title keeps the dialog open with
     * a toast.
     */
    private void insertTopic() {
        final NewTopicDialog newTopicDialog = new NewTopicDialog(this);
        newTopicDialog.setOnConfirmListener(new NewTopicDialog.OnConfirmListener() {
            @Override
            public void onClick(View v) {
                int clickedId = v.getId();
                if (clickedId == R.id.st_topic_cancel) {
                    newTopicDialog.dismiss();
                } else if (clickedId == R.id.st_topic_ok) {
                    if (TextUtils.isEmpty(newTopicDialog.getText())) {
                        ToastUtils.showShort("请输入内容！");
                    } else {
                        WrongTopic topic = new WrongTopic();
                        // The new topic starts with a total of 0 and the colour chosen in the
                        // dialog; message 1 reloads and re-sorts the list one second after the
                        // insert.
                        topic.setTotal(0);
                        topic.setTitle(newTopicDialog.getText());
                        topic.setColor(newTopicDialog.getSelected());
                        DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().insert(topic);
                        handler.sendEmptyMessageDelayed(1, 1000);
                        newTopicDialog.dismiss();
                    }
                }
            }
        });
        newTopicDialog.show();
    }

    @Override
    protected void initListener() {
        edit.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.edit) {
            MobclickAgent.onEvent(ManagerNoteActivity.this, "btn_wrongbook_manage");
            ApiUtils.report("btn_wrongbook_manage");
            // Toggles the adapter's delete mode, and the button label follows the new state.
            adapter.setDelete(!adapter.isDelete());
            if (adapter.isDelete()) {
                edit.setText("完成");
            } else {
                edit.setText("编辑");
            }

        } else if (viewId == R.id.back) {
            //销毁的时候把list的pos存到数据库中，然后再更新布局
            //应该把list中所有的数据更新到数据库
            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    savePositions();
                    handler.sendEmptyMessageDelayed(2, 500);
                }
            }, 500);
        }
    }

    /**
     * Writes each item's current index to its pos and updates its row, so the next sorted load
     * reproduces the dragged order; for example, [C, A, B] gets pos 0, 1 and 2.
     */
    private void savePositions() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPos(i);
            DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().update(list.get(i));
        }
    }

    private void setListResult() {
        Intent intent = new Intent();
        // The cast succeeds only when the list object is an ArrayList at runtime, and the extra
        // requires WrongTopic to be Parcelable.
        intent.putParcelableArrayListExtra("list", (ArrayList<WrongTopic>) list);
        setResult(RESULT_OK, intent);
    }


    @Override
    public void onBackPressed() {
        // Positions are saved and the result is set before super.onBackPressed finishes the
        // activity, so the caller receives the updated order.
        savePositions();
        setListResult();
        super.onBackPressed();
        finish();
    }
}
