/*
 * Loads one pod's details with the network's force graph, pushes them to the view, and reacts to
 * scrolling and menu actions for that pod. loadPodDetails zips the two repository streams on the
 * io scheduler and delivers the pair on the main thread to showPodDetails, which sets currentNode
 * (setPod can too); the scroll, menu and refresh methods read that field. promptShown, returning
 * and multiplePodsPrompted gate the one-time prompts, and stop disposes the pending load.
 */
package com.zenlafen.onBoarding.activity.pod;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import android.support.v4.util.Pair;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.onBoarding.fragments.DeletePodDialogFragment;
import com.zenlafen.onBoarding.network.ApiException;
import com.zenlafen.onBoarding.network.ConnectionException;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.onBoarding.network.model.Edge;
import com.zenlafen.onBoarding.network.model.ForceGraph;
import com.zenlafen.onBoarding.network.model.Vertice;
import com.zenlafen.onBoarding.network.response.LeafToRoot;
import com.zenlafen.onBoarding.util.InputFocusController;
import com.zenlafen.onBoarding.util.WifiUtils;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.model.Node;

import java.util.List;

public class PodDetailsPresenter implements PodDetailsContract.PodDetailsPresenterContract {
    private String podId;
    private Disposable subscription;
    private PodDetailsContract.PodDetailsViewContract view;
    private CustomerRepository repository;
    private boolean promptShown;
    private boolean returning;
    private boolean multiplePodsPrompted;
    private String bandFormat;
    private Node currentNode;
    private AppPreferences settings;
    private WifiUtils sorter;

    public PodDetailsPresenter(PodDetailsContract.PodDetailsViewContract view, AppPreferences settings, CustomerRepository repository,
                               WifiUtils sorter, String podId, String bandFormat) {
        this.view = view;
        this.repository = repository;
        this.podId = podId;
        this.sorter = sorter;
        this.settings = settings;
        this.bandFormat = bandFormat;

        if (settings.isSamsungEnabled())
            view.showSmartThingsHero();
    }

    @Override
    public void start() {
        loadPodDetails();
    }

    @Override
    public void stop() {
        if (subscription != null)
            subscription.dispose();
    }

