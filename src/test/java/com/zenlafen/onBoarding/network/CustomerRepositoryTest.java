package com.zenlafen.onBoarding.network;

import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.model.Node;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import static com.zenlafen.plume.InstalledPlumeApplication.provided;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomerRepositoryTest {

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void nodesComeFromTheCacheFirstThenFromTheCloudWhichReplacesTheCache() throws Exception {
        Home home = cloud.signedInHome();
        // Each pod is linked both ways: the pod points at the home, and the home's node list holds
        // the pod.
        for (String serial : new String[]{"GW0000000001", "PD0000000002"}) {
            Pod pod = cloud.state().addPod(serial, "PP203X");
            pod.home = home;
            home.nodes.add(pod);
        }

        AppDatabase database = provided("appDatabaseProvider");
        Node removed = new Node();
        removed.id = "OLD000000009";
        removed.nickname = "Attic";
        // blockingAwait makes the insert finish before getNodes is called, so the first emission
        // can only come from this row.
        Completable.fromAction(() -> database.nodeDao().insertNodes(Collections.singletonList(removed)))
                .subscribeOn(Schedulers.io()).blockingAwait();

        CustomerRepository repository = provided("customerRepositoryProvider");
        // toList gathers every list emitted until the stream completes, so blockingGet also proves
        // the stream ends after the cloud answers.
        List<List<Node>> emitted = repository.getNodes().subscribeOn(Schedulers.io()).toList().blockingGet();

        assertEquals(2, emitted.size());
        // The first emission is the cache alone: one node, named by its nickname.
        assertEquals(Collections.singletonList("OLD000000009"), ids(emitted.get(0)));
        assertEquals("Attic", emitted.get(0).get(0).getName());
        // The second emission holds both cloud pods in the cloud's order; the old node is absent.
        assertEquals(Arrays.asList("GW0000000001", "PD0000000002"), ids(emitted.get(1)));
        assertEquals("SuperPod 0001", emitted.get(1).get(0).getName());
        // The cache may be rewritten after the stream has completed, so this polls until the DAO
        // holds exactly the two cloud ids, which shows a replace rather than a merge.
        CloudRule.waitFor(() -> ids(database.nodeDao().getNodes().subscribeOn(Schedulers.io()).blockingGet())
                .equals(Arrays.asList("GW0000000001", "PD0000000002")));
    }

    /**
     * Keeps list order, so the assertions check order as well as membership.
     */
    private static List<String> ids(List<Node> nodes) {
        List<String> ids = new ArrayList<>();
        for (Node node : nodes) {
            ids.add(node.getId());
        }
        return ids;
    }
}
