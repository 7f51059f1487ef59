// Stand-in for me.yokeyword.indexablerv.IndexableLayout (IndexableRecyclerView library): a RecyclerView of items
// grouped under their index letter (A-Z of getFieldIndexBy()'s first character, else '#', which comes last) and a
// side bar of the letters present; touching a letter scrolls to its group. No pinyin conversion here.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexableLayout extends FrameLayout {
    private final RecyclerView recycler;
    private final LinearLayout indexBar;
    private Rows<?> rows;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        indexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int count = indexBar.getChildCount();
                if (count == 0 || indexBar.getHeight() == 0) {
                    return false;
                }
                int i = (int) (event.getY() / indexBar.getHeight() * count);
                String letter = ((TextView) indexBar.getChildAt(Math.max(0, Math.min(count - 1, i)))).getText().toString();
                scrollTo(rows.items.indexOf(letter));
                return true;
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        adapter.layout = this;
        Rows<T> newRows = new Rows<>(adapter);
        rows = newRows;
        recycler.setAdapter(newRows);
        refresh();
    }

    void refresh() {
        List<String> letters = rows.rebuild();
        indexBar.removeAllViews();
        for (String letter : letters) {
            TextView tv = new TextView(getContext());
            tv.setText(letter);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.DKGRAY);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(12, 0, 12, 0);
            indexBar.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
        rows.notifyDataSetChanged();
    }

    private void scrollTo(int position) {
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recycler.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recycler.scrollToPosition(position);
        }
    }

    static String indexOf(IndexableEntity entity) {
        String by = entity.getFieldIndexBy();
        // Nothing here converts Chinese text to pinyin, so an entry whose text starts with a
        // Chinese character falls under '#'; the library would instead file it under the first
        // letter of its pinyin.
        char c = by == null || by.isEmpty() ? '#' : Character.toUpperCase(by.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** Rows of the list: a String is a group title, an Integer the original position of an item. */
    private static class Rows<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TITLE = 0;
        private static final int TYPE_CONTENT = 1;
        private final IndexableAdapter<T> adapter;
        final List<Object> items = new ArrayList<>();

        Rows(IndexableAdapter<T> adapter) {
            this.adapter = adapter;
        }

        /** Regroups the adapter's data; returns the index letters in list order. */
        List<String> rebuild() {
            final List<T> datas = adapter.datas;
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                String index = indexOf(datas.get(i));
                if (!"#".equals(index)) {
                    // The raw index text is stored as the pinyin, where the library stores the
                    // converted spelling.
                    datas.get(i).setFieldPinyin(datas.get(i).getFieldIndexBy());
                }
                order.add(i);
            }
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    String ia = indexOf(datas.get(a));
                    String ib = indexOf(datas.get(b));
                    if (!ia.equals(ib)) {
                        return "#".equals(ia) ? 1 : "#".equals(ib) ? -1 : ia.compareTo(ib);
                    }
                    return "#".equals(ia) ? 0 : datas.get(a).getFieldIndexBy().compareToIgnoreCase(datas.get(b).getFieldIndexBy());
                }
            });
            items.clear();
            List<String> letters = new ArrayList<>();
            for (Integer i : order) {
                String index = indexOf(datas.get(i));
                if (!letters.contains(index)) {
                    letters.add(index);
                    items.add(index);
                }
                items.add(i);
            }
            return letters;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            if (item instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) item);
                return;
            }
            final int original = (Integer) item;
            final T entity = adapter.datas.get(original);
            adapter.onBindContentViewHolder(holder, entity);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.contentClickListener != null) {
                        adapter.contentClickListener.onItemClick(v, original, holder.getAdapterPosition(), entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
