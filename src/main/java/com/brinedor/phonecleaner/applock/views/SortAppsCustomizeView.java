/*
 * Lays a SideBar over the right edge of a full-size ListView of apps and connects them. setApps
 * copies the list into a LetterIndexer, which is the one source both the adapter and the letter
 * lookup read. The side bar's letters and the list's scrolling go to SortAppsLetterListener and
 * SortAppsScrollListener, which get this view. Each row is a BubbleView whose taps go through
 * SortAppsBubbleListener and an AppSelectedHandler back to this view. The listeners can be set at
 * any time, since they are stored in fields.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brinedor.phonecleaner.applock.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * App list indexed by initial (AppInfo.indexChar): the list, a SideBar that jumps to a letter, and
 * a report of the letters in view; a tapped app goes to the AppSelectedListener.
 */
public class SortAppsCustomizeView extends FrameLayout {

    public interface AppSelectedListener {
        void onAppSelected(AppInfo info);
    }

    public interface VisibleLettersListener {
        void onVisibleLetters(List<Character> letters);
    }

    /** Hands bubble taps on to the owner's listener. */
    class AppSelectedHandler {
        /**
         * Package-private so the bubble listener can reach the owner's appSelectedListener field.
         */
        final SortAppsCustomizeView owner;

        AppSelectedHandler(SortAppsCustomizeView owner) {
            this.owner = owner;
        }
    }

    /** Positions of the initials in the list, in list order. */
    static class LetterIndexer {
        final List<AppInfo> apps;

        LetterIndexer(List<AppInfo> apps) {
            this.apps = apps;
        }

        int getCount() {
            return apps.size();
        }

        Character getLetterAt(int position) {
            String index = apps.get(position).indexChar;
            // An app with a null or empty indexChar is filed under '#', the same first entry the
            // side bar shows.
            return index == null || index.length() == 0 ? '#' : index.charAt(0);
        }

        /**
         * Returns the first app with that initial, which is the start of its group only if the
         * list is sorted, e.g. initials '#', 'A', 'A', 'C' give 1 for 'A' and -1 for 'B', the
         * answer when no app matches.
         */
        int getPositionForLetter(char letter) {
            for (int i = 0; i < apps.size(); i++) {
                if (getLetterAt(i) == letter) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Created in the constructor and never replaced; only its adapter changes in setApps.
     */
    final ListView listView;
    LetterIndexer indexer;
    AppSelectedListener appSelectedListener;
    VisibleLettersListener visibleLettersListener;

    public SortAppsCustomizeView(Context context) {
        this(context, null);
    }

    public SortAppsCustomizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        SideBar sideBar = new SideBar(context);
        // 24dp wide, full height, added after the list so it is drawn above it and gets touches in
        // its strip first.
        LayoutParams barParams = new LayoutParams((int) (24 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT);
        barParams.gravity = android.view.Gravity.RIGHT;
        addView(sideBar, barParams);
        // Both listeners get this view, so they see the indexer that setApps puts in place later
        // on.
        sideBar.setListener(new SortAppsLetterListener(this));
        listView.setOnScrollListener(new SortAppsScrollListener(this));
    }

    public void setAppSelectedListener(AppSelectedListener listener) {
        this.appSelectedListener = listener;
    }

    public void setVisibleLettersListener(VisibleLettersListener listener) {
        this.visibleLettersListener = listener;
    }

    /** Shows the apps in the given order (sorted by indexChar by the caller). */
    public void setApps(final List<AppInfo> apps) {
        // A copy, so later changes to the caller's list do not change the rows or the letter
        // positions until setApps runs again.
        indexer = new LetterIndexer(new ArrayList<AppInfo>(apps));
        // One listener for every row, made once per setApps call.
        final SortAppsBubbleListener bubbleListener = new SortAppsBubbleListener(new AppSelectedHandler(this));
        listView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return indexer.apps.size();
            }

            public Object getItem(int position) {
                return indexer.apps.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows reuse a recycled BubbleView when ListView gives one back, and are rebuilt
                // from the app at this position.
                BubbleView bubble = convertView instanceof BubbleView ? (BubbleView) convertView : new BubbleView(getContext());
                bubble.setInfo(indexer.apps.get(position), bubbleListener);
                return bubble;
            }
        });
    }
}
