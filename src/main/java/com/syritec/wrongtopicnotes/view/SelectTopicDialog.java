/*
 * Shows a centered, dimmed, cancelable dialog that lists every stored WrongTopic, loaded through
 * the greenDao session, as a tag in an AutoFlowLayout. Tapping a tag records its title and
 * position for getTopic and getSelect. The cancel, confirm and add-topic views are all forwarded
 * to one OnConfirmListener. update reloads the topics from the database and rebuilds the tags, for
 * example after a new topic has been saved.
 */
package com.syritec.wrongtopicnotes.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;

import java.util.ArrayList;
import java.util.List;

public class SelectTopicDialog extends Dialog implements View.OnClickListener,AutoFlowLayout.OnItemClickListener{
    private Window window;
    private OnConfirmListener mOnClickListener;
    private AutoFlowLayout mFlowLayout;
    private Context context;
    /**
     * Title of the last tapped tag; empty until a tag is tapped.
     */
    private String topic = "";
    private List<WrongTopic> data = new ArrayList<>();
    /**
     * Position of the last tapped tag, -1 until one is tapped; update does not reset it.
     */
    private int select = -1;

    public SelectTopicDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        init();
    }


    private void init() {
        window = getWindow();
        window.setContentView(R.layout.dialog_select_topic);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mFlowLayout = findViewById(R.id.flowlayout);

        try {
            // Any exception from the load is swallowed, so data stays the empty list and no tags
            // are shown.
            data = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().loadAll();
        }catch (Exception e){

        }


        mFlowLayout.setOnItemClickListener(this);
        // Builds one tag view per topic. A topic whose title is empty has its label hidden, so its
        // item shows no text.
        mFlowLayout.setAdapter(new FlowAdapter(data) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.special_item, null);

                TextView textView = view.findViewById(R.id.tv_attr_tag);
                textView.setText(data.get(position).getTitle());
                if(data.get(position).getTitle().equals("")){
                    textView.setVisibility(View.GONE);
                }
                return view;
            }
        });
        findViewById(R.id.st_topic_cancel).setOnClickListener(this);
        findViewById(R.id.st_topic_ok).setOnClickListener(this);
        // The add-topic row is routed to the same listener as the two buttons.
        findViewById(R.id.ll_add_topic).setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        mOnClickListener.onClick(v);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the current data list, which is the same list the adapter was built
        // from.
        topic = data.get(position).getTitle();
        select = position;
        ToastUtilsWrSDK.showToast(context,"您选择了"+topic+"科目");

    }

    /**
     * Clears the old list and views before loading. If the load throws, the dialog is left with no
     * tags.
     */
    public void update(){
        try {
            data.clear();
            mFlowLayout.clearViews();
            data = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().loadAll();
            // A new adapter is needed because data now refers to the freshly loaded list, not the
            // one the old adapter held.
            mFlowLayout.setAdapter(new FlowAdapter(data) {
                @Override
                public View getView(int position) {
                    View view = getLayoutInflater().inflate(R.layout.special_item, null);

                    TextView textView = view.findViewById(R.id.tv_attr_tag);
                    textView.setText(data.get(position).getTitle());
                    if(data.get(position).getTitle().equals("")){
                        textView.setVisibility(View.GONE);
                    }
                    return view;
                }
            });
        }catch (Exception e){

        }
    }

    public void setOnConfirmListener(OnConfirmListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Returns the context given to the constructor.
     */
    public Context getContexts(){
        return context;
    }


    public String getTopic() {
        return topic;
    }
    public int getSelect(){
        return select;
    }
    public interface OnConfirmListener {
        void onClick(View v);
    }
}
