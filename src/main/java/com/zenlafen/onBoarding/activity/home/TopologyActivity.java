/*
 * Shows the network topology as a web page in a WebView, with native controls layered over it.
 * createContentView builds the page address from session values, sets up the WebView with a
 * JavaScript bridge and load callbacks, and wires the layers button. loadData loads the page with
 * an Authorization header. A finished load reports success to the SwipeContentActivity base, while
 * a main-frame error reports failure. bindContentView replays the saved display options into the
 * page, Otto events from the settings sheet apply them live, and on entry the activity may fetch
 * nodes and offer the label-pods sheet.
 */
package com.zenlafen.onBoarding.activity.home;

import io.reactivex.functions.Consumer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.PodJsBridge;
import com.zenlafen.onBoarding.SessionManager;
import com.zenlafen.onBoarding.activity.common.SwipeContentActivity;
import com.zenlafen.onBoarding.activity.pod.WhichPodActivity;
import com.zenlafen.onBoarding.fragments.LabelPodsDialogFragment;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.onBoarding.util.WifiUtils;
import com.zenlafen.onBoarding.view.AnimationCallback;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopologyActivity extends SwipeContentActivity<EmptyResponse> {
    private static final String TAG3 = "TopologyActivity";

    SessionManager authHandler;
    AppPreferences session;
    CustomerRepository customerRepository;

    private WebView webView;
    /**
     * A disposed CompositeDisposable disposes anything added to it afterwards at once, so onResume
     * replaces it after onPause has disposed it.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    private FloatingActionButton layersButton;
    private LabelPodsDialogFragment labelPodsSheet;
    private String topologyUrl;
    /**
     * Set only by a main-frame error and cleared at each loadData. onPageFinished still fires
     * after a failed load, so it checks this flag and skips the success path.
     */
    private boolean loadFailed;

    public static void start(Context context, boolean isJustOnboarded) {
        Intent starter = new Intent(context, TopologyActivity.class);
        starter.putExtra("JUST_ONBOARDED", isJustOnboarded);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRefreshEnabled(false);
        ((PlumeApplication) getApplication()).getAppComponent().inject(this);
        // Counted on every creation, including re-creation after a configuration change.
        session.incrementTopologyScreenSeenCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (subscriptions.isDisposed()) {
            subscriptions = new io.reactivex.disposables.CompositeDisposable();
        }
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        subscriptions.dispose();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected View createContentView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.activity_topology, parent, false);

        // An optional extra query parameter is read from resources and appended only when its
        // value resource is not blank.
        String authParamFirst  = getResources().getString(R.string.topology_view_param);
        String authParamSecond = getResources().getString(R.string.topology_view_param_value);

        Uri.Builder uriBuilder = new Uri.Builder();
        // The user id and access token go in as path segments, and the MAC address and two session
        // key values as query parameters; Uri.Builder percent-encodes each one.
        uriBuilder.scheme("https")
                .authority("topology.example")
                .appendPath("api")
                .appendPath("Customers")
                .appendPath(session.getUserId())
                .appendPath("locations")
                .appendPath(session.getAccessToken())
                .appendPath("forceGraph")
                .appendQueryParameter("mac", WifiUtils.getMacAddress())
                .appendQueryParameter("authKey", session.getPubnubAuthKey())
                .appendQueryParameter("subscribeKey", session.getPubnubSubscribeKey());

        if (!authParamSecond.trim().equals("")) {
            uriBuilder.appendQueryParameter(authParamFirst, authParamSecond);
        }
        // The assembled string is passed through ServerUrl.resolve, and that result is what
        // loadData loads.
        topologyUrl = com.zenlafen.onBoarding.network.ServerUrl.resolve(uriBuilder.build().toString());

        final View layout = view.findViewById(R.id.LinearLayout_homeTopology);

        final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.starfield_fade_in);
        final Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);

        // The fade-in hands over to the rotate animation when it ends, so the two play in sequence
        // on the same layout.
        fadeIn.setAnimationListener(new AnimationCallback() {
            @Override
            public void onAnimationEnd(Animation animation) {
                layout.startAnimation(rotate);
            }
        });

        webView = (WebView) view.findViewById(R.id.Webview_topology);
        webView.getSettings().setJavaScriptEnabled(true);
        // No-cache mode makes every load fetch the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Page scripts reach PodJsBridge through a global object named Android.
        webView.addJavascriptInterface(new PodJsBridge(this), "Android");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Returning true marks console messages as handled, so the WebView does not log
                // them itself.
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start, including a reload after an error, shows the loading screen
                // again.
                showLoadingScreen();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadFailed) {
                    layout.startAnimation(fadeIn);
                    layout.setVisibility(View.VISIBLE);
                    // Success is reported to the base class with an empty response, because the
                    // content lives in the page itself.
                    onDataLoaded(new EmptyResponse());

                    // The layers button grows back here only when an earlier click left it shrunk.
                    if (layersButton.getAlpha() != 1) {
                        layersButton.animate().scaleX(1).scaleY(1).alpha(1)
                                .setDuration(getResources().getInteger(R.integer.anim_normal_duration))
                                .setInterpolator(new OvershootInterpolator());
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String url) {
                String info = "onReceivedError: " + errorCode + " - " + description + " - " + url;
                Log.e(TAG3, info);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);

                // getDescription on the error object needs API 23, so older versions skip the log.
                if (Build.VERSION.SDK_INT >= 23) {
                    String info = "onReceivedError: " + rerr.getDescription();
                    Log.e(TAG3, info);
                }
                // Only main-frame failures abort; errors for images or scripts inside the page
                // leave the load running.
                if (req.isForMainFrame()) {
                    abortLoading();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }

                // A 401 on any request, main frame or not, ends the session through logout, and
                // every HTTP error is logged.
                if (errorResponse.getStatusCode() == 401) {
                    authHandler.logout();
                }

                String information = "onReceivedHttpError: " + errorResponse.getStatusCode() + " - "
                        + errorResponse.getReasonPhrase();
                Log.e(TAG3, information);
            }

            private void abortLoading() {
                // The flag is set before stopLoading, so the onPageFinished that may follow does
                // not report success.
                loadFailed = true;
                webView.stopLoading();
                onLoadError(new ConnectionException(""));
            }
        });

        refresh();

        // The first-visit check runs only when the session flag tested here is off.
        if (!session.isSamsungEnabled()) {
            handleFirstVisit();
        }

        layersButton = (FloatingActionButton) view.findViewById(R.id.FloatingActionButton_layers);
        layersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A click shrinks and fades the button, and the settings sheet opens only after
                // that animation ends.
                layersButton.animate()
                        .scaleX(0).scaleY(0).alpha(0)
                        .setDuration(getResources().getInteger(R.integer.anim_duration_half_normal))
                        .setInterpolator(new OvershootInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                showConfiguration();
                                // A ViewPropertyAnimator keeps its listener across animate()
                                // calls, so it is cleared here; otherwise the later grow-back
                                // animations would reopen the sheet.
                                layersButton.animate().setListener(null);
                            }
                        });
            }
        });

        com.segment.analytics.Analytics.with(this).screen("Network", "Network - Topology");
        return view;
    }

    private void handleFirstVisit() {
        boolean isVisitedOnce = AppPrefs.isTopologyViewed();
        Log.d(TAG3, "Get Ignore not " + !AppPrefs.isIgnorePodLabelTooltip() + "  isVisited Once: " + isVisitedOnce);
        boolean receivedIntent = getIntent().getBooleanExtra("JUST_ONBOARDED", false);
        // Skips on a first visit that does not come from onboarding, or when the tooltip is set to
        // be ignored. A first visit right after onboarding, and any later visit, go on to the
        // snooze check.
        boolean skip = (!isVisitedOnce && !receivedIntent) || AppPrefs.isIgnorePodLabelTooltip();

        if (skip) {
            Log.d(TAG3, " PUT TOPOLOGY VISITED ONCE : TRUE");
            // Marking the topology as viewed sends the next visit to the snooze check, unless the
            // tooltip is ignored.
            AppPrefs.setTopologyViewed(true);
        } else {
            Log.d(TAG3, "Get Nodes");
            long snoozeTime = AppPrefs.getLastSnoozeTime();
            long gracePeriod = 24 * 60 * 60 * 1000; //24 hours
            // A stored time of 0 means no snooze was recorded, so nodes are fetched at once.
            // Otherwise TimeUtils.hasElapsed checks the stored time against the 86,400,000 ms
            // grace period.
            boolean timePassed = snoozeTime == 0 || TimeUtils.hasElapsed(snoozeTime, gracePeriod);
            if (timePassed) {
                fetchNodes();
            }
        }
    }


    private void showConfiguration() {
        TopologySettingsDialogFragment topologyConfiguration = new TopologySettingsDialogFragment();
        topologyConfiguration.show(getSupportFragmentManager(), "TopologyConfigurationBottomSheet");
        com.segment.analytics.Analytics.with(this).track("Topology settings tap");
    }

    private void showLabelPods(boolean shouldSnooze) {
        // The sheet is shown at most once per activity instance, because labelPodsSheet is never
        // cleared. It is also shown only while the activity is resumed and not destroyed, since
        // node results arrive asynchronously.
        if (!isDestroyed() && isResumed() && labelPodsSheet == null) {
            labelPodsSheet = LabelPodsDialogFragment.newInstance(shouldSnooze);
            labelPodsSheet.show(getSupportFragmentManager(), "LabelPodsBottomSheetDialogFragment");
        }
    }

    @Override
    protected void loadData() {
        // Without a WebView there is nothing to load, so success is reported at once.
        if (webView == null) {
            onDataLoaded(new EmptyResponse());
        } else {
            loadFailed = false;
            Map<String, String> customHeader = new HashMap<>();

            // Each load carries an Authorization header taken from CapabilityCache.
            String csrf = CapabilityCache.getAuthToken();
            customHeader.put("Authorization", csrf);
            webView.loadUrl(topologyUrl, customHeader);
        }
    }

    private void fetchNodes() {
        // Nodes are fetched on the io scheduler and delivered on the main thread. The subscription
        // sits in subscriptions, so onPause cancels it, and failures are only logged.
        subscriptions.add(customerRepository.getNodes()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<Node>>) this::onNodesLoaded,
                        (Consumer<Throwable>) throwable -> {
                            Log.e(TAG3, "GetNodes failure:", throwable);
                        }));
    }

    private void onNodesLoaded(List<Node> nodes) {
        // Needs three or more unnamed nodes. With 3 unnamed and a snooze count of 2, the sheet
        // opens with snoozing flagged; with a count of 1, it opens without.
        if (countUnnamedNodes(nodes) > 2) {
            if (AppPrefs.getPodNamingSnoozeCount() < 2) {
                showLabelPods(false);
            } else {
                showLabelPods(true);
            }
        }
    }

    private int countUnnamedNodes(List<Node> nodes) {
        int count = 0;
        for (Node node : nodes) {
            // Only a null nickname counts, so an empty string counts as named.
            if (node.nickname == null) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void bindContentView(View view, EmptyResponse data) {

        // Replays the cached display choices after each successful load, because each load
        // replaces the page and any state set by earlier scripts.
        toggleFrequencyBands(CapabilityCache.isTopologyFreqBandEnabled());
        toggleChannelNumbers(CapabilityCache.isTopologyChannelNumberEnabled());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the session flag is off, yet true is returned either way.
        if (!session.isSamsungEnabled()) {
            getMenuInflater().inflate(R.menu.topology, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.pod_naming) {
            // Pod naming either sends a broadcast through the session or opens WhichPodActivity,
            // depending on session.isAutoIpShared().
            if (session.isAutoIpShared()) {
                Context context = getApplicationContext();
                session.sendAutoIpBroadcast(context);
            } else {
                WhichPodActivity.start(this);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void toggleChannelNumbers(boolean visible) {
        // The boolean is formatted into a script string resource as the text true or false.
        String script = getString(R.string.toggle_channel_numbers_js, String.valueOf(visible));
        // evaluateJavascript delivers the script's result as a JSON-encoded string, which is only
        // logged.
        webView.evaluateJavascript(script, new ValueCallback() {
            @Override
            public void onReceiveValue(Object s) {
                logResponse((String) s);
            }

            public void logResponse(String response) {
                Log.d(TAG3, "toggleChannelNumbers response=" + response);
            }
        });
    }

    public void toggleFrequencyBands(boolean visible) {
        String script = getString(R.string.toggle_frequency_bands_js, String.valueOf(visible));
        webView.evaluateJavascript(script, new ValueCallback() {
            @Override
            public void onReceiveValue(Object s) {
                logResponse((String) s);
            }

            public void logResponse(String response) {
                Log.d(TAG3, "toggleFrequencyBands response=" + response);
            }
        });
    }

    /**
     * Events from the settings sheet apply each toggle to the page immediately.
     */
    @com.squareup.otto.Subscribe
    public void onToggleFreqBandsEvent(TopologySettingsDialogFragment.FrequencyBandToggledEvent event) {
        toggleFrequencyBands(event.enabled);
    }

    @com.squareup.otto.Subscribe
    public void onToggleChannelNumbersEvent(TopologySettingsDialogFragment.ChannelToggledEvent event) {
        toggleChannelNumbers(event.enabled);
    }

    @com.squareup.otto.Subscribe
    public void onDismissConfiguration(TopologySettingsDialogFragment.SettingsDismissedEvent event) {
        // When the settings sheet closes, the layers button hidden by the click grows back to full
        // size.
        layersButton.animate().scaleX(1).scaleY(1).alpha(1)
                .setDuration(getResources().getInteger(R.integer.anim_normal_duration))
                .setInterpolator(new OvershootInterpolator());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topology;
    }
}
