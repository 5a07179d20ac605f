/*
 * Exercises the subnet presenter directly with a recording view instead of a running screen. Each
 * presenter call leaves the last message, error flag and next/save state in FakeView, which the
 * test checks after every input. The sequence walks the three options (index 0 for 10.x, 1 for
 * 172.x, 2 for 192.168.x) and then makes three saves against the cloud rule, the last with the
 * cloud stopped. All calls share one presenter, so each step starts from the option and state that
 * the step before left.
 */
package com.zenlafen.onBoarding.activity.settings;

import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubnetIPSettingsPresenterImplTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Keeps what the screen would show: the option, the focused octet, the rule text and the state
     * of the next/save button.
     */
    static class FakeView implements SubnetIPSettingsContract.SubnetIPSettingsView {
        /**
         * Stays -1 until the presenter selects an option.
         */
        int position = -1;
        String[] nodes;
        int focusedOctet;
        /**
         * The string resource of the last rule shown, whether as an error or as normal text.
         */
        int message;
        boolean error;
        boolean nextEnabled;
        boolean saveStep;
        boolean saved;
        boolean failed;
        boolean waiting;

        @Override public void onIpOptionSelected(int position, String[] nodes) { this.position = position; this.nodes = nodes; }
        @Override public void showErrorMessage(int message) { this.message = message; error = true; }
        @Override public void showNormalMessage(int message) { this.message = message; error = false; }
        @Override public void focusByte2() { focusedOctet = 2; }
        @Override public void focusByte3() { focusedOctet = 3; }
        @Override public void setBackFinishes() { }
        @Override public void setNextToByte3() { nextEnabled = true; saveStep = false; }
        /**
         * A disabled button still counts as the save step when its message is the save string.
         */
        @Override public void disableNext(int message) { nextEnabled = false; saveStep = message == R.string.save; }
        @Override public void setSaveButton() { nextEnabled = true; saveStep = true; }
        @Override public void onSaveSuccess() { saved = true; }
        @Override public void onSaveFailure() { failed = true; }
        @Override public void waitForConnection() { waiting = true; }

        /**
         * A refused value must show the rule as an error and disable next. An accepted value shows
         * it plainly with next enabled.
         */
        void assertRule(int rule, boolean refused) {
            assertEquals(rule, message);
            assertEquals(refused, error);
            assertEquals(!refused, nextEnabled);
        }
    }

    @Test
    public void acceptsOnlyPrivateRangesAndSavesTheSubnet() throws Exception {
        Home home = cloud.signedInHome();
        SubnetIPSettingsActivity screen = new SubnetIPSettingsActivity();
        // The activity is never started. It is only injected so that the presenter can take its
        // customerApi and settingsStore.
        PlumeApplication.getInstance().getAppComponent().inject(screen);

        FakeView view = new FakeView();
        SubnetIPSettingsPresenterImpl presenter = new SubnetIPSettingsPresenterImpl(view, screen.customerApi, screen.settingsStore, "10.20.30");

        // The current subnet is classed by its first octet and checked at once.
        presenter.onResume();
        // A first octet of 10 selects option 0. The subnet is split into three strings, and focus
        // goes to the second octet.
        assertEquals(0, view.position);
        assertArrayEquals(new String[]{"10", "20", "30"}, view.nodes);
        assertEquals(2, view.focusedOctet);
        view.assertRule(R.string.subnet_rule_class_a, false);

        // 10.x: any byte, written plainly.
        presenter.onOctetChanged("255");
        view.assertRule(R.string.subnet_rule_class_a, false);
        // Refused here: a value above a byte, a leading zero, an empty string, a negative number
        // and a non-digit.
        for (String refused : new String[]{"256", "01", "", "-1", "1a"}) {
            presenter.onOctetChanged(refused);
            view.assertRule(R.string.subnet_rule_class_a, true);
        }

        // 172.x: 16 to 31 only; then the third octet is any byte.
        presenter.onIpClassSelected(1);
        assertEquals(1, view.position);
        assertNull(view.nodes);
        assertEquals(2, view.focusedOctet);
        presenter.onOctetChanged("15");
        view.assertRule(R.string.subnet_rule_class_b, true);
        presenter.onOctetChanged("16");
        view.assertRule(R.string.subnet_rule_class_b, false);
        presenter.onOctetChanged("32");
        view.assertRule(R.string.subnet_rule_class_b, true);
        presenter.onIpRangeChanged("31", "256");
        view.assertRule(R.string.subnet_rule_third_octet, true);
        // With both octets wrong, the second octet's rule is shown: 32 is outside 16 to 31, even
        // though 5 is a valid third octet.
        presenter.onIpRangeChanged("32", "5");
        view.assertRule(R.string.subnet_rule_class_b, true);
        presenter.onIpRangeChanged("31", "0");
        view.assertRule(R.string.subnet_rule_third_octet, false);
        // Once both octets pass, the button is in its save step.
        assertTrue(view.saveStep);

        // 192.168.x: the second octet is fixed, the screen goes straight to the third.
        presenter.onIpClassSelected(2);
        assertEquals(3, view.focusedOctet);
        assertTrue(view.saveStep);
        presenter.onIpRangeChanged("169", "1");
        view.assertRule(R.string.subnet_rule_class_c, true);
        presenter.onIpRangeChanged("168", "255");
        view.assertRule(R.string.subnet_rule_third_octet, false);

        // Saving sends the three bytes; the cloud and the cache then hold them.
        presenter.onSaveSubnet(new StringBuilder("172.20.5"));
        CloudRule.waitFor(() -> view.saved);
        assertEquals("172.20.5", home.subnet);
        // The saved subnet also lands in CapabilityCache as the host name.
        assertEquals("172.20.5", CapabilityCache.getHostName());

        // A subnet the cloud refuses is a failure, not a lost connection.
        presenter.onSaveSubnet("11.0.0");
        CloudRule.waitFor(() -> view.failed);
        assertFalse(view.waiting);
        assertEquals("172.20.5", home.subnet);

        // The gateway restarts on a new subnet: a lost connection waits to send again.
        view.failed = false;
        // With the cloud stopped, the request cannot connect. The presenter answers this with
        // waitForConnection rather than onSaveFailure.
        cloud.cloud().stop();
        presenter.onSaveSubnet("10.1.2");
        CloudRule.waitFor(() -> view.waiting);
        assertFalse(view.failed);
    }
}
