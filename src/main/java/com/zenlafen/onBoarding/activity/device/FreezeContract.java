/*
 * Pairs the freeze sheet's view and presenter interfaces. The view shows selection errors,
 * supplies custom schedules and closes itself, and the presenter, which is also an ActionCallback,
 * submits a chosen template.
 */
package com.zenlafen.onBoarding.activity.device;

import com.zenlafen.onBoarding.activity.common.ActionCallback;
import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.TimeTemplate;

import java.util.List;

public class FreezeContract {

    public interface FreezeView {

        void showSelectionError(TimeTemplate templates);

        List<Schedule> getSchedules();

        void close();
    }

    public interface FreezePresenter extends ActionCallback {

        void submitFreeze(TimeTemplate selectedTemplate);
    }
}
