/*
 * Groups the two sides of the create-person screen. CreatePersonView lists the callbacks the
 * presenter drives on the activity. CreatePersonPresenter adds nothing to ActionCallback, whose
 * onConfirm and onCancel the presenter overrides.
 */
package com.zenlafen.onBoarding.activity.person;

import android.support.v4.util.Pair;

import com.zenlafen.onBoarding.activity.common.ActionCallback;
import com.zenlafen.onBoarding.network.model.Person;
import com.zenlafen.onBoarding.network.response.UserDevice;

import java.util.List;

public class CreatePersonContract {

    public interface CreatePersonView {

        void showDevices(Pair<List<UserDevice>, List<Person>> devicesAndPersons);

        void showEmptyName();

        void showValidName();

        void closeScreen();
    }

    public interface CreatePersonPresenter extends ActionCallback {

    }
}
