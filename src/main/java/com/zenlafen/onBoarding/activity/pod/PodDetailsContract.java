package com.zenlafen.onBoarding.activity.pod;

import com.zenlafen.onBoarding.fragments.DeletePodDialogFragment;
import com.zenlafen.onBoarding.network.response.LeafToRoot;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.plume.model.Node;

import java.util.List;

/**
 * Contract between the pod details screen and the presenter that loads the pod with the force
 * graph.
 */
public class PodDetailsContract {

    public interface PodDetailsViewContract {

        void showSmartThingsHero();

        void showNode(Node node);

        void showDevices(List<UserDevice> devices);

        void showNoDevices();

        /**
         * The path from this pod to the gateway; connection is the band and channel of the first
         * hop.
         */
        void showRelations(List<LeafToRoot> relations, String connection);

        void showRelationsError();

        void hideInfoLayout();

        void openHelp();

        void registerConnectivityListener();

        /**
         * Shown instead of the relations when the screen is reached again from the BLE locate
         * flow.
         */
        void openNameEditor();

        void showRelationsContent();

        void setToolbarTitle2(String title);

        void setTitleColorForScroll(int colorRes, float fraction);

        void showHardwareDialog(Node node);

        void showResetWarning(DeletePodDialogFragment dialog);

        void hideDeletePodItem();
    }

    public interface PodDetailsPresenterContract {

        void start();

        void stop();

        void loadPodDetails();

        void setPod(Node node);

        void setFromBle(boolean returning);

        void showInitialPrompt();

        void updateTransition(int scrollY, int headerY, int toolbarY, int transitionY);

        void updateFade(int scrollY, float maxDifference);

        void openPod();

        void openFragment();

        void showGatewayInfo();

        void refreshIfPresent(List<String> updatedNodes);
    }
}
