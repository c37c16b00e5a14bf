/*
 * Base class for Robolectric tests that drive the app's screens step by step. launch builds an
 * activity through setup and then runs pending main-thread work. next, returnResult and click
 * chain screens the way a user's taps would. idle and await advance the main looper's clock so
 * posted and delayed work runs. The remaining helpers read and write the greenDAO tables directly
 * to arrange data and check outcomes.
 */
package com.syritec.wrongtopicnotes;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.bean.WrongTopic;
import com.syritec.wrongtopicnotes.bean.WrongTopicItem;
import com.syritec.wrongtopicnotes.database.greenDao.db.DBRepositoryWrongSDK;
import com.syritec.wrongtopicnotes.utils.ConsWrSDK;
import com.syritec.wrongtopicnotes.utils.SharedPUtilsWrSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Helpers for driving the app's screens the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The web service's addresses are settings: no test reaches the fixed ones, only this machine. */
    @Before
    public void pointTheServiceAtThisMachine() {
        // Superclass @Before methods run before a subclass's, so tests that need a live service
        // overwrite these loopback values in their own @Before.
        ConsWrSDK.SERVICE_HOST = "http://127.0.0.1:9";
        ConsWrSDK.PRIVACY_HOST = "http://127.0.0.1:9";
    }

    /** The intent Android starts the app with: the manifest's launcher activity. */
    protected static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // launch would then fail on getComponent.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // The class is looked up from the intent's component name, so the unchecked cast holds
            // only when the caller's T is that class; otherwise a ClassCastException appears at
            // the call site.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives the activity through create, start, post-create, resume and visible,
            // and idle(0) then runs work posted during them.
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity that {@code from} asked to start last. */
    protected static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is taken
        // once; CaptureTest relies on this when it expects null after next.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from);
        return launch(intent);
    }

    /** Hands the result {@code child} finished with back to {@code parent}, which started it for a result. */
    protected static void returnResult(Activity child, Activity parent) {
        // The child's own launching intent identifies the request, so the parent's
        // onActivityResult sees its original request code with the child's current result code and
        // data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(0);
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by millis and runs everything due by then; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(View view) {
        // Runs the view's click handling directly, then drains the looper so work posted by the
        // listener is done before the test continues.
        view.performClick();
        idle(0);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void grantCameraAndStorage() {
        // Afterwards, runtime permission checks for these three permissions succeed in the app
        // under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the app from its launcher, consent already given and permissions granted, and returns Home. */
    protected static HomeActivityWrongSDK home() {
        grantCameraAndStorage();
        SharedPUtilsWrSDK.setAppGuide(RuntimeEnvironment.getApplication(), true);
        Activity splash = launch(launcherIntent());
        // The 2000 ms waits let delayed work on the launcher screen and on Home run; next fails if
        // the launcher screen has started nothing by then.
        idle(2000);
        HomeActivityWrongSDK home = next(splash);
        idle(2000);
        return home;
    }

    /** Runs the main looper until {@code condition} holds, letting network answers arrive. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds, each advancing the looper 10 ms and sleeping 10 ms of real time, so
        // about 5 s of wall time before the AssertionError. The sleep gives answers arriving on
        // other threads time to post to the looper.
        for (int i = 0; i < 500; i++) {
            idle(10);
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    protected static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The item views a RecyclerView shows. */
    protected static List<View> rows(RecyclerView list) {
        // Measures and lays out the list at a fixed 1080 by 20000 px so that each adapter position
        // has a bound view holder; any row beyond that height would have none and fail on
        // itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The texts of the shown TextViews under {@code view}, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its whole subtree, as is an empty
        // TextView, so the result is visible text in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static List<WrongTopic> notebooks() {
        // Reads from the shared DaoSession, so initDatabase must have run before this is called.
        return DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().loadAll();
    }

    protected static WrongTopic notebook(String title) {
        for (WrongTopic topic : notebooks()) {
            // Linear search by title: among duplicate titles the first loaded wins, and null means
            // no match.
            if (title.equals(topic.getTitle())) return topic;
        }
        return null;
    }

    protected static WrongTopic addNotebook(String title) {
        // The null id lets greenDAO assign one on insert and store it in topic; addQuestion's
        // later update of the same object depends on it.
        WrongTopic topic = new WrongTopic(null, title, 0, R.mipmap.col_blue, 0);
        DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().insert(topic);
        return topic;
    }

    protected static WrongTopicItem addQuestion(WrongTopic topic, String text) {
        // The item is linked to its notebook by title. total is raised and saved so the notebook's
        // count matches its items.
        WrongTopicItem item = new WrongTopicItem(null, topic.getTitle(), text, null, "答案", null, null, 0, 1, 3f, false);
        DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().insert(item);
        topic.setTotal(topic.getTotal() + 1);
        DBRepositoryWrongSDK.getDaoSession().getWrongTopicDao().update(topic);
        return item;
    }

    protected static List<WrongTopicItem> questions(String title) {
        // queryRaw appends this clause to the item table's select, and title is bound as a
        // parameter rather than pasted into the SQL.
        return DBRepositoryWrongSDK.getDaoSession().getWrongTopicItemDao().queryRaw(" where title = ?", title);
    }
}
