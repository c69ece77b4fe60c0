/*
 * Hosts four indicator dots in a 30 dp tall GridLayout with two columns and a page size of four.
 * The dots are built by the inner IndicatorPageAdapter. The adapter records each dot it creates in
 * indicators by index so resetIndicator can clear one position. setInfos swaps in new theme infos
 * and rebuilds the grid through a fresh adapter.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.view.Gravity;

import com.brinedor.phonecleaner.applock.model.ThemeIndicatorInfo;
import com.brinedor.phonecleaner.applock.views.GridLayout;

import java.util.ArrayList;
import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class LockNumberIndicatorView extends FrameLayout {
    private List<ThemeIndicatorInfo> indicatorInfos;
    private GridLayout gridLayout;
    private ArrayList<LockNumberIndicator> indicators = null;

    public LockNumberIndicatorView(Context context) {
        super(context);
        initGrid();
    }

    public LockNumberIndicatorView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    private void initGrid() {
        indicators = new ArrayList<>();
        gridLayout = new GridLayout(getContext());
        gridLayout.setItemFactory(new IndicatorPageAdapter());
        gridLayout.pageSize = 4;
        gridLayout.columnCount = 2;
        int heigth = CommonUtils.dpToPx(getContext(), 30F);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, heigth);
        params.gravity = Gravity.NO_GRAVITY;
        addView(gridLayout, params);
    }

    public void setInfos(List<ThemeIndicatorInfo> infos) {
        if (gridLayout != null) {
            this.indicatorInfos = infos;
            // The infos field is assigned before the new factory is installed because createView
            // reads it when building each dot.
            gridLayout.removeAllViews();
            gridLayout.setItemFactory(new IndicatorPageAdapter());
        }
    }

    public void resetIndicator(int pos) {
        // Positions at or beyond the number of recorded dots are ignored.
        if (indicators != null && indicators.size() > pos) {
            indicators.get(pos).clearSelection();
        }
    }

    class IndicatorPageAdapter implements GridLayout.GridItemFactory {

        @Override
        public View createView(int index) {
            LockNumberIndicator indicator = new LockNumberIndicator(getContext());
            // Theme infos are applied only when at least four exist; with fewer, every dot keeps
            // its default colour.
            if (indicatorInfos != null && indicatorInfos.size() >= 4) {
                indicator.setInfo(indicatorInfos.get(index));
            }
            int pos = index;
            if (!indicators.contains(indicator)) {
                // Inserting at the index puts each newly created set of dots at positions 0 to 3,
                // pushing earlier dots back. add throws if an index arrives beyond the current
                // list size.
                indicators.add(pos, indicator);
            }
            return indicator;
        }

        @Override
        public int getCount() {
            return 4;
        }

    }
}
