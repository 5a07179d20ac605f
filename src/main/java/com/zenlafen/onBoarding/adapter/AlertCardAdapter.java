/*
 * Shows alert cards and an app-rating card in a RecyclerView and turns taps into EventBus events
 * plus Segment analytics tracks. Each card's viewType enum picks both layout and holder: its
 * ordinal is reported as the RecyclerView view type and mapped back through the cached values
 * array. Alert rows get title, icon, description and button on each bind, and snoozable ones get a
 * popup menu that rewrites the alert's state; rating rows wire their buttons once in the holder
 * constructor. The adapter does not change the list and sends no notify calls, leaving that to
 * whoever handles the posted events.
 */
package com.zenlafen.onBoarding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.segment.analytics.Analytics;

import com.zenlafen.onBoarding.alert.AlertCard;
import com.zenlafen.onBoarding.network.model.Alert;
import com.zenlafen.onBoarding.view.StarRatingView;
import com.zenlafen.plume.EventBus;
import com.zenlafen.plume.kappa.R;

import java.util.List;

public class AlertCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

  /**
   * Cached once because values() builds a new array per call; indexed by the ordinal that
   * getItemViewType returns.
   */
  private final AlertCard.ViewType[] viewTypes = AlertCard.ViewType.values();

  private final Context context;
  /**
   * Held by reference, not copied; the caller owns it and must notify this adapter after changing
   * it.
   */
  private final List<AlertCard> cards;

  /**
   * Posted after a snooze-menu choice has already written the new state into card.alert.
   */
  public static class AlertStateChanged {
    public final AlertCard card;

    public AlertStateChanged(AlertCard card) {
      this.card = card;
    }
  }

  public static class TellMeMoreTapped {
    public final AlertCard card;

    public TellMeMoreTapped(AlertCard card) {
      this.card = card;
    }
  }

  /**
   * Carries the star count read from the rating view at the moment submit is tapped.
   */
  public static class RatingSubmitted {
    public int stars;

    public RatingSubmitted(int stars) {
      this.stars = stars;
    }
  }

  public static class AppRatingIgnored {

  }

  public AlertCardAdapter(Context context, List<AlertCard> cards) {
    this.context = context;
    this.cards = cards;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // viewType is an ordinal, so indexing the array recovers the enum; ordinal 1 maps to the
    // second declared constant.
    AlertCard.ViewType type = viewTypes[viewType];
    View itemView = inflater.inflate(type.getLayout(), parent, false);
    // Only RATING gets its own holder; any other type becomes an AlertViewHolder, so its layout
    // must provide the alert view ids.
    if (type == AlertCard.ViewType.RATING ) {
      return new RatingViewHolder( itemView );
    }

    return new AlertViewHolder( itemView );
  }

  @Override
  public int getItemViewType(int position) {
    return cards.get(position).viewType.ordinal();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AlertCard card = cards.get(position);

    // Rating holders need no per-position data, so only ALERT cards are bound here.
    if ( card.viewType == AlertCard.ViewType.ALERT ) {
      bindAlert(card, (AlertViewHolder) holder);
    }
  }

  private void bindAlert(AlertCard card, AlertViewHolder holder) {
    holder.titleView.setText( card.title );
    // The icon sits left of the title; the zeros leave top, right and bottom without a drawable.
    holder.titleView.setCompoundDrawablesWithIntrinsicBounds( card.icon, 0, 0, 0 );
    holder.descriptionView.setText( card.descriptionResource );
    holder.primaryButton.setText( card.primaryButtonText );

    // A new listener each bind replaces the one left on a recycled row, so a tap reports the card
    // bound last.
    holder.primaryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.post(new TellMeMoreTapped(card));
        Analytics.with(context).track( "Tell me more tapped" );
      }
    });

    if ( card.isSnoozable ) {
      // The position is captured now, and the menu looks the card up in cards only when an item is
      // picked, so the list must not shift in between.
      showSnoozeMenu( holder.snoozeButton, holder.getAdapterPosition() );
      holder.snoozeButton.setVisibility(View.VISIBLE);
    } else {
      // GONE is set explicitly because a recycled row may have shown the button for an earlier
      // snoozable card.
      holder.snoozeButton.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a new popup on each call and makes the anchor open it on click; both menu items modify
   * the shared AlertCard in place.
   */
  private void showSnoozeMenu(View anchorView, final int position) {
    final PopupMenu popupMenu = new PopupMenu( context, anchorView, Gravity.END );
    popupMenu.getMenuInflater().inflate( R.menu.snooze, popupMenu.getMenu() );
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        AlertCard card = cards.get(position);
        switch (item.getItemId()) {
          case R.id.ignore:
            // The state goes straight into the model object; handlers of AlertStateChanged act on
            // it, and this adapter does not redraw.
            card.alert.state = Alert.State.IGNORE;
            EventBus.post(new AlertStateChanged(card));
            Analytics.with(context).track( "Ignore tapped" );
            break;

          case R.id.remind_tomorrow:
            card.alert.state = Alert.State.SNOOZE;
            EventBus.post(new AlertStateChanged(card));
            Analytics.with(context).track( "Remind me tomorrow tapped" );
            return true;
        }

        return false;
      }
    });

    anchorView.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        popupMenu.show();
      }
    } );
  }

  @Override
  public int getItemCount() {
    return cards.size();
  }

  private class AlertViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView descriptionView;
    private final Button primaryButton;
    private final View snoozeButton;

    AlertViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.TextView_title);
      descriptionView = (TextView) itemView.findViewById(R.id.TextView_description);
      primaryButton = (Button) itemView.findViewById(R.id.Button_primary);
      snoozeButton = itemView.findViewById(R.id.Button_snooze);
    }
  }

  /**
   * Listeners are set once here; rating rows carry no card data, so nothing changes on rebind.
   */
  private class RatingViewHolder extends RecyclerView.ViewHolder {
    private final View submitButton;
    private final View notNowButton;
    private final StarRatingView ratingView;

    RatingViewHolder(View itemView) {
      super(itemView);
      submitButton = itemView.findViewById(R.id.Button_submit);
      notNowButton = itemView.findViewById(R.id.Button_notNow);
      ratingView = (StarRatingView) itemView.findViewById(R.id.StarRatingView);

      submitButton.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
          EventBus.post(new RatingSubmitted( ratingView.getStarsSelected() ));
          Analytics.with(context).track( "Support - App Rating Submit" );
        }
      });

      notNowButton.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
          EventBus.post( new AppRatingIgnored() );
          Analytics.with(context).track( "Support - App Rating Ignore" );
        }
      });
    }
  }
}
