/*
 * Pins down two device details from d. One is the network type code, read from a
 * ConnectivityManager configured through Robolectric shadows. The other is the device id kept in
 * e's "ccid" preference.
 */
package com.cocos.analytics.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Installs a connected mobile network with the given subtype, and a wifi network that is
     * connected only when wifi is true. It makes the matching network active and returns d.b for
     * the app.
     */
    private int networkType(boolean wifi, int subtype, String subtypeName) {
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, subtype, true, State.CONNECTED);
        mobile.setSubtype(subtype, subtypeName);
        NetworkInfo wireless = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi ? State.CONNECTED : State.DISCONNECTED);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wireless);
        connectivity.setActiveNetworkInfo(wifi ? wireless : mobile);
        return d.b(app);
    }

    @Test
    public void networkTypeFollowsThePermissionWifiAndTheMobileSubtype() {
        // Before the permission is granted the code is 0, even on wifi. The grant then holds for
        // every later call in this test.
        assertEquals(0, networkType(true, 0, ""));
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        // With the permission, wifi gives 1 whatever the mobile subtype. Mobile subtypes map as
        // asserted: GPRS 2, UMTS 3, LTE 4, TD-SCDMA 3, unknown 5.
        assertEquals(1, networkType(true, 13, "LTE"));
        assertEquals(2, networkType(false, 1, "GPRS"));
        assertEquals(3, networkType(false, 3, "UMTS"));
        assertEquals(4, networkType(false, 13, "LTE"));
        assertEquals(3, networkType(false, 17, "TD-SCDMA"));
        assertEquals(5, networkType(false, 0, "UNKNOWN"));
    }

    @Test
    public void deviceIdIsStoredUnderCcidAndReadBackFromThere() throws Exception {
        String id = d.d(app);
        assertTrue(id, id.matches("[0-9A-F]{32}"));
        assertEquals(id, new e(app).b("ccid", ""));

        new e(app).a("ccid", "STORED");
        Field cached = d.class.getDeclaredField("deviceId");
        cached.setAccessible(true);
        // Clearing the cached static deviceId makes d.d read the preference again instead of
        // returning the id it computed above.
        cached.set(null, "");
        assertEquals("STORED", d.d(app));
    }
}
