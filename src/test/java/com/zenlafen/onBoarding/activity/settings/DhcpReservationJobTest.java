/*
 * Goes through the reservation screens in the order the app opens them: advanced settings, the
 * reservation list, the device picker, then the new-reservation screen and its port, address and
 * nickname editors. Each screen is built from the intent the previous one started, and the screen
 * left behind is paused. After each editor finishes, the test checks the home in the rule's cloud,
 * then hands the editor's result back to the device screen by hand. The list is resumed at the
 * end, and deleting the reservation from a row's popup menu must clear both the reservation and
 * the device's port forwards.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenlafen.onBoarding.view.IpAddressEditText;
import com.zenlafen.onBoarding.view.PortEditText;
import com.zenlafen.plume.view.ValidateEditText;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.Screens;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.standin.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DHCP reservations: from advanced settings a device is picked and given a port forward (which
 * reserves its address first), another address (one outside the subnet is refused with the cloud's
 * message) and a nickname; the cloud holds them, the list shows the device's name; deleting the
 * reservation removes both.
 */
@RunWith(RobolectricTestRunner.class)
public class DhcpReservationJobTest {

    /**
     * The same MAC adds the device and keys its reservation, its port forwards and the device
     * lookup below.
     */
    private static final String MAC = "AA:BB:CC:00:11:22";

    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void reserveAnAddressAddAPortForwardThenDeleteTheReservation() throws Exception {
        // The device hangs off no pod and has an address in 192.168.40, the subnet named by the
        // refusal message checked later.
        Home home = cloud.signedInHome("GW0000000001");
        home.addDevice(MAC, "Console", null).ip = "192.168.40.23";

        ActivityController<AdvancedSettingsActivity> settingsController = Screens.advancedSettings();
        AdvancedSettingsActivity settings = settingsController.get();
        settings.findViewById(R.id.LinearLayout_reservationsAndPortForwarding).performClick();
        // Paused before the next screen is built, as every screen left behind is in this test.
        settingsController.pause();
        ActivityController<DhcpReservationsActivity> listController =
                Robolectric.buildActivity(DhcpReservationsActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        DhcpReservationsActivity list = listController.get();
        // The create row is awaited so the click does not land on a view that is not there yet.
        CloudRule.waitFor(() -> list.findViewById(R.id.LinearLayout_createNewIPReservation) != null);
        list.findViewById(R.id.LinearLayout_createNewIPReservation).performClick();
        listController.pause();

        ActivityController<SelectDeviceActivity> selectController =
                Robolectric.buildActivity(SelectDeviceActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        SelectDeviceActivity select = selectController.get();
        // The console is the only device added, so one child means it has loaded and child 0 is
        // the console.
        CloudRule.waitFor(() -> select.findViewById(R.id.RecyclerView_connectedDevices) != null
                && ((RecyclerView) select.findViewById(R.id.RecyclerView_connectedDevices)).getChildCount() == 1);
        ((RecyclerView) select.findViewById(R.id.RecyclerView_connectedDevices)).getChildAt(0).performClick();
        selectController.pause();

        ActivityController<NewDeviceReservationActivity> deviceController = Robolectric.buildActivity(
                NewDeviceReservationActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        NewDeviceReservationActivity device = deviceController.get();
        CloudRule.waitFor(() -> device.findViewById(R.id.ip_address_value) != null);
        // Before any edit, the screen shows the address the device already has in the cloud.
        assertEquals("192.168.40.23", ((TextView) device.findViewById(R.id.ip_address_value)).getText().toString());

        device.findViewById(R.id.LinearLayout_addPortAssignments).performClick();
        Intent editPort = shadowOf(device).getNextStartedActivity();
        EditPortAssignmentActivity portEditor = Robolectric.buildActivity(EditPortAssignmentActivity.class, editPort).setup().get();
        ((ValidateEditText) portEditor.findViewById(R.id.ValidateEditText_assignmentName)).getEditText().setText("Game");
        ((PortEditText) portEditor.findViewById(R.id.ValidateEditText_externalPort)).getEditText().setText("8080");
        ((PortEditText) portEditor.findViewById(R.id.ValidateEditText_internalPort)).getEditText().setText("80");
        // Waits for the form's checks to enable Done before clicking it.
        CloudRule.waitFor(() -> portEditor.findViewById(R.id.Button_done).isEnabled());
        portEditor.findViewById(R.id.Button_done).performClick();
        CloudRule.waitFor(portEditor::isFinishing);
        // Saving the port forward also wrote a reservation for the device's current address, so
        // the reservation exists before any address edit.
        assertEquals("192.168.40.23", home.reservations.get(MAC).get("ip").getAsString());
        assertEquals(1, home.portForwards.get(MAC).size());
        // Only the internal port is checked on the stored forward; the external 8080 is not
        // asserted.
        assertEquals(80, home.portForwards.get(MAC).get(0).get("internalPort").getAsInt());
        // Handing the result back makes the device screen list the forward, which the next wait
        // checks through the adapter.
        shadowOf(device).receiveResult(editPort, shadowOf(portEditor).getResultCode(), shadowOf(portEditor).getResultIntent());
        RecyclerView forwards = (RecyclerView) device.findViewById(R.id.RecyclerView_portAssignments);
        CloudRule.waitFor(() -> forwards.getAdapter().getItemCount() == 1);

        device.findViewById(R.id.LinearLayout_ipAddress).performClick();
        Intent editIp = shadowOf(device).getNextStartedActivity();
        EditIpReservationActivity ipEditor = Robolectric.buildActivity(EditIpReservationActivity.class, editIp).setup().get();
        IpAddressEditText ip = (IpAddressEditText) ipEditor.findViewById(R.id.ValidateEditText_ipAddress);
        ip.getEditText().setText("10.9.9.9");
        ipEditor.findViewById(R.id.Button_done).performClick();
        CloudRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The cloud's refusal text is shown as is; the reservation keeps its old address and the
        // editor stays open for another try.
        assertEquals("The address 10.9.9.9 is not in the subnet 192.168.40", ShadowToast.getTextOfLatestToast());
        assertEquals("192.168.40.23", home.reservations.get(MAC).get("ip").getAsString());
        assertFalse(ipEditor.isFinishing());
        // The same editor is used again with an address inside the subnet.
        ip.getEditText().setText("192.168.40.50");
        ipEditor.findViewById(R.id.Button_done).performClick();
        CloudRule.waitFor(ipEditor::isFinishing);
        assertEquals("192.168.40.50", home.reservations.get(MAC).get("ip").getAsString());
        shadowOf(device).receiveResult(editIp, shadowOf(ipEditor).getResultCode(), shadowOf(ipEditor).getResultIntent());
        // After the result is handed back, the device screen shows the new address.
        assertEquals("192.168.40.50", ((TextView) device.findViewById(R.id.ip_address_value)).getText().toString());

        device.findViewById(R.id.LinearLayout_nickname).performClick();
        Intent editName = shadowOf(device).getNextStartedActivity();
        // The class name is used as declared.
        EditNicknameActvity nameEditor = Robolectric.buildActivity(EditNicknameActvity.class, editName).setup().get();
        ((ValidateEditText) nameEditor.findViewById(R.id.ValidateEditText_deviceName)).getEditText().setText("Game box");
        nameEditor.findViewById(R.id.Button_done).performClick();
        CloudRule.waitFor(nameEditor::isFinishing);
        // The nickname is checked on the device record, not in the reservation.
        assertEquals("Game box", home.device(MAC).nickname);
        // The nickname result is not handed back; only its code is checked.
        assertEquals(Activity.RESULT_OK, shadowOf(nameEditor).getResultCode());
        deviceController.pause();

        // The list is resumed after the device screen is paused; the row is then awaited and must
        // be named by the new nickname.
        listController.resume();
        RecyclerView reservations = (RecyclerView) list.findViewById(R.id.RecyclerView_ipReservations);
        CloudRule.waitFor(() -> reservations.getChildCount() == 1);
        assertEquals("Game box", ((TextView) reservations.getChildAt(0).findViewById(R.id.Textview_ipName)).getText().toString());
        reservations.getChildAt(0).findViewById(R.id.overflow_ImageButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked through its view; its listener is called directly with the
        // delete item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        // Waits on both the cloud and the adapter, since the delete and the list refresh finish on
        // their own.
        CloudRule.waitFor(() -> home.reservations.isEmpty() && reservations.getAdapter().getItemCount() == 0);
        // Deleting the reservation also drops the device's port forwards: the map has no entry
        // left for the MAC, not an empty list.
        assertTrue(home.portForwards.get(MAC) == null);
    }
}
