/*
 * Parcelable creator that rebuilds the pattern view's saved state from a parcel and allocates
 * typed arrays of it, with the untyped interface methods forwarding to the typed helpers.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import com.brinedor.phonecleaner.applock.views.AppLockPatternView;
import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.createState(parcel);
   }

   public AppLockPatternView.SavedState createState(Parcel parcel) {
      return new AppLockPatternView.SavedState(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newStateArray(size);
   }

   public AppLockPatternView.SavedState[] newStateArray(int size) {
      return new AppLockPatternView.SavedState[size];
   }
}
