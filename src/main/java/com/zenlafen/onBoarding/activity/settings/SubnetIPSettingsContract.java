package com.zenlafen.onBoarding.activity.settings;

import android.support.annotation.StringRes;

/**
 * View and presenter contract for the LAN subnet editor. The view's two focus steps keep their
 * names: focusByte2 moves to the second octet, focusByte3 to the
 * third.
 */
public class SubnetIPSettingsContract {

    public interface SubnetIPSettingsView {
        void onIpOptionSelected(int position, String[] nodes);

        void showErrorMessage(@StringRes int message);

        void showNormalMessage(@StringRes int message);

        void focusByte2();

        void focusByte3();

        void setBackFinishes();

        void setNextToByte3();

        void disableNext(@StringRes int message);

        void setSaveButton();

        void onSaveSuccess();

        void onSaveFailure();

        void waitForConnection();
    }

    public interface SubnetIPSettingsPresenter {
        void onResume();

        void onPause();

        void onIpClassSelected(int position);

        void onOctetChanged(String octet);

        void onIpRangeChanged(String secondOctet, String thirdOctet);

        void onSaveSubnet(CharSequence subnet);
    }
}
