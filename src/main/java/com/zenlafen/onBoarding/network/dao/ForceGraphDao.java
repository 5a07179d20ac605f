package com.zenlafen.onBoarding.network.dao;

import a.b.j_2;

import com.zenlafen.onBoarding.network.model.ForceGraph;

public interface ForceGraphDao {

    void insert(ForceGraph forceGraph);

    void deleteAll();

    /**
     * Reads the stored force graph; the implementation looks only at primaryKey 1.
     */
    j_2<ForceGraph> getForceGraph();
}
