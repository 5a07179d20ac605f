/*
 * Fronts the customer API with a local database cache. Most getters concatenate a DAO read with a
 * network call, so a subscriber gets the stored copy first and the fresh copy after it, and the
 * network result is written back to the DAO as a side effect. Device and node lists also flow
 * through long-lived BehaviorSubjects that refetch each time the pubNubClient's topology-ready
 * stream emits, so late subscribers still receive the last list. Each request is scoped by the
 * user id and location id read from appPrefs when the stream is built. A CachePolicy argument
 * chooses between the cache, the network subject, or both in that order.
 */
package com.zenlafen.onBoarding.network;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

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
import com.zenlafen.onBoarding.util.CapabilityCache;
import com.zenlafen.onBoarding.util.PubNubClient;
import com.zenlafen.plume.model.Location;
import com.zenlafen.plume.model.Node;

import java.util.List;

public class CustomerRepository {
    private AppPreferences appPrefs;
    private CustomerApi customerApi;
    private BaseApi baseApi;
    private AppDatabase appDatabase;
    private PubNubClient pubNubClient;
    /**
     * Created eagerly, so it is never null and starts out not terminated. getDevices rebuilds it
     * only after it completes or errors, and getHomeFacade can push lists into it at any time.
     */
    private Subject<List<UserDevice>> devicesSubject = BehaviorSubject.create();
    /**
     * Starts null, so the first getNodes(CachePolicy) call wires it up through initNodeSubject.
     */
    private Subject<List<Node>> nodesSubject;

    /**
     * CACHE_ONLY returns only the DAO read, NETWORK_ONLY returns only the subject, and
     * CACHE_THEN_NETWORK concatenates them, so network items arrive only after the cache stream
     * completes.
     */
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
     * Each topology-ready emission starts a fresh facade fetch through flatMap, and every
     * resulting list is pushed into the new subject. If one fetch errors, the subject terminates
     * with that error, hasThrowable turns true, and the next getDevices call rebuilds it.
     * resetTopologyReady is called only after the subscription is in place.
     */
    private void initDeviceSubject() {
        devicesSubject = BehaviorSubject.create();
        pubNubClient.observeTopologyReady()
                .flatMap((Function<Boolean, Observable<List<UserDevice>>>) o -> getRemoteDevicesObservable())
                .subscribe(devicesSubject);

        pubNubClient.resetTopologyReady();
    }

    /**
     * Works like initDeviceSubject, except that each fetch goes through getRemoteNodes, which also
     * replaces the stored node table.
     */
    private void initNodeSubject() {
        nodesSubject = BehaviorSubject.create();
        pubNubClient.observeTopologyReady()
                .flatMap((Function<Boolean, Observable<List<Node>>>) o -> getRemoteNodes().toObservable())
                .subscribe(nodesSubject);

        pubNubClient.resetTopologyReady();
    }

    /**
     * Network only: the result is neither cached nor pushed into devicesSubject.
     */
    public Observable<UserDevice> getDevice(String deviceId) {
        return customerApi.getDevice(appPrefs.getUserId(), appPrefs.getLocationId(), deviceId);
    }

    /**
     * hide() stops callers from casting the result back to a Subject and pushing into it. The
     * subject does not complete on its own, so the CACHE_THEN_NETWORK stream stays open after the
     * cached list has been emitted.
     */
    public Observable<List<UserDevice>> getDevices(CachePolicy cachePolicy) {
        if ((devicesSubject == null) || (devicesSubject.hasComplete()) || (devicesSubject.hasThrowable())) {
            initDeviceSubject();
        }

        Observable<List<UserDevice>> cacheObservable = appDatabase.userDeviceDao().getAll().toObservable();
        Observable<List<UserDevice>> network = devicesSubject.hide();
        switch (cachePolicy) {
            case CACHE_ONLY:
                return cacheObservable;

            case NETWORK_ONLY:
                return network;

            case CACHE_THEN_NETWORK:
            default:
              return Observable.concat(cacheObservable, network);
        }

    }

    /**
     * Requests only the "devices" section of the home facade and stores each list through the DAO
     * before passing it on. The insert runs on whatever thread delivers the response.
     */
    private Observable<List<UserDevice>> getRemoteDevicesObservable() {
        Observable<List<UserDevice>> deviceObservable = customerApi.getHomeFacade(
                appPrefs.getUserId(),
                appPrefs.getLocationId(),
                "devices"
        )
                .map(response -> response.devices)
                .toObservable();

        UserDeviceDao dao = appDatabase.userDeviceDao();
        return deviceObservable.doOnNext((io.reactivex.functions.Consumer<List<UserDevice>>) dao::insert);
    }

