/*
 * Checks RestartModemPresenterImpl built by hand from the repository, session and navigator
 * injected into a RestartModemFragment, with a PublishSubject supplying the continue clicks. The
 * session is switched to a second home before the presenter exists; the presenter is then
 * confirmed, cancelled and confirmed again, and one click is emitted. The session's values and the
 * activity started on the application are checked afterwards.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.content.Intent;

import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.ui.activity.SplashScreenActivity;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestartModemPresenterImplTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void continueReturnsToThePreviousLocationAfterThePauseAndResume() throws Exception {
        Home first = cloud.signedInHome();
        // Added to the same owner, so both homes belong to the signed-in account.
        Home second = first.owner.addHome("Cabin");
        RestartModemFragment screen = new RestartModemFragment();
        PlumeApplication.getInstance().getAppComponent().inject(screen);
        // Setting up the second home, coming from the first.
        screen.navigator.switchLocation(second.id);

        PublishSubject<Object> continueClicks = PublishSubject.create();
        RestartModemPresenterImpl presenter = new RestartModemPresenterImpl(() -> continueClicks,
                screen.repository, screen.session, screen.navigator);

        // The step is resumed, paused and resumed again: the second resume still listens.
        presenter.onConfirm();
        presenter.onCancel();
        presenter.onConfirm();
        // Waits until a subscription is in place, so the click below is not emitted into a subject
        // nobody watches.
        CloudRule.waitFor(continueClicks::hasObservers);

        continueClicks.onNext(new Object());
        // The click is handled without any wait: the session values and the started splash are
        // read straight after it.
        assertEquals(first.id, screen.session.getAccessToken());
        assertEquals(second.id, screen.session.getPreviousLocationId());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
    }
}
