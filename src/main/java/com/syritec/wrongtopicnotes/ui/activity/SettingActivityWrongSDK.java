/*
 * Settings screen with a back button, a title, a logout row and two agreement rows. Setup shows
 * the logout row only when the stored login flag is true, then starts a request that looks up the
 * privacy and user agreement page addresses by package name. Clicking an agreement row opens the
 * shared web view screen with a title extra and a url extra. Until the request fills the two
 * address fields, or if it fails, the row uses a built-in fallback address. The logout row clears
 * the stored login flag and closes the screen.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.AppPrivacyBeanWrongSDK;
import com.syritec.wrongtopicnotes.utils.AppUtilsWrongSDK;
import com.syritec.wrongtopicnotes.utils.ConsWrSDK;
import com.syritec.wrongtopicnotes.utils.LoggerWrSDK;
import com.syritec.wrongtopicnotes.utils.SharedPUtilsWrSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class SettingActivityWrongSDK extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView toolbar_title;
    /**
     * onClick shows what each row does: yszc_menu opens the privacy page, yhxy_menu opens the user
     * agreement page, and user_close_login logs the user out.
     */
    private RelativeLayout yszc_menu, yhxy_menu, user_close_login;
    /**
     * Both are null until getAppPrivacyUrl's response sets them, so onClick can run before they
     * have any value.
     */
    private String privacyUrl, userAgreementUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        yszc_menu = findViewById(R.id.yszc_menu);
        yhxy_menu = findViewById(R.id.yhxy_menu);
        user_close_login = findViewById(R.id.user_close_login);
    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("设置");

        // When the flag is false this code never touches the row, so it keeps the visibility the
        // layout gives it.
        if (SharedPUtilsWrSDK.getUserSuccess(SettingActivityWrongSDK.this)) {
            user_close_login.setVisibility(View.VISIBLE);
        }
        // Runs asynchronously, so the rows are clickable before the addresses arrive.
        getAppPrivacyUrl();
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        yszc_menu.setOnClickListener(this);
        yhxy_menu.setOnClickListener(this);
        user_close_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.yszc_menu:
                Intent privateIntent = new Intent();
                privateIntent.setClass(this, CommonWebViewActivityWrongSDK.class);
                privateIntent.putExtra("title_name", "隐私协议");
                // TextUtils.isEmpty covers both null and "", so the fallback is used until a
                // non-empty address comes back.
                privateIntent.putExtra("url", TextUtils.isEmpty(privacyUrl) ? "http://web.example/content/agreement/privacy_bxagreement.html" : privacyUrl);
                startActivity(privateIntent);
                break;
            case R.id.yhxy_menu:
                Intent userIntent = new Intent();
                userIntent.setClass(this, CommonWebViewActivityWrongSDK.class);
                userIntent.putExtra("title_name", "用户协议");
                userIntent.putExtra("url", TextUtils.isEmpty(userAgreementUrl) ? "http://web.example/content/agreement/user_bxagreement.html" : userAgreementUrl);
                startActivity(userIntent);
                break;
            case R.id.user_close_login:
                // Clears the flag before closing, then hides the row in case the screen is still
                // drawn while finishing.
                SharedPUtilsWrSDK.setUserSuccess(SettingActivityWrongSDK.this, false);
                user_close_login.setVisibility(View.GONE);
                finish();
                break;
        }
    }


    /**
     * Sends a GET with the package name as PackageName. An error is only logged and leaves both
     * fields as they were, so the fallbacks in onClick still apply.
     */
    public void getAppPrivacyUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("PackageName", AppUtilsWrongSDK.getPackageName(this));
        OkHttpUtils.get()
                .url(ConsWrSDK.PRIVACY_HOST + "/api/wifiTask/getAppPrivacyUrl")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoggerWrSDK.getLogger().e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body is ignored, which has the same effect as an error.
                        if (!TextUtils.isEmpty(response)) {
                            Log.d("mrs", "===========editeUser==============" + response);
                            Gson gson = new Gson();
                            AppPrivacyBeanWrongSDK main = gson.fromJson(response, AppPrivacyBeanWrongSDK.class);
                            if (main != null) {
                                // Both fields are overwritten together and only when the data
                                // object exists. Either getter may still return null, and onClick
                                // treats null as empty.
                                if (main.getData() != null) {
                                    privacyUrl = main.getData().getAppPrivacyUrl();
                                    userAgreementUrl = main.getData().getAppUserUrl();
                                }
                            }
                        }
                    }
                });
    }
}
