/*
 * Shows each person's profile image and nickname followed by one extra add entry, and reports taps
 * to an RxJava Observer as a person id. getItemCount counts persons plus one, and onBindViewHolder
 * passes null for the last position so bind draws the add icon. The persons list is read by
 * reference on every bind and tap, so changes show once the caller notifies the adapter.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlafen.onBoarding.network.model.Person;
import com.zenlafen.plume.kappa.R;

import java.util.List;

import io.reactivex.Observer;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder>{
  private Context context;
  private List<Person> persons;
  /**
   * Receives onNext for each tap; this adapter never completes or errors it.
   */
  private Observer<String> selectionCallback;

  public class PersonViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private TextView nicknameView;
    private ImageView.ScaleType defaultScaleType;

    public PersonViewHolder( View itemView ) {
      super(itemView);
      imageView = (ImageView) itemView.findViewById(R.id.profileImage);
      defaultScaleType = imageView.getScaleType();
      nicknameView = (TextView) itemView.findViewById(R.id.nickname);

      // The extra last item is the "add person" entry and reports an empty id
      itemView.setOnClickListener( (v) -> {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The index just past the last person is the add row, e.g. position 2 with two persons.
        if (getAdapterPosition() >= persons.size()) {
          selectionCallback.onNext("");
        } else {
          String personId = persons.get(getAdapterPosition()).id;
          selectionCallback.onNext(personId);
        }
      });
    }

    public void bind(Person person) {
      if (person != null) {
        // Restores the scale type saved at construction, since a recycled add row set it to
        // CENTER.
        imageView.setScaleType(defaultScaleType);
        // Ids other than the two known ones keep the previous drawable.
        if (person.imageId.equals("PROFILE_MAN")) {
          imageView.setImageResource(R.drawable.profile_man);
        } else if (person.imageId.equals("PROFILE_WOMAN")) {
          imageView.setImageResource(R.drawable.profile_woman);
        }
        nicknameView.setText(person.nickname);
      } else {
        nicknameView.setText("");
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.icon_add_blue);
      }
    }
  }

  public PersonAdapter( Context context, List<Person> persons, Observer<String> selectionCallback ) {
    this.context = context;
    this.persons = persons;
    this.selectionCallback = selectionCallback;
  }

  @Override
  public PersonViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
    final View itemView = LayoutInflater.from(context).inflate(R.layout.list_person_profile, parent, false);
    return new PersonViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder( final PersonViewHolder holder, int position ) {
    if (position < persons.size()) {
      holder.bind(persons.get(position));
    } else {
      holder.bind(null);
    }
  }

  @Override
  public int getItemCount() {
    // The +1 is the add row, so an empty list still shows that row alone.
    return persons.size() + 1;
  }
}
