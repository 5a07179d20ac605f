/*
 * Describes one node's firmware through its id, firmware string and update State, and counts
 * updated nodes in a list. State links each JSON value, through Gson's SerializedName, to a text
 * resource and two drawable resource ids used to show progress. A 0 stands for no resource.
 */
package com.zenlafen.onBoarding.api;

import com.google.gson.annotations.SerializedName;
import com.zenlafen.plume.kappa.R;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class NodeFwInfo {

  /**
   * Counts only entries whose state is UPDATED; a null state is not counted, and a null list
   * throws NullPointerException.
   */
  public static int getUpdatedCount(List<NodeFwInfo> nodes) {
    int ret = 0;
    for(NodeFwInfo info: nodes) {
      if (info.state == State.UPDATED)
        ret++;
    }
    return ret;
  }
  public enum State {

    @SerializedName("idle")
    IDLE(0, 0, 0),
    /**
     * DOWNLOADING and DOWNLOADED share the same text and icons, as do AWAITING_REBOOT and
     * REBOOTING below.
     */
    @SerializedName("downloading")
    DOWNLOADING(R.string.downloading, R.drawable.firmware_update_download, R.drawable.downloading_line),
    @SerializedName("downloaded")
    DOWNLOADED(R.string.downloading, R.drawable.firmware_update_download, R.drawable.downloading_line),
    @SerializedName("updating")
    UPDATING(R.string.updating, R.drawable.firmware_update_updating, R.drawable.updating_line),
    @SerializedName("awaitingReboot")
    AWAITING_REBOOT(R.string.rebooting, R.drawable.firmware_update_reboot, R.drawable.cornflower_line),
    @SerializedName("rebooting")
    REBOOTING(R.string.rebooting, R.drawable.firmware_update_reboot, R.drawable.cornflower_line),
    @SerializedName("updated")
    UPDATED(R.string.successfully_updated, R.drawable.onboarding_check, R.drawable.aquagreen_line),
    @SerializedName("failed")
    FAILED(R.string.firmware_update_failed,R.drawable.firmware_update_reboot, 0),
    @SerializedName("skipped")
    SKIPPED(0, 0, 0),
    @SerializedName("completed")
    COMPLETED(0, 0, 0);

    public int statusRes;
    public int podIndicator;
    public int lineIndicator;

    private State(int statusRes, int podIndicator, int lineIndicator) {
      this.statusRes = statusRes;
      this.podIndicator = podIndicator;
      this.lineIndicator = lineIndicator;
    }
  }

  public State state;
  public String nodeId;
  public String firmware;
}
