/*
 * Opens each entry of the 我的 tab on Home and checks the screen or dialog it leads to. These are
 * the flags screen with its help dialog, the empty trash, the settings with both agreement pages,
 * log-out, the customer-service copy button and the VIP purchase button. Most tests reach the tab
 * through mine(). The log-out test sets the stored login flag before opening settings, and the VIP
 * test hosts the function fragment on a plain FragmentActivity.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.syritec.wrongtopicnotes.ui.activity.CommonWebViewActivityWrongSDK;
import com.syritec.wrongtopicnotes.ui.activity.CustomFlagActivity;
import com.syritec.wrongtopicnotes.ui.activity.SettingActivityWrongSDK;
import com.syritec.wrongtopicnotes.ui.activity.TrashTopicActivity;
import com.syritec.wrongtopicnotes.ui.fragment.FunctionFragmentWrSDK;
import com.syritec.wrongtopicnotes.utils.SharedPUtilsWrSDK;
import com.syritec.wrongtopicnotes.view.HelpDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The 我的 tab and the screens it opens. */
public class MineTest extends AppTest {

    /**
     * Returns Home already switched to the 我的 tab, so the menu entries clicked next are on screen.
     */
    private static HomeActivityWrongSDK mine() {
        HomeActivityWrongSDK home = home();
        click(home, R.id.rb_mine);
        return home;
    }

    @Test
    public void flagsScreenListsTheDefaultFlagsAndExplainsThem() {
        HomeActivityWrongSDK home = mine();
        click(home, R.id.flags_menu);
        CustomFlagActivity flags = next(home);
        // The default flags sit in two flow layouts, one for reasons and one for sources; each
        // check looks for one known label.
        assertTrue(texts(flags.findViewById(R.id.reason_flow)).contains("粗心大意"));
        assertTrue(texts(flags.findViewById(R.id.from_flow)).contains("课后练习"));

        click(flags, R.id.help);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trashShowsItsEmptyState() {
        HomeActivityWrongSDK home = mine();
        click(home, R.id.trash_menu);
        TrashTopicActivity trash = next(home);
        // With no deleted questions the trash shows its empty view and removes the list from
        // layout (GONE, not just invisible).
        assertEquals(View.VISIBLE, trash.findViewById(R.id.no_data_trash).getVisibility());
        assertEquals(View.GONE, trash.findViewById(R.id.recycleview).getVisibility());
    }

    @Test
    public void settingsOpenBothAgreementsInTheWebView() {
        HomeActivityWrongSDK home = mine();
        click(home, R.id.setting_menu);
        SettingActivityWrongSDK settings = next(home);
        // The log-out entry stays hidden while the stored login flag is unset.
        assertEquals(View.GONE, settings.findViewById(R.id.user_close_login).getVisibility());

        click(settings, R.id.yszc_menu);
        CommonWebViewActivityWrongSDK privacy = next(settings);
        // Each agreement opens in its own web view activity, and the WebView shadow reports the
        // last URL loaded into it.
        assertEquals("http://web.example/content/agreement/privacy_bxagreement.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview_main)).getLastLoadedUrl());

        // Settings stays open after the first entry, so clicking the second entry on it starts
        // another web view activity.
        click(settings, R.id.yhxy_menu);
        CommonWebViewActivityWrongSDK user = next(settings);
        assertEquals("http://web.example/content/agreement/user_bxagreement.html",
                shadowOf((WebView) user.findViewById(R.id.webview_main)).getLastLoadedUrl());
    }

    @Test
    public void logOutShowsOnlyWhenLoggedInAndLogsOut() {
        // Sets the stored login flag to true before settings is created, and settings then shows
        // the log-out entry.
        SharedPUtilsWrSDK.setUserSuccess(launch(HomeActivityWrongSDK.class), true);
        SettingActivityWrongSDK settings = launch(SettingActivityWrongSDK.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.user_close_login).getVisibility());

        // Log-out clears the stored flag and finishes the settings screen.
        click(settings, R.id.user_close_login);
        assertFalse(SharedPUtilsWrSDK.getUserSuccess(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void customerServiceCopiesTheId() {
        HomeActivityWrongSDK home = mine();
        click(home, R.id.lxkf_menu);
        // The customer-service entry opens a dialog whose copy button puts the id on the system
        // clipboard and shows a success toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fz_btn));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("is_me--", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    @Test
    public void vipBuyButtonAnswersThatPayIsNotSetUp() {
        // Adds the fragment into android.R.id.content with commitNow, so its views exist
        // synchronously before buy_vip_btn is clicked.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FunctionFragmentWrSDK()).commitNow();
        click(host, R.id.buy_vip_btn);
        assertEquals("请先设置对应微信APPID以及APPkey", toast());
    }
}
