/*
 * A Parcelable creator for the pattern view's saved state. createFromParcel rebuilds a SavedState
 * through its Parcel constructor. newArray makes a SavedState array of the requested size. The
 * interface is used without a type argument, so both overrides return Object types and delegate to
 * the typed helpers.
 */
package com.brinedor.phonecleaner.applock.views;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
        implements Parcelable.Creator

{
    @Override
    public Object createFromParcel(Parcel paramAnonymousParcel)
  {
      return parseState(paramAnonymousParcel);
  }

    @Override
    public Object[] newArray(int paramAnonymousInt)
  {
      return newStateArray(paramAnonymousInt);
  }

  public AppLockPatternView.SavedState parseState(Parcel paramAnonymousParcel)
  {
        return new  AppLockPatternView.SavedState(paramAnonymousParcel);
  }

  public AppLockPatternView.SavedState[] newStateArray(int paramAnonymousInt)
  {
        return new  AppLockPatternView.SavedState[paramAnonymousInt];
  }
}
