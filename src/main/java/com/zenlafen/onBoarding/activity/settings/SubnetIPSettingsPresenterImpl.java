/*
 * Presenter for the LAN subnet editor that keeps the chosen class in ipClass. That class decides
 * both the second-octet rule and its check. onResume seeds the view once from currentSubnet
 * through selectClass. After that, onOctetChanged and onIpRangeChanged re-check the typed octets
 * and switch the view between its Next, Save and disabled states. onSaveSubnet sends the subnet
 * with RxJava on the io scheduler and reports back on the main thread. onPause disposes any
 * pending save.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.support.annotation.StringRes;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.model.Subnet;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.plume.kappa.R;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks the subnet against the private range of the chosen class (10.x.y, 172.16-31.y or
 * 192.168.y) and saves it. Positions follow R.array.subnet_ip_options: 0 is 10, 1 is 172, 2 is
 * 192.168, whose second octet is fixed.
 */
public class SubnetIPSettingsPresenterImpl implements SubnetIPSettingsContract.SubnetIPSettingsPresenter {
    /**
     * These values must match the spinner positions, because onIpClassSelected stores the position
     * directly as ipClass.
     */
    private static final int CLASS_A = 0;
    private static final int CLASS_B = 1;
    private static final int CLASS_C = 2;

    private final SubnetIPSettingsContract.SubnetIPSettingsView view;
    private final CustomerApi customerApi;
    private final AppPreferences preferences;
    private final String currentSubnet;

    /**
     * Class C applies until a selection is made, and it is also the fallback for a missing or
     * unrecognised subnet.
     */
    private int ipClass = CLASS_C;
    private boolean shown;
    private Disposable subscription;

    public SubnetIPSettingsPresenterImpl(SubnetIPSettingsContract.SubnetIPSettingsView view, CustomerApi customerApi,
                                         AppPreferences preferences, String currentSubnet) {
        this.view = view;
        this.customerApi = customerApi;
        this.preferences = preferences;
        this.currentSubnet = currentSubnet;
    }

    @Override
    public void onResume() {
        // The current subnet is shown on the first resume only, so coming back keeps what was typed.
        if (shown) {
            return;
        }
        shown = true;

        String[] nodes = currentSubnet == null ? null : currentSubnet.split("\\.");
        if (nodes == null || nodes.length < 3) {
            selectClass(CLASS_C, null);
        } else if ("10".equals(nodes[0])) {
            selectClass(CLASS_A, nodes);
        } else if ("172".equals(nodes[0])) {
            selectClass(CLASS_B, nodes);
        } else if ("192".equals(nodes[0]) && "168".equals(nodes[1])) {
            selectClass(CLASS_C, nodes);
        } else {
            selectClass(CLASS_C, null);
        }
    }

    @Override
    public void onPause() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onIpClassSelected(int position) {
        selectClass(position, null);
    }

    /**
     * With null nodes the view fills the octets from the option text, whose values are valid for
     * their class.
     */
    private void selectClass(int position, String[] nodes) {
        // ipClass is set before any view call, so getSecondOctetRule and isSecondOctetValid
        // already use the new class.
        ipClass = position;
        view.onIpOptionSelected(position, nodes);

        if (position == CLASS_C) {
            view.focusByte3();
            view.setBackFinishes();
            if (nodes != null) {
                // For class C, both the second octet (which must be 168) and the third octet
                // (0..255) are checked.
                onIpRangeChanged(nodes[1], nodes[2]);
            } else {
                view.showNormalMessage(R.string.subnet_rule_third_octet);
                view.setSaveButton();
            }
        } else {
            view.focusByte2();
            if (nodes != null) {
                // For classes A and B only the second octet is checked here. The third is checked
                // later through onIpRangeChanged.
                onOctetChanged(nodes[1]);
            } else {
                view.showNormalMessage(getSecondOctetRule());
                view.setNextToByte3();
            }
        }
    }

    @Override
    public void onOctetChanged(String octet) {
        if (isSecondOctetValid(octet)) {
            view.showNormalMessage(getSecondOctetRule());
            view.setNextToByte3();
        } else {
            // This is the error state while still on the second octet: the Next button is disabled
            // under its "next" label.
            view.showErrorMessage(getSecondOctetRule());
            view.disableNext(R.string.next);
        }
    }

    @Override
    public void onIpRangeChanged(String secondOctet, String thirdOctet) {
        if (!isSecondOctetValid(secondOctet)) {
            view.showErrorMessage(getSecondOctetRule());
            view.disableNext(R.string.save);
        } else if (parseOctet(thirdOctet) < 0) {
            view.showErrorMessage(R.string.subnet_rule_third_octet);
            view.disableNext(R.string.save);
        } else {
            view.showNormalMessage(R.string.subnet_rule_third_octet);
            view.setSaveButton();
        }
    }

    @Override
    public void onSaveSubnet(CharSequence subnet) {
        // Any earlier save still pending is disposed first, so only the newest request can reach
        // the view.
        onPause();

        final Subnet body = new Subnet();
        body.subnet = subnet.toString();

        subscription = customerApi.updateSubnetIP(preferences.getUserId(), preferences.getAccessToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The hostname cache is updated before the view is told, so it holds the new
                    // subnet string by the time onSaveSuccess runs.
                    CapabilityCache.setHostName(body.subnet);
                    view.onSaveSuccess();
                }, this::handleError);
    }

    /**
     * The gateway restarts on a new subnet, so the phone can lose its connection while saving; the
     * view then sends again once a network is back.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof ConnectionException || throwable instanceof IOException) {
            view.waitForConnection();
        } else {
            view.onSaveFailure();
        }
    }

    @StringRes
    private int getSecondOctetRule() {
        switch (ipClass) {
            case CLASS_A:
                return R.string.subnet_rule_class_a;
            case CLASS_B:
                return R.string.subnet_rule_class_b;
            default:
                return R.string.subnet_rule_class_c;
        }
    }

    /**
     * Class A accepts any octet from 0 to 255, class B accepts only 16..31, and class C accepts
     * only 168. For example, "16" passes for B and fails for C, and "016" fails everywhere because
     * parseOctet returns -1.
     */
    private boolean isSecondOctetValid(String octet) {
        int value = parseOctet(octet);
        switch (ipClass) {
            case CLASS_A:
                return value >= 0;
            case CLASS_B:
                return value >= 16 && value <= 31;
            default:
                return value == 168;
        }
    }

    /**
     * Returns the octet's value from 0 to 255, or -1 when the text is empty, not a number, out of
     * range or has a leading zero.
     */
    private static int parseOctet(String octet) {
        // Examples: "" and "1a" fail the pattern, "08" has a leading zero, and "256" passes the
        // pattern but exceeds 255, so all return -1. "0" and "255" are accepted.
        if (octet == null || !octet.matches("\\d{1,3}") || (octet.length() > 1 && octet.startsWith("0"))) {
            return -1;
        }
        int value = Integer.parseInt(octet);
        return value <= 255 ? value : -1;
    }
}
