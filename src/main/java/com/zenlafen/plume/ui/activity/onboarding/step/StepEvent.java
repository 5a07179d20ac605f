/*
 * Describes one onboarding step problem as a kind (what is wrong) and a type (raised or resolved),
 * and carries it between components as a Parcelable extra of a broadcast intent. Senders build an
 * event with the two-enum constructor and broadcast toIntent's result. On the receiving side,
 * CREATOR and the parcel constructor rebuild it, reading the two enums in the order writeToParcel
 * wrote them.
 */
package com.zenlafen.plume.ui.activity.onboarding.step;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class StepEvent implements Parcelable {
    public static final StepEvent NOOP_EVENT = new StepEvent(StepEventKind.NOOP, StepEventType.NOOP);
    public static final Creator<StepEvent> CREATOR = new Creator<StepEvent>() {
        public StepEvent createFromParcel(Parcel parcel) {
            return new StepEvent(parcel);
        }

        public StepEvent[] newArray(int i) {
            return new StepEvent[i];
        }
    };
    private final StepEventKind kind;
    private final StepEventType type;

    /**
     * Each kind carries a priority, from 4 for NO_BLUETOOTH down to 1 for NODE_NOT_FOUND, with -1
     * for NOOP; toString reports it.
     */
    public enum StepEventKind {
        NO_BLUETOOTH(0, 4),
        NO_INTERNET(0, 3),
        API_OFFLINE(0, 2),
        NODE_NOT_FOUND(0, 1),
        NOOP(-1, -1);

        private static final StepEventKind[] EMPTY_ARRAY = new StepEventKind[0];
        private int har;
        private int priority;

        private StepEventKind(int har, int priority) {
            this.har = har;
            this.priority = priority;
        }

        public String toString() {
            return "Kind{" + name() + "/ priority:" + this.priority + "}";
        }
    }

    public enum StepEventType {
        NEW,
        RESOLVED,
        NOOP;

        public String toString() {
            return "Type{" + name() + "}";
        }
    }

    public StepEvent(StepEventKind mKind, StepEventType mType) {
        this.kind = mKind;
        this.type = mType;
    }

    /**
     * Reads kind before type, matching writeToParcel; reversing either order would cast each value
     * to the wrong enum and throw ClassCastException.
     */
    public StepEvent(Parcel parcel) {
        this.kind = (StepEventKind) parcel.readSerializable();
        this.type = (StepEventType) parcel.readSerializable();
    }

    public String toString() {
        return "StepEvent{mKind=" + this.kind + ", mType=" + this.type + "}";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this.kind);
        parcel.writeSerializable(this.type);
    }

    /**
     * Receivers have to filter on this action string and read the event back from the
     * STEP_EVENTS_EXTRA_KEY extra.
     */
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.setAction("com.zenlafen.plume.intent.action.STEP_EVENT");
        intent.putExtra("STEP_EVENTS_EXTRA_KEY", this);
        return intent;
    }
}
