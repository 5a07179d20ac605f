/*
 * Holds the nodes returned by a claim call.
 */
package com.zenlafen.onBoarding.network.response;

import com.zenlafen.plume.model.Node;

import java.util.List;

public class ClaimNodesResponse {

    public List<Node> claimed;

    /**
     * Lists each node id followed by a comma and a newline, inside braces; ids a and b give "{\na,
     * \nb, \n\n}".
     */
    @Override
    public String toString() {
        String toString = "{\n";

        for ( Node node : claimed){
            toString += node.id;
            toString += ", \n";
        }
        toString += "\n}";
        return toString;
    }
}
