/*
 * Wraps each customer-service REST operation in a static method that builds a Retrofit CustomerAPI
 * proxy, turns its arguments into path values or request bodies, starts the request asynchronously
 * and returns the Call. The methods share no fields, so they can be called in any order. Each
 * method asks RetrofitHelper for a service on the same base address. Results reach the caller only
 * through the NetworkCallback it passes in, which NetworkCallback.createRetrofitCallback combines
 * with the Context into the callback Retrofit invokes. Several methods derive path keys from model
 * objects: upper-cased MAC addresses, external port numbers, template and alert type names, and
 * zone and password ids.
 */
package com.zenlafen.onBoarding.network;

import android.content.Context;
import android.text.TextUtils;

import com.zenlafen.onBoarding.api.CustomerAPI;
import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.onBoarding.api.SpeedTestSettingResponse;
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.network.model.Capabilities;
import com.zenlafen.onBoarding.network.model.DhcpReservation;
import com.zenlafen.onBoarding.network.model.DnsServer;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.model.LedMode;
import com.zenlafen.onBoarding.network.model.NetworkConfig;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.network.model.PasswordInvitation;
import com.zenlafen.onBoarding.network.model.PortForward;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.network.model.UPnP;
import com.zenlafen.onBoarding.network.model.WiFiDashboard;
import com.zenlafen.onBoarding.network.request.BleMode;
import com.zenlafen.onBoarding.network.request.NetworkModeRequest;
import com.zenlafen.onBoarding.network.request.PutDeviceRequest;
import com.zenlafen.onBoarding.network.request.PutPodRequest;
import com.zenlafen.onBoarding.network.request.ResendEmailVerificationRequest;
import com.zenlafen.onBoarding.network.request.ResetRequest;
import com.zenlafen.onBoarding.network.request.SignUpRequest;
import com.zenlafen.onBoarding.network.request.WifiNetworkRequest;
import com.zenlafen.onBoarding.network.response.EmailExistsResponse;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.onBoarding.network.response.GetDevicesResponse;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.WifiNetwork;
import com.zenlafen.plume.model.Node;
import com.zenlafen.onBoarding.network.response.User;

import java.util.List;

import retrofit2.Call;

/**
 * Contains Customer API Clients methods
 */
@Deprecated
public class CustomerApiClient {

