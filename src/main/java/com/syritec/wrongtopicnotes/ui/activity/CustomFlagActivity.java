/*
 * Builds a screen of tappable text chips laid out in four FlowLayout groups, each filled from its
 * own in-memory string list. The first two groups hold only the custom entry. The third holds four
 * preset entries followed by the custom entry, and the fourth holds two presets followed by it.
 * The base class's callbacks bind views in initViews, create the chips in initData and attach
 * header listeners in initListener. Chip taps go to the separate listener field, and header taps
 * go to onClick.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;
import com.syritec.wrongtopicnotes.view.HelpDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomFlagActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private FlowLayout count_flow;
    private FlowLayout know_flow;
    private FlowLayout reason_flow;
    private FlowLayout from_flow;
    private ImageView help;
    private TextView save_flag;
    /**
     * Each list entry becomes one chip in the FlowLayout of the same group, in list order; the
     * lists are only filled in initData.
     */
    private List<String> count = new ArrayList<>();
    private List<String> know = new ArrayList<>();
    private List<String> reason = new ArrayList<>();
    private List<String> from = new ArrayList<>();
    /**
     * Appended last to every group, so it always renders after any preset chips.
     */
    private String custom = "自定义";


    @Override
    public int getLayoutId() {
        return R.layout.activity_flag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        back = findViewById(R.id.back);
        count_flow = findViewById(R.id.count_flow);
        know_flow = findViewById(R.id.know_flow);
        reason_flow = findViewById(R.id.reason_flow);
        from_flow = findViewById(R.id.from_flow);
        help = findViewById(R.id.help);
        save_flag = findViewById(R.id.save_flag);
    }

    @Override
    protected void initData() {

        // One LayoutParams object is shared by every chip in all four groups, so changing it
        // changes the spacing of all chips; setMargins takes pixel values.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 5, 10, 5);

        // The presets are added before the custom entry in the third and fourth lists so that the
        // custom chip sits at the end of each row.
        count.add(custom);
        know.add(custom);
        reason.add("粗心大意");
        reason.add("概念模糊");
        reason.add("审题有误");
        reason.add("思路不清");
        reason.add(custom);
        from.add("随堂测试");
        from.add("课后练习");
        from.add(custom);
        //先绑定第一列
        for (int i = 0; i < count.size(); i++) {
            TextView view = new TextView(this);
            view.setBackground(getResources().getDrawable(R.drawable.bg_flow_item));
            // Padding is in pixels and setTextSize(12) uses the default sp unit; setMaxEms(10)
            // caps the chip width, and setSingleLine keeps a long label on one line instead of
            // wrapping.
            view.setPadding(12, 10, 12, 10);
            view.setOnClickListener(listener);
            view.setMaxEms(10);
            view.setTextSize(12);
            view.setSingleLine();
            view.setLayoutParams(layoutParams);
            view.setText(count.get(i));
            // addView applies the same shared LayoutParams that setLayoutParams already set on the
            // chip.
            count_flow.addView(view, layoutParams);
        }
        //绑定第二列
        for (int j = 0; j < know.size(); j++) {
            TextView view = new TextView(this);
            view.setBackground(getResources().getDrawable(R.drawable.bg_flow_item));
            view.setPadding(12, 10, 12, 10);
            view.setMaxEms(10);
            view.setOnClickListener(listener);
            view.setTextSize(12);
            view.setSingleLine();
            view.setLayoutParams(layoutParams);
            view.setText(know.get(j));
            know_flow.addView(view, layoutParams);
        }
        //绑定第三列
        for (int i = 0; i < reason.size(); i++) {
            TextView view = new TextView(this);
            view.setBackground(getResources().getDrawable(R.drawable.bg_flow_item));
            view.setPadding(12, 10, 12, 10);
            view.setMaxEms(10);
            view.setTextSize(12);
            view.setOnClickListener(listener);
            view.setSingleLine();
            view.setLayoutParams(layoutParams);
            view.setText(reason.get(i));
            reason_flow.addView(view, layoutParams);
        }
        //绑定第4列
        for (int i = 0; i < from.size(); i++) {
            TextView view = new TextView(this);
            view.setBackground(getResources().getDrawable(R.drawable.bg_flow_item));
            view.setPadding(12, 10, 12, 10);
            view.setMaxEms(10);
            view.setTextSize(12);
            view.setOnClickListener(listener);
            view.setSingleLine();
            view.setLayoutParams(layoutParams);
            view.setText(from.get(i));
            from_flow.addView(view, layoutParams);
        }
    }

    @Override
    protected void initListener() {
        // These three header controls share onClick below; the chips use the listener field
        // instead.
        save_flag.setOnClickListener(this);
        back.setOnClickListener(this);
        help.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id: back closes the screen and help opens a new
        // HelpDialog each time.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.help) {
            HelpDialog helpDialog = new HelpDialog(this);
            helpDialog.show();
        } else if (id == R.id.save_flag) {
        }
    }


    /**
     * Handles taps on every chip in every group by showing the tapped view's id as toast text.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            ToastUtilsWrSDK.showToast(CustomFlagActivity.this, id + "");
        }
    };



}
