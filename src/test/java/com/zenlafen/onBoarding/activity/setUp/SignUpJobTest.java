/*
 * One test walks the sign-up chain of splash, sign-up, password, check-your-email and automatic
 * sign-in, building each activity from the intent the previous one started, then opens a fresh
 * sign-up with the same email. The account it creates is read back from CloudRule's state, and the
 * test flips its emailVerified flag to drive the verification poll. The main looper's clock only
 * moves when the test idles it, so timed work on the check-your-email screen runs only at those
 * points.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.zenlafen.onBoarding.view.EmailEditText;
import com.zenlafen.onBoarding.view.PasswordEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.ui.activity.AutoLoginActivity;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;
import com.zenlafen.plume.ui.activity.VerifyEmailActivity;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.standin.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up from the splash: a malformed email is refused; name and a free email, then a password
 * creates the account; the check-your-email screen polls until the cloud marks the email verified,
 * then the automatic sign-in opens onboarding. An email that is already registered is refused with
 * the sign-in offer.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void signUpVerifiesEmailSignsInAndRefusesAnExistingEmail() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The Sign Up button is clicked only once it is shown.
        CloudRule.waitFor(() -> splash.findViewById(R.id.Button_splashSignUp).isShown());
        splash.findViewById(R.id.Button_splashSignUp).performClick();
        Intent toSignUp = shadowOf(splash).getNextStartedActivity();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignUp).setup().get();

        ((ValidateEditText) signUp.findViewById(R.id.fullName_ValidateEditText)).setText("Cleo Park");
        EmailEditText email = (EmailEditText) signUp.findViewById(R.id.email_ValidateEditText);
        // An address without a top-level domain, which the email field must refuse.
        email.setText("cleo@example");
        signUp.findViewById(R.id.next_Button).performClick();
        // String.valueOf turns a still-null error into the text null, so the wait can poll before
        // any error is set without failing.
        CloudRule.waitFor(() -> "Enter a valid email address.".equals(String.valueOf(email.getError())));
        // A refused email starts no activity.
        assertNull(shadowOf(signUp).peekNextStartedActivity());
        email.setText("cleo@example.com");
        signUp.findViewById(R.id.next_Button).performClick();
        // A valid, unregistered email moves on to the password screen, which greets the user by
        // the first name typed here.
        CloudRule.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        HiUserPasswordActivity password = Robolectric.buildActivity(HiUserPasswordActivity.class,
                shadowOf(signUp).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) password.findViewById(R.id.title_TextView)).getText().toString().contains("Cleo"));

        ((PasswordEditText) password.findViewById(R.id.password_PasswordEditText)).setText("Secret123");
        password.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        // Only after the password is submitted does the account exist, with the name from the
        // first screen, the password from the second and an unverified email.
        Account cleo = cloud.state().account("cleo@example.com");
        assertEquals("Cleo Park", cleo.name);
        assertEquals("Secret123", cleo.password);
        assertFalse(cleo.emailVerified);
        VerifyEmailActivity verify = Robolectric.buildActivity(VerifyEmailActivity.class,
                shadowOf(password).getNextStartedActivity()).setup().get();

        // not verified yet: the poll keeps the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds of looper time, then a real half-second pause for work off the main thread,
        // then another second so any result posted back runs; the screen must still be open after
        // all of it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(verify.isFinishing());
        assertNull(shadowOf(verify).peekNextStartedActivity());

        cleo.emailVerified = true;
        // Each check advances the looper a second, so the poll keeps firing until it sees the
        // account verified and the screen finishes.
        CloudRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return verify.isFinishing();
        });
        Intent toAutoLogin = shadowOf(verify).getNextStartedActivity();
        assertEquals(AutoLoginActivity.class.getName(), toAutoLogin.getComponent().getClassName());

        AutoLoginActivity autoLogin = Robolectric.buildActivity(AutoLoginActivity.class, toAutoLogin).setup().get();
        // Automatic sign-in leads to onboarding, storing the account's first token and selecting
        // its first home.
        CloudRule.waitFor(autoLogin::isFinishing);
        assertEquals(OnBoardingActivity.class.getName(),
                shadowOf(autoLogin).getNextStartedActivity().getComponent().getClassName());
        assertEquals(cleo.tokens.get(0), AppPrefs.getAuthToken());
        assertEquals(cleo.homes.get(0).id, AppPrefs.getLocationId());

        // the same email again is refused: the dialog offers to sign in instead
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((ValidateEditText) again.findViewById(R.id.fullName_ValidateEditText)).setText("Cleo Other");
        ((EmailEditText) again.findViewById(R.id.email_ValidateEditText)).setText("cleo@example.com");
        // A second sign-up with the registered email and a different name.
        again.findViewById(R.id.next_Button).performClick();
        CloudRule.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("emailRegisteredDialog") != null);
        DialogFragment refused = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("emailRegisteredDialog");
        assertNotNull(refused.getDialog());
        assertTrue(refused.getDialog().isShowing());
        // The dialog's message is the warning text formatted with the email.
        assertEquals(again.getString(R.string.email_exists_warning_description, "cleo@example.com"),
                ((TextView) refused.getDialog().findViewById(android.R.id.message)).getText().toString());
        // Nothing is started and no second account is created.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, cloud.state().accounts.size());
    }
}
