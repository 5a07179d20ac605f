/*
 * Carries a day code and an endpoint code with either one time or a start and end pair; each
 * constructor fills one form and leaves the other form's fields null.
 */
package com.zenlafen.plume.model.event;

public class TimeSetEvent {

    public int dayCode;
    public int endpointCode;

    public String time;

    public String startTime;
    public String endTime;

    public TimeSetEvent(int dayCode, int endpointCode, String startTime, String endTime) {
        this.dayCode = dayCode;
        this.endpointCode = endpointCode;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeSetEvent(int dayCode, int endpointCode, String time) {
        this.dayCode = dayCode;
        this.endpointCode = endpointCode;
        this.time = time;
    }
}
