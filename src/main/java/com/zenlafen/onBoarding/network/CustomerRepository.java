package com.zenlafen.onBoarding.network;

import a.b.b_2;
import a.b.d.f;
import a.b.j.a_2;
import a.b.j.e_2;
import a.b.m;
import a.b.o;
import a.b.s;

import android.text.TextUtils;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.network.dao.UserDeviceDao;
import com.zenlafen.onBoarding.network.model.DeviceToken;
import com.zenlafen.onBoarding.network.model.ForceGraph;
import com.zenlafen.onBoarding.network.model.HomeFacade;
import com.zenlafen.onBoarding.network.model.Person;
import com.zenlafen.onBoarding.network.model.Subscription;
import com.zenlafen.onBoarding.network.plume.BaseApi;
import com.zenlafen.onBoarding.network.plume.CustomerApi;
import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.util.CrashReporter;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.plume.model.Location;
import com.zenlafen.plume.model.Node;

import java.util.List;

/**
 * Repository for the current location's data. Most getters pair a read from the local database
 * with a network fetch that writes its result back to the database. Customer and location ids are
 * read from preferences on every call, not once at construction.
 */
public class CustomerRepository {
    private AppPreferences appPrefs;
    private CustomerApi customerApi;
    private BaseApi baseApi;
    private AppDatabase appDatabase;
    private PubNubClient pubNubClient;
    private e_2<List<UserDevice>> devicesSubject = a_2.a();
    private e_2<List<Node>> nodesSubject = a_2.a();

    public enum CachePolicy {
        NETWORK_ONLY,
        CACHE_ONLY,
        CACHE_THEN_NETWORK
    }

    public CustomerRepository(AppPreferences appPrefs, CustomerApi customerApi, BaseApi baseApi, AppDatabase appDatabase, PubNubClient pubNubClient) {
        this.appPrefs = appPrefs;
        this.customerApi = customerApi;
        this.baseApi = baseApi;
        this.appDatabase = appDatabase;
        this.pubNubClient = pubNubClient;
    }

    /**
     * Points the topology-ready stream through getRemoteDevicesObservable into a fresh subject.
     * resetTopologyReady is called only after that wiring is in place.
     */
    private void initDeviceSubject() {
        devicesSubject = a_2.a();
        pubNubClient.observeTopologyReady()
                .a((f<Boolean, m<List<UserDevice>>>) o -> getRemoteDevicesObservable())
                .d(devicesSubject);

        pubNubClient.resetTopologyReady();
    }

    private void initNodeSubject() {
        nodesSubject = a_2.a();
        pubNubClient.observeTopologyReady()
                .a((f<Boolean, m<List<Node>>>) o -> getRemoteNodes().c())
                .d(nodesSubject);

        pubNubClient.resetTopologyReady();
    }

    public m<UserDevice> getDevice(String deviceId) {
        return customerApi.getDevice(appPrefs.getCustomerId(), appPrefs.getLocationId(), deviceId);
    }

    public m<List<UserDevice>> getDevices(CachePolicy cachePolicy) {
        // A new subject is built when the current one is null or k() or l() is true. The field is
        // reassigned, so callers that took the stream earlier keep the old one.
        if ((devicesSubject == null) || (devicesSubject.k()) || (devicesSubject.l())) {
            initDeviceSubject();
        }

        m<List<UserDevice>> cacheObservable = appDatabase.userDeviceDao().getAll().a();
        // NETWORK_ONLY never requests directly. It only yields what the topology-ready wiring
        // pushes into the subject, or what getHomeFacade passes on.
        m<List<UserDevice>> network = devicesSubject.e();
        switch (cachePolicy) {
            case CACHE_ONLY:
                return cacheObservable;

            case NETWORK_ONLY:
                return network;

            case CACHE_THEN_NETWORK:
            // Any policy not listed also takes this branch. The cache source is passed first and
            // the network source second.
            default:
              return m.a(cacheObservable, network);
        }

    }

    /**
     * Requests only the "devices" field of the home facade. Each list is handed to the device DAO
     * insert on its way to the subject.
     */
    private m<List<UserDevice>> getRemoteDevicesObservable() {
        m<List<UserDevice>> deviceObservable = customerApi.getHomeFacade(
                appPrefs.getCustomerId(),
                appPrefs.getLocationId(),
                "devices"
        )
                .b(response -> response.devices)
                .c();

        UserDeviceDao dao = appDatabase.userDeviceDao();
        return deviceObservable.a((a.b.d.e_2<List<UserDevice>>) dao::insert);
    }

