/*
 * Claims newly discovered pods to the signed-in account, one at a time. The service starts the BLE
 * scanning service and listens for its local bluetooth broadcasts, queueing each unseen serial. A
 * single background ClaimThread pulls serials off the queue and calls the claim API. Results
 * arrive on the main thread: a success refreshes the node list into the database and broadcasts
 * the claimed nodes, while errors are sorted by type. The claimInProgress flag is set by the
 * thread and cleared by the result handlers, which keeps at most one claim request open.
 */
package com.zenlafen.onBoarding.services;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.util.Log;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.bluetooth.BeaconData;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Subscription;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.request.NodeClaimRequest;
import com.zenlafen.onBoarding.util.AnalyticsUtil;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;

import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Set;

import org.parceler.Parcels;

public class OnBoardingService extends Service {
  private static final String TAG = "OnBoardingService";

  /**
   * Static, so this flag and state outlive a single service instance; onDestroy resets both.
   */
  private static volatile boolean claimInProgress;
  private static ClaimState state = ClaimState.INITIAL_STATE;

  AppPreferences credentials;
  PlumeFeatures settings;
  AppDatabase database;
  CustomerApi customerApi;
  CustomerRepository customerRepository;

  /**
   * Every serial the receiver has taken in, so repeated beacon sightings of one pod queue it only
   * once; a connection failure removes its serial so the next sighting retries it.
   */
  private final Set<String> knownSerials = new HashSet<>();
  /**
   * Shared between the main-thread receiver and the claim thread, so every access synchronizes on
   * this queue. Being a PriorityQueue, it hands out serials in natural String order, not arrival
   * order: with "B2" queued before "A1", "A1" is claimed first.
   */
  private final PriorityQueue<String> pendingSerials = new PriorityQueue<>();
  private final Set<String> claimedSerials = new HashSet<>();
  /**
   * Accumulates the nodes from every successful claim response for this service instance's
   * lifetime; the whole set is broadcast after each success.
   */
  private final Set<Node> claimedNodes = new HashSet<>();

  /**
   * Started at most once, by the receiver; Thread.start on a thread that is no longer NEW would
   * throw, hence the state check there.
   */
  private ClaimThread claimThread = new ClaimThread();

  private CompositeDisposable disposables = new CompositeDisposable();

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * This class sets state to FOUND_KING after a successful claim and back to INITIAL_STATE in
   * onDestroy; the receiver reads it before starting the thread.
   */
  public enum ClaimState {
    INITIAL_STATE,

    FOUND_KING,

    FINDING_OTHER_PODS,

    FOUND_ALL_PODS
  }

