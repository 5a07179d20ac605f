/*
 * Presents the freeze choices for one device. submitFreeze checks the hours of night templates and
 * fills custom templates with the schedules from the view. It then sends the freeze request with
 * the user's id and access token. The result or the error is pushed into the PublishSubject the
 * caller supplied, and the view is closed in both cases. onCancel disposes a request that is still
 * in flight.
 */
package com.zenlafen.onBoarding.activity.device;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import android.util.Log;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.TimeUtils;

import java.util.Calendar;
import java.util.List;

public class FreezePresenterImpl implements FreezeContract.FreezePresenter {
    private static final String TAG = "al";
    private FreezeContract.FreezeView view;
    private CustomerApi customerApi;
    private String deviceId;
    private AppPreferences preferences;
    private Disposable subscription;
    /**
     * The caller observes this subject for the outcome. After onError it emits nothing more, so a
     * second submit on the same subject cannot be observed.
     */
    private PublishSubject<Freeze> freezeSubject;

    public FreezePresenterImpl(FreezeContract.FreezeView view, CustomerApi customerApi, AppPreferences preferences, String deviceId, PublishSubject<Freeze> freezeSubject) {
        this.view = view;
        this.preferences = preferences;
        this.customerApi = customerApi;
        this.deviceId = deviceId;
        this.freezeSubject = freezeSubject;
    }

    private PublishSubject<Freeze> getFreezeSubject() {
        return freezeSubject;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void submitFreeze(TimeTemplate template) {
        if (isScheduleValid(template)) {
            // For CUSTOM the schedules come from the view. enable is true only when there is at
            // least one schedule, but the request is sent either way.
            if (template.id == TimeTemplate.TemplateType.CUSTOM) {
                List<Schedule> schedules = view.getSchedules();
                template.enable = schedules.size() > 0;
                template.schedules = schedules;
            }

            // The request's outcome is delivered on the main thread because both callbacks touch
            // the view.
            subscription = customerApi.freezeDevice(preferences.getUserId(), preferences.getAccessToken(), deviceId, template.id.serializedName(), template)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(freeze -> {
                        getFreezeSubject().onNext(freeze);
                        view.close();
                    }, throwable -> {
                        getFreezeSubject().onError(throwable);
                        view.close();
                    });
        } else {
            // An invalid template sends no request; the view shows the error instead.
            view.showSelectionError(template);
        }
    }

    private boolean isScheduleValid(TimeTemplate template) {
        // Only SCHOOL_NIGHTS and BED_NIGHT are checked, using the first time range of the first
        // schedule, so both lists must be non-empty. Every other template passes.
        if (template.id == TimeTemplate.TemplateType.SCHOOL_NIGHTS || template.id == TimeTemplate.TemplateType.BED_NIGHT) {
            Calendar startCalendar = TimeUtils.parseCalendar(template.schedules.get(0).times.get(0).start);
            Calendar endCalendar = TimeUtils.parseCalendar(template.schedules.get(0).times.get(0).end);

            // A start or end time that cannot be parsed counts as invalid.
            if (startCalendar == null || endCalendar == null) return false;
            int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
            int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);

            Log.d(TAG, "Start hour" + startHour + " is within  17 and 8 End hour" + endHour + "between 17 and 9");
            // Only hours are compared. The start hour must be 17 or later, or 8 or earlier, and
            // the end hour 17 or later, or 9 or earlier. Example: start 21 and end 7 pass, start
            // 12 fails, and end 10 fails.
            return (startHour >= 17 || startHour <= 8) && (endHour >= 17 || endHour <= 9);
        }
        return true;
    }
}