    /**
     * Unlike getNodes(CachePolicy), this always requests the server itself instead of waiting for
     * topology-ready.
     */
    public m<List<Node>> getNodes() {
        return m.a(
                appDatabase
                        .nodeDao()
                        .getNodes()
                        .a(),
                customerApi.getHomeFacade(appPrefs.getCustomerId(), appPrefs.getLocationId(), "nodes")
                        .b(facade -> facade.nodes)
                        .a(facade -> {
                            // Deleting before inserting makes the table hold exactly the fetched
                            // list, so pods missing from the response do not stay cached.
                            appDatabase.nodeDao().deleteAll();
                            appDatabase.nodeDao().insertNodes(facade);
                        })
                        .c()
        );
    }

    /**
     * NETWORK_ONLY goes through nodesSubject, so it gets data only when the topology-ready wiring
     * fires.
     */
    public m<List<Node>> getNodes(CachePolicy cachePolicy) {
        m<List<Node>> cacheObservable = appDatabase
                .nodeDao()
                .getNodes()
                .a();

        if ((nodesSubject == null) || (nodesSubject.k()) || (nodesSubject.l())) {
            initNodeSubject();
        }

        m<List<Node>> network = nodesSubject.e();

        switch (cachePolicy) {
            case CACHE_ONLY:
                return cacheObservable;
            case NETWORK_ONLY:
                return network;
            case CACHE_THEN_NETWORK:
            default:
                return m.a(cacheObservable, network);
        }
    }

    /**
     * The node list is handed to saveNodes. Its write runs in its own chain, so a database failure
     * is logged and does not fail this result.
     */
    public s<List<Node>> getRemoteNodes() {
        s<List<Node>> network = customerApi.getHomeFacade(appPrefs.getCustomerId(), appPrefs.getLocationId(), "nodes")
                .b(facade -> facade.nodes)
                .b(this::saveNodes);

        return network;
    }

    /**
     * Replaces the whole node table with the given list, and an empty list leaves it empty. Errors
     * go to CrashReporter and never reach the caller.
     */
    public void saveNodes(List<Node> nodes) {
        b_2.a(() -> {
                    appDatabase.nodeDao().deleteAll();
                    appDatabase.nodeDao().insertNodes(nodes);
                })
                .b(a.b.i.a_2.b())
                .a(
                        () -> {
                        },
                        error -> CrashReporter.logException(error, "Failed to save nodes"));
    }

    /**
     * Deletes the pod on the server, and in the same chain removes its cached row by podId.
     */
    public b_2 deleteNode(String podId) {
        return customerApi.deleteNode(appPrefs.getCustomerId(), appPrefs.getLocationId(), podId)
                .b(() -> appDatabase.nodeDao().deleteById(podId));
    }

    public m<DashboardResponse> getDashboard() {
        return m.a(
                appDatabase.dashboardDao().getDashboard().a(),
                customerApi.getDashboard(appPrefs.getCustomerId(), appPrefs.getLocationId())
                        .b(dashboard -> {
                            m.a((o<Object>) emitter -> {
                                appDatabase.dashboardDao().insert(dashboard);
                                emitter.u_();
                            }).b(a.b.i.a_2.a()).i();
                            return dashboard;
                        }));
    }

    public m<Subscription> getSubscription() {
        return m.a(
                appDatabase.subscriptionDao().getSubscription(appPrefs.getLocationId()).a(),
                customerApi.getHomeFacade(appPrefs.getCustomerId(), appPrefs.getLocationId(), "subscription")
                        .b(stats -> {
                            m.a((o<Object>) emitter -> {
                                // The key is set from preferences so the cached row matches the
                                // getSubscription(appPrefs.getLocationId()) cache read above.
                                stats.subscription.keyLocationid = appPrefs.getLocationId();
                                appDatabase.subscriptionDao().insert(stats.subscription);
                                emitter.u_();
                            }).b(a.b.i.a_2.a()).i();
                            return stats.subscription;
                        })
                        .c()
        );
    }

    /**
     * Same as getSubscription, but for any location id of the current customer.
     */
    public m<Subscription> getSubscriptionByLocationId(String locationId) {
        return m.a(
                appDatabase.subscriptionDao().getSubscription(locationId).a(),
                customerApi.getHomeFacade(appPrefs.getCustomerId(), locationId, "subscription")
                        .b(stats -> {
                            m.a((o<Object>) emitter -> {
                                // Uses the argument rather than preferences, so each location's
                                // subscription is cached under its own key.
                                stats.subscription.keyLocationid = locationId;
                                appDatabase.subscriptionDao().insert(stats.subscription);
                                emitter.u_();
                            }).b(a.b.i.a_2.a()).i();
                            return stats.subscription;
                        })
                        .c()
        );
    }

