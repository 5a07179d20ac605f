/*
 * Keeps one shared registry of HttpRestClient objects, keyed by a sequence id that is assigned
 * when each client is created. Callers create a client, keep its id, and later execute, cancel or
 * drop it by that id. Every read or write of the map happens under the instance lock.
 * executeClient holds the lock only for the lookup and calls execute after releasing it, so a
 * running request does not block other registry calls.
 */
package com.sybebex.app.signin.sasdk.http;

import java.util.HashMap;

/**
 * Title: Transaction Manager Definition: This is managing classs for HttpRestClient
 */
public class TransactionManager
{
    /**
     * Each entry stays here until cancelRequest, removeRequest or cancelAllRequest removes it.
     */
    private final HashMap<Long, HttpRestClient> mClients;
    private static TransactionManager mTransactionManager;
    /**
     * The counter is incremented before use, so the first id is 1 and no id is 0 or negative.
     * Callers can therefore use -1 to mean no request.
     */
    private static long sIndex = 0L;

    /**
     * Constructor
     */
    private TransactionManager()
    {
        mClients = new HashMap<Long, HttpRestClient>();
    }

    /**
     * The instance is created on the first call, under the class lock.
     */
    public static synchronized TransactionManager getInstance()
    {
        if (mTransactionManager == null)
        {
            mTransactionManager = new TransactionManager();
        }
        return mTransactionManager;
    }
    public static void setAllowUserTrustedCa(boolean bSet)
    {
        HttpRestClient.setAllowUserTrustedCa(bSet);
    }
    /**
     * The client gets the next id and has its proxy and hostname-verifier options set before it is
     * stored, so a stored client is always fully configured. For example, the third call returns a
     * client with id 3.
     */
    public synchronized HttpRestClient createHttpRestClient(String sURL, boolean IS_DEBUG, boolean IS_STAGING, boolean IS_NOPROXY, HttpRestClient.ResponseListener responseListener)
    {
        ++sIndex;
        HttpRestClient client = new HttpRestClient(sIndex, sURL, responseListener, IS_DEBUG);
        if(IS_NOPROXY == true){
            client.setNoProxy();
        }
        client.setAllowAllHostnameVerifier(IS_STAGING);

        mClients.put(sIndex, client);
        return client;
    }

    /**
     * For a known id, the client is cancelled and then unregistered. An unknown id does nothing.
     */
    public synchronized void cancelRequest(long nId)
    {
        if (mClients.containsKey(nId))
        {
            HttpRestClient client = mClients.get(nId);
            if (client != null)
            {
                client.cancelRequest();
            }

            mClients.remove(nId);
        }
    }

    /**
     * Unregisters the client without cancelling it.
     */
    public synchronized void removeRequest(long nId)
    {
        if(mClients.containsKey(nId))
        {
            mClients.remove(nId);
        }
    }

    public synchronized void cancelAllRequest()
    {
        // Copy the keys first, since cancelRequest removes entries from the map
        Long[] keySet = mClients.keySet().toArray(new Long[0]);

        for (Long key : keySet)
        {
            cancelRequest(key);
        }
    }

    /**
     * If the id was already cancelled or removed, the lookup finds nothing and no request is sent.
     */
    public void executeClient(long nId, HttpRestClient.RequestMethod method)
    {
        HttpRestClient client = null;
        synchronized (this)
        {
            if (mClients.containsKey(nId))
            {
                client = mClients.get(nId);
            }
        }
        if (client != null)
        {
            client.execute(method);
        }
    }
}
