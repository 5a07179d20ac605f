package com.zenlafen.onBoarding.network.dao;

import a.b.j_2;

import com.zenlafen.plume.model.Node;

import java.util.List;

public interface NodeDao {

    void insertNodes(List<Node> nodeList);

    void insert(Node node);

    j_2<List<Node>> getNodes();

    /**
     * Looks up one node by device id, returning the result wrapped in j_2.
     */
    j_2<Node> findById(String deviceId);

    void deleteById(String deviceId);

    void deleteAll();
}
