package com.velrerel.ask;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.askserver.ApiServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stub API server once per JVM, does the system's part for the manifest's provider, and
 * drives activities the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static ApiServer server;
    final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = new ApiServer(new File(System.getProperty("ask.seed")));
            server.start();
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        GlobalVariable globals = GlobalVariable.getInstance();
        globals.userInfoResultItem = null;
        globals.questionListResultitem = null;
        globals.askcategoryItem = null;
        globals.askcategoryTagsItem = null;
        globals.questionInfoResultItem = null;
        globals.tagIDs_tmp.clear();
    }

    @After
    public void tearDownActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the app asked for last, which must be of the given class. */
    <T extends Activity> T startNext(Class<T> cls) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + next);
        }
        return start(cls, next);
    }

    /** Logs in at the server as the given seed account and saves the token as LoginActivity does. */
    static void signIn(String account, String password) throws Exception {
        String answer = api("login", "{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}");
        Prefs.putString("Key_Token", answer.replaceAll(".*\"token\":\"([^\"]*)\".*", "$1"));
    }

    /** Sends a JSON body to the stub server's API as another client would, and gives its answer. */
    static String api(String name, String body) throws Exception {
        Request request = new Request.Builder().url("https://localhost/admin/app/" + name)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** MainActivity for a seed account, once its user info and question list have loaded. */
    MainActivity openMain(String account, String password) throws Exception {
        signIn(account, password);
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor(() -> GlobalVariable.getInstance().questionListResultitem != null
                && GlobalVariable.getInstance().userInfoResultItem != null);
        return main;
    }

    /** Taps the question's row on the main screen and waits for the question to load. */
    ContentActivity openQuestion(MainActivity main, String title) throws Exception {
        row(main.findViewById(R.id.quest_RecyclerView), title).findViewById(R.id.quest_layout_main).performClick();
        ContentActivity content = startNext(ContentActivity.class);
        waitFor(() -> ((RecyclerView) content.findViewById(R.id.content_recyclerview)).getAdapter() != null);
        return content;
    }

    /** The row of a list that shows the given text, bound by the list's own adapter. */
    static View row(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (find(holder.itemView, text, TextView.class) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The first view of the type under root that shows the given text, or null. */
    static View find(View view, String text, Class<? extends TextView> type) {
        if (type.isInstance(view) && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown last in the activity, or null. */
    static String snackbarText(Activity activity) {
        View view = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    static String toastText() {
        return ShadowToast.getTextOfLatestToast();
    }
}