  private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
    // LocalBroadcastManager delivers here on the main thread, which is why knownSerials needs no
    // lock while pendingSerials does.
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equalsIgnoreCase(getString(R.string.intent_bluetooth))) {
        final BeaconData data =
            intent.getParcelableExtra(getString(R.string.extras_bluetooth));
        final String serial = data.getSerial();
        if (!knownSerials.contains(serial)) {
          knownSerials.add(serial);
          synchronized (pendingSerials) {
            pendingSerials.add(serial);
          }
          Log.d(TAG, "Found a new pod with S/N..." + serial);
          // The thread is started only before the first successful claim; once running it keeps
          // draining the queue, so later serials are still claimed.
          if (state != ClaimState.FOUND_KING && !claimedSerials.contains(serial)) {
            Log.d(TAG, "Found a new pod with S/N..." + serial);
            if (claimThread.getState() == Thread.State.NEW) {
              claimThread.start();
            }
          }
        }
      }
    }
  };

  /**
   * Called in a loop by the claim thread. The empty-or-busy check and setting the flag happen
   * under one lock, so two serials cannot both pass; while a claim is open each call returns at
   * once and the loop calls again.
   */
  private void claimNextPod() throws InterruptedException {
    final String serial;
    synchronized (pendingSerials) {
      if (pendingSerials.isEmpty() || claimInProgress) {
        return;
      }
      Log.d(TAG, "Claiming pod " + pendingSerials.peek());
      claimInProgress = true;
      serial = pendingSerials.poll();
    }
    claimPod(serial);
  }

  @Override public void onCreate() {
    ((PlumeApplication)getApplication()).getAppComponent().inject(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(getString(R.string.intent_bluetooth));
    LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothReceiver, intentFilter);
    Log.d(TAG, "Service: Starting BLE Service");
    Intent bleIntent = new Intent(this, PlumeBleService.class);
    startService(bleIntent);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    EventBus.register(this);
    return super.onStartCommand(intent, flags, startId);
  }

  @Override public void onDestroy() {
    // The receiver is unregistered before claimThread is nulled, because the receiver dereferences
    // claimThread.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothReceiver);
    stopService(new Intent(this, PlumeBleService.class));
    Log.d(TAG, "on Destroy called for onBoarding service");
    claimThread.interrupt();
    claimThread = null;
    // state and claimInProgress are static, so a later service instance starts again from
    // INITIAL_STATE with no claim open.
    state = ClaimState.INITIAL_STATE;
    EventBus.unregister(this);
    disposables.dispose();
    claimInProgress = false;
  }

  /**
   * When the settings check passes, flatMap pairs the claim response with each value of
   * getSubscription() and lastElement keeps only the final pair, so success also carries a
   * Subscription; that path's completion callback runs only if no pair came out. The other branch
   * uses the claim response alone. In both branches, the completion callback reports success with
   * addToList false, and any error goes to handleClaimError.
   */
  private void claimPod(final String serial) {

    if (settings.isPlumeNonTrial()) {
      disposables.add(customerApi.claimNode(credentials.getUserId(),
              credentials.getAccessToken(),
              new NodeClaimRequest(serial))
              .toObservable()
              .flatMap(response -> customerRepository.getSubscription(), 
                      Pair::new)
              .lastElement()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(pair -> {
                        claimedNodes.addAll(pair.first
                                .claimed);
                        handleClaimSuccess(claimedNodes, pair.second, serial, true);
                      },
                      throwable -> handleClaimError(throwable, serial),
                      () -> handleClaimSuccess(claimedNodes, null,
                              serial, false))
      );
    } else {
      disposables.add(customerApi.claimNode(credentials.getUserId(),
              credentials.getAccessToken(),
              new NodeClaimRequest(serial))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response -> {
                        claimedNodes.addAll(response.claimed);
                        handleClaimSuccess(claimedNodes, null, serial, true);
                      },
                      throwable -> handleClaimError(throwable, serial),
                      () -> handleClaimSuccess(claimedNodes, null,
                              serial, false))
      );
    }
  }

  /**
   * Runs on the main thread. Every branch clears claimInProgress so the claim thread can move on,
   * and none puts the serial back in the queue.
   */
  private void handleClaimError(Throwable throwable, String serial) {
    if (throwable instanceof ApiException) {
      claimInProgress = false;
      Log.d(TAG, "Claim complete and failed");
      ApiException ex = (ApiException)throwable;
      ApiError apiError = ex.getApiError();
      Log.e(TAG, apiError.getMessage());
      if (apiError.getErrorId() == ApiError.CONFLICT) {
        EventBus.postOnHandler(new Handler(), new PodSerialHolder(serial));
        com.segment.analytics.Analytics.with(this).track("User tries to claim a Pod that belongs to " +
                "another account");
      }
    } else if (throwable instanceof ConnectionException) {
      Log.d(TAG, "Claim complete and failed");
      claimInProgress = false;
      // Only this branch forgets the serial, so a later beacon sighting queues it again; after an
      // API error the serial stays known and is not retried.
      knownSerials.remove(serial);
      Log.e(TAG, "Claim complete and failed", throwable);
    } else {
      Log.e(TAG, "Claim complete and throwed exception", throwable);
      claimInProgress = false;
      throwable.printStackTrace();
    }
  }

  public static class PodSerialHolder {
    public final String serial;

    public PodSerialHolder(String serial) {
      this.serial = serial;
    }
  }

  /**
   * Runs on the main thread after a claim. It first starts a background refresh of the home's
   * nodes into the database, then broadcasts the claimed nodes and releases claimInProgress.
   */
  private void handleClaimSuccess(Set<Node> claimedNodes,
                                  Subscription subscription, 
                                  String serial, 
                                  boolean addToList) {
    
    // The database write runs on the io scheduler and a failure is only logged, so the claim
    // broadcast below never waits for or depends on it.
    disposables.add(customerApi
            .getHomeFacade(credentials.getUserId(),
                    credentials.getAccessToken(), 
                    "nodes"
            ).toObservable()
            .doOnNext(homeFacade -> 
                    database.nodeDao().insertNodes(homeFacade.nodes))
            .subscribeOn(Schedulers.io())
            .subscribe(homeFacade -> { },
                    throwable -> Log.e(TAG, "Refreshing nodes failed", throwable)));
    
    claimedSerials.add(serial);
    // isPack ends true only when there are at least two nodes and one of them is a superpod. Three
    // plain nodes give false, two nodes with the second a superpod give true, and a single node
    // gives false.
    boolean isPack = claimedNodes.size() > 1;
    if (isPack) {
      for (Node n : claimedNodes) {
        if (n.isSuperPod()) {
          isPack = true;
          break;
        } else {
          isPack = false;
        }
      }
    }
    Intent intent = new Intent();
    // The set shared across claims is sent whole, so each broadcast lists every node claimed by
    // this service instance, not just this one.
    intent.putExtra("EXTRA_PODS", Parcels.wrap(claimedNodes));
    intent.putExtra("EXTRA_IS_SUPERPOD_PACK", isPack);
    intent.putExtra("EXTRA_ADD_TO_LIST", addToList);
    intent.putExtra("EXTRA_SEEN_POD_SERIAL", serial);

    if (subscription != null) {
      intent.putExtra("EXTRA_SUBSCRIPTION", Parcels.wrap(subscription));
    }
    intent.setAction(getString(R.string.intent_pod_claimed));
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    claimInProgress = false;
    Log.d(TAG, "Claim complete and success : " + serial);
    if (state != ClaimState.FOUND_KING) {
      state = ClaimState.FOUND_KING;
    }
    com.segment.analytics.Analytics.with(this).track("Pod Claimed", AnalyticsUtil.podSerialEvent(serial));
  }

  private class ClaimThread extends Thread {
    @Override public void run() {
      Log.d(TAG, "Starting thread");
      try {
        // Stops once onDestroy interrupts the thread
        while (!isInterrupted()) {
          claimNextPod();
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
