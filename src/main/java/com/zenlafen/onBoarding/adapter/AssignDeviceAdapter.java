/*
 * Lists devices for assignment to a profile, letting the user tick any number of rows and read
 * back their MACs. setData installs the device and person lists and builds the selected array in
 * parallel with devices, preselecting entries equal to the constructor's device; a row click flips
 * one flag and rebinds that row. Ticked rows show the profile image id last emitted by the picker
 * given to observeImageId, while unticked rows show the image of the person who already owns the
 * device. getSelectedMacs reads the flags back in list order.
 */
package com.zenlafen.onBoarding.adapter;

import io.reactivex.Observable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.model.Person;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.util.UiUtils2;
import com.zenlafen.plume.kappa.R;

import java.util.ArrayList;
import java.util.List;

public class AssignDeviceAdapter extends RecyclerView.Adapter<AssignDeviceAdapter.AssignDeviceViewHolder> {

    public class AssignDeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileImage;
        private ImageView deviceIcon;
        private TextView deviceName;
        private ImageView checkMark;

        public AssignDeviceViewHolder( View itemView ) {
            super(itemView);
            profileImage = (ImageView) itemView.findViewById(R.id.profileImage);
            deviceIcon = (ImageView) itemView.findViewById(R.id.deviceIcon);
            deviceName = (TextView) itemView.findViewById(R.id.deviceName);
            checkMark = (ImageView) itemView.findViewById(R.id.checkMark);

            // NO_POSITION occurs while the row is being removed or before layout settles; the
            // click is dropped then instead of indexing the array with -1.
            itemView.setOnClickListener( (v) -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                selected[getAdapterPosition()] = !selected[getAdapterPosition()];
                // Rebinding only this row redraws its check mark and profile image from the
                // flipped flag.
                notifyItemChanged(getAdapterPosition());
            });
        }

        public void bind(UserDevice device) {
            UiUtils2.loadDeviceIcon( deviceIcon, device.icon, device.ip, false, false, UiUtils2.IconSize.DETAILS);
            deviceName.setText(device.getName());

            if (selected[getAdapterPosition()]) {
                checkMark.setVisibility(View.VISIBLE);
                // Image ids other than the two known ones leave whatever drawable the recycled
                // view held.
                if (selectedImageId.equals("PROFILE_MAN")) {
                    profileImage.setImageResource(R.drawable.profile_man);
                } else if (selectedImageId.equals("PROFILE_WOMAN")) {
                    profileImage.setImageResource(R.drawable.profile_woman);
                }
                profileImage.setVisibility(View.VISIBLE);
            } else {
                checkMark.setVisibility(View.GONE);
                // An assigned device shows its owner's picture, found by matching person ids; with
                // no match the view stays visible with its previous image.
                if (device.personId != null) {
                    for (Person p : persons) {
                        if (p.id.equals(device.personId)) {
                            if (p.imageId.equals("PROFILE_MAN")) {
                                profileImage.setImageResource(R.drawable.profile_man);
                            } else if (p.imageId.equals("PROFILE_WOMAN")) {
                                profileImage.setImageResource(R.drawable.profile_woman);
                            }
                            break;
                        }
                    }
                    profileImage.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the image's space in the layout.
                    profileImage.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private List<UserDevice> devices;
    private List<Person> persons;
    private final UserDevice device;
    private final Context context;
    private String selectedImageId;
    /**
     * One flag per entry of devices, same indexes; rebuilt by each setData call.
     */
    private boolean[] selected;

    public AssignDeviceAdapter(Context context, UserDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * Must run before getSelectedMacs, which indexes devices and selected without a null check;
     * until then getItemCount reports 0.
     */
    public void setData(List<UserDevice> devices, List<Person> persons) {
        this.devices = devices;
        this.persons = persons;
        this.selected = new boolean[devices.size()];

        for (int i = 0; i < devices.size(); i++) {
            // Uses UserDevice.equals, so every entry equal to the constructor's device starts
            // ticked; with no match nothing is preselected.
            if (devices.get(i).equals(device)) {
                this.selected[i] = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each emitted id replaces selectedImageId, but nothing redraws until rows are rebound, for
     * example by a click or setData.
     */
    public void observeImageId(Observable<String> picker) {
        picker.subscribe((String imgId) -> {
            selectedImageId = imgId;
        });
    }

    @Override
    public AssignDeviceViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.list_assign_device_list, parent, false);
        return new AssignDeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( final AssignDeviceViewHolder holder, int position ) {
        holder.bind(devices.get(position));
    }

    /**
     * MACs follow devices order: flags [true, false, true] give the first and third MACs.
     */
    public List<String> getSelectedMacs() {
        List<String> macs = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            if (selected[i]) {
                macs.add(devices.get(i).mac);
            }
        }
        return macs;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }
}
