package com.zenlafen.dbg;

import com.zenlafen.onBoarding.network.AppDatabase;
import com.zenlafen.onBoarding.network.CustomerRepository;
import com.zenlafen.plume.CloudRule;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.prefs.AppPrefs;
import com.zenlafen.standin.Account;
import com.zenlafen.standin.Home;
import com.zenlafen.standin.Pod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Date;
import javax.inject.Provider;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void dbg() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Account ann = cloud.state().addAccount("ann@example.com", "Secret123", "Ann Lee");
        Home home = ann.homes.get(0);
        Pod gateway = cloud.state().addPod("GW0000000001", "PP203X");
        gateway.home = home; gateway.claimedAt = new Date(); home.nodes.add(gateway);
        home.addDevice("aa:bb:cc:00:00:01", "Ann's phone", gateway);
        ann.tokens.add("token-ann");
        AppPrefs.saveAuthSession("token-ann", ann.id);
        AppPrefs.setLocationId(home.id);
        CustomerRepository repo = provided("customerRepositoryProvider");
        AppDatabase db = provided("appDatabaseProvider");
        System.out.println("DBG first " + repo.getDevices(CustomerRepository.CachePolicy.NETWORK_ONLY).blockingFirst());
        Thread.sleep(500);
        System.out.println("DBG db " + db.userDeviceDao().getAll().subscribeOn(Schedulers.io()).blockingGet());
        System.out.println("DBG cache " + repo.getDevices(CustomerRepository.CachePolicy.CACHE_ONLY).subscribeOn(Schedulers.io()).blockingFirst());
    }

    @SuppressWarnings("unchecked")
    private static <T> T provided(String provider) throws Exception {
        Object component = PlumeApplication.getInstance().getAppComponent();
        Field field = component.getClass().getDeclaredField(provider);
        field.setAccessible(true);
        return ((Provider<T>) field.get(component)).get();
    }
}
