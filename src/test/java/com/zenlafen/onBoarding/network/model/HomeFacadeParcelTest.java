/*
 * Builds one HomeFacade in which a single gateway Node is referenced twice and a single UserDevice
 * is referenced twice. The facade round-trips through a real Android Parcel via Parceler's wrap
 * and unwrap. The copy must keep each shared object as one instance, keep its fields, and leave
 * unset fields null.
 */
package com.zenlafen.onBoarding.network.model;

import android.os.Parcel;

import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.model.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The home summary that onboarding hands to the next screen (EXTRA_SUMMARY_NODES) goes through a
 * parcel: an alerted pod listed among the nodes and the alerts, and a device listed on the home and
 * on its pod, come back as one object each.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFacadeParcelTest {

    @Test
    public void anObjectHeldTwiceComesBackOnceWithItsFields() {
        Alert poorHealth = new Alert();
        poorHealth.type = Alert.Type.POOR_HEALTH;
        UserDevice phone = new UserDevice();
        phone.mac = "02:00:00:00:00:01";
        phone.name = "Phone";
        Node gateway = new Node();
        gateway.id = "GW0000000001";
        gateway.nickname = "Hall";
        // The alert sits on the node itself, so the node's alert list is copied along with the
        // node.
        gateway.alerts = new ArrayList<>(Collections.singletonList(poorHealth));
        gateway.devices = new ArrayList<>(Collections.singletonList(phone));
        // persons and alerts.devices are never set; the final assertions check that they come back
        // null rather than as empty lists.
        HomeFacade facade = new HomeFacade();
        facade.alerts = new Alerts();
        facade.alerts.nodes = new ArrayList<>(Collections.singletonList(gateway));
        facade.nodes = new ArrayList<>(Collections.singletonList(gateway));
        facade.devices = new ArrayList<>(Collections.singletonList(phone));

        Parcel parcel = Parcel.obtain();
        // The parcel holds the Parceler wrapper, not the facade.
        parcel.writeParcelable(Parcels.wrap(facade), 0);
        // Rewinds to the start; without it the read would begin past the written data.
        parcel.setDataPosition(0);
        // The method's class loader lets the parcel find the wrapper class on read.
        HomeFacade copy = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
        // Recycling returns the parcel to the pool, so it must not be touched after this line.
        parcel.recycle();

        // Proves a real copy was made, so the identity checks below show that shared references
        // were kept and not merely carried over from the original.
        assertNotSame(facade, copy);
        Node node = copy.nodes.get(0);
        assertSame(node, copy.alerts.nodes.get(0));
        assertSame(copy.devices.get(0), node.devices.get(0));
        assertEquals("GW0000000001", node.id);
        assertEquals("Hall", node.getName());
        assertEquals("Phone", copy.devices.get(0).name);
        // The copy still reports a node alert after the round trip.
        assertTrue(copy.hasNodeAlert());
        assertNull(copy.alerts.devices);
        assertNull(copy.persons);
    }
}
