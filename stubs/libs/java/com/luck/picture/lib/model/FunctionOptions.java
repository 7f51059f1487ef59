// Stand-in for com.luck.picture.lib.model.FunctionOptions (PictureSelector 1.x picker options). The plain picker here
// only uses the maximum count and the already selected media; camera, crop, compression, video, preview and theme
// options are accepted and have no effect.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * One options object is filled by the Builder and read by PictureConfig.openPhoto through its
 * package fields, and create() returns the builder's own instance rather than a copy.
 */
public class FunctionOptions {
    int maxSelectNum = 1;
    List<LocalMedia> selectMedia = new ArrayList<>();

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setSelectMedia(List<LocalMedia> selectMedia) {
            options.selectMedia = selectMedia == null ? new ArrayList<LocalMedia>() : selectMedia;
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder setCropMode(int cropMode) {
            return this;
        }

        public Builder setCompress(boolean compress) {
            return this;
        }

        public Builder setEnablePixelCompress(boolean enable) {
            return this;
        }

        public Builder setEnableQualityCompress(boolean enable) {
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public Builder setPreviewVideo(boolean previewVideo) {
            return this;
        }

        public Builder setCheckedBoxDrawable(int drawable) {
            return this;
        }

        public Builder setRecordVideoDefinition(int definition) {
            return this;
        }

        public Builder setRecordVideoSecond(int second) {
            return this;
        }

        public Builder setGif(boolean gif) {
            return this;
        }

        public Builder setMaxB(int maxB) {
            return this;
        }

        public Builder setPreviewColor(int color) {
            return this;
        }

        public Builder setCompleteColor(int color) {
            return this;
        }

        public Builder setPreviewBottomBgColor(int color) {
            return this;
        }

        public Builder setBottomBgColor(int color) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            return this;
        }

        public Builder setCompressQuality(int quality) {
            return this;
        }

        public Builder setImageSpanCount(int spanCount) {
            return this;
        }

        public Builder setCompressFlag(int flag) {
            return this;
        }

        public Builder setThemeStyle(int color) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
