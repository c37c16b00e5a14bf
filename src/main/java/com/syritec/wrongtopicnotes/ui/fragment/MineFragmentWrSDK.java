/*
 * Shows the profile tab. initView binds the menu rows and the user header, initData fills the
 * header from SharedPUtilsWrSDK, and initListener routes every row's click to onClick. When the
 * stored login flag is false the name shows a fixed label. Otherwise the saved user's avatar is
 * loaded with Glide and circle-cropped, and the nickname is shown beside it. onClick maps each row
 * id to an activity, a dialog or an upgrade check.
 */
package com.syritec.wrongtopicnotes.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.bean.UserBeanWrongSDK;
import com.syritec.wrongtopicnotes.ui.activity.CustomFlagActivity;
import com.syritec.wrongtopicnotes.ui.activity.SettingActivityWrongSDK;
import com.syritec.wrongtopicnotes.ui.activity.SuggestionActivityWrSDK;
import com.syritec.wrongtopicnotes.ui.activity.TrashTopicActivity;
import com.syritec.wrongtopicnotes.utils.SharedPUtilsWrSDK;
import com.syritec.wrongtopicnotes.view.AdvisoryKfDialog;
import com.tencent.bugly.beta.Beta;

public class MineFragmentWrSDK extends Fragment implements View.OnClickListener {

    private RelativeLayout flags_menu,trash_menu,setting_menu,lxkf_menu,idea_menu,update_menu;
    private TextView user_name;
    private ImageView user_img;
    private UserBeanWrongSDK.User mUser;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine,null);
        initView(view);
        return view;
    }

    private void initView(View view){
        flags_menu = view.findViewById(R.id.flags_menu);
        trash_menu = view.findViewById(R.id.trash_menu);
        setting_menu = view.findViewById(R.id.setting_menu);
        lxkf_menu = view.findViewById(R.id.lxkf_menu);
        idea_menu = view.findViewById(R.id.idea_menu);
        update_menu = view.findViewById(R.id.update_menu);
        user_img = view.findViewById(R.id.user_img);
        user_name = view.findViewById(R.id.user_name);
        // Both calls run after every findViewById, because they use the views bound above.
        initData();
        initListener();
    }

    public void initData(){
        if (!SharedPUtilsWrSDK.getUserSuccess(getActivity())){
            user_name.setText("未登录");
        }else {
            mUser = SharedPUtilsWrSDK.getUserLogin(getActivity());
            // If the login flag is set but no user is stored, the header keeps its inflated
            // defaults.
            if (mUser != null) {
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(getActivity()).load(mUser.getHeadimgurl()).apply(options).into(user_img);
                user_name.setText(mUser.getNickname());
            }
        }
    }

    public void initListener(){
        flags_menu.setOnClickListener(this);
        trash_menu.setOnClickListener(this);
        setting_menu.setOnClickListener(this);
        lxkf_menu.setOnClickListener(this);
        idea_menu.setOnClickListener(this);
        update_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.flags_menu) {
            startActivity(new Intent(getActivity(), CustomFlagActivity.class));
        } else if (id == R.id.trash_menu) {
            startActivity(new Intent(getActivity(), TrashTopicActivity.class));
        } else if (id == R.id.setting_menu) {
            // Started for a result with request code 889.
            startActivityForResult(new Intent(getActivity(), SettingActivityWrongSDK.class),889);
        } else if (id == R.id.lxkf_menu) {
            // The same "is_me--" tag is passed to this dialog and, below, as the "kfNumber" extra
            // of the suggestion screen.
            new AdvisoryKfDialog("is_me--").showDialog(getActivity());
        } else if (id == R.id.idea_menu) {
            Intent intent = new Intent(getActivity(), SuggestionActivityWrSDK.class);
            intent.putExtra("kfNumber","is_me--");
            startActivity(intent);
        } else if (id == R.id.update_menu) {
            // Asks Bugly's Beta module to check for an app upgrade.
            Beta.checkUpgrade();
        }
    }
}
