/*
 * Relays a style tap from any grid item to the adapter's listener, which is read at tap time, so a
 * listener set later still gets taps; taps are dropped while none is set.
 */
package com.brinedor.phonecleaner.applock.custom;

class RowItemListener implements PasswordStyleItemView.StyleSelectListener {
    final PasswordStyleAdapter adapter;

    RowItemListener(PasswordStyleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // com.brinedor.phonecleaner.applock.custom.PasswordStyleItemView.StyleSelectListener
    public void onStyleSelected(PasswordStyleData style) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onStyleSelected(style);
        }
    }
}