    /**
     * A one-shot variant with no subject. doAfterSuccess runs the database rewrite after the list
     * has already gone downstream.
     */
    public Observable<List<Node>> getNodes() {
        return Observable.concat(
                appDatabase
                        .nodeDao()
                        .getNodes()
                        .toObservable(),
                customerApi.getHomeFacade(appPrefs.getUserId(), appPrefs.getLocationId(), "nodes")
                        .map(facade -> facade.nodes)
                        .doAfterSuccess(facade -> {
                            // Clearing the table before the insert drops nodes that the server no
                            // longer reports, so the table mirrors the latest list.
                            appDatabase.nodeDao().deleteAll();
                            appDatabase.nodeDao().insertNodes(facade);
                        })
                        .toObservable()
        );
    }

    /**
     * The cache observable is built before the subject check. The subject follows the same rebuild
     * rule as devicesSubject: it is recreated when null, completed or errored.
     */
    public Observable<List<Node>> getNodes(CachePolicy cachePolicy) {
        Observable<List<Node>> cacheObservable = appDatabase
                .nodeDao()
                .getNodes()
                .toObservable();

        if ((nodesSubject == null) || (nodesSubject.hasComplete()) || (nodesSubject.hasThrowable())) {
            initNodeSubject();
        }

        Observable<List<Node>> network = nodesSubject.hide();

        switch (cachePolicy) {
            case CACHE_ONLY:
                return cacheObservable;
            case NETWORK_ONLY:
                return network;
            case CACHE_THEN_NETWORK:
            default:
                return Observable.concat(cacheObservable, network);
        }
    }

    /**
     * Each subscription performs a new facade request. saveNodes hands the write to the io
     * scheduler, so the Single emits without waiting for the database.
     */
    public Single<List<Node>> getRemoteNodes() {
        Single<List<Node>> network = customerApi.getHomeFacade(appPrefs.getUserId(), appPrefs.getLocationId(), "nodes")
                .map(facade -> facade.nodes)
                .doOnSuccess(this::saveNodes);

        return network;
    }

    /**
     * Runs on Schedulers.io() and is fire-and-forget. Errors are only logged through
     * CrashReporter, and the Disposable is discarded, so callers can neither wait for the write
     * nor cancel it.
     */
    public void saveNodes(List<Node> nodes) {
        Completable.fromAction(() -> {
                    appDatabase.nodeDao().deleteAll();
                    appDatabase.nodeDao().insertNodes(nodes);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        () -> {
                        },
                        error -> CrashReporter.logException(error, "Failed to save nodes"));
    }

    /**
     * The local row is removed only after the API call completes. If the call errors, the cached
     * node stays.
     */
    public Completable deleteNode(String podId) {
        return customerApi.deleteNode(appPrefs.getUserId(), appPrefs.getLocationId(), podId)
                .doOnComplete(() -> appDatabase.nodeDao().deleteById(podId));
    }

    /**
     * The map step returns the dashboard at once, and the insert runs on the computation scheduler
     * without being awaited. A subscriber can therefore see the network item before it is stored.
     */
    public Observable<DashboardResponse> getDashboard() {
        return Observable.concat(
                appDatabase.dashboardDao().getDashboard().toObservable(),
                customerApi.getDashboard(appPrefs.getUserId(), appPrefs.getLocationId())
                        .map(dashboard -> {
                            // The nested Observable exists only to move the insert off the
                            // emitting thread. onComplete ends it after the write.
                            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                                appDatabase.dashboardDao().insert(dashboard);
                                emitter.onComplete();
                            }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe();
                            return dashboard;
                        }));
    }

