/*
 * Carries a SpreadPodStep.ViewState constant through an Android Parcel by writing an integer
 * identity key followed by the constant's name, and rebuilding it with Enum.valueOf. The static
 * write and read methods share an IdentityCollection for one pass, so a value already handled in
 * that pass is written as its key alone and resolved from the collection when read. CREATOR and
 * writeToParcel start such a pass with a fresh collection.
 */
package com.zenlafen.onBoarding.activity.setUp.onboarding;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SpreadPodStep$ViewState$$Parcelable implements android.os.Parcelable, ParcelWrapper<SpreadPodStep.ViewState> {


  public static final android.os.Parcelable.Creator<SpreadPodStep$ViewState$$Parcelable> CREATOR
          = new android.os.Parcelable.Creator<SpreadPodStep$ViewState$$Parcelable>() {


    @Override
    public SpreadPodStep$ViewState$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
      return new SpreadPodStep$ViewState$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public SpreadPodStep$ViewState$$Parcelable[] newArray(int size) {
      return new SpreadPodStep$ViewState$$Parcelable[size];
    }
  };
  private SpreadPodStep.ViewState viewState;


  public SpreadPodStep$ViewState$$Parcelable(SpreadPodStep.ViewState viewState$$2) {
    viewState = viewState$$2;
  }


  @Override
  public SpreadPodStep.ViewState getParcel() {
    return viewState;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    write(viewState, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(SpreadPodStep.ViewState viewState$$2, android.os.Parcel parcel$$4, int flags$$0, IdentityCollection identity$$1) {
    // getKey gives -1 for a value not yet recorded; any other result means only the key is
    // written, and read returns the stored instance for it.
    int identity$$2 = identity$$1.getKey(viewState$$2);
    if (identity$$2 != -1) {
      parcel$$4.writeInt(identity$$2);
    } else {
      parcel$$4.writeInt(identity$$1.put(viewState$$2));
      // A null state is written as a null name, which read turns back into null instead of passing
      // it to Enum.valueOf.
      parcel$$4.writeString(viewState$$2 == null ? null : viewState$$2.name());
    }
  }

  public static SpreadPodStep.ViewState read(android.os.Parcel parcel$$6, IdentityCollection identity$$3) {
    int int$$1 = parcel$$6.readInt();
    if (identity$$3.containsKey(int$$1)) {
      // A key that is reserved but not yet filled means an instance refers back to itself while it
      // is still being built, so reading stops with an exception.
      if (identity$$3.isReserved(int$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SpreadPodStep.ViewState) identity$$3.get(int$$1);
    }
    String name$$0 = parcel$$6.readString();
    SpreadPodStep.ViewState viewState$$1;
    if (name$$0 == null) {
      viewState$$1 = null;
    } else {
      // Enum.valueOf throws IllegalArgumentException if the name matches no constant of ViewState.
      viewState$$1 = Enum.valueOf(SpreadPodStep.ViewState.class, name$$0);
    }
    // The result, null included, is stored under the key just read so later references to that key
    // resolve to it.
    identity$$3.put(int$$1, viewState$$1);
    return viewState$$1;
  }
}
