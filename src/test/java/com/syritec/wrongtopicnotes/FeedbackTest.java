/*
 * Runs the feedback screens and settings against a web service started on this machine for each
 * test, with both host settings pointing at it. Private fields are read by reflection to tell when
 * network answers have arrived. The feedback test walks through validation, a failed send, a
 * successful send, the sender's list and a reply in one sequence, so each later step depends on
 * data stored by the earlier ones.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syritec.wrongtopicnotes.ui.activity.SettingActivityWrongSDK;
import com.syritec.wrongtopicnotes.ui.activity.SuggestionActivityWrSDK;
import com.syritec.wrongtopicnotes.ui.activity.SuggestionDetailsActivityWrSDK;
import com.syritec.wrongtopicnotes.utils.ConsWrSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import webservice.WebServiceStandIn;

/** Feedback, replies and the privacy URLs, against the web service stand-in on this machine. */
public class FeedbackTest extends AppTest {
    private WebServiceStandIn service;

    @Before
    public void startService() throws Exception {
        service = new WebServiceStandIn(0);
        service.start();
        ConsWrSDK.SERVICE_HOST = service.url();
        ConsWrSDK.PRIVACY_HOST = service.url();
    }

    @After
    public void stopService() {
        service.stop();
    }

    private static Object field(Activity activity, String name) throws Exception {
        // getDeclaredField looks only at the activity's own class, not its superclasses, so the
        // named field must be declared there.
        Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    /** Opens 意见反馈 from 我的 and waits until the service has registered the device and given the topic. */
    private static SuggestionActivityWrSDK feedbackScreen() throws Exception {
        HomeActivityWrongSDK home = home();
        click(home, R.id.rb_mine);
        click(home, R.id.idea_menu);
        final SuggestionActivityWrSDK feedback = next(home);
        // Both fields are filled from network answers, so feedback can be sent only once both are
        // non-null.
        await(() -> field(feedback, "feedback_token") != null && field(feedback, "TopicId") != null);
        return feedback;
    }

    private static void submit(SuggestionActivityWrSDK feedback, String text, String phone) {
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText(text);
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText(phone);
        click(feedback, R.id.feedback_btn);
    }

    @Test
    public void feedbackIsCheckedStoredListedAndAnswered() throws Exception {
        final SuggestionActivityWrSDK feedback = feedbackScreen();
        submit(feedback, "", "");
        assertEquals("反馈意见不能为空", toast());
        // A seven-digit number is refused with a toast.
        submit(feedback, "拍照后图片模糊", "1380013");
        assertEquals("手机号码无效，请输入正确手机号码", toast());
        // A loopback address with no service behind it makes this send fail, and the screen stays
        // open. The service url is then restored for the next send.
        ConsWrSDK.SERVICE_HOST = "http://127.0.0.1:9";
        submit(feedback, "拍照后图片模糊", "13800138000");
        await(() -> "反馈失败".equals(toast()));
        assertFalse(feedback.isFinishing());
        ConsWrSDK.SERVICE_HOST = service.url();
        submit(feedback, "拍照后图片模糊", "13800138000");
        await(feedback::isFinishing);
        assertEquals("反馈成功", toast());

        // A second feedback screen is opened from a fresh Home, and the service still holds the
        // entry sent above.
        final SuggestionActivityWrSDK again = feedbackScreen();
        click(again, R.id.Myfeedback_text);
        final RecyclerView list = again.findViewById(R.id.feedback_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        View row = rows(list).get(0);
        assertEquals("拍照后图片模糊", texts(row).get(0));
        // The second text is a date with year, two-digit month and day, then a space and more
        // text.
        assertTrue(texts(row).get(1).matches("\\d{4}年\\d\\d月\\d\\d日 .*"));

        click(row);
        final SuggestionDetailsActivityWrSDK details = next(again);
        // Waiting for no_content_menu to become visible shows that the detail screen has finished
        // loading.
        await(() -> details.findViewById(R.id.no_content_menu).getVisibility() == View.VISIBLE);
        ((EditText) details.findViewById(R.id.feedback_content)).setText("请问什么时候修复？");
        click(details, R.id.feedback_btn);
        final RecyclerView replies = details.findViewById(R.id.feedbackdetails_list);
        await(() -> replies.getVisibility() == View.VISIBLE);
        // The first reply row shows the original feedback and then the new reply text.
        assertEquals(java.util.Arrays.asList("拍照后图片模糊", "请问什么时候修复？"), texts(rows(replies).get(0)));
    }

    @Test
    public void settingsFetchThePrivacyUrlsFromTheService() throws Exception {
        final SettingActivityWrongSDK settings = launch(SettingActivityWrongSDK.class);
        await(() -> field(settings, "privacyUrl") != null);
        // Each url is the service base followed by a path built from the app's package name.
        assertEquals(service.url() + "/privacy/com.syritec.wrongtopicnotes.html", field(settings, "privacyUrl"));
        assertEquals(service.url() + "/user/com.syritec.wrongtopicnotes.html", field(settings, "userAgreementUrl"));
    }
}
