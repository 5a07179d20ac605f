/*
 * One test drives the real activities through sign-in against accounts and homes put into
 * CloudRule's state, building each next activity with Robolectric from the intent the previous one
 * started. Asynchronous outcomes are awaited with CloudRule.waitFor before anything is read. Order
 * matters: AppPrefs is cleared before the second account signs in, and that account's unverified
 * attempt comes before its verified one in the same activity. The submit helper fills the sign-in
 * fields and presses Next.
 */
package com.zenlafen.onBoarding.activity.setUp;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenlafen.onBoarding.activity.home.HomeScreenActivity;
import com.zenlafen.onBoarding.view.EmailEditText;
import com.zenlafen.onBoarding.view.PasswordEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Location;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;
import com.zenlafen.plume.ui.activity.VerifyEmailActivity;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in from the splash: a wrong password is refused with the incorrect-password dialog; the
 * right one saves the locations, selects the onboarded one, starts live updates, posts the push
 * token and opens home; an unverified email is offered a new verification mail; an account whose
 * only home is not onboarded goes to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void signInSavesLocationsStartsTrackingAndOpensHomeOrOnboarding() throws Exception {
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        ann.emailVerified = true;
        // The account already has a first home, read as homes.get(0) below; Cabin is the second
        // and the only one marked complete, which is why the session is expected to select it.
        Home cabin = ann.addHome("Cabin");
        cabin.onboardingStatus = "OnboardingComplete";

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The Sign In button is clicked only once it is shown, so the click waits for the splash
        // to reveal it.
        CloudRule.waitFor(() -> splash.findViewById(R.id.Button_splashSignIn).isShown());
        splash.findViewById(R.id.Button_splashSignIn).performClick();
        // Built from the intent the splash started, so whatever extras the splash set reach the
        // sign-in screen.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        submit(signIn, "ann@example.com", "Wrong123");
        // The refusal arrives asynchronously as a dialog fragment tagged incorrectPasswordDialog,
        // and no auth token may be stored after it.
        CloudRule.waitFor(() -> signIn.getSupportFragmentManager().findFragmentByTag("incorrectPasswordDialog") != null);
        AlertDialog refused = (AlertDialog) ((DialogFragment) signIn.getSupportFragmentManager()
                .findFragmentByTag("incorrectPasswordDialog")).getDialog();
        assertTrue(refused.isShowing());
        assertEquals(signIn.getString(R.string.incorrect_password),
                ((TextView) refused.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(AppPrefs.getAuthToken());

        submit(signIn, "ann@example.com", "Secret123");
        // Finishing marks the end of a successful sign-in; only then is the started intent read.
        CloudRule.waitFor(signIn::isFinishing);
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        // The stored auth token is the first token the cloud issued to the account.
        assertEquals(ann.tokens.get(0), AppPrefs.getAuthToken());
        assertEquals(cabin.id, signIn.session.getLocationId());
        // The cached locations are read on the io scheduler and blocked on, so the query does not
        // run on the test's own thread.
        List<Location> cached = signIn.database.locationDao().getLocations()
                .subscribeOn(Schedulers.io()).blockingGet();
        Set<String> cachedIds = new HashSet<>();
        for (Location location : cached) {
            cachedIds.add(location.getId());
        }
        // Compared as sets of ids so the caching order does not matter; both homes are saved, not
        // only the selected one.
        assertEquals(new HashSet<>(Arrays.asList(ann.homes.get(0).id, cabin.id)), cachedIds);
        // live updates: the client took the selected location's PubNub keys
        CloudRule.waitFor(() -> signIn.session.getPubnubAuthKey() != null
                && cloud.state().subscribeKey.equals(signIn.session.getPubnubSubscribeKey()));
        // the device's push token is posted for the signed-in customer
        String pushToken = FirebaseInstanceId.getInstance().getToken();
        // Waits until the token the cloud recorded for the account matches the one this device
        // reports.
        CloudRule.waitFor(() -> pushToken.equals(ann.deviceToken()));

        // signed out; another account whose email is unverified: the dialog resends the
        // verification mail and opens check-your-email
        AppPrefs.clearPrefs();
        // Bob's email is not marked verified here, so his first attempt gets the not-verified
        // dialog.
        Account bob = cloud.state().addAccount("bob@example.com", "Secret456", "Bob Roe");
        // The email comes in through EXTRA_EMAIL, so submit is given null and types only the
        // password.
        SignInActivity second = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("EXTRA_EMAIL", "bob@example.com")).setup().get();
        submit(second, null, "Secret456");
        CloudRule.waitFor(() -> second.getSupportFragmentManager().findFragmentByTag("emailNotVerifiedDialog") != null);
        ((AlertDialog) ((DialogFragment) second.getSupportFragmentManager().findFragmentByTag("emailNotVerifiedDialog"))
                .getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Peeked, not taken, so the wait leaves the intent for the assertion below to take.
        CloudRule.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(VerifyEmailActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Clicking the dialog's positive button sends exactly one verification mail.
        CloudRule.waitFor(() -> bob.verificationMails.size() == 1);

        bob.emailVerified = true;
        submit(second, null, "Secret456");
        CloudRule.waitFor(second::isFinishing);
        next = shadowOf(second).getNextStartedActivity();
        // Bob's only home was never marked complete, so sign-in leads to onboarding with that home
        // selected.
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob.homes.get(0).id, second.session.getLocationId());
        assertNotNull(next.getExtras());
    }

    /**
     * Types the email only when one is given, leaving a prefilled field as it is; the password is
     * always set before Next is clicked.
     */
    private static void submit(SignInActivity activity, String email, String password) {
        if (email != null) {
            ((EmailEditText) activity.findViewById(R.id.email_ValidateEditText)).setText(email);
        }
        ((PasswordEditText) activity.findViewById(R.id.password_PasswordEditText)).setText(password);
        activity.findViewById(R.id.next_Button).performClick();
    }
}
