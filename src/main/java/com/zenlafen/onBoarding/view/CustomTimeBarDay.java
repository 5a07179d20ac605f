package com.zenlafen.onBoarding.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlafen.onBoarding.fragments.ScheduleContract;
import com.zenlafen.onBoarding.fragments.ScheduleDayPresenter;
import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.plume.AttributeHolder;
import com.zenlafen.plume.kappa.R;

/**
 * A day row with a custom time bar, its freeze/unfreeze options and its toggle button
 */

public class CustomTimeBarDay extends RelativeLayout implements ScheduleContract.ScheduleRowView {

    private String dayName;
    private String startTime;
    private String endTime;
    private boolean canFreeze;
    private boolean frozen;
    private boolean expanded;

    private CustomTimeBar timeBar;
    private View container;
    private TextView dayTextView;
    private TextView freezeTextView;
    private TextView unfreezeTextView;
    private ImageButton switchButton;
    private ScheduleContract.ScheduleDayEditor presenter;

    private int expandedHeight;

    public CustomTimeBarDay(Context context) {
        super(context);
        initAttributes(null, 0, context);
    }

    public CustomTimeBarDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, context);
    }

    public CustomTimeBarDay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle, context);
    }

    /**
     * The day name comes from the first styled attribute. Views are built straight away, so a name
     * given in XML must already satisfy the rules checked in setupViews.
     */
    private void initAttributes(AttributeSet attrs, int defStyle, Context context) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, AttributeHolder.PlumeStyleable.CustomTimeBarDay, defStyle, 0);

        dayName = a.getString(0);
        a.recycle();

        setupViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void setupViews() {
        // setupViews runs again on every updateRow, so the layout is inflated only once. Only the
        // child lookups and listeners are redone.
        if (container == null) {
            container = LayoutInflater.from(getContext()).inflate(R.layout.sample_custom_time_bar_day, this);
            LayoutTransition layoutTransition = ((ViewGroup) container).getLayoutTransition();
            if (layoutTransition == null) {
                layoutTransition = new LayoutTransition();
                ((ViewGroup) container).setLayoutTransition(layoutTransition);
            }
            // CHANGING transitions are enabled so the height changes made by updateContainerHeight
            // animate instead of jumping.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        }

        dayTextView = (TextView) findViewById(R.id.custom_freeze_day_textview);
        freezeTextView = (TextView) findViewById(R.id.custom_freeze_day_freeze_textview);
        unfreezeTextView = (TextView) findViewById(R.id.custom_freeze_day_unfreeze_textview);
        timeBar = (CustomTimeBar) findViewById(R.id.custom_freeze_time_bar);
        switchButton = (ImageButton) findViewById(R.id.custom_freeze_day_switch);

        // Setup the initial values
        setExpanded(canFreeze);
        // Runs after setExpanded, so the time bar and button borders follow the frozen value
        // given to updateRow.
        setFrozenState(frozen);

        dayTextView.setText(dayName);

        setFreezeListener();
        setUnfreezeListener();
        setSwitchListener();

        // The first three characters of dayName must name a Schedule.DayOfWeek constant exactly.
        // Otherwise valueOf throws, and a name shorter than three characters makes substring
        // throw. A new presenter replaces the old one on every call that has a day name.
        if (dayName != null) {
            presenter = new ScheduleDayPresenter(this, Schedule.DayOfWeek.valueOf(dayName.substring(0, 3)), null);
        }
    }

    /**
     * Exactly one of the two buttons gets the border: freeze while frozen, unfreeze otherwise.
     */
    private void setFrozenState(boolean frozen) {
        this.frozen = frozen;
        timeBar.setIsFrozen(this.frozen);

        if (this.frozen) {
            setButtonBorder(freezeTextView, true);
            setButtonBorder(unfreezeTextView, false);
        } else {
            setButtonBorder(freezeTextView, false);
            setButtonBorder(unfreezeTextView, true);
        }
    }

    private void setButtonBorder(TextView textView, boolean clicked) {
        int resource = clicked ? R.drawable.rounded_corners_border : R.drawable.rounded_corners_transparent;
        textView.setBackgroundResource(resource);
    }

    private void setSwitchListener() {
        switchButton.setOnClickListener(v -> {
            if (!expanded) {
                // Opened by the switch, a row starts frozen for the whole day, 00:00 to 23:59. A row
                // that updateRow opens keeps the times it was given.
                frozen = true;
                startTime = "00:00";
                endTime = "23:59";
            }
            setExpanded(!expanded);
            setFrozenState(frozen);
        });
    }

    private void setFreezeListener() {
        freezeTextView.setOnClickListener(v -> setFrozenState(true));
    }

    private void setUnfreezeListener() {
        unfreezeTextView.setOnClickListener(v -> setFrozenState(false));
    }

    /**
     * oneTimeCall is true only when the state really flips. Repeated calls with the same value
     * still redo the alpha and icon, but they never change the container height.
     */
    private void setExpanded(boolean forceSet) {
        boolean oneTimeCall = forceSet != expanded;
        expanded = forceSet;

        // Animation
        if (expanded) {
            freezeTextView.animate().alpha(1).setDuration(300);
            unfreezeTextView.animate().alpha(1).setDuration(300);
        } else {
            freezeTextView.animate().alpha(0).setDuration(300);
            unfreezeTextView.animate().alpha(0).setDuration(300);
        }

        //noinspection deprecation
        switchButton.setBackground(getResources().getDrawable(expanded ? R.drawable.icon_close_dark : R.drawable.icon_add_circle_dark));

        // Action
        if (!expanded) {
            timeBar.animate().alpha(0).setDuration(300);
            if (oneTimeCall) {
                updateContainerHeight();
            }
        } else {
            timeBar.setTimeRange(startTime, endTime);
            timeBar.animate().alpha(1).setDuration(300);
            // Extra height for the freeze/unfreeze buttons
            // The height delta is 60 plus the time bar's measured height. For example, a bar
            // measured at 120 px adds 180 px. Before the first layout pass the measured height is
            // 0, so only 60 is added.
            if (oneTimeCall) {
                expandedHeight = 60 + timeBar.getMeasuredHeight();
                updateContainerHeight();
            }
        }
    }

    public void resetState() {
        timeBar.setCustomFreeze(true);

        boolean mustCollapseTimeBar = expanded;
        expanded = false;

        freezeTextView.setAlpha(0);
        unfreezeTextView.setAlpha(0);

        //noinspection deprecation
        switchButton.setBackground(getResources().getDrawable(expanded ? R.drawable.icon_close_dark : R.drawable.icon_add_circle_dark));

        // Extra height for the freeze/unfreeze buttons
        if (!mustCollapseTimeBar) {
            expandedHeight = 60 + timeBar.getMeasuredHeight();
        }

        // The height is shrunk only if the row was expanded, which keeps the added and removed
        // amounts paired. The alphas are set directly, so there is no fade.
        if (mustCollapseTimeBar) {
            updateContainerHeight();
        }
    }

    /**
     * Heights are adjusted relative to the current value, not set outright. The add and the
     * subtract must alternate with the same expandedHeight, or the row drifts. For example, 100
     * becomes 280 after expanding by 180 and returns to 100 after collapsing.
     */
    private void updateContainerHeight() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (expanded) {
            params.height += expandedHeight;
        } else {
            params.height -= expandedHeight;
        }
        container.setLayoutParams(params);
    }

    /**
     * Stores the new values and rebuilds the row state through setupViews without inflating again.
     */
    @Override
    public void updateRow(String day, String startTimeParam, String endTimeParam, boolean canFreezeParam, boolean frozenParam) {
        dayName = day;
        startTime = startTimeParam;
        endTime = endTimeParam;
        canFreeze = canFreezeParam;
        frozen = frozenParam;

        setupViews();
    }

    @Override
    public String getStartTime() {
        return timeBar == null ? null : timeBar.getStartTime();
    }

    @Override
    public String getEndTime() {
        if (timeBar == null) {
            return null;
        }

        String tmp =  timeBar.getEndTime();
        // An end of 00:00 is reported as 23:59, so a range that ends at midnight reads as the end
        // of the same day.
        if (tmp.equals("00:00")) {
            return "23:59";
        }
        return tmp;
    }

    @Override
    public boolean getFrozen() {
        return frozen;
    }

    @Override
    public boolean getExpanded() {
        return expanded;
    }

    public ScheduleContract.ScheduleDayEditor getPresenter() {
        return presenter;
    }
}
