/*
 * Drives the feedback topic list and the feedback submit screen under Robolectric, with a
 * MarketServer started before each test and stopped after it, so the submit screen's request has a
 * server to reach. The first test checks two things: tapping a topic starts the submit screen with
 * the topic in the "titlecontent" extra, and a result code of 10 coming back finishes the list.
 * The second test sets a device id and an account first. It then checks the submit button's
 * enabled state, the result code, the success toast and the three parameters the server recorded.
 */
package core.android.business.generic.recycler.view.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import core.android.business.ResourceIds;
import core.android.business.StringIds;

import market.MarketServer;
import market.Received;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackActivityTest {

    /**
     * Started in startServer and stopped in stopServer, so each test gets its own record of
     * received requests; the submit test expects exactly one.
     */
    private MarketServer server;

    @Before
    public void startServer() throws Exception {
        server = MarketServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTopicOpensTheSubmitPageWithTheTopicAsSubject() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so the list and its adapter
        // exist before they are read.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(ResourceIds.feedback_listview);
        // The label at position 2 is read first, so the extra is compared with whatever the
        // adapter holds rather than a fixed string.
        String topic = (String) list.getAdapter().getItem(2);

        // The view argument is null; position and id are both 2, matching the item read above.
        list.performItemClick(null, 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackSubmitActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(topic, started.getStringExtra("titlecontent"));

        // A sent feedback closes the topic list too.
        shadowOf(activity).receiveResult(started, 10, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitNeedsBothFieldsAndSendsTheFeedback() {
        Application app = RuntimeEnvironment.getApplication();
        // The device id and one account are set before the activity is built, because the mail
        // field is prefilled when the screen is created; the assertion below expects the account
        // name in it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        shadowOf(AccountManager.get(app)).addAccount(new Account("reader@example.com", "com.example"));
        Intent intent = new Intent(app, FeedbackSubmitActivity.class).putExtra("titlecontent", "Downloads");
        FeedbackSubmitActivity activity = Robolectric.buildActivity(FeedbackSubmitActivity.class, intent).setup().get();
        EditText mail = (EditText) activity.findViewById(ResourceIds.feedback_submit_mail_edt);
        EditText content = (EditText) activity.findViewById(ResourceIds.feedback_submit_feedback_edt);
        assertEquals("reader@example.com", mail.getText().toString());

        // With text in both fields the button is enabled; emptying only the mail field disables it
        // and refilling it enables it again, so the check runs on each text change.
        content.setText("The download stops at 50%");
        assertTrue(activity.findViewById(ResourceIds.feedback_submit_btn).isEnabled());
        mail.setText("");
        assertFalse(activity.findViewById(ResourceIds.feedback_submit_btn).isEnabled());
        mail.setText("reader@example.com");
        assertTrue(activity.findViewById(ResourceIds.feedback_submit_btn).isEnabled());

        // The click sends the feedback, sets result 10 and finishes; 10 is the code the topic-list
        // test feeds back to close the list.
        activity.findViewById(ResourceIds.feedback_submit_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(10, shadowOf(activity).getResultCode());

        String thanks = app.getString(StringIds.feedback_dialog_toast_suc);
        // The toast comes only after the request completes off the main thread, so the loop idles
        // the main looper and sleeps 10 ms, up to 500 times (about 5 s), until the success text
        // shows.
        for (int i = 0; i < 500 && !thanks.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals(thanks, ShadowToast.getTextOfLatestToast());
        List<Received> sent = server.received("feedback");
        assertEquals(1, sent.size());
        // subject comes from the "titlecontent" extra, contact from the mail field and content
        // from the feedback field.
        assertEquals("Downloads", sent.get(0).params.get("subject"));
        assertEquals("reader@example.com", sent.get(0).params.get("contact"));
        assertEquals("The download stops at 50%", sent.get(0).params.get("content"));
    }

    /**
     * Wraps Thread.sleep so the polling loop needs no checked exception; an interrupt becomes a
     * RuntimeException that fails the test.
     */
    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
