/*
 * Shows a centered, dimmed, cancelable dialog where the user types a topic name and picks one of
 * ten color drawables from a five-column grid. The last typed text is kept in a field by a text
 * watcher. The chosen grid position comes from TopicColorAdapter. Both buttons go to one
 * OnConfirmListener, which can then call getText and getSelected to read the input.
 */
package com.syritec.wrongtopicnotes.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.adapter.TopicColorAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewTopicDialog extends Dialog implements View.OnClickListener {
    private Window window;
    private RecyclerView recyclecolor;
    private OnConfirmListener mOnClickListener;
    /**
     * Drawable resource ids in grid order; getSelected maps the adapter's position back through
     * this list.
     */
    private List<Integer> list = new ArrayList<>();
    private EditText et_topic;
    private TextView st_topic_ok, st_topic_cancel;
    private Context context;

    private TopicColorAdapter adapter;
    /**
     * Last text seen by afterTextChanged; stays null until the user edits the field.
     */
    private String text;

    public NewTopicDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        init();
    }


    private void init() {

        window = getWindow();
        window.setContentView(R.layout.dialog_new_topic);
        // Sizes the window to its content and centers it; the changed attributes only apply once
        // written back with setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        et_topic = findViewById(R.id.et_topic);
        et_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole field after every edit, so getText reads this field rather than
                // the view.
                text = s.toString();
            }
        });


        st_topic_cancel = findViewById(R.id.st_topic_cancel);
        st_topic_ok = findViewById(R.id.st_topic_ok);
        st_topic_cancel.setOnClickListener(this);
        st_topic_ok.setOnClickListener(this);

        recyclecolor = findViewById(R.id.recyclecolor);
        // Five columns over the ten entries added below gives two rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        recyclecolor.setLayoutManager(layoutManager);
        list.add(R.mipmap.col_white);
        list.add(R.mipmap.col_blue);
        list.add(R.mipmap.col_oragne);
        list.add(R.mipmap.col_green);
        list.add(R.mipmap.col_light_yelllow);

        list.add(R.mipmap.col_popular);
        list.add(R.mipmap.col_light_blue);
        list.add(R.mipmap.col_popular_green);
        list.add(R.mipmap.col_yellow_red);
        list.add(R.mipmap.col_water_green);
        adapter = new TopicColorAdapter(context, list);
        recyclecolor.setAdapter(adapter);




    }


    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so the listener must tell them apart by the view's id.
        // The listener must be set before any tap.
        mOnClickListener.onClick(v);
    }

    /**
     * Returns a drawable id, not a position. When the adapter reports -1 (nothing picked) it falls
     * back to white; otherwise position 1, for example, gives col_blue.
     */
    public int getSelected() {
        if (adapter.getSelected() == -1) {
            return R.mipmap.col_white;
        }
        return list.get(adapter.getSelected());
    }

    public void setOnConfirmListener(OnConfirmListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Returns "" when nothing was typed. Otherwise it returns the text with every plain space
     * removed, so "my topic" becomes "mytopic"; tabs and other whitespace stay.
     */
    public String getText() {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text.replace(" ", "");
        }

    }


    public interface OnConfirmListener {
        void onClick(View v);
    }
}
