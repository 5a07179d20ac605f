/*
 * Retrofit service for customer-scoped calls: login, then operations on locations, nodes, Wi-Fi
 * networks, access zones, persons and devices. Each method builds an HTTP request from its
 * annotation: @Path arguments are URL-encoded into the path, @Query values are appended, and @Body
 * objects are serialized. The request runs when the returned RxJava type is subscribed. Most paths
 * nest under Customers/{userId}/locations/{locationId}, so a caller needs both ids before it can
 * use them. Because each call yields one HTTP response, the Observable methods emit at most one
 * item before they complete or fail.
 */
package com.zenlafen.onBoarding.network.plume;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.AuthorizationsResponse;
import com.zenlafen.onBoarding.network.model.Customer;
import com.zenlafen.onBoarding.network.model.ForceGraph;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.model.NetworkConfig;
import com.zenlafen.onBoarding.network.model.Password;
import com.zenlafen.onBoarding.network.model.Person;
import com.zenlafen.onBoarding.network.model.Subnet;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.network.request.LoginRequest;
import com.zenlafen.onBoarding.network.request.NodeClaimRequest;
import com.zenlafen.onBoarding.network.request.OnboardingStatusRequest;
import com.zenlafen.onBoarding.network.request.PutDeviceRequest;
import com.zenlafen.onBoarding.network.response.ClaimNodesResponse;
import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.network.response.EmptyResponse;
import com.zenlafen.onBoarding.network.response.GetDevicesResponse;
import com.zenlafen.onBoarding.network.response.LoginResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.WifiNetworkResponse;
import com.zenlafen.plume.model.Location;
import com.zenlafen.plume.model.Node;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerApi {

    /**
     * The query include=user is fixed in the path, so every login request sends it.
     */
    @POST("Customers/login?include=user")
    Single<LoginResponse> login(@Body LoginRequest login);

    /**
     * A null userId makes Retrofit throw when it builds the request, because a path argument
     * cannot be null.
     */
    @GET("Customers/{userId}")
    Single<Customer> getCustomer(@Path("userId") String userId);


    @GET("Customers/{userId}/locations?include=summary")
    Observable<List<Location>> getLocations(@Path("userId") String userId);

    /**
     * filters is added to the fixed path as a query parameter; passing null leaves it out of the
     * URL.
     */
    @GET("Customers/{userId}/locations/{locationId}/appFacade/home")
    Single<HomeFacade> getHomeFacade(@Path("userId") String userId, @Path("locationId") String locationId, @Query("filters") String filters);

    /**
     * Returned as a Maybe rather than a Single, unlike the other POST calls here.
     */
    @POST("Customers/{userId}/locations/{locationId}/nodes")
    Maybe<ClaimNodesResponse> claimNode(@Path("userId") String userId, @Path("locationId") String locationId, @Body NodeClaimRequest claim);

    @GET("Customers/{userId}/locations/{locationId}/authorizations")
    Observable<AuthorizationsResponse> getAuthorizations(@Path("userId") String userId, @Path("locationId") String locationId);

    @GET("Customers/{userId}/locations/{locationId}/wifiNetwork")
    Observable<WifiNetworkResponse> getWifiNetwork(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * Despite the name, this call sends the whole Location object with PUT, not just a new name.
     */
    @PUT("Customers/{userId}/locations/{locationId}")
    Single<Location> renameLocation(@Path("userId") String userId, @Path("locationId") String locationId, @Body Location body);

    @POST("Customers/{userId}/locations")
    Single<Location> createNewLocation(@Path("userId") String userId, @Body Location body);


    @DELETE("Customers/{userId}/locations/{locationId}/nodes/{serialNumber}")
    Completable deleteNode(@Path("userId") String userId, @Path("locationId") String locationId, @Path("serialNumber") String serialNumber);

    /**
     * The body goes out as the given JsonObject. The result is the raw, unconverted ResponseBody,
     * which the subscriber must read or close to release the connection.
     */
    @PUT("Customers/{userId}/locations/{locationId}/monitorMode")
    Observable<ResponseBody> updateMonitorMode(@Path("userId") String userId, @Path("locationId") String locationId, @Body com.google.gson.JsonObject body);

    @GET("Customers/{userId}/locations/{locationId}/nodes/{serialNumber}")
    Observable<Node> getPodDetails(@Path("userId") String userId, @Path("locationId") String locationId, @Path("serialNumber") String serialNumber);

    /**
     * getSubnetIP and updateSubnetIP share one path, so a Subnet fetched with GET can be changed
     * and sent back with PUT.
     */
    @GET("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcp")
    Observable<Subnet> getSubnetIP(@Path("userId") String userId, @Path("locationId") String locationId);

    @PUT("Customers/{userId}/locations/{locationId}/networkConfiguration/dhcp")
    Completable updateSubnetIP(@Path("userId") String userId, @Path("locationId") String locationId, @Body Subnet body);

    @DELETE("Customers/{userId}/locations/{locationId}")
    Completable deleteLocation(@Path("userId") String userId, @Path("locationId") String locationId);

    @POST("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones")
    Observable<AccessZone> createAccessZone(@Path("userId") String userId, @Path("locationId") String locationId, @Body AccessZone body);

    /**
     * zoneId is an int, turned into a path segment as text; for example, 3 becomes accessZones/3.
     */
    @PATCH("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}")
    Observable<EmptyResponse> updateAccessZone(@Path("userId") String userId, @Path("locationId") String locationId,
                                           @Path("zoneId") int zoneId, @Body AccessZone body);

    /**
     * Creating one key returns a List of Password, not the single key that was created.
     */
    @POST("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}/keys")
    Observable<List<Password>> createPassword(@Path("userId") String userId, @Path("locationId") String locationId,
                                      @Path("zoneId") int zoneId, @Body Password body);

    /**
     * Both zoneId and keyId are int path segments, and the result is a list, as with
     * createPassword.
     */
    @PUT("Customers/{userId}/locations/{locationId}/wifiNetwork/accessZones/{zoneId}/keys/{keyId}")
    Observable<List<Password>> updatePassword(@Path("userId") String userId, @Path("locationId") String locationId,
                                       @Path("zoneId") int zoneId, @Path("keyId") int keyId, @Body Password body);

    @GET("Customers/{userId}/locations/{locationId}/forceGraph")
    Observable<ForceGraph> getForceGraph(@Path("userId") String userId, @Path("locationId") String locationId);

    @GET("Customers/{userId}/locations/{locationId}/networkConfiguration/home")
    Single<NetworkConfig> getNetworkConfig(@Path("userId") String userId, @Path("locationId") String locationId);


    /**
     * This call takes four path arguments, all required; the TimeTemplate goes in the PUT body.
     */
    @PUT("Customers/{userId}/locations/{locationId}/devices/{macId}/freeze/{freezeTemplate}")
    Single<Freeze> freezeDevice(@Path("userId") String userId, @Path("locationId") String locationId, @Path("macId") String macId, @Path("freezeTemplate") String freezeTemplate, @Body TimeTemplate body);

    /**
     * The device is addressed under the customer alone, with no locationId, unlike the other
     * device calls.
     */
    @PUT("Customers/{userId}/devices/{macId}")
    Completable putDevice(@Path("userId") String userId, @Path("macId") String macId, @Body PutDeviceRequest body);


    /**
     * Uses PATCH on one person, while createPerson POSTs to the persons collection.
     */
    @PATCH("Customers/{userId}/locations/{locationId}/persons/{personId}")
    Single<Person> editPerson(@Path("userId") String userId, @Path("locationId") String locationId, @Path("personId") String personId, @Body Person body);

    @POST("Customers/{userId}/locations/{locationId}/persons")
    Single<Person> createPerson(@Path("userId") String userId, @Path("locationId") String locationId, @Body Person body);

    @GET("Customers/{userId}/locations/{locationId}/persons")
    Single<List<Person>> getPersons(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * Removes one device, named by its mac path segment, from a person; the Completable reports
     * only success or failure.
     */
    @DELETE("Customers/{userId}/locations/{locationId}/persons/{personId}/devices/{mac}")
    Completable unassignSingleDeviceFromPerson(@Path("userId") String userId, @Path("locationId") String locationId, @Path("personId") String personId, @Path("mac") String mac);

    @GET("Customers/{userId}/locations/{locationId}/devices")
    Observable<GetDevicesResponse> getDevices(@Path("userId") String userId, @Path("locationId") String locationId);

    @GET("Customers/{userId}/locations/{locationId}/appFacade/dashboard")
    Observable<DashboardResponse> getDashboard(@Path("userId") String userId, @Path("locationId") String locationId);

    /**
     * The query include=bandwidthData is fixed in the path and sent with every call.
     */
    @GET("Customers/{userId}/locations/{locationId}/devices/{macId}?include=bandwidthData")
    Observable<UserDevice> getDevice(@Path("userId") String userId, @Path("locationId") String locationId,
                                 @Path("macId") String macId);

    /**
     * Completion is reported through a Single of EmptyResponse rather than a Completable.
     */
    @POST("Customers/{userId}/locations/{locationId}/onboardingCheckpoint")
    Single<EmptyResponse> updateOnboardingStatus(@Path("userId") String userId, @Path("locationId") String locationId, @Body OnboardingStatusRequest body);

}
