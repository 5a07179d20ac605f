/*
 * Draws pods as a staggered two-column stack of images inside a scroll view and keeps that picture
 * in step with connected and searching counts. A host creates it through newInstance or
 * newInstanceWithCounts and then calls updatePods repeatedly. Each call reuses the existing image
 * views in order, relabels them, and appends new ones to whichever column pickColumn chooses. Pods
 * that turn connected after the first update get a one-time tooltip and are scrolled into view;
 * each view is disabled once handled, so the tooltip does not repeat.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class SpreadPodsFragment
        extends Fragment {

    private static final String logTag = SpreadPodsFragment.class.getName();

    /**
     * Number of pods that went through the added step in showPodAdded, whether or not a tooltip
     * could be shown; it is not reset when the view is rebuilt.
     */
    public int nodeCount;

    @Parcel
    public enum StartPosition {
        LEFT,
        RIGHT
    }

    private StartPosition startPosition;
    private ScrollView scrollView;
    private LinearLayout columnOne;
    private LinearLayout columnTwo;
    /**
     * Image views in creation order: position i is the i-th pod across both columns, with
     * connected pods first.
     */
    private List<ImageView> podViews = new LinkedList<>();


    /**
     * updatePods calls since the view was built; zero marks the first call, which controls
     * king-pod tooltips and the initial scroll.
     */
    private int updateCount;

    private boolean showKingPod;

    private int scrollViewFocus;

    public static SpreadPodsFragment newInstance(StartPosition startPosition, boolean showKingPod, int scrollViewFocus) {
        SpreadPodsFragment fragment = new SpreadPodsFragment();
        Bundle args = new Bundle();
        args.putParcelable("Start_position", Parcels.wrap(startPosition));
        args.putBoolean("EXTRA_SHOW_KING_POD", showKingPod);
        args.putInt("EXTRA_SCROLL_VIEW_FOCUS", scrollViewFocus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The counts ride in the arguments and are drawn in onCreateView, for hosts that know them
     * before the view exists.
     */
    public static SpreadPodsFragment newInstanceWithCounts(StartPosition startPosition, boolean showKingPod, int scrollViewFocus, int connectedPods, int disconnectedPods) {
        SpreadPodsFragment fragment = newInstance(startPosition, showKingPod, scrollViewFocus);
        fragment.getArguments().putInt("EXTRA_CONNECTED_COUNT", connectedPods);
        fragment.getArguments().putInt("EXTRA_DISCONNECTED_COUNT", disconnectedPods);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // A rebuilt view has empty columns, so old view references and the call count are dropped
        // and the next update starts from scratch.
        podViews.clear();
        updateCount = 0;

        scrollView = view.findViewById(R.id.ScrollView_spread_pods);
        columnOne = view.findViewById(R.id.LinearLayout_spreadPodsColumnOne);
        columnTwo = view.findViewById(R.id.LinearLayout_spreadPodsColumnTwo);

        startPosition = Parcels.unwrap(getArguments().getParcelable("Start_position"));
        showKingPod = getArguments().getBoolean("EXTRA_SHOW_KING_POD");
        scrollViewFocus = getArguments().getInt("EXTRA_SCROLL_VIEW_FOCUS");
        int leftTopPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.spread_pods_left_column_top_padding);
        int rightTopPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.spread_pods_right_column_top_padding);
        // The padding follows the start side, so the column pickColumn fills first always gets
        // leftTopPadding: columnOne for LEFT, columnTwo for RIGHT.
        if (startPosition == StartPosition.LEFT) {
            columnOne.setPadding(0, leftTopPadding, 0, 0);
            columnTwo.setPadding(0, rightTopPadding, 0, 0);
        } else if (startPosition == StartPosition.RIGHT) {
            columnOne.setPadding(0, rightTopPadding, 0, 0);
            columnTwo.setPadding(0, leftTopPadding, 0, 0);
        }

        // -1 is the default when no count was stored, so only fragments made by
        // newInstanceWithCounts draw right away here.
        int connectedPodCount = getArguments().getInt("EXTRA_CONNECTED_COUNT", -1);
        if( connectedPodCount != -1) {
            int disconnectedPodCount = getArguments().getInt("EXTRA_DISCONNECTED_COUNT");
            updatePods(connectedPodCount, disconnectedPodCount);
        }

        return view;
    }

    public void updatePods(int connectedPods, int disconnectedPods) {
        Log.d(logTag, "Connected pods " + String.valueOf(connectedPods));
        Log.d(logTag, "Disconnected pods " + String.valueOf(disconnectedPods));
        // The first call with a king pod draws the starting state quietly: pods it adds are
        // created disabled, so they never get a tooltip later either.
        boolean isSubsequentCall = true;
        if (updateCount == 0 && showKingPod) {
            isSubsequentCall = false;
        }
        int podCount = 0;
        // Connected pods take the first slots and searching ones follow; views beyond
        // connectedPods + disconnectedPods are left as they are. Example with the king shown: a
        // first call (2, 1) adds the king (disabled), a connected pod (disabled) and a searching
        // pod (enabled); a later call (3, 0) turns slot 2 connected, and only that slot gets the
        // tooltip.
        for (int podNumber = 0; podNumber < connectedPods; podNumber++) {
            if (podCount < podViews.size()) {
                ImageView podView = podViews.get(podCount);
                if (podView != null) {
                    // Slot 0 is always the king pod when one is shown, and its view is never
                    // announced.
                    if (showKingPod && podNumber == 0) {
                        setKingPodTransitionName(podView);
                        setPodImage(podView, R.drawable.gfx_ob_pod_spread_connected_king, false);
                    } else {
                        setPodImage(podView, R.drawable.gfx_ob_pod_spread_connected, false);
                        if (isSubsequentCall) {
                            showPodAdded(podNumber);
                        }
                    }
                }
            } else {
                if (showKingPod && podNumber == 0) {
                    addKingPod();
                } else {
                    addPod(R.drawable.gfx_ob_pod_spread_connected, true, isSubsequentCall);
                    if (isSubsequentCall) {
                        showPodAdded(podNumber);
                    }
                }
            }
            podCount++;
        }

        for (int podNumber = 0; podNumber < disconnectedPods; podNumber++) {
            if (podCount < podViews.size()) {
                ImageView podView = podViews.get(podCount);
                if (podView != null) {
                    setPodImage(podView, R.drawable.gfx_ob_pod_spread_searching, false);
                }
            } else {
                // Searching pods are created enabled so that the later call turning them connected
                // can announce them.
                addPod(R.drawable.gfx_ob_pod_spread_searching, true, true);
            }
            podCount++;
        }

        // Posting waits until after layout, so the new views are measured; scrollViewFocus is the
        // fullScroll direction, e.g. FOCUS_DOWN for the bottom.
        if (updateCount == 0) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(scrollViewFocus);
                }
            });
        }
        updateCount++;
    }

    private void addPod(int resId, boolean alphaAnimation, boolean enabled) {
        LinearLayout column = pickColumn();
        ImageView nodeView = createPodView();

        setPodImage(nodeView, resId, alphaAnimation);
        nodeView.setEnabled(enabled);

        podViews.add(nodeView);
        column.addView(nodeView);
    }

    private void addKingPod() {
        LinearLayout column = pickColumn();
        ImageView nodeView = createPodView();

        setKingPodTransitionName(nodeView);

        setPodImage(nodeView, R.drawable.gfx_ob_pod_spread_connected_king, true);
        nodeView.setEnabled(false);

        podViews.add(nodeView);
        column.addView(nodeView);
    }

    private void setKingPodTransitionName(ImageView nodeView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nodeView.setTransitionName(getString(R.string.king_pod_transition));
        }
    }

    /**
     * Uses the application context, so no attached activity is needed; sizes are read as float
     * dimensions and truncated to whole pixels.
     */
    private static ImageView createPodView() {
        Context context = PlumeApplication.getInstance();

        ImageView nodeView = new ImageView(context);
        int width = (int) context.getResources().getDimension(R.dimen.spread_nodes_node_width_size);
        int height = (int) context.getResources().getDimension(R.dimen.spread_nodes_node_height_size);
        int margin = (int) context.getResources().getDimension(R.dimen.spread_node_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, margin, 0, margin);
        nodeView.setLayoutParams(params);
        nodeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return nodeView;
    }

    /**
     * Ties go to the start column and a shorter other column gets the pod, so pods alternate. With
     * LEFT the order is columnOne, columnTwo, columnOne; RIGHT begins with columnTwo.
     */
    private LinearLayout pickColumn() {
        if (startPosition == StartPosition.LEFT) {
            if (columnTwo.getChildCount() < columnOne.getChildCount()) {
                return columnTwo;
            } else {
                return columnOne;
            }
        } else {
            if (columnOne.getChildCount() < columnTwo.getChildCount()) {
                return columnOne;
            } else {
                return columnTwo;
            }
        }
    }

    /**
     * index must be a valid podViews position; callers pass the slot number, which in the
     * connected loop equals the view's position.
     */
    private void showPodAdded(int index) {
        View podView = podViews.get(index);
        if (podView == null) {
            return;
        }
        // The tooltip needs the window to have focus, but scrolling and counting happen for any
        // enabled view; disabling the view afterwards makes this run once per view.
        if (isPodEnabled(podView)) {
            if (podView.hasWindowFocus()) {
                Tooltip.make(getContext(),
                        new Tooltip.Builder()
                                .withStyleId(R.style.Tooltip)
                                .anchor(podView, Tooltip.Gravity.TOP)
                                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 2000L)
                                .text(getString(R.string.spread_nodes_node_added))
                                .withArrow(false)
                                .withOverlay(true)).show();
            }
            scrollToView(scrollView, podView);
            nodeCount++;
        }
        podView.setEnabled(false);
    }

    private boolean isPodEnabled(View podView) {
        return podView != null && podView.isEnabled();
    }

    /**
     * Running total of the heights added by scrollToView over all calls; it is not reset when the
     * view is rebuilt.
     */
    private int scrollOffset;

    private void scrollToView(final ScrollView scrollView, final View view) {
        view.requestFocus();
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        // getLocalVisibleRect returns false when no part of the view is visible, and only then
        // does it scroll, after the next layout gives the view its height. Each such pod adds its
        // height to scrollOffset, e.g. two 120-pixel pods scroll to 120 and then 240.
        if (!view.getLocalVisibleRect(rect)) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once, so the scroll happens only on the first layout pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    scrollOffset = scrollOffset + view.getHeight();
                    // Posting lets the layout pass finish before smoothScrollTo runs.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollOffset);
                        }
                    });
                }
            });
        }
    }

    private void setPodImage(ImageView podView, int resId, boolean alphaAnimation) {
        // Clearing first stops a fade still running from an earlier update. The image is set as
        // the background, and when animated it fades from 50% to full opacity over 500 ms.
        podView.clearAnimation();
        podView.setBackgroundResource(resId);
        if (alphaAnimation) {
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.5f, 1.0f);
            alphaAnimation1.setDuration(500);
            podView.startAnimation(alphaAnimation1);
        }
    }

    /**
     * Subclasses may supply another layout, which must contain the scroll view and both column ids
     * looked up in onCreateView.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_spread_pods;
    }
}
