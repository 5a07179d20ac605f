/*
 * Retrofit service interface, marked @Deprecated, for backend calls covering sign-up and account
 * checks, then per-location pods, devices, freezes, firmware, DHCP reservations, port forwards,
 * DNS, UPnP, Wi-Fi networks and access zones. Each method only describes a request. The Retrofit
 * instance that builds the proxy supplies the base URL and the converter that serializes @Body
 * objects and parses replies, and a returned Call does nothing until execute or enqueue runs.
 * Paths carry no leading slash, so they resolve relative to the base URL's path, and most nest
 * under Customers/{userId}/locations/{locationId}.
 */
package com.zenlafen.onBoarding.api;

import com.zenlafen.onBoarding.network.SpeedTestEnableRequest;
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
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.WifiNetwork;
import com.zenlafen.onBoarding.network.response.WifiNetworkResponse;
import com.zenlafen.plume.model.Node;
import com.zenlafen.onBoarding.network.response.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface CustomerAPI {

    /**
     * The email goes in the query string, URL-encoded by Retrofit; a null email leaves the
     * parameter out.
     */
    @GET("Customers/exists")
    Call<EmailExistsResponse> exists(@Query("email") String email);

    /**
     * The SignUpRequest is serialized by the configured converter as the POST body, and the reply
     * is parsed as a User.
     */
    @POST("Customers")
    Call<User> createUser(@Body SignUpRequest body);

    @POST("Customers/resendEmailVerification")
    Call<User> resendEmailVerification(@Body ResendEmailVerificationRequest body);

    @POST("Customers/reset")
    Call<User> reset(@Body ResetRequest body);

    @PUT("Customers/{userId}/locations/{locationId}/devices/{macId}/freeze/{freezeTemplate}")
    Call<Freeze> freezeDevice(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId, @Path("freezeTemplate") String freezeTemplate, @Body TimeTemplate timeTemplate);

    /**
     * Removes a freeze by template name, while deleteAllTemplate below targets the plural freezes
     * segment with no template name.
     */
    @DELETE("Customers/{userId}/locations/{locationId}/devices/{macId}/freeze/{freezeTemplate}")
    Call<EmptyResponse> deleteTemplate(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId, @Path("freezeTemplate") String freezeTemplate);

    @DELETE("Customers/{userId}/locations/{locationId}/devices/{macId}/freezes")
    Call<EmptyResponse> deleteAllTemplate(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId);

    /**
     * Unlike most calls, this path has no locationId, so the device is addressed under the user
     * alone.
     */
    @PUT("Customers/{userId}/devices/{macId}")
    Call<EmptyResponse> putDevice(@Path("userId") String userId, @Path("macId") String macId, @Body PutDeviceRequest body);

    @GET("Customers/{userId}/locations/{locationId}/nodes/{serialNumber}")
    Call<Node> getPod(@Path("userId") String userId, @Path("locationId") String locationId, @Path("serialNumber") String serialNumber);

    /**
     * Deletes at the nodes collection level, with no serial number in the path.
     */
    @DELETE("Customers/{userId}/locations/{locationId}/nodes")
    Call<EmptyResponse> deleteAllNodes(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * alertType is a path segment, so the URL chooses the kind of alert while the Alert object is
     * sent as the body; the reply is parsed as Node, whereas updateDeviceAlert below returns
     * UserDevice.
     */
    @PUT("Customers/{userId}/locations/{locationId}/nodes/{nodeId}/alerts/{alertType}")
    Call<Node> updateNodeAlert(@Path("userId") String userId, @Path("locationId") String locationId,@Path("nodeId") String nodeId, @Path("alertType") String alertType, @Body Alert requestBody);

    @PUT("Customers/{userId}/locations/{locationId}/devices/{mac}/alerts/{alertType}")
    Call<UserDevice> updateDeviceAlert(@Path("userId") String userId, @Path("locationId") String locationId,@Path("mac") String mac, @Path("alertType") String alertType, @Body Alert requestBody);

    /**
     * Same URL as getPod, told apart by the PUT method and the PutPodRequest body.
     */
    @PUT("Customers/{userId}/locations/{locationId}/nodes/{serialNumber}")
    Call<Node> putPod(@Path("userId") String userId, @Path("locationId") String locationId, @Path("serialNumber") String serialNumber, @Body PutPodRequest body);

    @PUT("Customers/{userId}/locations/{locationId}/nodes/{serialNumber}/ledMode")
    Call<EmptyResponse> putLedMode(@Path("userId") String userId, @Path("locationId") String locationId, @Path("serialNumber") String serialNumber, @Body LedMode requestBody);

    /**
     * bleMode and networkMode are set on the location path, with no node segment.
     */
    @PUT("Customers/{userId}/locations/{locationId}/bleMode")
    Call<EmptyResponse> putBleMode(@Path("userId") String userId, @Path("locationId") String locationId, @Body BleMode requestBody);

    @PUT("Customers/{userId}/locations/{locationId}/networkMode")
    Call<EmptyResponse> putNetworkMode(@Path("userId") String userId, @Path("locationId") String locationId, @Body NetworkModeRequest requestBody);

    @GET("Customers/{userId}/locations/{locationId}/firmware")
    Call<FirmwareInfo> getFirmwareInfo(@Path("userId") String userId, @Path("locationId") String locationId);

    @PUT("Customers/{userId}/locations/{locationId}/firmware")
    Call<FirmwareInfo> putFirmware(@Path("userId") String userId, @Path("locationId") String locationId);

    @GET("Customers/{userId}/locations/{locationId}/devices")
    Call<GetDevicesResponse> getDevices(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * This path ends in a slash that the single-reservation paths lack, and the request is sent
     * with it as written.
     */
    @GET("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcpReservations/")
    Call<List<DhcpReservation>> getDhcpReservations(@Path("userId") String userId, @Path("locationId") String locationId);

    @PUT("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcpReservations/{macId}")
    Call<DhcpReservation> updateDhcpReservation(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId, @Body DhcpReservation body);

    /**
     * Deletion replies with a list of DhcpReservation rather than an empty response.
     */
    @DELETE("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcpReservations/{macId}")
    Call<List<DhcpReservation>> deleteDhcpReservation(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId);

    @GET("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcpReservations/{macId}")
    Call<DhcpReservation> getDhcpReservation(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId);

    @GET("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcpReservations/{macId}/portForwards")
    Call<List<PortForward>> getPortForwards(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId);

    /**
     * Creation, update and deletion use the singular portForward segment while the list call above
     * uses portForwards, so the two spellings must stay as they are.
     */
    @POST("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcpReservations/{macId}/portForward")
    Call<PortForward> createPortForward(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId, @Body PortForward body);

    /**
     * externalPort is an int turned into its decimal text for the path, so 8080 gives
     * .../portForward/8080.
     */
    @PUT("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcpReservations/{macId}/portForward/{externalPort}")
    Call<PortForward> updatePortForward(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId, @Path("externalPort") int externalPort, @Body PortForward body);

    @DELETE("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcpReservations/{macId}/portForward/{externalPort}")
    Call<List<PortForward>> deletePortForward(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId, @Path("externalPort") int externalPort);

    @PUT("Customers/{userId}/locations/{locationId}/networkConfiguration/upnp")
    Call<UPnP> updateUpnp(@Path("userId") String userId, @Path("locationId") String locationId, @Body UPnP body);

    @GET("Customers/{userId}/locations/{locationId}/networkConfiguration/home")
    Call<NetworkConfig> getNetworkConfig(@Path("userId") String userId, @Path("locationId") String locationId);

    @PUT("Customers/{userId}/locations/{locationId}/networkConfiguration/dnsServers")
    Call<DnsServer> updateDnsServers(@Path("userId") String userId, @Path("locationId") String locationId, @Body DnsServer body);

    @GET("Customers/{userId}/locations/{locationId}/capabilities")
    Call<Capabilities> getCapabilities(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * The reply type differs from the request type: SpeedTestEnableRequest goes out and
     * SpeedTestSettingResponse comes back.
     */
    @PUT("Customers/{userId}/locations/{locationId}/ispSpeedTestConfiguration")
    Call<SpeedTestSettingResponse> putSpeedTestEnabled(@Path("userId") String userId, @Path("locationId") String locationId, @Body SpeedTestEnableRequest body);

    /**
     * filters is an optional query parameter: a null value drops it from the URL, while any text
     * is sent URL-encoded.
     */
    @GET("Customers/{userId}/locations/{locationId}/appFacade/home")
    Call<HomeFacade> getHomeFacade(@Path("userId") String userId, @Path("locationId") String locationId, @Query("filters") String filters);

    @GET("Customers/{userId}/locations/{locationId}/appFacade/wifiDashboard")
    Call<WiFiDashboard> getWiFiDashboard(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * This POST declares no body, so Retrofit sends an empty one; the reply is parsed as
     * EmptyResponse.
     */
    @POST("Customers/{userId}/locations/{locationId}/ispSpeedTest")
    Call<EmptyResponse> ispSpeedTest(@Path("userId") String userId, @Path("locationId") String locationId);

    @GET("Customers/{userId}/locations/{locationId}/wifiNetwork")
    Call<WifiNetworkResponse> getWifiNetwork(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * createWifiNetwork and updateWifiNetwork share the URL and the WifiNetworkRequest body,
     * differing only in POST versus PUT.
     */
    @POST("Customers/{userId}/locations/{locationId}/wifiNetwork")
    Call<WifiNetwork> createWifiNetwork(@Path("userId") String userId, @Path("locationId") String locationId, @Body WifiNetworkRequest body);

    @PUT("Customers/{userId}/locations/{locationId}/wifiNetwork")
    Call<WifiNetwork> updateWifiNetwork(@Path("userId") String userId, @Path("locationId") String locationId, @Body WifiNetworkRequest body);

    /**
     * zoneId is an int placed in the path as text, the device MAC follows as its own segment, and
     * the POST goes out with an empty body.
     */
    @POST("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}/accessibleDevices/{mac}")
    Call<AccessZone> addDeviceVisibleToGuest(@Path("userId") String userId, @Path("locationId") String locationId, @Path("zoneId") int zoneId, @Path("mac") String mac);

    @DELETE("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}/accessibleDevices/{mac}")
    Call<AccessZone> deleteDeviceVisibleToGuest(@Path("userId") String userId, @Path("locationId") String locationId, @Path("zoneId") int zoneId, @Path("mac") String mac);

    /**
     * The reply is parsed as a list of EmptyResponse, unlike the single EmptyResponse of other
     * deletes.
     */
    @DELETE("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}")
    Call<List<EmptyResponse>> deleteZone(@Path("userId") String userId, @Path("locationId") String locationId, @Path("zoneId") int zoneId);

    /**
     * Both zone and key are int path segments; the reply is a list of Password, the same type
     * deleteZoneKey returns.
     */
    @PUT("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}/keys/{keyId}")
    Call<List<Password>> updateZoneKey(@Path("userId") String userId, @Path("locationId") String locationId, @Path("zoneId") int zoneId, @Path("keyId") int keyId, @Body Password body);

    @DELETE("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}/keys/{keyId}")
    Call<List<Password>> deleteZoneKey(@Path("userId") String userId, @Path("locationId") String locationId, @Path("zoneId") int zoneId, @Path("keyId") int keyId);

    /**
     * No body is declared, so an empty POST body is sent; the reply is parsed as
     * PasswordInvitation.
     */
    @POST("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}/keys/{keyId}/invitations")
    Call<PasswordInvitation> createPasswordInvitation(@Path("userId") String userId, @Path("locationId") String locationId, @Path("zoneId") int zoneId, @Path("keyId") int keyId);

}