    public m<Node> getPodDetails(String id) {
        return m.a(
                appDatabase.nodeDao().findById(id).a(),
                customerApi.getPodDetails(appPrefs.getCustomerId(), appPrefs.getLocationId(), id)
                        .a(node -> {
                            // Inserts this one node only. The other cached nodes are left as they
                            // are.
                            appDatabase.nodeDao().insert(node);
                        })
        );
    }

    public m<ForceGraph> getForceGraph() {
        return m.a(
                appDatabase.forceGraphDao().getForceGraph().a(),
                customerApi.getForceGraph(appPrefs.getCustomerId(), appPrefs.getLocationId())
                        .a((a.b.d.e_2<ForceGraph>) forceGraph -> appDatabase.forceGraphDao().insert(forceGraph))
        );
    }

    public m<List<Location>> getLocations() {
        return customerApi.getLocations(appPrefs.getCustomerId())
                .a(dashboardLocations -> {
                    // The location table is replaced wholesale. No cache read is offered here, so
                    // callers see network results only.
                    appDatabase.locationDao().deleteAll();
                    appDatabase.locationDao().insert(dashboardLocations);
                });

    }

    public m<List<Person>> getPersons() {
        return m.a(
                appDatabase.personDao().getPersons().a(),
                customerApi.getPersons(appPrefs.getCustomerId(), appPrefs.getLocationId()).c()
                        .a(persons -> {
                            appDatabase.personDao().deleteAll();
                            appDatabase.personDao().insertPersons(persons);
                        })
        );
    }

    /**
     * Only CACHE_ONLY gives a different result. NETWORK_ONLY falls through to getPersons() and so
     * still includes the cached list.
     */
    public m<List<Person>> getPersons(CachePolicy cachePolicy) {
        m<List<Person>> cachedObservable = appDatabase.personDao().getPersons().a();

        switch (cachePolicy) {
            case CACHE_ONLY:
                return cachedObservable;
            case NETWORK_ONLY:
            case CACHE_THEN_NETWORK:
            default:
                return getPersons();

        }
    }

    /**
     * The person returned by the server is cached, not the one passed in.
     */
    public m<Person> createPerson(Person person) {
        return customerApi.createPerson(appPrefs.getCustomerId(), appPrefs.getLocationId(), person).c()
                .a((a.b.d.e_2<Person>) createdPerson -> appDatabase.personDao().insert(createdPerson));
    }

    public m<Person> editPerson(String uuid, Person person) {
        return customerApi.editPerson(appPrefs.getCustomerId(), appPrefs.getLocationId(), uuid, person).c()
                .a((a.b.d.e_2<Person>) editedPerson -> appDatabase.personDao().insert(editedPerson));
    }

    /**
     * Fields are joined with commas: ("nodes", "devices") becomes "nodes,devices". Devices go to
     * devicesSubject, not the database. Nodes and persons are inserted without clearing their
     * tables first, unlike in getNodes() and getPersons().
     */
    public m<HomeFacade> getHomeFacade(String... fields) {
        return customerApi.getHomeFacade(appPrefs.getCustomerId(), appPrefs.getLocationId(), TextUtils.join(",", fields))
                .b(facade -> {
                    if (facade.devices != null) {
                        devicesSubject.a_(facade.devices);
                    }

                    if (facade.nodes != null) {
                        appDatabase.nodeDao().insertNodes(facade.nodes);
                    }

                    if (facade.forceGraph != null) {
                        appDatabase.forceGraphDao().insert(facade.forceGraph);
                    }

                    if (facade.persons != null) {
                        appDatabase.personDao().insertPersons(facade.persons);
                    }
                })
                .c();
    }

    /**
     * Clears the listed cache tables in one action. Errors are logged to CrashReporter and not
     * passed to the caller.
     */
    public a.b.b.b_2 clearCache() {
        return b_2
                .a(() -> {
                    appDatabase.dashboardDao().deleteAll();
                    appDatabase.forceGraphDao().deleteAll();
                    appDatabase.nodeDao().deleteAll();
                    appDatabase.subscriptionDao().deleteAll();
                    appDatabase.userDeviceDao().deleteAll();
                    appDatabase.locationDao().deleteAll();
                })
                .b(a.b.i.a_2.b())
                .a(
                        () -> {
                        },
                        error -> CrashReporter.logException(error, "Failed to clear cache"));
    }

    public b_2 updateFirebaseDeviceToken(DeviceToken deviceToken) {
        // The token id is stored before the server call, so it stays saved even when the update
        // does not go through.
        appPrefs.setDeviceTokenId(deviceToken.id);
        return baseApi.updateDeviceToken(appPrefs.getCustomerId(), deviceToken);
    }
}
