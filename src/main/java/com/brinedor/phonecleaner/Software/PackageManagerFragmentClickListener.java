/*
 * Butter Knife debounced click adapter. DebouncingOnClickListener drops rapid repeat clicks and
 * sends the rest through doClick to the fragment's onClick.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PackageManagerFragmentClickListener
    extends DebouncingOnClickListener {
  final PackageManagerFragment$$ViewBinder viewBinder;

  final PackageManagerFragment fragment;

  PackageManagerFragmentClickListener(PackageManagerFragment$$ViewBinder viewBinder, PackageManagerFragment fragment) {
    super();
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