    @Override
    public void loadPodDetails() {
        // Any earlier load is cancelled first, so only the newest request can reach
        // showPodDetails.
        if (subscription != null)
            subscription.dispose();
        // zip waits for one item from each stream and pairs them; if either fails, handleError
        // gets the error and no details are shown.
        subscription = Observable.zip(repository.getPodDetails(this.podId),
                repository.getForceGraph(), Pair::new)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    showPodDetails(pair.first, pair.second);
                }, this::handleError);
    }

    private void showPodDetails(Node node, ForceGraph graph) {
        currentNode = node;

        view.showNode(node);

        // A null device list shows neither the devices nor the empty state; a non-empty list is
        // passed to moveDeviceToFront with getIpAddress2's value before it is displayed.
        if (node.devices != null) {
            if (node.devices.size() > 0) {
                InputFocusController.moveDeviceToFront(node.devices, sorter.getIpAddress2());

                view.showDevices(node.devices);
            } else {
                view.showNoDevices();
            }
        }

        // Uplink entries whose nickname equals their id get the label of the matching graph vertex
        // instead; with no matching vertex the id stays. leafToRoot must be non-null here.
        for (LeafToRoot leafToRoot : node.leafToRoot) {
            if (leafToRoot.id.compareTo(leafToRoot.nickname) == 0) {
                leafToRoot.nickname = resolveNickname(leafToRoot.id, graph);
            }
        }

        if (node.leafToRoot.size() > 0) {
            view.showRelations(node.leafToRoot, describeConnection(node, graph));

            // The multiple-uplink warning needs more than one entry and no prompt already shown;
            // multiplePodsPrompted is never cleared, so it appears at most once per presenter,
            // even across reloads.
            if (!promptShown && node.leafToRoot.size() > 1 && !multiplePodsPrompted) {
                promptShown = true;

                view.showRelationsError();

                multiplePodsPrompted = true;
            }
        } else {
            view.hideInfoLayout();
        }
    }

    private String resolveNickname(String id, ForceGraph graph) {
        String nickname = id;

        for (Vertice vertice : graph.vertices) {
            if (vertice.id.compareTo(id) == 0) {
                nickname = vertice.label;
                break;
            }
        }

        return nickname;
    }

    /**
     * Treats the first leafToRoot entry as the parent and looks for the edge from it to this node.
     * Any band containing 5G is shortened to 5G, then band and channel go into bandFormat. With no
     * such edge the result is an empty string.
     */
    private String describeConnection(Node node, ForceGraph graph) {
        String nodeId = node.id;
        String parentId = node.leafToRoot.get(0).id;
        String connection = "";

        for (Edge edge : graph.edges) {
            if (edge.source.equals(parentId) && edge.target.equals(nodeId)) {
                String band = edge.getFreqBand();
                if (band.contains("5G"))
                    band = "5G";

                connection = String.format(bandFormat, band, edge.getChannel());
                break;
            }
        }

        return connection;
    }

    /**
     * ApiException opens help, ConnectionException waits for connectivity, and any other error is
     * only printed; a null throwable is ignored.
     */
    private void handleError(Throwable e) {
        if (e != null) {
            if (e instanceof ApiException) {
                view.openHelp();
            } else if (e instanceof ConnectionException) {
                view.registerConnectivityListener();
            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPod(Node node) {
        currentNode = node;
    }

    @Override
    public void setFromBle(boolean returning) {
        this.returning = returning;
        this.promptShown = false;
    }

    @Override
    public void showInitialPrompt() {
        // Runs once until setFromBle resets promptShown; a return from the BLE flow opens the name
        // editor, otherwise the relations content is shown.
        if (!promptShown) {
            if (returning)
                view.openNameEditor();
            else
                view.showRelationsContent();

            promptShown = true;
        }
    }

    @Override
    public void updateTransition(int scrollY, int headerY, int toolbarY, int transitionY) {
        // Example: headerY 100, toolbarY 300, transitionY 200 and scrollY 200 give a color
        // fraction of (200 - 100) / 200 = 0.5; past toolbarY the fraction is fixed at 1. Both
        // lower branches need currentNode to be set.
        if (scrollY <= headerY) {
            view.setToolbarTitle2("");
        }
        else if (scrollY > headerY && scrollY <= toolbarY){
            view.setToolbarTitle2(currentNode.getName());
            view.setTitleColorForScroll(R.color.colorPurpleDark, (float) (scrollY - headerY) / transitionY);
        } else {
            view.setToolbarTitle2(currentNode.getName());
            view.setTitleColorForScroll(R.color.colorPurpleDark, 1);
        }
    }

    @Override
    public void updateFade(int scrollY, float maxDifference) {
        // The title appears once difference drops below 0.1; with maxDifference 500 and scrollY
        // 420, 420 * 1.1 / 500 = 0.924, so difference is 0.076 and the name is shown.
        float difference = (float) (1.0 - Math.abs(scrollY) * 1.1 / maxDifference);
        if (difference < 0.1)
            view.setToolbarTitle2(currentNode.getName());
        else
            view.setToolbarTitle2("");
    }

    @Override
    public void openPod() {
        if (currentNode != null)
            view.showHardwareDialog(currentNode);
    }

    @Override
    public void openFragment() {
        if (currentNode != null)
            view.showResetWarning(DeletePodDialogFragment.newInstance(currentNode));
    }

    @Override
    public void showGatewayInfo() {
        if (currentNode != null && currentNode.isGateway())
            view.hideDeletePodItem();
    }

    @Override
    public void refreshIfPresent(List<String> updatedNodes) {
        // Reloads only when the current node's id is among the updated ids; the break avoids
        // reloading twice for duplicate ids.
        if (currentNode != null) {
            for (String node : updatedNodes) {
                if (node.equals(currentNode.id)) {
                    loadPodDetails();
                    break;
                }
            }
        }
    }
}
