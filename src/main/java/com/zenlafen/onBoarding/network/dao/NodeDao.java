/*
 * Declares node storage: insert one node or a list, read all or one by device id, and delete one
 * or all.
 */
package com.zenlafen.onBoarding.network.dao;

import io.reactivex.Maybe;

import com.zenlafen.plume.model.Node;

import java.util.List;

public interface NodeDao {

    void insertNodes(List<Node> nodeList);

    void insert(Node node);

    Maybe<List<Node>> getNodes();

    Maybe<Node> findById(String deviceId);

    void deleteById(String deviceId);

    void deleteAll();
}
