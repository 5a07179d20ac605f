package com.zenlafen.onBoarding.activity.pod;

import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.model.Node;

import java.util.Map;
import java.util.Set;

/**
 * "Which pod is this" screen: the pod locate screen, whose title counts the connected pods that
 * have not been found close by yet.
 */
public class WhichPodActivity extends PodLocateActivity {

    @Override
    protected int countNearbyPods(Map<String, Node> nodesById, Set<String> closePodIds) {
        int count = 0;
        for (Node node : nodesById.values()) {
            if (node.connectionState == SummaryResponse.ConnectionState.CONNECTED
                    && !closePodIds.contains(node.id)) {
                count++;
            }
        }
        return count;
    }
}
