/*
 * Lets the user rate or complain about one order. The JumpType extra picks the mode: 1 gives a
 * rating form with three star bars, and any other value gives a complaint form. Tag chips loaded
 * from preferences append text to the note. Each change to the photo selection re-encodes the
 * photos into imagesPath off the main thread. Submitting checks the note and posts the note, the
 * order number and the joined images to one of two endpoints. On success it posts an order-list
 * refresh event and closes. initView must run before initData, because initData notifies
 * adapterNotes, which initView creates.
 */
package com.selbelor.beerepair_user.ui.myOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.widget.SpaceItemDecoration;
import com.selbelor.beerepair_user.widget.imgselect.FullyGridLayoutManager;
import com.selbelor.beerepair_user.widget.imgselect.GridImageAdapter;
import com.willy.ratingbar.ScaleRatingBar;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能:订单评价/投诉 Activity
 **/
public class OrderPJ_A extends BaseActivity {
    /**
     * The three bars are read only at submit time, and their values are sent only in rating mode.
     * Their container layStarallOp is hidden for complaints.
     */
    @BindView(R.id.ratbar01_op)
    ScaleRatingBar ratbar01Op;
    @BindView(R.id.ratbar02_op)
    ScaleRatingBar ratbar02Op;
    @BindView(R.id.ratbar03_op)
    ScaleRatingBar ratbar03Op;
    @BindView(R.id.et_note_op)
    EditText etNoteOp;
    @BindView(R.id.rlv_note_op)
    RecyclerView rlvNoteOp;
    @BindView(R.id.rlv_photo_op)
    RecyclerView rlvPhotoOp;
    @BindView(R.id.btn_ok_op)
    Button btnOkOp;
    @BindView(R.id.lay_starall_op)
    LinearLayout layStarallOp;
    /**
     * Shows thumbnails of selectMedia plus the add slot. Its list is replaced in onSelectSuccess.
     */
    private GridImageAdapter adapter;
    private AdapterNotes adapterNotes;
    private int previewBottomBgColor;
    private int bottomBgColor;
    /**
     * Reassigned from colorAccent each time the album is opened, then passed to the picker
     * options.
     */
    private int themeStyle;
    //最大上传图片数量
    private int maxSelectNum = 6;
    private int compressFlag = 1;// 0 系统自带压缩 1 luban 压缩
    /**
     * The current photo selection. The picker result replaces it, it is handed back to the picker
     * as the preselected items, and it shrinks on delete. imagesPath is always rebuilt from a copy
     * of it.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    //base64 图片地址集合
    private ArrayList<String> imagesPath = new ArrayList<>();
    // Counts getbaselist calls, so only the newest selection's encoding lands in imagesPath.
    private int baseGen = 0;
    /**
     * Rebuilt on every album open, so the picker always starts from the current selectMedia.
     */
    private FunctionOptions options = null;
    /**
     * The same list instance is given to adapterNotes, so initData refills it in place rather than
     * reassigning it.
     */
    private List<String> list_note = new ArrayList<>();
    /**
     * Bundle.getInt returns 0 when JumpType is absent, and 0 falls into the complaint branch
     * everywhere.
     */
    private int type = 1;//1代表订单评价 其他代表投诉
    private String str_OrderNo = "";//订单编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pj);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getExtras().getInt("JumpType");
            str_OrderNo = intent.getExtras().getString("OrderNo");
        }
        // initView must come first: it creates adapterNotes, which initData then notifies.
        initView();
        initData();
    }

    /**
     * Reads the tag list for the current mode from preferences, key PJTags for ratings and
     * Complaint for complaints, and shows it as chips.
     */
    private void initData() {
        List<String> list_save = new ArrayList<>();
        if (type == 1) {
            list_save = PreferencesUtils.getList2(baseContext, "PJTags");
        } else {
            list_save = PreferencesUtils.getList2(baseContext, "Complaint");
        }
        // A null or empty stored list leaves list_note unchanged, which is empty on first load, so
        // no chips appear.
        if (list_save != null && list_save.size() > 0) {
            list_note.clear();
            list_note.addAll(list_save);
        }
        adapterNotes.notifyDataSetChanged();
    }

    /**
     * Sets the title, hint and star-row visibility by mode, then sets up two four-column grids:
     * tags above and photos below.
     */
    private void initView() {
        if (type == 1) {
            init_title("订单评价");
            layStarallOp.setVisibility(View.VISIBLE);
            etNoteOp.setHint("请输入评价内容");
        } else {
            init_title("订单投诉");
            etNoteOp.setHint("请输入投诉内容");
            layStarallOp.setVisibility(View.GONE);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext, 4);
        rlvNoteOp.setLayoutManager(gridLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        rlvNoteOp.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        rlvNoteOp.setItemAnimator(new DefaultItemAnimator());
        adapterNotes = new AdapterNotes(baseContext, R.layout.item_note_pj, list_note);
        rlvNoteOp.setAdapter(adapterNotes);


        // The photo grid is capped at the same limit of 6 that the picker options use.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseContext, 4, GridLayoutManager.VERTICAL, false);
        rlvPhotoOp.setLayoutManager(manager);
        adapter = new GridImageAdapter(baseContext, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        rlvPhotoOp.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia);
            }
        });
        //解决evittext焦点问题
        etNoteOp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from taking this touch so the note field can scroll its own
                // text. Returning false still lets the EditText handle the event.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    /**
     * The note is required and photos are optional. In complaint mode the star values are read but
     * SubmitData ignores them.
     */
    @OnClick(R.id.btn_ok_op)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok_op:
                // The cast truncates fractional ratings, so 4.5 stars is sent as 4.
                int stars1 = (int) ratbar01Op.getRating();//准时
                int stars2 = (int) ratbar02Op.getRating();//服务标准
                int stars3 = (int) ratbar03Op.getRating();//现场保洁
                LgU.d("stars1:" + stars1 + " stars2:" + stars2 + " stars3:" + stars3);
                String str_note = etNoteOp.getText().toString().trim();
                if (TextUtils.isEmpty(str_note)) {
                    LUtils.showToask(baseContext, type == 1 ? "请上传评价内容!" : "请上传投诉内容!");
                } else {
                    // imagesPath holds the base64 strings from the latest finished encoding pass,
                    // joined into one string by LUtils.listToString.
                    SubmitData(stars1, stars2, stars3, str_note, LUtils.listToString(imagesPath));
                }
                break;
        }
    }

    /**
     * The endpoint depends on type: user_order/commentOrder also carries the three star scores,
     * and user_order/complaint does not. Both send order_num and content. imgs is added only when
     * at least one photo was encoded.
     */
    private void SubmitData(int stars1, int stars2, int stars3, String str_note, String imgs) {
        if (type == 1) {
            mRequest_GetData02 = GetData("user_order/commentOrder");
            mRequest_GetData02.add("punctual", stars1);
            mRequest_GetData02.add("professional", stars2);
            mRequest_GetData02.add("site_clean", stars3);
        } else {
            mRequest_GetData02 = GetData("user_order/complaint");
        }
        mRequest_GetData02.add("order_num", str_OrderNo);
        mRequest_GetData02.add("content", str_note);
        if (!TextUtils.isEmpty(imgs)) {
            mRequest_GetData02.add("imgs", imgs);
        }
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                //更新订单列表
                EventBus.getDefault().post(new MessageEvent("EB_UpOrderList", 1, type == 1 ? 6 : 5));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (isSucceed) {
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * action is the picker action (0 opens the album, 1 deletes the photo at position).
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Action 0 opens the picker and action 1 removes the photo at position, then starts a
        // re-encode.
        @Override
        public void onAddPicClick(int action, int position) {
            switch (action) {
                case 0:
                    // 进入相册
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
                    // Passing selectMedia makes a reopened album show the earlier picks as already
                    // checked. Up to 6 images can be picked, and video and gif are off.
                    options = new FunctionOptions.Builder()
                            .setType(1) // 图片or视频
                            .setCropMode(0)// 裁剪模式 单图 or 多图
                            .setCompress(true)// 是否压缩
                            .setEnablePixelCompress(true)//是否启用像素压缩
                            .setEnableQualityCompress(true)//是否质量压缩
                            .setMaxSelectNum(maxSelectNum)// 可选择图片的数量
                            .setSelectMode(1)// 单选 or 多选
                            .setShowCamera(true)// 是否显示拍照按钮
                            .setEnablePreview(true)// 是否打开预览选项
                            .setEnableCrop(false)// 是否打开剪切选项
                            .setPreviewVideo(false)// 是否预览视频
                            .setCheckedBoxDrawable(0)
                            .setRecordVideoDefinition(1)//视频清晰度
                            .setRecordVideoSecond(60)//视频秒数
                            .setGif(false)//是否显示gif  true or false
                            .setMaxB(800 * 832)
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))  // 预览字体颜色
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent)) // 预览右上角确定字体颜色
                            .setPreviewBottomBgColor(previewBottomBgColor) //原图预览页面底部背景色
                            .setBottomBgColor(bottomBgColor)//选择相册页面底部背景色
                            .setGrade(3)// 压缩档次
                            .setCheckNumMode(true)//设置是否显示多选图片序号
                            .setCompressQuality(100)// 图片裁剪质量
                            .setImageSpanCount(4)//每行显示个数
                            .setSelectMedia(selectMedia)// 之前选择过的数据数据
                            .setCompressFlag(compressFlag)//1为Luban压缩 0为系统自带压缩
                            .setThemeStyle(themeStyle)// 主题色
                            .create();
                    // The picker opens only from superPermission, after the CAMERA and
                    // WRITE_EXTERNAL_STORAGE permissions are granted.
                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, resultCallback);
                        }
                    }, R.string.camera, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    getbaselist();
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() { // 图片、视频、音频选择结果回调
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker returns the full selection, so photos the user unchecked drop out here.
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            // The cut/compressed check looks only at the first item, and its result only goes to
            // the log. Encoding later reads getCompressPath for every item.
            LocalMedia media = resultList.get(0);
            String str_type = "";
            if (media.isCut() && !media.isCompressed()) { // 裁剪过
                str_type = "裁剪过";
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) { // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                String path = media.getCompressPath();
                str_type = "压缩过";
                LgU.d("--lfc", path);
            } else { // 原图
                str_type = "原图地址";
            }
            Log.d("--lfc", str_type);
            // Encoding only starts here, and imagesPath changes later on the main thread, after
            // the grid has been refreshed.
            getbaselist();
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    //将图片路径转换为base64
    private void getbaselist() {
        // Encoding runs off the main thread on a copy of selectMedia. imagesPath is then replaced
        // on the main thread, so its order follows selectMedia.
        final List<LocalMedia> medias = new ArrayList<>(selectMedia);
        // For example, picking photos runs pass 1 and deleting one runs pass 2. If pass 1 finishes
        // last, its result is dropped.
        final int gen = ++baseGen;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < medias.size(); i++) {
                    String str_base = "";
                    // Only the compressed path is encoded. An item with no compressed path, or one
                    // whose encoding throws, is skipped, so three photos can yield two strings.
                    String path = medias.get(i).getCompressPath();
                    Log.d("--lfc", "------------" + i + "------------ \n" + path);
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            str_base = LUtils.bitmapToBase64(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(str_base)) {
                        list.add(str_base);
                    }
                }
                if (!list.isEmpty()) {
                    Log.d("--lfc", list.size() + "  \n" + list.get(0));
                }
                // imagesPath is written only on the main thread. The worker builds its own list
                // and hands it over.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A later selection has its own thread and its own result.
                        if (gen == baseGen) {
                            // The list is cleared and refilled in place, so imagesPath stays the
                            // same instance.
                            imagesPath.clear();
                            imagesPath.addAll(list);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Binds each tag to a chip. Tags of up to 4 characters get 10dp side padding and longer ones
     * get 5dp, with 4dp top and bottom in both cases.
     */
    private class AdapterNotes extends CommonAdapter<String> {
        public AdapterNotes(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final String tag, int position) {
            TextView tv_note = holder.getView(R.id.tv_note_pj);
            holder.setText(R.id.tv_note_pj, tag);
            if (tag.length() <= 4) {
                tv_note.setPadding(LUtils.dp2px(baseContext, 10), LUtils.dp2px(baseContext, 4), LUtils.dp2px(baseContext, 10), LUtils.dp2px(baseContext, 4));
            } else {
                tv_note.setPadding(LUtils.dp2px(baseContext, 5), LUtils.dp2px(baseContext, 4), LUtils.dp2px(baseContext, 5), LUtils.dp2px(baseContext, 4));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag is appended as is when the trimmed note is empty, otherwise with a
                    // full-width comma before it. For example, a note of 快 plus the tag 准时 becomes
                    // 快，准时.
                    String trim = etNoteOp.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        etNoteOp.append(tag);
                    } else {
                        etNoteOp.append("，" + tag);
                    }
                }
            });
        }
    }
}