    public static Call<User> createUser(String email, String password, String name, NetworkCallback<User> callback, Context context) {
        // Builds the API proxy for this single request and wraps the three sign-up fields in a
        // SignUpRequest body; nothing is sent until the enqueue on the next line.
        Call<User> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).createUser(new SignUpRequest(email, password, name));
        // enqueue returns at once and the request runs in the background, so the parsed User or
        // the failure arrives only through the adapted callback, never as a return value here.
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        // The Call is returned so the caller can cancel it; it is already enqueued, and Retrofit
        // throws IllegalStateException if the same Call is executed or enqueued a second time.
        return call;
    }


    public static Call<WifiNetwork> createWifiNetwork(String username, String password, String nickname, String description, NetworkCallback<WifiNetwork> callback, Context context) {
        // The credentials go to the API method as separate arguments while nickname and
        // description form the WifiNetworkRequest body; updateWifiNetwork builds the same body and
        // differs only in the CustomerAPI method it calls.
        Call<WifiNetwork> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).createWifiNetwork(username, password, new WifiNetworkRequest(nickname, description));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<WifiNetwork> updateWifiNetwork(String username, String password, String nickname, String description, NetworkCallback<WifiNetwork> callback, Context context) {
        // Same argument split as createWifiNetwork, so callers switching between create and update
        // change nothing but the method name.
        Call<WifiNetwork> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).updateWifiNetwork(username, password, new WifiNetworkRequest(nickname, description));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<EmailExistsResponse> emailExists(String email, final NetworkCallback callback, Context context) {
        // The address reaches exists exactly as given; no trimming or case change happens here.
        Call<EmailExistsResponse> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).exists(email);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<User> resendEmailVerification(final String email, final NetworkCallback callback, Context context) {
        // Only the email is sent, wrapped in a ResendEmailVerificationRequest body; the response
        // is parsed as a User.
        Call<User> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).resendEmailVerification(new ResendEmailVerificationRequest(email));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<User> resetPassword(final String email, NetworkCallback<User> callback, Context context) {
        // The body is a ResetRequest holding only the email; no new password is supplied here, and
        // the response is parsed as a User.
        Call<User> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).reset(new ResetRequest(email));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<EmptyResponse> deleteAllNodes(String username, String password, final NetworkCallback<EmptyResponse> callback, Context context) {
        // Only the account credentials are sent, with no pod or node id, so which nodes are
        // removed is decided by the endpoint for that account.
        Call<EmptyResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).deleteAllNodes(username, password);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<EmptyResponse> putNetworkMode(String username, String password, SummaryResponse.NetworkMode mode, final NetworkCallback<EmptyResponse> callback, Context context) {
        Call<EmptyResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).putNetworkMode(username, password, new NetworkModeRequest(mode));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<GetDevicesResponse> getDevices(String username, String podId, final NetworkCallback<GetDevicesResponse> callback, android.content.Context context) {
        Call<GetDevicesResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).getDevices(username, podId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<NetworkConfig> getNetworkConfig(String username, String podId, final NetworkCallback<NetworkConfig> callback, Context context) {
        Call<NetworkConfig> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).getNetworkConfig(username, podId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<List<DhcpReservation>> getDhcpReservations(String username, String podId, final NetworkCallback<List<DhcpReservation>> callback, Context context) {
        Call<List<DhcpReservation>> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).getDhcpReservations(username, podId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    /**
     * Get Dhcp reservation for given mac.
     *
     * @param username user name
     * @param podId    pod id which is associated with given user name
     * @param mac      mac address of device to find details for.
     * @param callback to be called on complete.
     * @param context  application context
     * @return Call<DhcpReservation>
     */
    public static Call<DhcpReservation> getDhcpReservation(String username, String podId,
                                                           String mac, final NetworkCallback<DhcpReservation> callback, Context context) {
        // The MAC is upper-cased before it becomes the lookup key, so "aa:bb:cc:dd:ee:ff" reaches
        // the server as "AA:BB:CC:DD:EE:FF"; a null mac throws NullPointerException here, before
        // any request is built or enqueued, and the callback is never invoked.
        Call<DhcpReservation> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .getDhcpReservation(username, podId, mac.toUpperCase());
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<DhcpReservation> updateDhcpReservation(String username, String podId, DhcpReservation dhcpReservation,
                                                              final NetworkCallback<DhcpReservation> callback, Context context) {
        Call<DhcpReservation> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).updateDhcpReservation(username, podId, dhcpReservation.mac.toUpperCase(), dhcpReservation);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<List<DhcpReservation>> deleteDhcpReservation(String username, String podId, String mac, final NetworkCallback<List<DhcpReservation>> callback, Context context) {
        Call<List<DhcpReservation>> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).deleteDhcpReservation(username, podId, mac.toUpperCase());
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<List<PortForward>> getPortForwards(String username, String podId, String mac, final NetworkCallback<List<PortForward>> callback, Context context) {
        Call<List<PortForward>> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).getPortForwards(username, podId, mac.toUpperCase());
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<PortForward> createPortForward(String username, String podId, String mac, PortForward portForward,
                                                      final NetworkCallback<PortForward> callback, Context context) {
        Call<PortForward> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).createPortForward(username, podId, mac.toUpperCase(), portForward);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<PortForward> updatePortForward(String username, String podId, String mac, PortForward portForward, final NetworkCallback<PortForward> callback, Context context) {
        Call<PortForward> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).updatePortForward(username, podId, mac.toUpperCase(), portForward.externalPort, portForward);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<List<PortForward>> deletePortForward(String username, String podId, String mac, PortForward portForward, final NetworkCallback<List<PortForward>> callback, Context context) {
        Call<List<PortForward>> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).deletePortForward(username, podId, mac.toUpperCase(), portForward.externalPort);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<DnsServer> updateDnsServers(String username, String podId, DnsServer dnsServers, final NetworkCallback<DnsServer> callback, Context context) {
        Call<DnsServer> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).updateDnsServers(username, podId, dnsServers);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<UPnP> updateUpnp(String username, String podId, boolean enable, final NetworkCallback<UPnP> callback, Context context) {
        // Unlike most methods here, the proxy is kept in a local because the request body must be
        // built before the call can be created.
        CustomerAPI api = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class);
        // A fresh UPnP is created with only enabled set, so every other field keeps whatever
        // default UPnP gives it; passing false sends enabled as false rather than leaving it out.
        UPnP upnp = new UPnP();
        upnp.enabled = enable;
        Call<UPnP> call = api.updateUpnp(username, podId, upnp);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<EmptyResponse> putDevice(String username, String deviceId, UserDevice device, final NetworkCallback<EmptyResponse> callback, Context context) {
        Call<EmptyResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).putDevice(username, device.mac, new PutDeviceRequest(device.nickname));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<Capabilities> getCapabilties(String username, String podId, final NetworkCallback<Capabilities> callback, Context context) {
        // Capabilities are read for the pod with no body; the result arrives as Capabilities.
        Call<Capabilities> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).getCapabilities(username, podId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    /**
     * Updates BleMode mode.
     * @param username  user name.
     * @param podId pod id.
     * @param mode  BleMode mode.
     * @param callback  NetworkCallback hook for callback.
     * @param context   Application Context.
     * @return Call
     */
    public static Call<EmptyResponse> putBleMode(String username, String podId, BleMode.Mode mode,
                                                 final NetworkCallback<EmptyResponse> callback, Context context) {
        Call<EmptyResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).putBleMode(username, podId, new BleMode(mode));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<Node> putPod(String username, String networkId, String id, String name, final NetworkCallback<Node> callback, Context context) {
        Call<Node> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .putPod(username, networkId, id, new PutPodRequest(name));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    /**
     * Updates LED mode.
     * @param username user name.
     * @param networkId network id.
     * @param id pod id.
     * @param mode LED mode.
     * @param callback NetworkCallback hook for callback.
     * @param context  Application Context.
     * @return Call<EmptyResponse>
     */
    public static Call<EmptyResponse> putLedMode(String username, String networkId, String id, LedMode.Mode mode, final NetworkCallback<EmptyResponse> callback, Context context) {
        Call<EmptyResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .putLedMode(username, networkId, id, new LedMode(mode));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<EmptyResponse> ispSpeedTest(String username, String podId, final NetworkCallback<EmptyResponse> callback, Context context) {
        Call<EmptyResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).ispSpeedTest(username, podId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<SpeedTestSettingResponse> putSpeedTestEnabled(String username, String podId, boolean enable, final NetworkCallback<SpeedTestSettingResponse> callback, Context context) {
        Call<SpeedTestSettingResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).putSpeedTestEnabled(username, podId, new SpeedTestEnableRequest(enable));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<Freeze> freezeDevice(String username, String podId, String deviceId, TimeTemplate template, final NetworkCallback<Freeze> callback, Context context) {
        Call<Freeze> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .freezeDevice(username, podId, deviceId, template.id.serializedName(), template);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<EmptyResponse> deleteTemplate(String username, String podId, String deviceId, TimeTemplate.TemplateType type, final NetworkCallback<EmptyResponse> callback, Context context) {
        Call<EmptyResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).deleteTemplate(username, podId, deviceId, type.serializedName());
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<EmptyResponse> deleteAllTemplate(String username, String podId, String deviceId, final NetworkCallback<EmptyResponse> callback, Context context) {
        Call<EmptyResponse> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).deleteAllTemplate(username, podId, deviceId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<Node> updateNodeAlert(String username, String podId, String deviceId, Alert alert, final NetworkCallback<Node> callback, Context context) {
        Call<Node> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .updateNodeAlert(username, podId, deviceId, alert.type.getSerializedName(), alert);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<UserDevice> updateDeviceAlert(String username, String podId, String deviceId, Alert alert, final NetworkCallback<UserDevice> callback, Context context) {
        Call<UserDevice> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .updateDeviceAlert(username, podId, deviceId, alert.type.getSerializedName(), alert);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<HomeFacade> getHomeFacade(String username, String podId, NetworkCallback<HomeFacade> callback, android.content.Context context, String... fields) {
        // The requested field names are joined with commas into one query value, so fields "a",
        // "b", "c" become "a,b,c"; because fields is varargs, callers may pass names one by one or
        // as an array.
        Call<HomeFacade> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).getHomeFacade(username, podId, TextUtils.join(",", fields));
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<WiFiDashboard> getWiFiDashboard(String username, String podId, NetworkCallback<WiFiDashboard> callback, Context context) {
        // The dashboard is fetched with only username and podId; the result arrives as a
        // WiFiDashboard.
        Call<WiFiDashboard> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).getWiFiDashboard(username, podId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<List<Password>> updatePassword(String username, String podId, Password password, final NetworkCallback<List<Password>> callback, Context context) {
        Call<List<Password>> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .updateZoneKey(username, podId, password.accessZoneId, password.id, password);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<List<Password>> deletePassword(String username, String podId, Password password, final NetworkCallback<List<Password>> callback, Context context) {
        Call<List<Password>> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .deleteZoneKey(username, podId, password.accessZoneId, password.id);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<AccessZone> updateDeviceVisibilityToGuest(String username, String podId, int accessZoneId, String deviceId,
                                                                 boolean isVisible, final NetworkCallback<AccessZone> callback, Context context) {
        // The proxy is built before the branch so both the add and the delete request come from
        // the same service.
        CustomerAPI api = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class);
        Call<AccessZone> call;
        // isVisible picks which request is built: true adds the device to the zone's visible list,
        // false removes it; both return an AccessZone through the same callback.
        if (isVisible) {
            call = api.addDeviceVisibleToGuest(username, podId, accessZoneId, deviceId);
        } else {
            call = api.deleteDeviceVisibleToGuest(username, podId, accessZoneId, deviceId);
        }
        // Enqueued after the branch, so exactly one of the two requests is sent per call.
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    /**
     * Creates an invitation for the given password.
     * @param username user name.
     * @param podId pod id.
     * @param password Password info.
     * @param callback  NetworkCallback for asynchronous callbacks.
     * @param context Application context.
     * @return Call<PasswordInvitation>
     */
    public static Call<PasswordInvitation> createPasswordInvitation(String username, String podId, Password password, final NetworkCallback<PasswordInvitation> callback,
                                                                    Context context) {
        Call<PasswordInvitation> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .createPasswordInvitation(username, podId, password.accessZoneId, password.id);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;

    }

    public static Call<FirmwareInfo> getFirmwareInfo(String username, String podId, NetworkCallback<FirmwareInfo> callback, android.content.Context context) {
        // Firmware details are read for the pod with no body.
        Call<FirmwareInfo> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).getFirmwareInfo(username, podId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<FirmwareInfo> putFirmware(String username, String podId, NetworkCallback<FirmwareInfo> callback, Context context) {
        // Sends no body; the reply is parsed as FirmwareInfo, the same type getFirmwareInfo
        // returns.
        Call<FirmwareInfo> call = RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class).putFirmware(username, podId);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }

    public static Call<List<EmptyResponse>> deleteAccessZone(String username, String podId, AccessZone zone, final NetworkCallback<List<EmptyResponse>> callback, Context context) {
        Call<List<EmptyResponse>> call =
                RetrofitHelper.createService("https://customer-api.example/api/").create(CustomerAPI.class)
                        .deleteZone(username, podId, zone.id);
        call.enqueue(NetworkCallback.createRetrofitCallback(callback, context));
        return call;
    }


}
