package com.zendesk.sdk.requests;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support-desk SDK's list of the identity's requests, shown by RequestActivity.
 * The list is loaded each time the screen shows and when the network comes back; choosing a
 * request shows its conversation.
 */
public class RequestListFragment extends ListFragment {

    private static final String LOG_TAG = "RequestListFragment";

    private final List<Request> requests = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(getString(R.string.zd_request_list_empty));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRequests();
    }

    public void onNetworkAvailable() {
        if (isAdded()) {
            loadRequests();
        }
    }

    public void onNetworkUnavailable() {
        ZendeskLogger.d(LOG_TAG, "Network unavailable, keeping the current list.");
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        Request request = requests.get(position);
        getFragmentManager().beginTransaction()
                .replace(R.id.activity_request_fragment, ViewRequestFragment.newInstance(request.getId()), ViewRequestFragment.FRAGMENT_TAG)
                .addToBackStack(null)
                .commit();
    }

    private void loadRequests() {
        ZendeskConfig.INSTANCE.provider().requestProvider().getAllRequests(new ZendeskCallback<List<Request>>() {
            @Override
            public void onSuccess(List<Request> result) {
                if (!isAdded()) {
                    return;
                }
                requests.clear();
                requests.addAll(result);
                List<String> titles = new ArrayList<>();
                for (Request request : requests) {
                    titles.add(StringUtils.isNotEmpty(request.getSubject()) ? request.getSubject() : request.getDescription());
                }
                setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
            }

            @Override
            public void onError(ErrorResponse error) {
                ZendeskLogger.w(LOG_TAG, "Requests not loaded: %s", error.getReason());
                if (isAdded()) {
                    setEmptyText(getString(R.string.zd_request_list_error));
                    requests.clear();
                    setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
                }
            }
        });
    }
}
