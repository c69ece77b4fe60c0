/*
 * Reports which index letters are on screen while the app list scrolls. For each visible position
 * it asks the indexer for the letter, keeps each letter once in the order first seen, and hands
 * the list to visibleLettersListener. Nothing is reported while the indexer is null or empty.
 */
package com.brinedor.phonecleaner.applock.views;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

class SortAppsScrollListener implements AbsListView.OnScrollListener {

	final SortAppsCustomizeView view;
	
	SortAppsScrollListener(SortAppsCustomizeView view)
	{
		this.view=view;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The view parameter shadows the field, so the owning view has to be reached as this.view.
		if(this.view.indexer==null||this.view.indexer.getCount() == 0) return;
		List<Character> visibleLetters = new ArrayList<Character>();
			// For example, firstVisibleItem 3 with 4 visible items scans positions 3 to 6; letters
			// A, A, B, B yield [A, B].
			for (int i = firstVisibleItem; i < firstVisibleItem+visibleItemCount; i++) {  
				  Character indexerTag = this.view.indexer.getLetterAt(i);
				  if (!visibleLetters.contains(indexerTag)) {
					  visibleLetters.add(indexerTag);
				  }
			}
		  
		  if(this.view.visibleLettersListener!=null){
		  this.view.visibleLettersListener.onVisibleLetters(visibleLetters);
		  } 
		
	}
	
	
}
