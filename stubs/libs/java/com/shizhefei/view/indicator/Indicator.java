// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator): a row of tabs built by an
// IndicatorAdapter, with one selected tab.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    /** Called when the user taps a tab (not when setCurrentItem is called). */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
