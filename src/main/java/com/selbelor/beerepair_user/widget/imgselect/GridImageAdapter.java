/*
 * Shows chosen pictures in a RecyclerView grid, each with a delete button, plus a trailing add
 * cell while fewer than selectMax are chosen. The adapter keeps a reference to the caller's list,
 * so the caller changes that list and then calls notify. Taps on the add cell and on delete
 * buttons both go to one listener with a type code, and taps on a picture go to the optional item
 * listener.
 */
package com.selbelor.beerepair_user.widget.imgselect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selbelor.beerepair_user.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格：未满 selectMax 张时最后一格为“添加”
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once the list is at or over the limit, no add cell is shown.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** 保存列表引用，外部增删后调用 notify 即可 */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The add cell sits one past the last picture, and getItemCount includes it only while the
     * list is below selectMax.
     */
    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with selectMax 9 give 4 cells, the last for adding; 9 pictures give
        // 9 cells.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridimage, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isAddCell(position)) {
            // A recycled holder may have shown a picture, so its pending Glide load is cleared
            // before the add icon is set; otherwise a late load could overwrite the icon.
            Glide.clear(holder.img);
            holder.img.setImageResource(R.drawable.base_add_pic);
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 asks to add, and the position passed is the add cell's current
                    // adapter position.
                    addPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        String path;
        // A compressed file is preferred, then a cropped one, then the original path.
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        Glide.with(context).load(path).placeholder(R.drawable.base_ph_img).centerCrop().into(holder.img);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because items may have moved since binding;
                // NO_POSITION means the holder is being removed, so the tap is dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    addPicClickListener.onAddPicClick(1, index);
                }
            }
        });
        // Both branches set itemView's click listener, so a recycled holder never keeps the add
        // cell's action.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        View del;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img_pic_gridimage);
            del = view.findViewById(R.id.tv_del_gridimage);
        }
    }

    /** type 0 添加图片，type 1 删除 position 处的图片 */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
