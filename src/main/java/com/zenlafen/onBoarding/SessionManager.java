/*
 * Manages the signed-in session: choosing and switching the current location, restarting the
 * tracker, and logging out. Location choices are written to AppPreferences, and each switch also
 * clears the CustomerRepository cache. logout clears the cache and credentials, disconnects the
 * tracker, deletes the Firebase instance id on a background thread, then relaunches the app's
 * launch activity.
 */
package com.zenlafen.onBoarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.plume.model.Location;

import java.io.IOException;
import java.util.List;

public class SessionManager {
    private Context context;
    private AppPreferences preferences;
    private CustomerRepository repository;
    private PubNubClient tracker;

    public SessionManager(Context context, AppPreferences preferences, CustomerRepository repository, PubNubClient tracker) {
        this.context = context;
        this.preferences = preferences;
        this.repository = repository;
        this.tracker = tracker;
    }

    public void switchLocation(String locationId) {
        // Remember the current location as the previous one
        preferences.setPreviousLocationId(preferences.getLocationId());

        // The previous id must be saved before this line overwrites it, or the old value is lost.
        preferences.setLocationId(locationId);
        // The cache is cleared after the id changes, so later reads fetch data for the new
        // location.
        repository.clearCache();
    }

    public void selectInitialLocation(List<Location> locations) {
        // Keeps the stored location when it is still in the list. A stored id of null matches
        // nothing, because equals is called on each location's id.
        boolean contains = containsLocation(preferences.getLocationId(), locations);
        if (contains) {
            return;
        }

        // Otherwise, try to find the first location that has completed on boarding
        for (Location location : locations) {
            if (location.getSummary().onboardingStatus == SummaryResponse.OnboardingStatus.ON_BOARDING_COMPLETE) {
                preferences.setLocationId(location.getId());
                return;
            }
        }

        // If still unable to find a location that has completed on boarding, just
        // take the first one. At least it will be a location id that is in the user's
        // account
        preferences.setLocationId(locations.get(0).getId());
    }

    private boolean containsLocation(String locationId, List<Location> locations) {
        for (Location location : locations) {
            if (location.getId().equals(locationId)) {
                return true;
            }
        }

        return false;
    }

    public void startTracking() {
       tracker.restart();
    }

    public void logout() {
        repository.clearCache();
        clearSession();

        // finishAffinity closes this activity and those below it in the same task. A non-activity
        // context skips this step.
        if (context instanceof Activity) {
            ((Activity)context).finishAffinity();
        }

        restartApp();
    }

    public void restartApp() {
        // Builds the same intent the launcher uses to start this app's package.
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    private void clearSession() {
        // Credentials are cleared and the tracker is disconnected first. The Firebase deletion
        // runs later on AsyncTask's shared background executor, so logout does not wait for it.
        preferences.clearCredentials();
        tracker.disconnect();
        if (FirebaseInstanceId.getInstance().getId() != null) {
            AsyncTask.execute(() -> {
                try {
                    // deleteInstanceId blocks on network work, hence the background thread. A
                    // failure is only logged and does not undo the logout.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    Log.e("Session.java", "Problem deleting firebase token", e);
                }
            });
        }
    }
}
