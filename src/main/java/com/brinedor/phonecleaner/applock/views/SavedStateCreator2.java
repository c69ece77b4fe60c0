/*
 * createFromParcel hands the parcel straight to the SavedState(Parcel) constructor, so that
 * constructor decides how fields are read back. newArray allocates a SavedState array of the
 * requested length with null slots. Because the class implements the raw Creator type, the typed
 * helpers sit behind the Object-returning overrides.
 */
package com.brinedor.phonecleaner.applock.views;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds AppLockPatternView.SavedState from a Parcel.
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

    public AppLockPatternView.SavedState newSavedState(Parcel paramParcel)
    {
        return new AppLockPatternView.SavedState(paramParcel);
    }

    public AppLockPatternView.SavedState[] newSavedStateArray(int i)
    {
        return new AppLockPatternView.SavedState[i];
    }
}
