/*
 * Runs the report-issue form twice against the rule's cloud. The first send has no signed-in
 * identity and must show the not-sent toast while leaving the form open and usable. The second
 * comes after an identity is recorded through the analytics login call, and must finish with an OK
 * result and a ticket in the cloud's support desk. The test ends by opening send feedback and
 * checks only the form's title.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.standin.SupportDesk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Report an issue from the support screen: the form files a request with the issue subject and the
 * user's text as the signed-in identity; with no identity the desk cannot be reached and the form
 * stays open for another try. Send feedback opens the same form in feedback mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSupportFeedbackTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void reportIssueFilesARequestAsTheUser() throws Exception {
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        support.findViewById(R.id.TextView_reportIssue).performClick();
        // The click only records the intent, so the form is built from it by hand.
        Intent opened = shadowOf(support).getNextStartedActivity();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        Button send = (Button) form.findViewById(R.id.Button_send);
        // Send stays disabled while the message is empty; typing enables it.
        assertFalse(send.isEnabled());
        ((ValidateEditText) form.findViewById(R.id.ValidateEditText_message)).setText("The guest network drops");
        assertTrue(send.isEnabled());

        send.performClick();
        CloudRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast is compared with the app's own string resource, not a literal.
        assertEquals(form.getString(R.string.feedback_not_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Send must be enabled again after the failure, so the same button can be pressed below
        // without retyping.
        assertTrue(send.isEnabled());

        // The identity comes from this login call, and the ticket's requester email must match the
        // one passed here.
        AnalyticsUtil.trackOnboardingLogin(RuntimeEnvironment.getApplication(), "u1", "Ann Lee", "ann@example.com", "Acme");
        send.performClick();
        CloudRule.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Index 0 must hold the request just sent, with this requester, so the failed attempt
        // cannot have filed one before it.
        SupportDesk.Ticket ticket = cloud.state().supportDesk.tickets.get(0);
        assertEquals(form.getString(R.string.feedback_subject_support), ticket.subject);
        assertEquals("The guest network drops", ticket.description);
        assertEquals("ann@example.com", ticket.requester.email);

        // The same form class opens here; in this test only the title shows it is in feedback
        // mode.
        support.findViewById(R.id.TextView_sendFeedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(support).getNextStartedActivity()).setup().get();
        assertEquals(feedback.getString(R.string.send_feedback), feedback.getSupportActionBar().getTitle().toString());
    }
}
