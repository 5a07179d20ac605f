/*
 * Shows a bottom sheet of one Node's hardware details (firmware or platform version, MAC
 * addresses, serial number and IP addresses), and tapping any shown value copies it to the
 * clipboard. newInstance wraps the Node with Parceler into the arguments. onCreateView unwraps it
 * and injects AppPreferences through the application's component. It then fills each row, or hides
 * the row and its divider when the value is absent or platform mode is on. The injection has to
 * run before any isSamsungEnabled call, because onboardingManager stays null until then.
 */
package com.zenlafen.onBoarding.fragments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.util.ClipboardUtil;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;

import javax.inject.Inject;

import org.parceler.Parcels;

public class HardwareDialogFragment extends BottomSheetDialogFragment {
  /**
   * Set by the app component's inject call in onCreateView, not at construction.
   */
  @Inject AppPreferences onboardingManager;

  /**
   * Keeping the Node in the arguments rather than in a field lets it be read back after the
   * framework recreates the fragment.
   */
  public static HardwareDialogFragment newInstance(Node node) {
    HardwareDialogFragment fragment = new HardwareDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable("EXTRA_POD", Parcels.wrap(node));
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View hardwareDialogFragment = inflater.inflate(R.layout.fragment_hardware_dialog, container, false);
    // The arguments have to come from newInstance; without them getArguments() is null and this
    // line throws.
    Node node = (Node) Parcels.unwrap(getArguments().getParcelable("EXTRA_POD"));
    ((PlumeApplication) hardwareDialogFragment.getContext().getApplicationContext()).getAppComponent().inject(this);
    // In platform mode the platform version is shown and the radio MACs are hidden
    boolean hideRadioMacs = this.onboardingManager.isSamsungEnabled();
    TextView platformFirmwareTextView = (TextView) hardwareDialogFragment.findViewById(R.id.TextView_FirmwareVersion);
    if (this.onboardingManager.isSamsungEnabled()) {
      platformFirmwareTextView.setText(R.string.platform_version);
    }
    // Starts from the firmware version and swaps in the platform version in platform mode, so the
    // value matches the label set above.
    String firmwareVersion = node.getFirmwareVersion();
    final TextView softwareVersionView = (TextView) hardwareDialogFragment.findViewById(R.id.BottomSheet_firmwareVersion);
    if (this.onboardingManager.isSamsungEnabled()) {
      firmwareVersion = node.getPlatformVersion();
    }
    bindCopyableText(softwareVersionView, firmwareVersion);
    // The first Ethernet row takes getMac(). The second row takes getEthernet1Mac() and disappears
    // along with its divider when that is null.
    bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.TextView_ethernet1Mac), node.getMac());
    if (node.getEthernet1Mac() == null) {
      hardwareDialogFragment.findViewById(R.id.LinearLayout_ethernet2Mac).setVisibility(View.GONE);
      hardwareDialogFragment.findViewById(R.id.TextView_ethernet2MacDivider).setVisibility(View.GONE);
    } else {
      bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.TextView_ethernet2Mac), node.getEthernet1Mac());
    }
    bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.BottomSheet_serialNumber), node.getId());
    // The 2.4 GHz row depends only on platform mode, not on whether its MAC is null.
    if (hideRadioMacs) {
      hardwareDialogFragment.findViewById(R.id.LinearLayout_2_4_mac).setVisibility(View.GONE);
      hardwareDialogFragment.findViewById(R.id.ethernet_mac_24_divider).setVisibility(View.GONE);
    } else {
      bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.TextView_2_4_mac), node.getRadioMac24());
    }
    // The 5 GHz row is hidden for either reason. The 5U and 5L rows below are hidden only when
    // their own MAC is null, even in platform mode.
    if (node.getRadioMac50() == null || hideRadioMacs) {
      hardwareDialogFragment.findViewById(R.id.LinearLayout_5_mac).setVisibility(View.GONE);
      hardwareDialogFragment.findViewById(R.id.TextView_ethernet5MacDivider).setVisibility(View.GONE);
    } else {
      bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.TextView_5_mac), node.getRadioMac50());
    }
    if (node.getRadioMac50U() != null) {
      bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.TextView_5U_mac), node.getRadioMac50U());
    } else {
      hardwareDialogFragment.findViewById(R.id.LinearLayout_5U_mac).setVisibility(View.GONE);
      hardwareDialogFragment.findViewById(R.id.TextView_ethernet5uMacDivider).setVisibility(View.GONE);
    }
    if (node.getRadioMac50L() != null) {
      bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.TextView_5L_mac), node.getRadioMac50L());
    } else {
      hardwareDialogFragment.findViewById(R.id.LinearLayout_5L_mac).setVisibility(View.GONE);
      hardwareDialogFragment.findViewById(R.id.TextView_ethernet5lMacDivider).setVisibility(View.GONE);
    }
    bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.TextView_lan_ip), node.getIp());
    // Without a WAN IP, both its layout and the public IP view are hidden.
    if (node.getWanIp() == null) {
      hardwareDialogFragment.findViewById(R.id.LinearLayout_wanIp).setVisibility(View.GONE);
      hardwareDialogFragment.findViewById(R.id.TextView_public_ip).setVisibility(View.GONE);
    } else {
      bindCopyableText((TextView) hardwareDialogFragment.findViewById(R.id.TextView_public_ip), node.getWanIp());
    }
    return hardwareDialogFragment;
  }

  /**
   * The listener reads the view's text at tap time, so it copies whatever the view shows then
   * rather than the captured argument.
   */
  private void bindCopyableText(final TextView textViewToBind, String textToBind) {
    textViewToBind.setText(textToBind);
    textViewToBind.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ClipboardUtil.copyToClipboard(textViewToBind.getText().toString());
      }
    });
  }
}
