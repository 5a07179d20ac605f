/*
 * Declares storage for one force graph: insert it, delete every row, and read it back as a Maybe.
 */
package com.zenlafen.onBoarding.network.dao;

import io.reactivex.Maybe;

import com.zenlafen.onBoarding.network.model.ForceGraph;

public interface ForceGraphDao {

    void insert(ForceGraph forceGraph);

    void deleteAll();

    Maybe<ForceGraph> getForceGraph();
}
