/*
 * Screen that only inflates its text input layout; its views, data and listener hooks are left
 * empty.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.os.Bundle;

import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.base.BaseActivity;

public class TextInputActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_text_input;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