    /**
     * Subscriptions are stored keyed by location. keyLocationid is set just before the insert so
     * that a later getSubscription(locationId) lookup matches the row.
     */
    public Observable<Subscription> getSubscription() {
        return Observable.concat(
                appDatabase.subscriptionDao().getSubscription(appPrefs.getLocationId()).toObservable(),
                customerApi.getHomeFacade(appPrefs.getUserId(), appPrefs.getLocationId(), "subscription")
                        .map(stats -> {
                            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                                stats.subscription.keyLocationid = appPrefs.getLocationId();
                                appDatabase.subscriptionDao().insert(stats.subscription);
                                emitter.onComplete();
                            }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe();
                            return stats.subscription;
                        })
                        .toObservable()
        );
    }

    /**
     * Same as getSubscription, but for an explicit location id; the stored current location is
     * used only as the request's user context.
     */
    public Observable<Subscription> getSubscriptionByLocationId(String locationId) {
        return Observable.concat(
                appDatabase.subscriptionDao().getSubscription(locationId).toObservable(),
                customerApi.getHomeFacade(appPrefs.getUserId(), locationId, "subscription")
                        .map(stats -> {
                            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                                stats.subscription.keyLocationid = locationId;
                                appDatabase.subscriptionDao().insert(stats.subscription);
                                emitter.onComplete();
                            }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe();
                            return stats.subscription;
                        })
                        .toObservable()
        );
    }

    /**
     * Emits the cached node row first, then each node from the pod details call, storing every
     * fresh node as it passes.
     */
    public Observable<Node> getPodDetails(String id) {
        return Observable.concat(
                appDatabase.nodeDao().findById(id).toObservable(),
                customerApi.getPodDetails(appPrefs.getUserId(), appPrefs.getLocationId(), id)
                        .doOnNext(node -> {
                            appDatabase.nodeDao().insert(node);
                        })
        );
    }

    /**
     * Cache first, then the network graph, with every emitted graph inserted before it reaches
     * downstream.
     */
    public Observable<ForceGraph> getForceGraph() {
        return Observable.concat(
                appDatabase.forceGraphDao().getForceGraph().toObservable(),
                customerApi.getForceGraph(appPrefs.getUserId(), appPrefs.getLocationId())
                        .doOnNext((io.reactivex.functions.Consumer<ForceGraph>) forceGraph -> appDatabase.forceGraphDao().insert(forceGraph))
        );
    }

    /**
     * Network only: each emitted list replaces the whole location table (deleteAll, then insert).
     */
    public Observable<List<Location>> getLocations() {
        return customerApi.getLocations(appPrefs.getUserId())
                .doOnNext(dashboardLocations -> {
                    appDatabase.locationDao().deleteAll();
                    appDatabase.locationDao().insert(dashboardLocations);
                });

    }

    /**
     * Cache first, then the server list. Each server list replaces the person table, so removed
     * persons disappear from the cache.
     */
    public Observable<List<Person>> getPersons() {
        return Observable.concat(
                appDatabase.personDao().getPersons().toObservable(),
                customerApi.getPersons(appPrefs.getUserId(), appPrefs.getLocationId()).toObservable()
                        .doOnNext(persons -> {
                            appDatabase.personDao().deleteAll();
                            appDatabase.personDao().insertPersons(persons);
                        })
        );
    }

    /**
     * NETWORK_ONLY falls through to the concatenated stream, so those callers still receive the
     * cached persons first.
     */
    public Observable<List<Person>> getPersons(CachePolicy cachePolicy) {
        Observable<List<Person>> cachedObservable = appDatabase.personDao().getPersons().toObservable();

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
     * The Person returned by the API is stored, not the argument passed in.
     */
    public Observable<Person> createPerson(Person person) {
        return customerApi.createPerson(appPrefs.getUserId(), appPrefs.getLocationId(), person).toObservable()
                .doOnNext((io.reactivex.functions.Consumer<Person>) createdPerson -> appDatabase.personDao().insert(createdPerson));
    }

    /**
     * uuid selects the person on the server. The edited copy returned by the API overwrites the
     * local row through insert.
     */
    public Observable<Person> editPerson(String uuid, Person person) {
        return customerApi.editPerson(appPrefs.getUserId(), appPrefs.getLocationId(), uuid, person).toObservable()
                .doOnNext((io.reactivex.functions.Consumer<Person>) editedPerson -> appDatabase.personDao().insert(editedPerson));
    }

    /**
     * The fields are joined with commas; for example, ("nodes", "persons") requests
     * "nodes,persons". Each non-null section of the reply is fanned out. Devices go into
     * devicesSubject rather than the database. Nodes are merged into the table without deleteAll,
     * unlike the other node paths. Persons, force graph, time zone and capabilities are stored in
     * their respective places.
     */
    public Observable<HomeFacade> getHomeFacade(String... fields) {
        return customerApi.getHomeFacade(appPrefs.getUserId(), appPrefs.getLocationId(), TextUtils.join(",", fields))
                .doOnSuccess(facade -> {
                    if (facade.devices != null) {
                        devicesSubject.onNext(facade.devices);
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

                    // The location's time zone, read back through getTimeZone.
                    if (facade.geoIp != null) {
                        appPrefs.setTimeZone(facade.geoIp.timezone);
                    }

                    if (facade.capabilities != null) {
                        CapabilityCache.applyCapabilities(facade.capabilities);
                    }
                })
                .toObservable();
    }

    /**
     * Deletes six tables in one action on the io scheduler. Errors are logged, and the returned
     * Disposable lets the caller cancel.
     */
    public io.reactivex.disposables.Disposable clearCache() {
        return Completable
                .fromAction(() -> {
                    appDatabase.dashboardDao().deleteAll();
                    appDatabase.forceGraphDao().deleteAll();
                    appDatabase.nodeDao().deleteAll();
                    appDatabase.subscriptionDao().deleteAll();
                    appDatabase.userDeviceDao().deleteAll();
                    appDatabase.locationDao().deleteAll();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        () -> {
                        },
                        error -> CrashReporter.logException(error, "Failed to clear cache"));
    }

    /**
     * The token id is saved to prefs right away, before the returned Completable is subscribed, so
     * it stays saved even if the update request later fails.
     */
    public Completable updateFirebaseDeviceToken(DeviceToken deviceToken) {
        appPrefs.setDeviceTokenId(deviceToken.id);
        return baseApi.updateDeviceToken(appPrefs.getUserId(), deviceToken);
    }
}
