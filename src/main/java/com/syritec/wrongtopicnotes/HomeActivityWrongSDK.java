/*
 * Hosts a two-tab home screen in which a RadioGroup switches between a main fragment and a "mine"
 * fragment. Both fragments are added once to one container and then shown or hidden, never
 * replaced. On start a privacy dialog appears: declining finishes the activity, and accepting
 * requests camera and storage permissions. Tapping the photo area reports an analytics event and
 * opens the camera preview activity for a result. initData needs initViews to have run first,
 * since it sets text sizes on radio buttons found there.
 */
package com.syritec.wrongtopicnotes;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.ui.activity.OrdinaryCameraPreviewActivity;
import com.syritec.wrongtopicnotes.ui.fragment.MainFragmentWrSDK;
import com.syritec.wrongtopicnotes.ui.fragment.MineFragmentWrSDK;
import com.syritec.wrongtopicnotes.utils.CommUtilsWrSDK;
import com.snmi.baselibrary.utils.ApiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

import permison.PermissonUtil;
import permison.listener.PermissionListener;

public class HomeActivityWrongSDK extends BaseActivity implements View.OnClickListener{
    private RadioButton rb_main;
    private RadioButton rb_mine;
    private RadioGroup rgMainContainer;
    private LinearLayout photo;
    private MainFragmentWrSDK mainFragmentWrSDK=new MainFragmentWrSDK();
    private MineFragmentWrSDK mineFragment=new MineFragmentWrSDK();
    /**
     * Fragments in tab order: checkFragment indexes into this, so index 0 must be the main
     * fragment and 1 the mine fragment, matching the positions the tab listener and initData pass.
     */
    private Stack<Fragment> mFragmentStack=new Stack<>();
    private int REQUEST_TOPIC_ADD=109;
    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rb_main=findViewById(R.id.rb_main);
        rb_mine=findViewById(R.id.rb_mine);
        rgMainContainer=findViewById(R.id.rgMainContainer);
        photo=findViewById(R.id.photo);
        // The selected tab gets text size 15 and the other 12. The event is then sent to both
        // MobclickAgent and ApiUtils before the visible fragment switches.
        rgMainContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId==R.id.rb_main){
                    rb_main.setTextSize(15);
                    rb_mine.setTextSize(12);
                    MobclickAgent.onEvent(HomeActivityWrongSDK.this,"btn_home");
                    ApiUtils.report("btn_home");
                    checkFragment(0);
                }else if (checkedId==R.id.rb_mine){
                    rb_main.setTextSize(12);
                    rb_mine.setTextSize(15);
                    MobclickAgent.onEvent(HomeActivityWrongSDK.this,"btn_mine");
                    ApiUtils.report("btn_mine");
                    checkFragment(1);
                }
            }
        });
        // Left button finishes the activity. Right button asks for camera and both storage
        // permissions at once, and only a failure gives feedback, as a toast.
        CommUtilsWrSDK.startPrivacyDialog(this, new CommUtilsWrSDK.OnClick() {
            @Override
            public void onLeftClick() {
                HomeActivityWrongSDK.this.finish();
            }

            @Override
            public void onRight() {
                PermissonUtil.checkPermission(HomeActivityWrongSDK.this, new PermissionListener() {
                    @Override
                    public void havePermission() {

                    }

                    @Override
                    public void requestPermissionFail() {
                        Toast.makeText(HomeActivityWrongSDK.this,"相机权限获取失败",Toast.LENGTH_SHORT).show();
                    }
                },
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    protected void initData() {
        // Fragments must be added before checkFragment(0) can show one. The 15/12 text sizes
        // repeat what the listener sets for the main tab, because nothing here checks a radio
        // button, so the listener never fires on start.
        initFragment();
        checkFragment(0);
        rb_main.setTextSize(15);
        rb_mine.setTextSize(12);
    }

    @Override
    protected void initListener() {
        photo.setOnClickListener(this);
    }

    /**
     * Puts both fragments on the stack and adds them to the same container in one transaction,
     * skipping any fragment the manager already reports as added.
     */
    private void initFragment(){
        if (!mainFragmentWrSDK.isAdded()){
            mFragmentStack.add(mainFragmentWrSDK);
        }
        if (!mineFragment.isAdded()){
            mFragmentStack.add(mineFragment);
        }
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        if (!mainFragmentWrSDK.isAdded()){
            fragmentTransaction.add(R.id.mContentFrame,mainFragmentWrSDK);
        }
        if (!mineFragment.isAdded()){
            fragmentTransaction.add(R.id.mContentFrame,mineFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Hides every stacked fragment and then shows the one at position, all in one transaction, so
     * only that tab's fragment stays visible. A position outside 0 to size-1 makes Stack.get
     * throw.
     */
    private void checkFragment(int position){
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        for (Fragment fg:mFragmentStack){
            fragmentTransaction.hide(fg);
        }
        fragmentTransaction.show(mFragmentStack.get(position));
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.photo:
                MobclickAgent.onEvent(this,"MobclickAgent");
                ApiUtils.report("MobclickAgent");
                // Runtime permission checks apply from API 23 (M) up; below that the camera
                // preview opens directly. Both paths use request code 301.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    initPermission();
                }else {
                    startActivityForResult(new Intent(HomeActivityWrongSDK.this, OrdinaryCameraPreviewActivity.class), 301);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 权限检查
     */
    private void initPermission() {
        // Requests camera, write-storage and read-storage together. The camera preview opens only
        // from havePermission, and a refusal just shows a toast.
        PermissonUtil.checkPermission(this, new PermissionListener() {
                    @Override
                    public void havePermission() {
                        startActivityForResult(new Intent(HomeActivityWrongSDK.this, OrdinaryCameraPreviewActivity.class),301);
                    }

                    @Override
                    public void requestPermissionFail() {
                        Toast.makeText(HomeActivityWrongSDK.this, "相机权限获取失败", Toast.LENGTH_SHORT).show();
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
