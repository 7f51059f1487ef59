/*
 * Collects a company name, a registration number and one licence image, submits them, and moves to
 * the result screen on success. The chosen images live in selectMedia, which is shared by the grid
 * adapter, the preview and the picker. Each pick or delete calls getbaselist, which encodes a copy
 * on a worker thread and posts the base64 strings into imagesData on the main thread, guarded by
 * the generation counter baseGen. In resubmit mode the stored licence URL is fetched and encoded
 * the same way, but its result lands only while baseGen is still 0. Submitting validates the three
 * inputs and sends the first entry of imagesData.
 */
package com.selbelor.beerepair_user.ui.ApplyCompany;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.widget.imgselect.FullyGridLayoutManager;
import com.selbelor.beerepair_user.widget.imgselect.GridImageAdapter;
import com.yalantis.ucrop.entity.LocalMedia;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:企业账户申请
 */

public class ApplyCompany_A extends BaseActivity {

    @BindView(R.id.et_name_ac)
    EditText etNameAc;
    @BindView(R.id.tv_num_ac)
    EditText etNumAc;
    @BindView(R.id.rlv_ac)
    RecyclerView rlvAc;
    @BindView(R.id.lay_card_ac)
    CardView layCardAc;
    @BindView(R.id.btn_apply_ac)
    Button btnApplyAc;
    @BindView(R.id.tv_company_help_ac)
    TextView tvCompanyHelpAc;

    private int themeStyle;
    private int previewBottomBgColor;// 预览界面底部背景色
    private int bottomBgColor;// 选择图片页面底部背景色
    /**
     * Used both by the adapter and by the picker options built on each add tap.
     */
    private int maxSelectNum = 1;// 最大图片选择数量
    private int compressFlag = 1;// 1代表质量压缩 2代表luban压缩

    /**
     * Mutated in place by deletes and replaced as a whole object by each picker result. The
     * adapter is handed the list again after each pick.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Holds base64 strings of the selected images, encoded on background threads and set on the
     * main thread. Submitting sends only the first entry.
     */
    private ArrayList<String> imagesData = new ArrayList<>();
    // Counts getbaselist calls, so only the newest selection's encoding lands in imagesData.
    private int baseGen = 0;

    private GridImageAdapter adapter;
    /**
     * Rebuilt on every add tap so the picker receives the current selectMedia.
     */
    private FunctionOptions options = null;

