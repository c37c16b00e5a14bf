/*
 * Shows the splash screen, seeds the database when it is empty, and then opens the home screen.
 * initData makes sure the WrongTopic table holds at least one row and then calls intoHomePage.
 * intoHomePage waits two seconds on the main thread, starts the home activity and finishes this
 * one; its isIntoHome flag turns every later call into a no-op. showSplashAd fetches a full-screen
 * ad and, when one is returned, shows its picture with a skip countdown and reports shows and
 * taps. A click on that picture sets isSkip, so the next onStop sets isBackFromAd and the
 * following onResume calls intoHomePage.
 */
package com.syritec.wrongtopicnotes.start;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.syritec.wrongtopicnotes.HomeActivityWrongSDK;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.view.SkipCountDownButton;
import com.snmi.sdk.Ad;
import com.snmi.sdk.SplashADInfo;
import com.snmi.sdk.SplashFullScreenAD;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 功能描述：开屏页
 */

public class SplashActivityWrongSDK extends BaseActivity implements SkipCountDownButton.OnSkipCountDownListener {

    /**
     * Set by the first intoHomePage call, so navigation to home is scheduled at most once.
     */
    private boolean isIntoHome;
    private Handler handler;

    /**
     * Tap coordinates as strings: slots 0 and 1 hold the raw down x and y, slots 2 and 3 the raw
     * up x and y; the whole array goes to clickSplashAD.
     */
    private String[] clickPoints = new String[4];

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    private ImageView splash_img;
    private RelativeLayout web_menu;
    private SkipCountDownButton skipButton;
    private RelativeLayout start_menu;
    private boolean noSplashAd;
    /**
     * Set when the ad picture is clicked; onStop reads it to decide whether isBackFromAd should be
     * set.
     */
    private boolean isSkip;
    private boolean isBackFromAd;
    private SplashADInfo splashAD;
    private SplashFullScreenAD splashFullScreenAD;
    private RelativeLayout adsRl;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        splash_img = findViewById(R.id.splash_img);

        web_menu = findViewById(R.id.web_menu);
        skipButton = findViewById(R.id.skipButton);
        start_menu = findViewById(R.id.start_menu);
        adsRl = findViewById(R.id.adsRl);
    }

    @Override
    protected void initData() {
        List<WrongTopic> topics = DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().loadAll();
        // An empty table gets one seed row with total 0 and an empty title.
        if (topics.size() == 0) {
            WrongTopic wrong = new WrongTopic();
            wrong.setTotal(0L);
            wrong.setTitle("");
            DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().insert(wrong);
        }
        // Called whether or not an ad is shown, so the home screen opens about two seconds after
        // start.
        intoHomePage();
    }

    @Override
    protected void initListener() {
        skipButton.setOnCountDownStopListener(this);
    }

    @Override
    public void onSkip() {
        // Once the ad picture has been clicked, the countdown's skip does nothing and onResume
        // handles going home instead.
        if (isSkip) return;
        intoHomePage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving this screen after a click on the ad marks that the next resume is a return from
        // the ad.
        if (isSkip) {
            isBackFromAd = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从广告详情页返回后进入首页
        if (isBackFromAd) {
            intoHomePage();
        }
    }

    boolean isClickedAD = false;

    /**
     * 进入首页
     */
    public void intoHomePage() {
        if (isIntoHome) return;
        Log.d("mrs", "============intoHomePage=========");
        isIntoHome = true;
        // The two-second delay runs on the main handler; finish() after startActivity keeps the
        // splash off the back stack.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivityWrongSDK.this, HomeActivityWrongSDK.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }


    private float clickX;
    private float clickY;

    private String adAppId = "";
    private String adPlacementId = "";

    //加载闪你开屏广告
    public void showSplashAd() {
        splashFullScreenAD = new SplashFullScreenAD(SplashActivityWrongSDK.this);
        splashAD = splashFullScreenAD.getSplashAD(adPlacementId);
        handler = new Handler();
        // With no ad for the placement, noSplashAd is set and the activity goes straight home.
        if (this.splashAD == null) {
            Log.d("mrs", "============aaaaa=========");
            noSplashAd = true;
            intoHomePage();
        } else {
            skipButton.setVisibility(View.VISIBLE);
            skipButton.start();
            // The ad picture is decoded from the local file path given in the ad info.
            splash_img.setImageBitmap(BitmapFactory.decodeFile(splashAD.picLocalPath));
            splash_img.setClickable(true);
            splashFullScreenAD.sendSplashADShowLog(splashAD, web_menu);

            splash_img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickX = event.getRawX();
                            clickY = event.getRawY();
                            clickPoints[0] = "" + clickX;
                            clickPoints[1] = "" + clickY;
                            Log.e("TAG", "实时位置ACTION_DOWN：(" + event.getRawX() + "," + event.getRawY());
                            break;
                        case MotionEvent.ACTION_UP:
                            // Counts as a tap only if the finger moved under 20 px on both axes:
                            // down at (100, 200) and up at (112, 215) gives 12 and 15 and is
                            // reported, while up at (125, 200) gives 25 on x and is not.
                            if (Math.abs(event.getRawX() - clickX) < 20 && Math.abs(event.getRawY() - clickY) < 20) {
                                clickPoints[2] = "" + event.getRawX();
                                clickPoints[3] = "" + event.getRawY();

                                // An ad whose action is "2" leaves isClickedAD false.
                                if (!splashAD.action.equals("2")) {
                                    isClickedAD = true;
                                }

                                Log.e("TAG", "实时位置ACTION_DOWN：(" + event.getRawX() + "," + event.getRawY());

                                splashFullScreenAD.clickSplashAD(splashAD, clickPoints);
                            }
                            break;
                    }

                    // Returning false leaves the event unconsumed, so the click listener below
                    // still runs and sets isSkip.
                    return false;
                }
            });

            splash_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSkip = true;
                    MobclickAgent.onEvent(SplashActivityWrongSDK.this, "StartOnClick");
                }
            });

            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(SplashActivityWrongSDK.this, "StartSkipOnClick");
                    // Besides logging the event, the skip itself is handed to the countdown
                    // button.
                    skipButton.skip();
                }
            });
        }

        // Runs in both branches, after the ad check, with the same app and placement ids.
        Ad.prepareSplashAd(SplashActivityWrongSDK.this, adAppId, adPlacementId);
    }
}
