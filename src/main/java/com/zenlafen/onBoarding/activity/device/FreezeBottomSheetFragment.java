/*
 * Bottom sheet where the user picks a time template for freezing a device and submits it.
 * onCreateDialog inflates the sheet, injects session and customerApi, and reads the templates and
 * device id from the arguments. It then builds a FreezePresenterImpl that publishes on the
 * PublishSubject exposed by freezeObservable, and wires a horizontal template list plus a
 * day-by-day custom schedule list. While the sheet is resumed it listens on the EventBus:
 * TemplateSelectedEvent switches the selected template, and TimeSetEvent edits that template's
 * first time range in place, saving the originals in pendingStart and pendingEnd. restoreSchedule
 * puts those originals back when the selection changes, when the sheet is cancelled and when the
 * presenter reports a selection error.
 */
package com.zenlafen.onBoarding.activity.device;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.adapter.ScheduleDayAdapter;
import com.zenlafen.onBoarding.adapter.TimeTemplateAdapter;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.util.AnimationUtil;
import com.zenlafen.onBoarding.util.TimeUtils;
import com.zenlafen.onBoarding.view.AnimationCallback;
import com.zenlafen.onBoarding.view.CustomTimeBar;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.event.TimeSetEvent;
import com.zenlafen.plume.prefs.DensityUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

public class FreezeBottomSheetFragment extends BottomSheetDialogFragment implements FreezeContract.FreezeView {

    private final static String TAG = "ah";

    AppPreferences session;

    CustomerApi customerApi;

    private CustomTimeBar timeBar;

    private TextView selectedTemplateLabel;

    private LinearLayout expandedContainer;

    private ImageView expandCollapseIcon;

    /**
     * The argument templates minus any with no id or of type GATEWAY_MANAGED; the same list is
     * handed to the template adapter, and selectTemplate indexes into it with the event's
     * position.
     */
    private List<TimeTemplate> templates;

    /**
     * Refers to an element of templates, so applyTimeOverride edits that template's first
     * schedule's first time entry in place.
     */
    private TimeTemplate selectedTemplate;

    /**
     * Start and end values of the selected template's first time entry from before its first
     * TimeSetEvent edit; null means there is nothing to restore.
     */
    private String pendingStart;

    private String pendingEnd;

    private FreezeContract.FreezePresenter presenter;

    private String endpointId;

    private PublishSubject<Freeze> freezeSubject; // Created lazily and handed to the presenter

    private LinearLayout headerLayout;

    private RecyclerView customFreezeList;

    private ScheduleDayAdapter customFreezeAdapter;

    private LinearLayout customFreezeContainer;

    /**
     * True while the time bar section is open; header taps toggle it, and every template selection
     * resets it to false.
     */
    private boolean customExpanded = false;

