/*
 * Base screen for the app: onCreate sets the layout from getLayoutId, then calls initViews,
 * initData and initListener in that order, so subclasses can use their views in initData and
 * initListener.
 */
package com.syritec.wrongtopicnotes.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类：设置布局后依次初始化控件、数据和监听
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();
}
