/*
 * Converts between stored column values and app types in three ways: lists become Gson JSON text,
 * enums become their ordinal as an Integer, and Date becomes epoch milliseconds. Writers share the
 * static gson, while each list reader builds a fresh Gson with a TypeToken so the element type
 * survives erasure. A null input gives a null output in every enum and Date converter. Because
 * enums are saved by position, reordering or inserting constants changes what numbers already
 * stored decode to.
 */
package com.zenlafen.onBoarding.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.model.ConsumptionPeriod;
import com.zenlafen.onBoarding.network.model.DataUnit;
import com.zenlafen.onBoarding.network.model.Edge;
import com.zenlafen.onBoarding.network.model.Health;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.SpeedLevel;
import com.zenlafen.onBoarding.network.model.Subscription;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.network.model.Vertice;
import com.zenlafen.onBoarding.network.response.Chart;
import com.zenlafen.onBoarding.network.response.DeviceConsumption;
import com.zenlafen.onBoarding.network.response.LeafToRoot;
import com.zenlafen.onBoarding.network.response.Optimization;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.model.Node;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Converters {
  /**
   * Shared by all list writers; the readers do not use it.
   */
  private static Gson gson = new Gson();

  /**
   * The anonymous TypeToken subclass keeps ArrayList<TimeTemplate> at runtime, so Gson builds
   * TimeTemplate objects rather than maps, and the raw cast then fits the declared return type. A
   * null string yields null.
   */
  public static ArrayList<TimeTemplate> stringToTimeTemplateList(String timeTemplateString) {
    return (ArrayList) new Gson().fromJson(timeTemplateString, new TypeToken<ArrayList<TimeTemplate>>() {}.getType());
  }

  /**
   * Gson writes a null list as the text null, which the reader above turns back into null.
   */
  public static String timeTemplateListToString(ArrayList<TimeTemplate> messageRecurrenceList) {
    return gson.toJson(messageRecurrenceList);
  }

  /**
   * Same pattern as the time-template pair, typed as List<Schedule>.
   */
  public static List<Schedule> stringToScheduleList(String scheduleString) {
    return (List) new Gson().fromJson(scheduleString, new TypeToken<List<Schedule>>() {}.getType());
  }

  public static String scheduleListToString(List<Schedule> messageRecurrenceList) {
    return gson.toJson(messageRecurrenceList);
  }

  public static ArrayList<Password> stringToPasswordList(String passwordString) {
    return (ArrayList) new Gson().fromJson(passwordString, new TypeToken<ArrayList<Password>>() {}.getType());
  }

  public static String passwordListToString(ArrayList<Password> passwordList) {
    return gson.toJson(passwordList);
  }

  /**
   * Alert lists round-trip through the same JSON form, so the reader only accepts text written by
   * the matching writer or of the same shape.
   */
  public static ArrayList<Alert> stringToAlertList(String s) {
    return (ArrayList) new Gson().fromJson(s, new TypeToken<ArrayList<Alert>>() {}.getType());
  }

  public static String alertListToString(ArrayList<Alert> alertList) {
    return gson.toJson(alertList);
  }

  /**
   * Gson fills LeafToRoot fields by name, leaves fields missing from the text at their defaults
   * and skips unknown ones.
   */
  public static ArrayList<LeafToRoot> stringToLeafToRootList(String s) {
    return (ArrayList) new Gson().fromJson(s, new TypeToken<ArrayList<LeafToRoot>>() {}.getType());
  }

  public static String leafToRootListToString(ArrayList<LeafToRoot> ltrList) {
    return gson.toJson(ltrList);
  }

  /**
   * This is an instance method, unlike its static neighbours; a stored 0 becomes the Date at the
   * epoch start.
   */
  public Date fromTimestamp(Long value) {
    return value == null ? null : new Date(value.longValue());
  }

  /**
   * Null stays null so an empty column round-trips; a Date of 1000 ms is stored as 1000.
   */
  public Long dateToTimestamp(Date date) {
    if (date == null) {
      return null;
    }
    return Long.valueOf(date.getTime());
  }

  /**
   * For example, the text ["a","b"] becomes a two-element list holding a and b.
   */
  public static List<String> stringToStringList(String s) {
    return (List) new Gson().fromJson(s, new TypeToken<List<String>>() {}.getType());
  }

  public static String stringListToString(List<String> list) {
    return gson.toJson(list);
  }

  public static List<UserDevice> stringToUserDeviceList(String s) {
    return (List) new Gson().fromJson(s, new TypeToken<List<UserDevice>>() {}.getType());
  }

  public static String userDeviceListToString(List<UserDevice> list) {
    return gson.toJson(list);
  }

  /**
   * Named for one DeviceConsumption, but reads and writes a whole list.
   */
  public static List<DeviceConsumption> stringToDeviceConsumption(String s) {
    return (List) new Gson().fromJson(s, new TypeToken<List<DeviceConsumption>>() {}.getType());
  }

  public static String deviceConsumptionToString(List<DeviceConsumption> list) {
    return gson.toJson(list);
  }

  /**
   * Likewise handles a list of Chart despite the singular name.
   */
  public static List<Chart> stringToChart(String s) {
    return (List) new Gson().fromJson(s, new TypeToken<List<Chart>>() {}.getType());
  }

  public static String chartToString(List<Chart> list) {
    return gson.toJson(list);
  }

  /**
   * Looks the ordinal up in values(): 0 gives the first declared constant and 2 the third, while a
   * negative or too-large number throws ArrayIndexOutOfBoundsException.
   */
  public static SummaryResponse.OnboardingStatus toOnboardingStatus(Integer value) {
    return value == null ? null : SummaryResponse.OnboardingStatus.values()[value.intValue()];
  }

  /**
   * Inverse of the lookup above; the right toOrdinal overload is chosen by the argument's static
   * enum type.
   */
  public static Integer toOrdinal(SummaryResponse.OnboardingStatus onboardingStatus) {
    return onboardingStatus == null ? null : Integer.valueOf(onboardingStatus.ordinal());
  }

  public static SummaryResponse.NetworkMode toNetworkMode(Integer value) {
    return value == null ? null : SummaryResponse.NetworkMode.values()[value.intValue()];
  }

  public static Integer toOrdinal(SummaryResponse.NetworkMode networkMode) {
    return networkMode == null ? null : Integer.valueOf(networkMode.ordinal());
  }

  /**
   * ConnectionState follows the same ordinal rule, so the number stored depends on declaration
   * order.
   */
  public static SummaryResponse.ConnectionState toConnectionState(Integer value) {
    return value == null ? null : SummaryResponse.ConnectionState.values()[value.intValue()];
  }

  public static Integer toOrdinal(SummaryResponse.ConnectionState connectionState) {
    return connectionState == null ? null : Integer.valueOf(connectionState.ordinal());
  }

  public static Health.Status toStatus(Integer value) {
    return value == null ? null : Health.Status.values()[value.intValue()];
  }

  public static Integer toOrdinal(Health.Status status) {
    return status == null ? null : Integer.valueOf(status.ordinal());
  }

  public static TimeTemplate.TemplateType toTimeTemplateType(Integer value) {
    return value == null ? null : TimeTemplate.TemplateType.values()[value.intValue()];
  }

  public static Integer toOrdinal(TimeTemplate.TemplateType templateType) {
    return templateType == null ? null : Integer.valueOf(templateType.ordinal());
  }

  /**
   * This is the DataUnit nested in ConsumptionPeriod; ordinalToDataUnit further down handles the
   * top-level DataUnit, and the two numberings are separate.
   */
  public static ConsumptionPeriod.DataUnit toDataUnit(Integer value) {
    return value == null ? null : ConsumptionPeriod.DataUnit.values()[value.intValue()];
  }

  public static Integer toOrdinal(ConsumptionPeriod.DataUnit dataUnit) {
    return dataUnit == null ? null : Integer.valueOf(dataUnit.ordinal());
  }

  public static AccessZone.Type toAccessZoneType(Integer value) {
    return value == null ? null : AccessZone.Type.values()[value.intValue()];
  }

  public static Integer toOrdinal(AccessZone.Type accessZoneType) {
    return accessZoneType == null ? null : Integer.valueOf(accessZoneType.ordinal());
  }

  /**
   * Uses an int-prefixed name, but the conversion is the same ordinal lookup.
   */
  public static UserDevice.Medium intToMedium(Integer value) {
    return value == null ? null : UserDevice.Medium.values()[value.intValue()];
  }

  public static Integer toOrdinal(UserDevice.Medium medium) {
    return medium == null ? null : Integer.valueOf(medium.ordinal());
  }

  /**
   * Named differently from the toOrdinal overloads, but follows the same ordinal rule in both
   * directions.
   */
  public static Password.PasswordType ordinalToPasswordType(Integer value) {
    return value == null ? null : Password.PasswordType.values()[value.intValue()];
  }

  public static Integer PasswordTypeToOrdinal(Password.PasswordType value) {
    return value == null ? null : Integer.valueOf(value.ordinal());
  }

  public static Optimization.State ordinalToOptimizationState(Integer value) {
    return value == null ? null : Optimization.State.values()[value.intValue()];
  }

  public static Integer optimizationStateToOrdinal(Optimization.State value) {
    return value == null ? null : Integer.valueOf(value.ordinal());
  }

  /**
   * SpeedLevel is a top-level enum; with the same rule, a stored 1 decodes to its second constant.
   */
  public static SpeedLevel ordinalToSpeedLevel(Integer value) {
    return value == null ? null : SpeedLevel.values()[value.intValue()];
  }

  public static Integer speedLevelToOrdinal(SpeedLevel value) {
    return value == null ? null : Integer.valueOf(value.ordinal());
  }

  public static DataUnit ordinalToDataUnit(Integer value) {
    return value == null ? null : DataUnit.values()[value.intValue()];
  }

  public static Integer dataUnitToOrdinal(DataUnit value) {
    return value == null ? null : Integer.valueOf(value.ordinal());
  }

  /**
   * Subscription.Status shares the toOrdinal name with the other enums, and only the parameter
   * type tells the overloads apart.
   */
  public static Subscription.Status intToSubscriptionStatus(Integer value) {
    return value == null ? null : Subscription.Status.values()[value.intValue()];
  }

  public static Integer toOrdinal(Subscription.Status status) {
    return status == null ? null : Integer.valueOf(status.ordinal());
  }

  public static Node.BackhaulType intToNodeBackhaulType(Integer value) {
    return value == null ? null : Node.BackhaulType.values()[value.intValue()];
  }

  public static Integer toOrdinal(Node.BackhaulType backhaulType) {
    return backhaulType == null ? null : Integer.valueOf(backhaulType.ordinal());
  }

  /**
   * Edge lists follow the ArrayList pattern of the time-template pair; reader and writer must be
   * used as a pair because the JSON text holds no type marker.
   */
  public static ArrayList<Edge> stringToEdgeList(String string) {
    return (ArrayList) new Gson().fromJson(string, new TypeToken<ArrayList<Edge>>() {}.getType());
  }

  public static String edgeListToString(ArrayList<Edge> list) {
    return gson.toJson(list);
  }

  /**
   * Vertice lists work the same way; a null string gives a null list.
   */
  public static ArrayList<Vertice> stringToVerticeList(String string) {
    return (ArrayList) new Gson().fromJson(string, new TypeToken<ArrayList<Vertice>>() {}.getType());
  }

  public static String verticeListToString(ArrayList<Vertice> list) {
    return gson.toJson(list);
  }
}
