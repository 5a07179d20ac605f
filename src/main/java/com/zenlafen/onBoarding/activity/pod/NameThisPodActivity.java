/*
 * Lets the user name one or more pods in turn, then returns the updated node list to the caller.
 * The intent supplies either one serial with its current name or an array of serials, plus the
 * known nodes. Selecting a pod puts its LED into locate mode and shows a rename or a naming
 * prompt, depending on whether a node with that serial is already known. A name-changed event
 * saves the name to the server and moves the returned node to the front of pods. With a single pod
 * the screen then closes, using the saved view for a shared-element transition on Lollipop and
 * later.
 */
package com.zenlafen.onBoarding.activity.pod;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlafen.onBoarding.activity.common.OnBoardingActivity2;
import com.zenlafen.onBoarding.adapter.PodPagerAdapter;
import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.FireAndForgetNetworkCallback;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.model.LedMode;
import com.zenlafen.onBoarding.util.AnimationUtil;
import com.zenlafen.onBoarding.view.CustomNameEditText;
import com.zenlafen.onBoarding.view.SelectPodView;
import com.zenlafen.onBoarding.view.SmoothScrollLayoutManager;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;
import com.zenlafen.plume.prefs.AppPrefs;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class NameThisPodActivity extends OnBoardingActivity2 implements SelectPodView.PodSelectionListener {

    private static final String TAG = "NameThisPodActivity";

    private PodPagerAdapter podAdapter;
    private SelectPodView podSelector;
    private RecyclerView suggestionList;
    private TextView titleText;
    private TextView subtitleText;
    private TextView podCountText;
    private CustomNameEditText nameEditor;

    private View transitionView;
    /**
     * Switches the enter callback from mapping pod images to mapping the saved name view; set only
     * just before finishAfterTransition.
     */
    private boolean namingComplete = false;

    /**
     * Known nodes taken from EXTRA_POD_NAMES; updated after each save and sent back by
     * returnPodNames.
     */
    private ArrayList<Node> pods;

    /**
     * Multi-pod entry: it carries a serials array and no name extra, so applyHomeUpEnabled takes
     * the array path.
     */
    public static Intent createIntentForSerials(Context context, String[] serials, ArrayList<Node> nodes) {
        Intent intent = new Intent(context, NameThisPodActivity.class);
        intent.putExtra("EXTRA_POD_SERIALS", serials);
        intent.putExtra("EXTRA_POD_NAMES", Parcels.wrap(nodes));
        return intent;
    }

    /**
     * Single-pod entry: the presence of the name extra is what selects the single serial, so a
     * null name here makes the screen look for EXTRA_POD_SERIALS instead, which this intent does
     * not set.
     */
    public static Intent createIntentForSerial(Context context, String serial, String name, ArrayList<Node> nodes) {
        Intent intent = new Intent(context, NameThisPodActivity.class);
        intent.putExtra("EXTRA_POD_SN", serial);
        intent.putExtra("EXTRA_POD_NAME", name);
        intent.putExtra("EXTRA_POD_NAMES", Parcels.wrap(nodes));
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the views are bound; the callback reads podAdapter and podSelector
        // only when a transition runs.
        setupSharedElementCallback();
        applyHomeUpEnabled();

        // Analytics
        com.segment.analytics.Analytics.with(this).screen("Personalize", "Name this Pod");
    }

    /**
     * Binds the views and builds the pod pager from the serials and the suggestion list from the
     * ftu_pod_names string array.
     */
    private void applyHomeUpEnabled() {
        String podName = getIntent().getStringExtra("EXTRA_POD_NAME");

        nameEditor = (CustomNameEditText)findViewById(R.id.CustomEditText_customName);

        titleText = (TextView) findViewById(R.id.TextView_namePodTitle);
        subtitleText = (TextView) findViewById(R.id.TextView_subTitle);
        podCountText = (TextView) findViewById(R.id.TextView_podCount);

        // The name extra, not the serial extra, chooses the source: with a name, a one-element
        // array of EXTRA_POD_SN; without, EXTRA_POD_SERIALS.
        String[] serials = podName != null ?
                new String[] {  getIntent().getStringExtra("EXTRA_POD_SN") } :
                getIntent().getStringArrayExtra("EXTRA_POD_SERIALS");

        pods = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_POD_NAMES"));

        podSelector = (SelectPodView)findViewById(R.id.ViewPager_pods);
        podSelector.setPodSelectionListener(this);

        podAdapter = new PodPagerAdapter(this, serials);
        podSelector.setAdapter(podAdapter);

        // Building list of suggested pod names
        String[] suggestedNames = getResources().getStringArray(R.array.ftu_pod_names);

        // Setting view adapter for suggested names
        suggestionList = (RecyclerView)findViewById(R.id.RecyclerView_suggestedList);
        suggestionList.setHasFixedSize(true);
        suggestionList.setLayoutManager(new SmoothScrollLayoutManager(this));

        ExistingPodAdapter adapter = new ExistingPodAdapter(this, suggestedNames);
        suggestionList.setAdapter(adapter);
    }

    private void setupSharedElementCallback() {
        setEnterSharedElementCallback(new SharedElementCallback() {
            // Once naming is complete only the name view is shared; otherwise the first pod image
            // is shared and, with two or more pods, the second, taken from pager pages 0 and 1.
            @Override public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (namingComplete) {
                    sharedElements.put(getString(R.string.naming_name_transition), transitionView);
                } else {
                    sharedElements.put(getString(R.string.naming_first_pod_transition), podAdapter.getPodView(podSelector.getPager(), 0).getPodImage());

                    if (podAdapter.getCount() > 1) {
                        sharedElements.put(getString(R.string.naming_second_pod_transition), podAdapter.getPodView(podSelector.getPager(), 1).getPodImage());
                    }
                }

                super.onMapSharedElements(names, sharedElements);
            }

            @Override public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                suggestionList.smoothScrollToPosition(0);
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();

        // The current pod stays in locate mode while the screen is visible; onPause returns it to
        // normal.
        setLedMode(podSelector.getCurrentPodSn(), LedMode.Mode.LOCATE);
    }

    @Override protected void onPause() {
        super.onPause();

        setLedMode(podSelector.getCurrentPodSn(), LedMode.Mode.NORMAL);
    }

    @Override public void onBackPressed() {
        // The result is set before finishing, so the caller gets the names saved so far even when
        // the user leaves before naming every pod.
        returnPodNames();
        finish();
    }

    /**
     * The serial for this index comes from podAdapter.getPage; a node with that serial in pods
     * counts as already named.
     */
    @Override public void onPodSelected(int index) {
        podAdapter.getPodView(podSelector.getPager(), index).showRipple();

        // Turn on LED location
        setLedMode(podAdapter.getPage(index), LedMode.Mode.LOCATE);

        // Update the view based on already named or not
        Node pod = findNodeBySerial(podAdapter.getPage(index), pods);
        if (pod != null) {
            showRenamePrompt(pod.nickname);
        } else {
            showDefaultPrompt();
        }
    }

    private void showDefaultPrompt() {
        if (podAdapter.getCount() > 1) {
            // The pager position is zero-based, hence the +1: the second of three pods is shown
            // with 2 and 3.
            AnimationUtil.fadeSetText(titleText, getString(R.string.name_this_pod_x_of_total, (podSelector.getPager().getCurrentItem()+1), podAdapter.getCount()));
        } else {
            AnimationUtil.fadeSetText(titleText, getString(R.string.name_this_pod));
        }

        // If the count line is showing, it is crossfaded into the subtitle; otherwise the subtitle
        // just fades to the new text.
        if (podCountText.getVisibility() == View.VISIBLE) {
            AnimationUtil.crossfadeText(subtitleText, podCountText, getString(R.string.pick_a_name_desc));
        } else {
            AnimationUtil.fadeSetText(subtitleText, getString(R.string.pick_a_name_desc));
        }

        // Clears the field so a pod without a name starts empty.
        nameEditor.getEditText().getText().clear();
    }

    private void showRenamePrompt(String oldName) {
        AnimationUtil.fadeSetText(titleText, getString(R.string.rename_this_pod));

        if (podAdapter.getCount() > 1) {
            // In rename mode the x-of-total line moves to podCountText, crossfading the subtitle
            // out if it is visible.
            String nameXofTotal = getString(R.string.name_this_pod_count, (podSelector.getPager().getCurrentItem()+1), podAdapter.getCount());

            if (subtitleText.getVisibility() == View.VISIBLE) {
                AnimationUtil.crossfadeText(podCountText, subtitleText, nameXofTotal);
            } else {
                AnimationUtil.fadeSetText(podCountText, nameXofTotal);
            }
        } else if (podCountText.getVisibility() == View.VISIBLE) {
            AnimationUtil.crossfadeText(subtitleText, podCountText, getString(R.string.pick_a_name_desc));
        }

        nameEditor.getEditText().setText(oldName);
        nameEditor.getEditText().requestFocus();
        nameEditor.getEditText().setSelection(nameEditor.getEditText().getText().length());
        suggestionList.requestFocus();
    }

    /**
     * The base toolbar hook is used here only to scroll the suggestions to the top.
     */
    @Override public void setupToolbar() {
        suggestionList.smoothScrollToPosition(0);
    }

    @Override public void onPodDeselected(int index) {
        setLedMode(podAdapter.getPage(index), LedMode.Mode.NORMAL);
        podAdapter.getPodView(podSelector.getPager(), index).hideRipple();
    }

    /**
     * Linear search by node id; null means no node has this serial, which onPodSelected reads as
     * not yet named.
     */
    private Node findNodeBySerial(String id, List<Node> nodes) {
        for(Node n : nodes) {
            if (n.id.equals(id)) {
                return n;
            }
        }

        return null;
    }

    private void setLedMode(String sn, LedMode.Mode mode) {
        // The request uses the stored user and location ids, and its outcome goes to
        // FireAndForgetNetworkCallback, so nothing on this screen reacts to it.
        CustomerApiClient.putLedMode(AppPrefs.getUserId(), AppPrefs.getLocationId(), sn, mode, new FireAndForgetNetworkCallback(), this);
    }

    /**
     * Prepares for the next pod: the current one goes back to normal LED mode, the pager animates
     * the swap and the editor is cleared.
     */
    private void resetNameField() {
        setLedMode(podSelector.getCurrentPodSn(), LedMode.Mode.NORMAL);
        podSelector.animatePodSwap();
        nameEditor.reset();
        nameEditor.getEditText().getText().clear();
    }

    public void saveName(final View v, String name) {
        // The serial is taken when the call starts and captured as final, so the callback handles
        // that pod even if the pager moves meanwhile.
        final String sn = podAdapter.getPage(podSelector.getPager().getCurrentItem());

        CustomerApiClient.putPod(AppPrefs.getUserId(), AppPrefs.getLocationId(), sn, name, new NetworkCallback() {
            @Override public void success(final Object result) { saved((Node)result); }

            public void saved(final Node result) {
                onNameSaved(result, v, sn);
            }

            // Server-side errors show the API message; transport failures below show the
            // no-internet text instead.
            @Override public void apiError(ApiError error) {
                Log.e(TAG, error.getMessage());
                Toast.makeText(NameThisPodActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override public void failure(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                Toast.makeText(NameThisPodActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }, NameThisPodActivity.this);
    }

    private void onNameSaved(Node node, final View v, String sn) {
        // Update the pod list with updated node
        boolean didUpdate = false;
        // Puts the returned node at the front in place of the entry with the same id, e.g. pods
        // [A, B, C] and saving B gives [B', A, C].
        for(int i = 0; i <= pods.size()-1; i++) {
            if (pods.get(i).id.equals(sn)) {
                pods.remove(i);
                pods.add(0, node);
                didUpdate = true;
            }
        }

        // A pod that was not in the list yet is prepended.
        if (!didUpdate) {
            pods.add(0, node);
        }

        // With several pods the screen stays open for the next one; with a single pod the save
        // ends the screen.
        if (podAdapter.getCount() > 1) {
            resetNameField();
        } else {
            v.setBackgroundColor(ContextCompat.getColor(NameThisPodActivity.this, R.color.white_10));

            // Stored for the enter callback, which maps the name transition to this view on the
            // way back.
            transitionView = v;
            returnPodNames();

            // finishAfterTransition needs API 21; namingComplete is set first so the callback maps
            // the name view rather than the pod images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                namingComplete = true;
                suggestionList.requestFocus();
                finishAfterTransition();
            } else {
                finish();
            }
        }
    }

    /**
     * Returns RESULT_OK with the whole pods list, wrapped with Parceler like the incoming extra.
     */
    private void returnPodNames() {
        Intent data = new Intent();
        data.putExtra("EXTRA_POD_NAMES", Parcels.wrap(pods));
        setResult(RESULT_OK, data);
    }

    /**
     * Otto delivers the editor's name change here; nameEditor is passed as the view that becomes
     * the transition view when a single pod is saved.
     */
    @Subscribe public void onCustomNameChanged(CustomNameEditText.NameChangedEvent event) {
        saveName(nameEditor, event.name);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_name_this_pod;
    }
}
