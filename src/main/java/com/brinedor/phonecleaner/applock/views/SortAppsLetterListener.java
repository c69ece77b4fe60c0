/*
 * Scrolls the app list to the position the indexer gives for a letter chosen on the side bar; when
 * the indexer returns -1, the list stays where it is.
 */
package com.brinedor.phonecleaner.applock.views;

class SortAppsLetterListener implements SideBar.SideBarListener {

	final SortAppsCustomizeView view;
	
	SortAppsLetterListener(SortAppsCustomizeView view)
	{
		this.view=view;
	}
	
	@Override
	public void onLetterSelected(Character c) {
		  int position = view.indexer.getPositionForLetter(c.charValue());
		  if(position!=-1){
		   view.listView.setSelection(position);
		  }
		} 


}
