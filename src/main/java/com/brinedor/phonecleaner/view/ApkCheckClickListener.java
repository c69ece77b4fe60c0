/*
 * Toggles one APK row's selection in the junk list when its checkbox is clicked. It keeps the
 * running total of selected bytes in step with the static map from position to selected flag. The
 * handler subtracts or adds that row's size and rewrites both size labels from the new total. It
 * then flips the map entry, stores the map back through setSelectionMap, and refreshes the list so
 * the checkbox redraws.
 */
package com.brinedor.phonecleaner.view;

import android.text.format.Formatter;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.model.ApkInfo;

class ApkCheckClickListener implements View.OnClickListener{

    final ApkJunkView.ApkListAdapter holder;
    final int position;

    ApkCheckClickListener(ApkJunkView.ApkListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the selection map exists and holds at least one entry.
        if (ApkJunkView.selectionMap != null && ApkJunkView.selectionMap.size() > 0) {
            // The current flag decides the direction: a checked row is being unchecked, so its
            // size leaves the total.
            boolean isChecked = ApkJunkView.selectionMap.get(position);

            if (isChecked) {

                // Example: a total of 5,000,000 with a 1,200,000-byte APK leaves 3,800,000, which
                // Formatter turns into a readable size for both labels.
                holder.junkView.totalSize = holder.junkView.totalSize - holder.junkView.apkList.get(position).size;
                String totalSizeString = Formatter.formatFileSize(holder.junkView.context, holder.junkView.totalSize);
                String selectedString =
                        String.format(holder.junkView.context.getResources().getString(R.string.junk_selected), Formatter.formatFileSize(holder.junkView.context, holder.junkView.totalSize));

                holder.junkView.selectedText.setText(selectedString);
                holder.junkView.sizeText.setText(totalSizeString);
                ApkJunkView.selectionMap.put(position, false);
                ApkJunkView.setSelectionMap(ApkJunkView.selectionMap);
            } else {

                // Checking adds the row's size, so the same row toggled twice returns the total to
                // its starting value.
                holder.junkView.totalSize = holder.junkView.totalSize + holder.junkView.apkList.get(position).size;
                String totalSizeString = Formatter.formatFileSize(holder.junkView.context, holder.junkView.totalSize);
                String selectedString =
                        String.format(holder.junkView.context.getResources().getString(R.string.junk_selected), Formatter.formatFileSize(holder.junkView.context, holder.junkView.totalSize));
                holder.junkView.selectedText.setText(selectedString);
                holder.junkView.sizeText.setText(totalSizeString);
                ApkJunkView.selectionMap.put(position, true);
                ApkJunkView.setSelectionMap(ApkJunkView.selectionMap);
            }
            // The refresh comes after the map update so the redrawn row shows the new checked
            // state.
            holder.listView.refreshList();
        }
    }


}