    //Type:1.账户申请，2.重新提交
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_company);

        ButterKnife.bind(this);

        // Type comes from the launching intent. The result screen's resubmit button passes 2.
        type = getIntent().getExtras().getInt("Type");

        initView();
    }

    private void initView() {
        init_title("企业账户申请");

        // A three-column grid. The adapter reports add-tile and delete taps through
        // onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseContext, 3, GridLayoutManager.VERTICAL, false);
        rlvAc.setLayoutManager(manager);
        adapter = new GridImageAdapter(baseContext, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        rlvAc.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens at the tapped index over the current selection.
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia);
            }
        });

        // Resubmit mode refills the form from the values stored in preferences.
        if (type == 2) {
            etNameAc.setText(PreferencesUtils.getString(baseContext, "CompanyName"));
            etNumAc.setText(PreferencesUtils.getString(baseContext, "CompanyNo"));

            String str_imgurl = PreferencesUtils.getString(baseContext, "CompanyImg");
            if (!TextUtils.isEmpty(str_imgurl)) {
                // A stored value that LUtils.isImg rejects is treated as a server-relative path
                // and prefixed with the backend host.
                if (!LUtils.isImg(str_imgurl))
                    str_imgurl = "http://app.backend.example/" + str_imgurl;

                // Path and compress path both hold the URL. The grid can show it, and a later
                // getbaselist pass encodes from that same string.
                LocalMedia media = new LocalMedia();
                media.setType(1);
                media.setCut(false);
                media.setCompressed(false);
                media.setPath(str_imgurl);
                media.setCompressPath(str_imgurl);
                selectMedia.add(media);

                if (adapter != null) {
                    adapter.setList(selectMedia);
                    adapter.notifyDataSetChanged();
                }

                final String finalStr_imgurl = str_imgurl;
                // The remote image is fetched and encoded off the main thread. Until that
                // finishes, imagesData stays empty and submitting reports a missing licence. An
                // image picked or deleted meanwhile wins over the old one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String str_imgbase64 = LUtils.GetUrlImageToBase64(finalStr_imgurl);
                        LgU.d(str_imgbase64);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: the user deletes this image before the fetch ends. The
                                // delete called getbaselist, baseGen became 1, and this fetched
                                // string is discarded, so imagesData holds the delete's result.
                                if (baseGen == 0) {
                                    imagesData.clear();
                                    imagesData.add(str_imgbase64);
                                }
                            }
                        });
                    }
                }).start();
            }
        }
    }

    // 添加图片回调监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {// 去相册
            // Type 0 is the add tile and 1 is a delete at position. Other values are ignored.
            switch (type) {
                case 0:
                    // 进入相册
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
                    options = new FunctionOptions.Builder()
                            .setType(1) // 图片or视频
                            .setCropMode(0)// 裁剪模式
                            .setCompress(true)// 是否压缩true or false
                            .setEnablePixelCompress(true)//是否启用像素压缩
                            .setEnableQualityCompress(true)//是否启质量压缩
                            .setMaxSelectNum(maxSelectNum)// 最大图片选择数量 int
                            .setSelectMode(2)// 单选 or 多选
                            .setShowCamera(true)// 是否显示拍照按钮 true or false
                            .setEnablePreview(true)// 是否打开预览选项
                            .setEnableCrop(false)// 是否打开剪切选项
                            .setPreviewVideo(false)// 是否预览视频
                            .setCheckedBoxDrawable(0)// check图片
                            .setRecordVideoDefinition(1)//视频清晰度
                            .setRecordVideoSecond(60)//视频秒数录制
                            .setGif(false)// 是否显示gif图片
                            .setMaxB(1024 * 650)// 压缩大小上限
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))// 预览文字颜色
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))// 完成文字颜色
                            .setPreviewBottomBgColor(previewBottomBgColor)// 预览界面底部背景色
                            .setBottomBgColor(bottomBgColor)// 选择图片页面底部背景色
                            .setGrade(3)// luban压缩档次
                            .setCheckNumMode(true)// 是否显示check图片序列
                            .setCompressQuality(100)// 图片压缩质量
                            .setImageSpanCount(4)// 每行显示个数 int
                            .setSelectMedia(selectMedia)// 已选图片 List<LocalMedia> list
                            .setCompressFlag(compressFlag)//1为系统自带压缩,2为第三方luban压缩
                            .setThemeStyle(themeStyle) //主题色 -值
                            .create();

                    // The picker opens from the callback that checkPermission runs once camera and
                    // storage permissions are held.
                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, resultCallback);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    getbaselist();
                    adapter.notifyItemRemoved(position);
                    break;
                default:
                    break;
            }
        }
    };

    // 接收Activity 回调信息
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker's list becomes the selection, replacing the previous list object.
            selectMedia = resultList;

            Log.i("callBack_result", selectMedia.size() + "");

            // These branches only choose a log label. getbaselist always reads getCompressPath,
            // whichever branch ran.
            LocalMedia media = resultList.get(0);

            String str_type = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                str_type = "裁剪过";
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                String path = media.getCompressPath();
                str_type = "压缩过";

                LgU.d("--lfc", path);
            } else {
                // 原图
                str_type = "原图地址";
            }
            Log.d("--lfc", str_type);

            // Encoding starts before the adapter refresh and finishes later. A submit tapped in
            // between still sees the previous imagesData.
            getbaselist();

            //设置适配器
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick({R.id.btn_apply_ac, R.id.tv_company_help_ac})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_apply_ac:
                //提交
                String str_name = etNameAc.getText().toString().trim();
                String str_no = etNumAc.getText().toString().trim();

                // Checks run in the order name, number, image. Each one stops at its failure with
                // its own toast.
                if (TextUtils.isEmpty(str_name)) {
                    LUtils.showToask(baseContext, "请输入公司名称！");
                    return;
                }

                if (TextUtils.isEmpty(str_no)) {
                    LUtils.showToask(baseContext, "请输入统一社会信用代码！");
                    return;
                }

                // Empty while a first encoding is still pending, or when every selected path
                // failed to encode.
                if (imagesData.size() == 0) {
                    LUtils.showToask(baseContext, "请上传营业执照！");
                    return;
                }

                // Only the first string is sent, even if more were encoded.
                ApplyCompany(str_name, str_no, imagesData.get(0));
                break;
            case R.id.tv_company_help_ac:
                intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebType", 5);
                break;
        }

        if (intent != null)
            startActivity(intent);
    }

    //企业申请
    private void ApplyCompany(String str_name, String str_no, String img) {
        // Builds a request for the applyAsCompany path and adds the number, the base64 image and
        // the name as parameters.
        mRequest_GetData02 = GetData("user/applyAsCompany");
        mRequest_GetData02.add("license_num", str_no);
        mRequest_GetData02.add("license_img", img);
        mRequest_GetData02.add("company_name", str_name);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                String str_result = "";

                try {
                    // If data.result is missing, the catch leaves str_result empty, and that empty
                    // string is still stored as the cause.
                    str_result = data.getJSONObject("data").getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Storing status 1 makes the result screen show its in-review layout.
                PreferencesUtils.putInt(baseContext, "Auth_Status", 1);
                PreferencesUtils.putString(baseContext, "CauseStatus", str_result);
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);

                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed)
                        LUtils.showExitToask(baseContext, str_msg);

                    if (isSucceed) {
                        Intent intent = new Intent(baseContext, ApplyCompanyResult_A.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    // 将已选图片转为base64
    private void getbaselist() {
        // The thread encodes a copy of the selection and hands its list back to the main thread.
        final List<LocalMedia> medias = new ArrayList<>(selectMedia);
        // Each call takes a new generation number. Example: a pick takes gen 1, then a delete
        // takes gen 2 before the first thread ends; gen 1's list is dropped when it posts, and gen
        // 2's lands.
        final int gen = ++baseGen;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> list = new ArrayList<>();
                String str_base = "";

                // An entry is skipped when its compress path is empty or its encoding throws or
                // returns empty. The list can then be shorter than the selection, and indices no
                // longer match.
                for (int i = 0; i < medias.size(); i++) {
                    String path = "";
                    str_base = "";//上一张的数据不带到这一张

                    path = medias.get(i).getCompressPath();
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
                Log.d("--lfc",""+list.size());
                // imagesData is read and written only on the main thread, so this swap needs no
                // locking against submit or the resubmit fetch.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A later selection has its own thread and its own result.
                        if (gen == baseGen) {
                            imagesData.clear();
                            imagesData.addAll(list);
                        }
                    }
                });
            }
        }).start();
    }
}
