package com.brinedor.phonecleaner.applock.views;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds LockPatternView.SavedState from a Parcel.
 */
final class SavedStateCreator2 implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel paramParcel)
    {
        return newSavedState(paramParcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }

    public LockPatternView.SavedState newSavedState(Parcel paramParcel)
    {
        return new LockPatternView.SavedState(paramParcel);
    }

    public LockPatternView.SavedState[] newSavedStateArray(int i)
    {
        // Returns an array of nulls of the requested length, as the Parcelable contract requires.
        return new LockPatternView.SavedState[i];
    }
}
