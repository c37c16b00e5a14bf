/*
 * Shows wrong-topic items in a ViewPager with one TopicDetailFragment per page, titled with the
 * 1-based page number padded to two digits. The caller passes the item list ("list"), a single
 * item ("data") and an optional 1-based position ("index"). With an index, every list entry gets a
 * page and the pager opens on that entry. Without one, a single page shows "data". The edit button
 * opens AddTopicItemActivity for the current page's item, and an OK result is passed back to the
 * caller before this screen closes.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.MyFragmentStatePagerAdapter;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.ui.fragment.TopicDetailFragment;
import com.syritec.wrongtopicnotes.utils.SharedPUtilsWrSDK;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;
import com.snmi.baselibrary.utils.ApiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView title,edit_manager;
    private ViewPager viewpager;
    private ImageView back,tip_delete;
    /**
     * Kept parallel to list: fs.get(i) displays list.get(i), which both onPageSelected and the
     * edit button rely on.
     */
    private List<Fragment> fs=new ArrayList<>();
    private MyFragmentStatePagerAdapter viewAdapter;
    private List<WrongTopicItem> list=new ArrayList<>();
    private String index;
    private static final int REQUEST_EDIT_CONTENT =108;
    private WrongTopicItem wrongTopicItem;
    private LinearLayout ll_details;
    /**
     * The edit screen is launched with this code, and TopicListActivity reloads its list when it
     * gets an OK result with the same value.
     */
    private int  REQUEST_EDIT_RESULT =109;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so String events reach getMessage only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_item_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewpager=findViewById(R.id.viewpager);
        title=findViewById(R.id.title);
        edit_manager=findViewById(R.id.edit_manager);
        back=findViewById(R.id.back);
        tip_delete=findViewById(R.id.tip_delete);
        ll_details=findViewById(R.id.ll_details);
        // The tip banner appears only while the stored flag is true, and dismissing it in onClick
        // clears the flag for later visits.
        if(SharedPUtilsWrSDK.getDetailsTip(this)){
            Log.d("tagggg",""+SharedPUtilsWrSDK.getDetailsTip(this));
            ll_details.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
       try{
           list=getIntent().getParcelableArrayListExtra("list");

           wrongTopicItem=getIntent().getParcelableExtra("data");
           index=getIntent().getStringExtra("index");
           if(!TextUtils.isEmpty(index)){
               // Index values 1 to 9 get a leading zero: "3" shows "03", while "12" shows "12".
               if(Integer.parseInt(index)>0&&Integer.parseInt(index)<=9){
                   title.setText("0"+index);
               }else {
                   title.setText(index);
               }
               // One fragment per list entry, so pager position i corresponds to list index i.
               for (int i=0;i<list.size();i++){
                   fs.add(new TopicDetailFragment());
               }
           }else {
               // Without an index there is only one page, so the tip banner is hidden and a fixed
               // title is shown.
               fs.add(new TopicDetailFragment());
               ll_details.setVisibility(View.GONE);
               title.setText("错题详情");
           }

           viewAdapter=new MyFragmentStatePagerAdapter(getSupportFragmentManager(),fs);
           viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

               }

               @Override
               public void onPageSelected(int position) {
                   if(position>=0&&position<=8){
                       title.setText("0"+String.valueOf(position+1));
                   }else {
                       title.setText(String.valueOf(position+1));
                   }

                   TopicDetailFragment fragment=(TopicDetailFragment) fs.get(position);
                   fragment.setWrongTopicItem(list.get(position));
                   fragment.initData();

               }

               @Override
               public void onPageScrollStateChanged(int state) {

               }
           });
           // The first page's fragment gets its item before the adapter is attached, so the page
           // shown first already has data.
           if(TextUtils.isEmpty(index)){
               TopicDetailFragment fragment=(TopicDetailFragment) fs.get(0);
               fragment.setWrongTopicItem(wrongTopicItem);
               viewpager.setAdapter(viewAdapter);
               viewpager.setCurrentItem(0,false);
           }else {
               // The 1-based index becomes a 0-based page, for example "3" selects fragment 2 and
               // list entry 2.
               TopicDetailFragment fragment=(TopicDetailFragment) fs.get(Integer.parseInt(index)-1);
               fragment.setWrongTopicItem(list.get(Integer.parseInt(index)-1));
               viewpager.setAdapter(viewAdapter);
               viewpager.setCurrentItem(Integer.parseInt(index)-1,false);
           }
       }catch (Exception e){
       }
    }

    @Override
    protected void initListener() {
        edit_manager.setOnClickListener(this);
        back.setOnClickListener(this);
        tip_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.tip_delete){
            ll_details.setVisibility(View.GONE);
            SharedPUtilsWrSDK.setDetailsTip(this,false);
            Log.d("tagggg",""+SharedPUtilsWrSDK.getDetailsTip(this));
        }else if(id==R.id.back){
            finish();
        }else if(id==R.id.edit_manager){
            // The item is taken by the pager's current position, which holds only while fs and
            // list stay aligned.
            wrongTopicItem=list.get(viewpager.getCurrentItem());
            // The same "btn_wrong_edit" event is reported to both analytics services before the
            // editor opens.
            MobclickAgent.onEvent(this,"btn_wrong_edit");
            ApiUtils.report("btn_wrong_edit");
            Intent intent=new Intent(this, AddTopicItemActivity.class);
            intent.putExtra("path",wrongTopicItem.getTitlepath());
            intent.putExtra("data",wrongTopicItem);
            startActivityForResult(intent,REQUEST_EDIT_RESULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled alike: the editor's result Intent is handed to this
        // screen's caller unchanged, then this screen closes.
        if(requestCode==REQUEST_EDIT_CONTENT&&resultCode==RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
        if(requestCode==REQUEST_EDIT_RESULT&&resultCode==RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    /**
     * Moves to the next page without animation. With 5 pages and the current page at 4, 4+1 is not
     * below 5, so a toast is shown instead.
     */
    public void next(){
        int  index_current=viewpager.getCurrentItem();
        Log.d("taggggg",index_current+"  "+fs.size());
        if((index_current+1)<fs.size()){
            viewpager.setCurrentItem(index_current+1,false);
        }else {
            // The toast is posted to the UI thread, so this method can also be called off the main
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtilsWrSDK.showToast(TopicDetailsActivity.this,"已经到底了！");
                }
            });

        }

    }

    /**
     * Receives String events on the main thread and takes no action with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String title){
    }
}