    private final View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            customExpanded = !customExpanded;
            updateTimeRow();
        }
    };

    /**
     * The templates travel wrapped by Parceler under "TEMPLATE_LIST" and the device id under
     * "DEVICE_ID"; loadTemplates and onCreateDialog read them back by these keys.
     */
    public static FreezeBottomSheetFragment newInstance(List<TimeTemplate> templates, String endpointId) {

        FreezeBottomSheetFragment fragment = new FreezeBottomSheetFragment();

        Bundle args = new Bundle();
        args.putParcelable("TEMPLATE_LIST", Parcels.wrap(templates));
        args.putString("DEVICE_ID", endpointId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Created on first use, so freezeObservable returns the same subject the presenter publishes
     * to, whether it is called before or after onCreateDialog.
     */
    private PublishSubject<Freeze> getFreezeSubject() {
        if (freezeSubject == null) {
            freezeSubject = PublishSubject.create();
        }
        return freezeSubject;
    }

    public Observable<Freeze> freezeObservable() {
        return getFreezeSubject();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.device_freeze_bottom_sheet, null);
        dialog.setContentView(contentView);

        // Set the peek height and open the sheet expanded.
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.zendesk.sdk.R.id.design_bottom_sheet);
        // Setting the state to expanded right after the peek height opens the sheet fully rather
        // than at peek height.
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(DensityUtil.getBottomSheetPeekHeight(getContext()));
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        ((PlumeApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // It could have been restored, so fallback to getting the arguments.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        // With neither saved state nor arguments, endpointId stays null and is passed to the
        // presenter as null.
        if (savedInstanceState != null) {
            endpointId = savedInstanceState.getString("DEVICE_ID");
        }

        // Built after injection so it receives the injected customerApi and session, and it shares
        // the subject that freezeObservable returns.
        this.presenter = new FreezePresenterImpl(this, customerApi, session, endpointId, getFreezeSubject());

        // loadTemplates always reads getArguments(), so the template list comes from the arguments
        // even when a saved-state bundle exists.
        templates = loadTemplates();
        // The filtered list must contain the index returned here for the get below to succeed.
        int selectedTemplateIndex = TimeTemplate.getSelectedTemplate(templates);
        selectedTemplate = templates.get(selectedTemplateIndex);

        timeBar = (CustomTimeBar) contentView.findViewById(R.id.custom_time_bar);
        expandedContainer = (LinearLayout) contentView.findViewById(R.id.LinearLayout_expanded);
        headerLayout = (LinearLayout) contentView.findViewById(R.id.LinearLayout_header);
        customFreezeContainer = (LinearLayout) contentView.findViewById(R.id.LinearLayout_custome_freeze);

        // Must run before updateForTemplate, because setCustomMode calls
        // customFreezeAdapter.refreshDays for non-custom templates.
        setupCustomFreezeList(templates, contentView);

        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.RecyclerView_templates);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new TimeTemplateAdapter(templates, getContext(), selectedTemplateIndex));

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
        anim.setDuration(getResources().getInteger(R.integer.anim_normal_duration));
        list.startAnimation(anim);

        selectedTemplateLabel = (TextView) contentView.findViewById(R.id.TextView_templateSelected);
        expandCollapseIcon = (ImageView) contentView.findViewById(R.id.ImageView_expandCollapse);

        TextView setFreeze = (TextView) contentView.findViewById(R.id.TextView_setFreeze);
        // Submits whatever selectedTemplate holds at tap time, including any in-place time
        // override from a TimeSetEvent.
        setFreeze.setOnClickListener(view -> presenter.submitFreeze(selectedTemplate));

        TextView cancel = (TextView) contentView.findViewById(R.id.TextView_cancel);
        cancel.setOnClickListener(view -> {
            // dismiss does not trigger onCancel, so it is called directly to restore any pending
            // time override.
            dismiss();
            onCancel(getDialog());
        });

        updateForTemplate(selectedTemplate);

        return dialog;
    }

    @Override
    public void showSelectionError(TimeTemplate failedTemplate) {
        // The template's original times are put back before the error is shown, so the failed edit
        // does not stay in the template.
        restoreSchedule();
        Toast toast = Toast.makeText(getContext(),
                getString(R.string.freeze_error_selection, failedTemplate.getName(getContext())),
                Toast.LENGTH_SHORT);
        toast.show();
    }

    // Templates without an id and the gateway-managed template are not shown.
    private List<TimeTemplate> loadTemplates() {
        // For example, templates with ids [none, GATEWAY_MANAGED, FOREVER, CUSTOM] yield [FOREVER,
        // CUSTOM].
        List<TimeTemplate> allTemplates = Parcels.unwrap(getArguments().getParcelable("TEMPLATE_LIST"));
        List<TimeTemplate> displayTemplates = new ArrayList<>();
        for (TimeTemplate template : allTemplates) {
            if (template.id != null && template.id != TimeTemplate.TemplateType.GATEWAY_MANAGED) {
                displayTemplates.add(template);
            }
        }
        return displayTemplates;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tying registration to resume and pause means TimeSetEvent and TemplateSelectedEvent are
        // handled only while the sheet is in the foreground; the presenter's onConfirm and
        // onCancel hooks follow the same pairing.
        EventBus.register(this);
        presenter.onConfirm();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(this);
        presenter.onCancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        restoreSchedule();
    }

    /**
     * Only the first schedule's first time entry is ever overridden, so only that entry is
     * restored. Each pending value is cleared after use, so a second call changes nothing.
     */
    private void restoreSchedule() {
        if (pendingStart != null && selectedTemplate.schedules != null) {
            selectedTemplate.schedules.get(0).times.get(0).start = pendingStart;
            pendingStart = null;
        }
        if (pendingEnd != null && selectedTemplate.schedules != null) {
            selectedTemplate.schedules.get(0).times.get(0).end = pendingEnd;
            pendingEnd = null;
        }
    }

    /**
     * UNTIL_MIDNIGHT and FOREVER have no editable time row, so the header click is removed and the
     * expanded area is hidden. CUSTOM shows the day list through setCustomMode, and every other
     * type goes through updateTimeRow.
     */
    private void updateForTemplate(TimeTemplate template) {

        selectedTemplateLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));

        setCustomMode(template.id == TimeTemplate.TemplateType.CUSTOM);
        if (template.id == TimeTemplate.TemplateType.UNTIL_MIDNIGHT || template.id == TimeTemplate.TemplateType.FOREVER) {
            headerLayout.setOnClickListener(null);
            expandedContainer.setVisibility(View.GONE);
            expandCollapseIcon.setVisibility(View.GONE);

            if (template.id == TimeTemplate.TemplateType.UNTIL_MIDNIGHT) {
                // UNTIL_MIDNIGHT uses a fixed "today only" label instead of the template's name.
                selectedTemplateLabel.setText(R.string.today_only);
            } else if (template.id == TimeTemplate.TemplateType.FOREVER) {
                selectedTemplateLabel.setText(template.getName(getContext()));
            }

        } else {
            updateTimeRow();
        }
    }

    /**
     * Shows or hides the time bar according to customExpanded, then, for templates that are not
     * CUSTOM, fills the time bar and label from the first time entry. For example, SCHOOL_NIGHTS
     * uses school_days_start_end with the formatted start and end, and any other type uses
     * every_day_start_end.
     */
    private void updateTimeRow() {
        updateTimeBarVisibility();
        if (selectedTemplate.id == TimeTemplate.TemplateType.CUSTOM) {
            return;
        }
        // Requires at least one schedule holding at least one time entry.
        String startPara = TimeUtils.formatParsedTime(selectedTemplate.schedules.get(0).times.get(0).start);
        String endPara = TimeUtils.formatParsedTime(selectedTemplate.schedules.get(0).times.get(0).end);
        timeBar.setTimeRange(selectedTemplate.schedules.get(0).times.get(0).start, selectedTemplate.schedules.get(0).times.get(0).end);
        expandCollapseIcon.setVisibility(View.VISIBLE);
        headerLayout.setOnClickListener(headerClickListener);
        // Collapsed shows gray text and an up arrow; expanded shows darker text and a down arrow.
        if (!customExpanded) {
            selectedTemplateLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            expandCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_point_up_dark));
        } else {
            selectedTemplateLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.greyish_brown));
            expandCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_point_down_dark));
        }
        if (selectedTemplate.id == TimeTemplate.TemplateType.SCHOOL_NIGHTS) {
            selectedTemplateLabel.setText(getString(R.string.school_days_start_end, startPara,
                    endPara));
        } else {
            selectedTemplateLabel.setText(getString(R.string.every_day_start_end, startPara,
                    endPara));
        }

    }

    /**
     * Originals are restored before switching because pendingStart and pendingEnd refer to the old
     * selectedTemplate; restoring afterwards would write them into the new one.
     */
    private void selectTemplate(int templateSelected) {
        Log.d(TAG, "Selected Position :" + templateSelected);
        restoreSchedule();
        selectedTemplate = templates.get(templateSelected);
        updateForTemplate(selectedTemplate);
    }

    @Subscribe
    public void onTimeSet(TimeSetEvent event) {
        // The label is updated first from the event's times, then the selected template's stored
        // times are changed.
        updateTimeLabel(event.endpointCode, event.startTime, event.endTime);
        applyTimeOverride(event.endpointCode, event.startTime, event.endTime);
    }

    private void applyTimeOverride(int endpointCode, String startTime, String endTime) {
        if (selectedTemplate.id == TimeTemplate.TemplateType.CUSTOM) {
            return;
        }
        if (selectedTemplate.schedules != null && selectedTemplate.schedules.size() > 0) {
            // The original is saved only when nothing is pending, so several edits still restore
            // the pre-edit value. For example, start S0 edited to S1 and then S2 restores S0.
            if (pendingStart == null) {
                pendingStart = selectedTemplate.schedules.get(0).times.get(0).start;
            }
            selectedTemplate.schedules.get(0).times.get(0).start = startTime;
            if (pendingEnd == null) {
                pendingEnd = selectedTemplate.schedules.get(0).times.get(0).end;
            }
            selectedTemplate.schedules.get(0).times.get(0).end = endTime;
        }
    }

    /**
     * Update selected template label
     */
    private void updateTimeLabel(int endpiontCode, String startTime, String endTime) {
        if (selectedTemplate.id == TimeTemplate.TemplateType.SCHOOL_NIGHTS) {
            selectedTemplateLabel.setText(getString(R.string.school_days_start_end,
                    TimeUtils.formatParsedTime(startTime), TimeUtils.formatParsedTime(endTime)));
        } else {
            selectedTemplateLabel.setText(getString(R.string.every_day_start_end,
                    TimeUtils.formatParsedTime(startTime), TimeUtils.formatParsedTime(endTime)));
        }
    }

    /**
     * Template selection
     */
    @Subscribe
    public void onTemplateSelected(TimeTemplateAdapter.TemplateSelectedEvent event) {
        // Every new selection starts collapsed.
        customExpanded = false;
        selectTemplate(event.position);
    }

    /**
     * Uses the last CUSTOM template in the list if there is one; otherwise it uses a new CUSTOM
     * template named after its enum constant. That template goes to ScheduleDayAdapter with all
     * seven days from Monday to Sunday.
     */
    private void setupCustomFreezeList(List<TimeTemplate> templates, View contentView) {

        TimeTemplate mutableTemplate = null;
        for (int i = 0; i < templates.size(); i++) {
            TimeTemplate template = templates.get(i);

            if (template.id == TimeTemplate.TemplateType.CUSTOM) {
                mutableTemplate = template;
            }
        }
        if (mutableTemplate == null) {
            mutableTemplate = new TimeTemplate();
            mutableTemplate.id = TimeTemplate.TemplateType.CUSTOM;
            mutableTemplate.name = mutableTemplate.id.name();
        }

        List<Schedule.DayOfWeek> defaultDays = Arrays.asList(Schedule.DayOfWeek.Mon,
                Schedule.DayOfWeek.Tue,
                Schedule.DayOfWeek.Wed,
                Schedule.DayOfWeek.Thu,
                Schedule.DayOfWeek.Fri,
                Schedule.DayOfWeek.Sat,
                Schedule.DayOfWeek.Sun);

        customFreezeList = (RecyclerView) contentView.findViewById(R.id.RecyclerView_custom_freeze);
        customFreezeList.setLayoutManager(new LinearLayoutManager(getContext()));
        customFreezeAdapter = new ScheduleDayAdapter(getContext(), defaultDays, mutableTemplate);
        customFreezeList.setAdapter(customFreezeAdapter);
    }

    /**
     * Also runs for CUSTOM templates through updateTimeRow, where it expands or collapses the
     * expanded container in the same way.
     */
    private void updateTimeBarVisibility() {
        if (customExpanded) {
            timeBar.setVisibility(View.VISIBLE);
            AnimationUtil.expandView(expandedContainer);
        } else {
            timeBar.setVisibility(View.GONE);
            AnimationUtil.collapseView(expandedContainer);
        }
    }

    /**
     * The custom day schedules come from the adapter built in setupCustomFreezeList, so this is
     * valid only after onCreateDialog.
     */
    @Override
    public List<Schedule> getSchedules() {
        return customFreezeAdapter.getSchedules();
    }

    @Override
    public void close() {
        dismiss();
    }

    /**
     * Entering custom mode hides the header and time area and expands the day list. Leaving it
     * refreshes the days and collapses the list, and only when that animation ends does it show
     * the header and, if customExpanded is set, re-expand the time area.
     */
    private void setCustomMode(boolean custom) {
        if (custom) {
            if (headerLayout.getVisibility() == View.VISIBLE) {
                headerLayout.setVisibility(View.GONE);
            }
            if (expandedContainer.getVisibility() == View.VISIBLE) {
                expandedContainer.setVisibility(View.GONE);
            }
            AnimationUtil.expandView(customFreezeContainer);

        } else {
            customFreezeAdapter.refreshDays();
            AnimationUtil.collapseViewWithCallback(customFreezeContainer, new AnimationCallback() {
                @Override
                public void onAnimationEnd(Animation a) {
                    headerLayout.setVisibility(View.VISIBLE);
                    if (customExpanded) {
                        AnimationUtil.expandView(expandedContainer);
                    }
                }
            });
        }
    }

    /**
     * View flag
     */
    public static class FlagHolder {
        public final boolean expanded;

        public FlagHolder(boolean expanded) {
            this.expanded = expanded;
        }
    }

    /**
     * Has no members; an instance carries only its type.
     */
    public static class Placeholder {
    }
}
