/*
 * Plain data holder for firmware status: two firmware strings, update time, summary state,
 * per-node entries and an upgrade flag, serialized by Parceler.
 */
package com.zenlafen.onBoarding.api;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FirmwareInfo {
  public String initFirmware;
  public String targetFirmware;
  public Date updatedAt;
  public NodeFwInfo.State summaryState;
  public List<NodeFwInfo> nodes;
  public boolean upgradeRecommended;
}
