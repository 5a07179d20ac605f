/*
 * Walks from the splash screen through sign-in to password reset, with two emails. The email typed
 * on sign-in is carried into the reset screen. An unknown email gets an error and no request is
 * recorded; a known one records exactly one reset on the account and opens the check-email screen,
 * whose back button returns to sign-in with the email filled in.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.content.Intent;
import android.widget.TextView;

import com.zenlafen.onBoarding.view.EmailEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;
import com.zenlafen.plume.ui.activity.VerifyEmailActivity;
import com.zenlafen.standin.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Password reset from sign-in's "forgot password": an unknown email is marked invalid and nothing
 * is requested; a known one is reset and the check-your-email screen offers sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void resetChecksTheEmailThenRequestsTheReset() throws Exception {
        Account dana = cloud.state().addAccount("dana@example.com", "Secret123", "Dana Fox");
        dana.emailVerified = true;

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The sign-in button appears only once the splash has settled, so the test waits for it.
        CloudRule.waitFor(() -> splash.findViewById(R.id.Button_splashSignIn).isShown());
        splash.findViewById(R.id.Button_splashSignIn).performClick();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        EmailEditText signInEmail = signIn.findViewById(R.id.email_ValidateEditText);
        signInEmail.setText("nobody@example.com");
        signIn.findViewById(R.id.forgotPassword_Button).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(signIn).getNextStartedActivity()).setup().get();
        EmailEditText email = reset.findViewById(R.id.email_ValidateEditText);
        // The reset screen starts with the email typed on sign-in.
        assertEquals("nobody@example.com", email.getString());

        reset.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(() -> email.getError() != null);
        // The unknown email leaves no started screen and no reset on the known account.
        assertEquals("Invalid email address", email.getError().toString());
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertTrue(dana.passwordResets.isEmpty());

        email.setText("dana@example.com");
        reset.findViewById(R.id.next_Button).performClick();
        // peek keeps the intent for the assertions below.
        CloudRule.waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        // One click, one reset request.
        assertEquals(1, dana.passwordResets.size());
        Intent toVerify = shadowOf(reset).getNextStartedActivity();
        assertEquals(VerifyEmailActivity.class.getName(), toVerify.getComponent().getClassName());
        VerifyEmailActivity verify = Robolectric.buildActivity(VerifyEmailActivity.class, toVerify).setup().get();
        // The subtitle is the reset string formatted with the email.
        assertEquals(verify.getString(R.string.verify_email_reset_subtitle, "dana@example.com"),
                ((TextView) verify.findViewById(R.id.descCheckEmail_TextView)).getText().toString());
        verify.findViewById(R.id.back_Button).performClick();
        Intent toSignIn = shadowOf(verify).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), toSignIn.getComponent().getClassName());
        // The email goes back under EXTRA_EMAIL, the same extra OnBoardingPhone.signIn fills.
        assertEquals("dana@example.com", toSignIn.getStringExtra("EXTRA_EMAIL"));
    }
}
