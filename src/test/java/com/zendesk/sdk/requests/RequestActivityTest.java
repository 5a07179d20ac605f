/*
 * Drives each screen with Robolectric activity controllers. It moves between screens by building
 * the next activity from the intent that the current one started, as
 * shadowOf(...).getNextStartedActivity() returns it. State lives in CloudRule's cloud: the test
 * reads the filed ticket from it and makes the desk reply there. Lists fill asynchronously, so
 * each adapter check first polls with CloudRule.waitFor.
 */
package com.zendesk.sdk.requests;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zendesk.sdk.R;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zenlafen.onBoarding.activity.settings.CustomerSupportActivity;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.standin.SupportDesk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's support requests, from the support screen's "My requests": the list closes while no one
 * is signed in; signed in, it shows the requests the desk holds for the user (one added through its
 * "+"), and a request opens on its conversation, the user's message and the agent's reply, each with
 * its author.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestActivityTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void listsRequestsAndShowsAConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs create through resume; with no login recorded yet, the activity has already
        // called finish.
        assertTrue(Robolectric.buildActivity(RequestActivity.class).setup().get().isFinishing());

        // Records the login whose name and e-mail the desk later shows as the request's author.
        AnalyticsUtil.trackOnboardingLogin(app, "u1", "Ann Lee", "ann@example.com", "Acme");
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        support.findViewById(com.zenlafen.plume.kappa.R.id.TextView_myRequests).performClick();
        // The activity is built from the intent the support screen started, so it gets the same
        // extras a real click would pass.
        ActivityController<RequestActivity> controller = Robolectric.buildActivity(RequestActivity.class,
                shadowOf(support).getNextStartedActivity()).setup();
        RequestActivity activity = controller.get();
        RequestListFragment list = (RequestListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RequestActivity.FRAGMENT_TAG);
        CloudRule.waitFor(() -> list.getListAdapter() != null);
        assertEquals(0, list.getListAdapter().getCount());

        shadowOf(activity).clickMenuItem(R.id.activity_request_list_add_icon);
        ContactZendeskActivity contact = Robolectric.buildActivity(ContactZendeskActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) contact.findViewById(R.id.contact_fragment_description)).setText("The app shows no pods");
        contact.findViewById(R.id.contact_fragment_send).performClick();
        // Sending is asynchronous, and the contact screen finishes once the desk has accepted the
        // request.
        CloudRule.waitFor(contact::isFinishing);
        SupportDesk.Ticket ticket = cloud.state().supportDesk.tickets.get(0);
        // The reply is added on the desk side, so the app sees it only on its next load.
        cloud.state().supportDesk.answer(ticket, "Please restart the gateway");

        // Pausing and resuming makes the list fetch again and pick up the new request.
        controller.pause().resume();
        CloudRule.waitFor(() -> list.getListAdapter().getCount() == 1);
        // No subject was typed, so the row shows the default subject string.
        assertEquals(activity.getString(R.string.zd_request_default_subject), list.getListAdapter().getItem(0));

        list.getListView().performItemClick(null, 0, 0);
        // The click commits the conversation fragment asynchronously; executing pending
        // transactions lets findFragmentByTag return it.
        activity.getSupportFragmentManager().executePendingTransactions();
        ViewRequestFragment conversation = (ViewRequestFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ViewRequestFragment.FRAGMENT_TAG);
        CloudRule.waitFor(() -> conversation.getListAdapter() != null);
        ListAdapter comments = conversation.getListAdapter();
        // Two rows: the user's message first, then the agent's reply, each checked for author name
        // and text.
        assertEquals(2, comments.getCount());
        android.view.View user = comments.getView(0, null, conversation.getListView());
        assertEquals("Ann Lee", text(user, R.id.view_request_end_user_name_textview));
        assertEquals("The app shows no pods", text(user, R.id.view_request_end_user_response_textview));
        android.view.View agent = comments.getView(1, null, conversation.getListView());
        assertEquals("Support", text(agent, R.id.view_request_agent_name_textview));
        assertEquals("Please restart the gateway", text(agent, R.id.view_request_agent_response_textview));
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
