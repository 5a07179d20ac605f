/*
 * Drops a sheet of alert cards down from the top over a dimmed background and keeps a toolbar
 * badge showing their count. Cards live in one shared set, filled by the setAlerts overloads from
 * a connection state, a node or a user device; updateBadge restyles the badge after most changes
 * but does nothing until setAlertBadge has supplied the menu item. Dismissing a device or node
 * card hides the sheet, removes the card and sends the alert to the server; on success an undo
 * snackbar appears, and undo sets the alert to RESET, sends it again and re-adds the card. Each
 * successful update posts the returned model on the EventBus.
 */
package com.zenlafen.onBoarding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlafen.onBoarding.PlumeFeatures;
import com.zenlafen.onBoarding.adapter.AlertCardAdapter;
import com.zenlafen.onBoarding.alert.AlertCard;
import com.zenlafen.onBoarding.alert.DeviceAlertCard;
import com.zenlafen.onBoarding.alert.NodeAlertCard;
import com.zenlafen.onBoarding.alert.PlumeDownAlertCard;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.plume.prefs.DensityUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AlertSheet extends LinearLayout {
  private static final String logTag = "AlertSheet";

  /**
   * Injected in initViews through the application component; every constructor does this before
   * any setAlerts overload can read it.
   */
  PlumeFeatures settings;

  /**
   * Whether two cards count as duplicates depends on AlertCard's equals and hashCode; iteration
   * order is unspecified, so the adapter list and analytics calls follow no fixed order.
   */
  private final Set<AlertCard> alertCards = new HashSet<>();

  /**
   * Null until setAlertBadge is called; until then updateBadge leaves the UI untouched.
   */
  private MenuItem alertBadgeItem;

  private View topSheet;
  private RecyclerView alertList;
  private View dimmedBackground;


  public AlertSheet(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  public AlertSheet(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public AlertSheet(Context context) {
    super(context);
    initViews();
  }

  /**
   * Shared by all three constructors: injects dependencies first, then inflates the layout into
   * this view (attachToRoot true, so the inflated views become its children) and wires both
   * dismiss gestures, the toolbar's navigation icon and a tap on the dimmed background, to an
   * analytics event followed by hide.
   */
  private void initViews() {
    ((PlumeApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

    final LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(R.layout.alert_sheet, this, true);
    topSheet = findViewById(R.id.LinearLayout_topSheet);
    alertList = (RecyclerView) findViewById(R.id.RecyclerView_cards);
    alertList.setLayoutManager(new LinearLayoutManager(getContext()));
    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.expand_less_dark);
    toolbar.setNavigationOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        com.segment.analytics.Analytics.with(getContext()).track("User taps dismiss icon in alert dialog");
        hide();
      }
    });

    dimmedBackground = findViewById(R.id.View_dimmed);
    dimmedBackground.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        com.segment.analytics.Analytics.with(getContext())
            .track("User taps background to dismiss alert dialog");
        hide();
      }
    });

  }



  /**
   * Builds a fresh adapter from a snapshot copy of the set, so later set changes do not reach the
   * shown list until the next call. The sheet starts shifted up by an estimated height and slides
   * down to rest while the background fades to half opacity; every opening tracks each card's
   * analytics view tag again.
   */
  public void show2() {
    setVisibility(VISIBLE);
    AlertCardAdapter adapter = new AlertCardAdapter(getContext(), new ArrayList<>(alertCards));
    alertList.setAdapter(adapter);
    // Height estimate in dp is 56 plus 166 per card, e.g. 3 cards give 56 + 498 = 554 dp,
    // converted to pixels below.
    final int totalHeightInDp = (int) (56 + (alertCards.size() * 166));
    topSheet.setTranslationY(-DensityUtil.dpToPx(totalHeightInDp));
    // The view's animator keeps the last listener set, so it is cleared here; otherwise the GONE
    // listener left by hide would fire when this slide-in ends and hide the sheet again.
    topSheet.animate()
        .setDuration(getContext().getResources().getInteger(R.integer.anim_duration_half_normal))
        .translationY(0).setListener(null);
    dimmedBackground.animate()
        .setDuration(getContext().getResources().getInteger(R.integer.anim_duration_half_normal))
        .alpha(.5f);

    for (AlertCard alert : alertCards) {
      com.segment.analytics.Analytics.with(getContext()).track(alert.analyticsViewTag);
    }
  }

  /**
   * Reverses show2, sliding up by the height computed from the current card count; the view
   * becomes GONE only when the slide ends, so it stays visible during the animation.
   */
  public void hide() {
    dimmedBackground.animate()
        .setDuration(getContext().getResources().getInteger(R.integer.anim_duration_half_normal))
        .alpha(0);

    final int totalHeightInDp = (int) (56 + (alertCards.size() * 166));
    topSheet.animate()
        .setDuration(getContext().getResources().getInteger(R.integer.anim_duration_half_normal))
        .translationY(-DensityUtil.dpToPx(totalHeightInDp))
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            setVisibility(GONE);
          }
        });
  }

  public void removeAlert(AlertCard alert) {
    alertCards.remove(alert);
    updateBadge();
  }

  /**
   * Each add or remove refreshes the badge at once; adding a card already in the set leaves the
   * set unchanged but still refreshes.
   */
  public void addAlert(AlertCard alert) {
    alertCards.add(alert);
    updateBadge();
  }

  /**
   * Adds a down-alert card only for a live account whose connection is DISCONNECTED; it carries an
   * empty Alert, keeps the existing cards and, unlike addAlert, does not refresh the badge itself.
   */
  public void setAlerts(SummaryResponse.ConnectionState connectionState) {
    if (settings.isLiveAccount()) {
      if (connectionState == SummaryResponse.ConnectionState.DISCONNECTED) {
        PlumeDownAlertCard plumeDownAlert = new PlumeDownAlertCard();
        plumeDownAlert.alert = new Alert();
        alertCards.add(plumeDownAlert);
      }
    }
  }

  /**
   * Does nothing unless settings.isNotProd() is true. Otherwise the whole set, including device
   * and down-alert cards, is replaced by one card per node alert that has a change time and is not
   * snoozed, each tracked in analytics.
   */
  public void setAlerts(Node node) {
    if (!settings.isNotProd()) {
      return;
    }
    // clear out the existing alerts before setting them
    alertCards.clear();

    for (Alert signalAlert : node.alerts) {
      if (signalAlert.alertChangedAt != null && !signalAlert.snoozed) {
        NodeAlertCard AlertCard = new NodeAlertCard();
        AlertCard.title = getContext().getString(R.string.pod_too_far, node.getName());
        AlertCard.descriptionResource =
            getContext().getString(R.string.pod_too_far_description, node.getName());
        AlertCard.icon = R.drawable.attention;
        AlertCard.alert = signalAlert;
        AlertCard.nodeId = node.id;
        AlertCard.podName = node.getName();
        addAlert(AlertCard);
        com.segment.analytics.Analytics.with(getContext()).track("Viewed Poor Pod Health Alert Card");
      }
    }
  }

  /**
   * Adds at most one card, from the first qualifying alert, and keeps the existing cards; a null
   * alert list adds nothing.
   */
  public void setAlerts(UserDevice device) {
    if (device.alerts == null) return;
    for (Alert deviceAlert : device.alerts) {
      // One card a device (cards are keyed by MAC), for its poor-health alert that is not snoozed.
      if (deviceAlert.type == Alert.Type.POOR_HEALTH && deviceAlert.alertChangedAt != null && !deviceAlert.snoozed) {
        DeviceAlertCard alertCard = new DeviceAlertCard();
        alertCard.title = getContext().getString(R.string.device_poor_connection, device.getName());
        alertCard.descriptionResource = getContext().getString(R.string.poor_device_connection_desc);
        alertCard.icon = R.drawable.attention;
        alertCard.alert = deviceAlert;
        alertCard.mac = device.mac;
        alertCard.deviceName = device.getName();
        alertCard.deviceIcon = device.icon;
        // The first hop of the device's path is the pod it is connected to.
        alertCard.podName = device.leafToRoot == null || device.leafToRoot.isEmpty() ? null : device.leafToRoot.get(0).nickname;
        addAlert(alertCard);
        com.segment.analytics.Analytics.with(getContext()).track("Viewed Poor Device Health Alert Card");
        return;
      }
    }
  }

  /**
   * Styles the badge with the drawable and font colour of the highest card priority; an empty set
   * hides the menu item instead. The analytics event is sent on every refresh that finds cards,
   * not only the first.
   */
  public void updateBadge() {
    if (alertBadgeItem != null) {
      final TextView alertButton =
          (TextView) alertBadgeItem.getActionView().findViewById(R.id.Button_alertBadge);
      if (alertCards.size() > 0) {
        alertButton.setVisibility(View.VISIBLE);
        alertButton.setText(String.valueOf(alertCards.size()));
        alertBadgeItem.setVisible(true);

        Drawable od = ContextCompat.getDrawable(getContext(),
            getHighestPriority().getBadgeDrawable());
        alertButton.setBackground(od);
        final int fontColor = getResources().getColor(getHighestPriority().getFontColor());
        alertButton.setTextColor(fontColor);
        com.segment.analytics.Analytics.with(getContext()).track("Alert badge is shown");
      } else {
        alertBadgeItem.setVisible(false);
      }
    }
  }

  /**
   * Starts from LOW and keeps the largest ordinal, so a card whose priority is declared later in
   * the enum wins; an empty set yields LOW.
   */
  private AlertCard.Priority getHighestPriority() {
    AlertCard.Priority priority = AlertCard.Priority.LOW;
    for (AlertCard card : alertCards) {
      if (card.priority.ordinal() > priority.ordinal()) {
        priority = card.priority;
      }
    }

    return priority;
  }

  public void clearAlerts() {
    alertCards.clear();
    updateBadge();
  }

  /**
   * A tap on the item's action view opens the sheet; no badge refresh happens here, so the count
   * appears on the next updateBadge call.
   */
  public void setAlertBadge(MenuItem alertBadge) {
    alertBadgeItem = alertBadge;

    alertBadgeItem.getActionView().setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        show2();
      }
    });
  }

  /**
   * The sheet is hidden and the card dropped before the server is contacted, so the card is gone
   * even if the request fails. Any card other than a device or node card, such as a down-alert
   * card, throws ClassCastException after it has already been removed.
   */
  public void dismissAlert(AlertCard alert) {
    hide();
    removeAlert(alert);
    updateBadge();

    if (alert instanceof DeviceAlertCard) {
      ignoreDeviceAlert((DeviceAlertCard) alert);
    } else if (alert instanceof NodeAlertCard) {
      ignoreNodeAlert((NodeAlertCard) alert);
    } else {
      throw new ClassCastException("Unknown Card Type");
    }
  }

  /**
   * Sends the card's alert with whatever state it already holds, for the device found by MAC under
   * the stored user and location ids. On success the response is cast to UserDevice, the undo
   * snackbar is offered and the updated device is posted; API errors and transport failures both
   * show the same network-down toast.
   */
  private void ignoreDeviceAlert(final DeviceAlertCard card) {
    String userId = AppPrefs.getUserId();
    String locationId = AppPrefs.getLocationId();
    CustomerApiClient.updateDeviceAlert(userId, locationId, card.mac, card.alert,
        new NetworkCallback() {
          @Override
          public void success(Object o) {
            handleUpdated((UserDevice) o);
          }

          public void handleUpdated(UserDevice value) {
            showUndoSnackbar(card);
            EventBus.post(new DeviceChangedEvent(value));
          }

          @Override
          public void apiError(ApiError error) {
            Toast.makeText(getContext(),
                getContext().getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void failure(Throwable t) {
            Toast.makeText(getContext(),
                getContext().getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
          }
        }, getContext());
  }

  /**
   * Undo path for a device card: the alert object the card holds is set to RESET before the
   * request, so it stays RESET even if the call fails; only a successful response re-adds the card
   * and posts the updated device.
   */
  protected void resetDeviceAlert(final DeviceAlertCard card) {
    String userId = AppPrefs.getUserId();
    String locationId = AppPrefs.getLocationId();
    card.alert.state = Alert.State.RESET;

    CustomerApiClient.updateDeviceAlert(userId, locationId, card.mac, card.alert,
        new NetworkCallback() {
          @Override
          public void success(Object o) {
            handleUpdated((UserDevice) o);
          }

          public void handleUpdated(UserDevice value) {
            addAlert(card);
            EventBus.post(new DeviceChangedEvent(value));
          }

          @Override
          public void apiError(ApiError error) {
            Toast.makeText(getContext(),
                getContext().getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void failure(Throwable t) {
            Toast.makeText(getContext(),
                getContext().getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
          }
        }, getContext());
  }

  /**
   * Node counterpart of ignoreDeviceAlert, addressed by node id and expecting a Node in the
   * response.
   */
  private void ignoreNodeAlert(final NodeAlertCard card) {
    String userId = AppPrefs.getUserId();
    String locationId = AppPrefs.getLocationId();
    CustomerApiClient.updateNodeAlert(userId, locationId, card.nodeId, card.alert,
        new NetworkCallback() {
          @Override
          public void success(Object o) {
            handleUpdated((Node) o);
          }

          public void handleUpdated(Node value) {
            showUndoSnackbar(card);
            EventBus.post(new NodeChangedEvent(value));
          }

          @Override
          public void apiError(ApiError error) {
            Toast.makeText(getContext(),
                getContext().getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void failure(Throwable t) {
            Toast.makeText(getContext(),
                getContext().getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
          }
        }, getContext());
  }

  /**
   * Node counterpart of resetDeviceAlert: marks the alert RESET first, and re-adds the card and
   * posts the node only on success.
   */
  private void resetNodeAlert(final NodeAlertCard card) {
    String userId = AppPrefs.getUserId();
    String locationId = AppPrefs.getLocationId();
    card.alert.state = Alert.State.RESET;
    CustomerApiClient.updateNodeAlert(userId, locationId, card.nodeId, card.alert,
        new NetworkCallback() {
          @Override
          public void success(Object o) {
            handleUpdated((Node) o);
          }

          public void handleUpdated(Node value) {
            addAlert(card);
            EventBus.post(new NodeChangedEvent(value));
          }

          @Override
          public void apiError(ApiError error) {
            Toast.makeText(getContext(),
                getContext().getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void failure(Throwable t) {
            Toast.makeText(getContext(),
                getContext().getString(R.string.plume_network_down), Toast.LENGTH_SHORT).show();
          }
        }, getContext());
  }

  /**
   * The message follows the alert state: IGNORE shows the ignoring text, any other state the
   * snooze-until-tomorrow text. Undo treats every non-node card as a device card; within this
   * class only dismissAlert leads here, and it passes device and node cards only.
   */
  private void showUndoSnackbar(final AlertCard card) {
    final Snackbar snackbar =
        Snackbar.make(AlertSheet.this, card.alert.state == Alert.State.IGNORE ? R.string.ignoring
            : R.string.snooze_til_tomorrow, Snackbar.LENGTH_LONG);
    snackbar.getView().setBackgroundColor(
        ContextCompat.getColor(getContext(), R.color.colorCornflowerBlue));
    snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.text_white));
    snackbar.setAction(R.string.undo, new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (card instanceof NodeAlertCard) {
          resetNodeAlert((NodeAlertCard) card);
        } else {
          resetDeviceAlert((DeviceAlertCard) card);
        }
      }
    });
    snackbar.show();
  }

  /**
   * Inner (non-static) event carrying the node returned by the server after an alert update or
   * undo.
   */
  public class NodeChangedEvent {
    public Node node;

    public NodeChangedEvent(Node node) {
      this.node = node;
    }
  }

  /**
   * Device counterpart of NodeChangedEvent, carrying the UserDevice returned by the server.
   */
  public class DeviceChangedEvent {
    public UserDevice device;

    public DeviceChangedEvent(UserDevice device) {
      this.device = device;
    }
  }

}
