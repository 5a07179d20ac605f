/*
 * Shows one avatar image for the create-person pager. newInstance stores the image id in the
 * fragment arguments, onCreate copies it into profileImageId, and onCreateView picks the drawable
 * from it. Because the id lives in the arguments, it is still there when the fragment is
 * recreated.
 */
package com.zenlafen.onBoarding.activity.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlafen.plume.kappa.R;

public class ProfilePreviewFragment extends Fragment {

    private String profileImageId;

    /**
     * The two avatar ids the screen passes around; the same strings go to the device adapter and
     * into Person.imageId.
     */
    public static class ProfileImageId {
        public static final String PROFILLE_MAN = "PROFILE_MAN";
        public static final String PROFILLE_WOMAN = "PROFILE_WOMAN";
    }

    /**
     * Fragments recreated by the framework come through this no-argument constructor, which is why
     * state goes through newInstance's arguments.
     */
    public ProfilePreviewFragment() {
        // Required empty public constructor
    }

    public static ProfilePreviewFragment newInstance(String imageId) {
        ProfilePreviewFragment fragment = new ProfilePreviewFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_PROFILE_IMAGEID", imageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileImageId = getArguments().getString("EXTRA_PROFILE_IMAGEID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_preview, container, false);
        ImageView profileImage = (ImageView) view.findViewById(R.id.profileImage);
        // Only an exact match with the man id gives the man image; every other value shows the
        // woman image.
        if (profileImageId.equals(ProfileImageId.PROFILLE_MAN)) {
            profileImage.setImageResource(R.drawable.profile_man);
        } else {
            profileImage.setImageResource(R.drawable.profile_woman);
        }
        return view;
    }

}
