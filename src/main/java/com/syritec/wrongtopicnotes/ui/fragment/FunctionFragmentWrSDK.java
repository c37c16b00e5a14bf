/*
 * Shows a membership screen. onCreateView inflates the layout only once and keeps it in mRootView,
 * detaching it from any old parent before returning it. Each time, initView rebinds the title, the
 * two text lines and the buy button, and initData sets the title and strikes through both lines.
 * The buy button only shows a toast.
 */
package com.syritec.wrongtopicnotes.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;

public class FunctionFragmentWrSDK extends Fragment {

    private TextView toolbar_title;
    private TextView text_line_1,text_line_2;
    private Button buy_vip_btn;
    /**
     * Kept across view recreation, so later onCreateView calls return the same hierarchy instead
     * of inflating it again.
     */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            Log.e("mrs","HomeFragment");
            mRootView = inflater.inflate(R.layout.function_fragment, container, false);
        }
        // A reused root may still be attached to the previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        initView(mRootView);
        initData();
        return mRootView;
    }

    public void initView(View mRootView){
        toolbar_title = mRootView.findViewById(R.id.toolbar_title);
        text_line_1 = mRootView.findViewById(R.id.text_line_1);
        text_line_2 = mRootView.findViewById(R.id.text_line_2);
        buy_vip_btn = mRootView.findViewById(R.id.buy_vip_btn);
        buy_vip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtilsWrSDK.showToast(getActivity(), "请先设置对应微信APPID以及APPkey");
            }
        });
    }

    public void initData(){
        toolbar_title.setText("VIP会员");
        // setFlags replaces every paint flag, so anti-aliasing is set again together with the
        // strike-through.
        text_line_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        text_line_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
