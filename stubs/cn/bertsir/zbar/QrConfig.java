// Stand-in for zbarLibary QrConfig: the scan screen settings, built with QrConfig.Builder.
package cn.bertsir.zbar;

import java.io.Serializable;

/**
 * Only the description, title, top text, sound, orientation, loop-scan and manual-input settings
 * can be read back. The light, album, album text, crop, colour, line speed, barcode format, scan
 * type, zoom, center-only and double-engine values are stored by the Builder and never read here,
 * unlike the library, where they change the scan screen.
 */
public class QrConfig implements Serializable {
    private String desText = "(识别二维码)";
    private boolean showDes = true;
    private boolean showLight = true;
    private boolean showTitle = true;
    private boolean showAlbum = true;
    private boolean needCrop = true;
    private int cornerColor = 0;
    private int lineColor = 0;
    private int lineSpeed = 1000;
    private int custombarcodeformat = -1;
    private int scanType = 1;
    private int scanViewType = 1;
    private boolean playSound = true;
    private int dingPath = 0;
    private boolean isOnlyCenter = false;
    private String titleText = "扫描二维码";
    private int titleBackgroudColor = 0;
    private int titleTextColor = -1;
    private boolean showZoom = false;
    private boolean autoZoom = true;
    private boolean fingerZoom = false;
    private boolean doubleEngine = false;
    private int screenOrientation = 1;
    private String openAlbumText = "选择要识别的图片";
    private boolean looperScan = false;
    private boolean showTopText = false;
    private String topText = "";
    private boolean showInputCode = false;

    public String getDesText() {
        return desText;
    }

    public boolean isShowDes() {
        return showDes;
    }

    public boolean isShowTitle() {
        return showTitle;
    }



    public boolean isPlaySound() {
        return playSound;
    }

    public int getDingPath() {
        return dingPath;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTitleBackgroudColor() {
        return titleBackgroudColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }


    public boolean isLooperScan() {
        return looperScan;
    }

    public boolean isShowTopText() {
        return showTopText;
    }

    public String getTopText() {
        return topText;
    }

    public boolean isShowInputCode() {
        return showInputCode;
    }

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setDesText(String desText) {
            config.desText = desText;
            return this;
        }

        public Builder setShowDes(boolean showDes) {
            config.showDes = showDes;
            return this;
        }

        public Builder setShowLight(boolean showLight) {
            config.showLight = showLight;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            config.showTitle = showTitle;
            return this;
        }

        public Builder setShowAlbum(boolean showAlbum) {
            config.showAlbum = showAlbum;
            return this;
        }

        public Builder setNeedCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder setCornerColor(int cornerColor) {
            config.cornerColor = cornerColor;
            return this;
        }

        public Builder setLineColor(int lineColor) {
            config.lineColor = lineColor;
            return this;
        }

        public Builder setLineSpeed(int lineSpeed) {
            config.lineSpeed = lineSpeed;
            return this;
        }

        public Builder setCustombarcodeformat(int custombarcodeformat) {
            config.custombarcodeformat = custombarcodeformat;
            return this;
        }

        public Builder setScanType(int scanType) {
            config.scanType = scanType;
            return this;
        }

        public Builder setScanViewType(int scanViewType) {
            config.scanViewType = scanViewType;
            return this;
        }

        public Builder setPlaySound(boolean playSound) {
            config.playSound = playSound;
            return this;
        }

        public Builder setDingPath(int dingPath) {
            config.dingPath = dingPath;
            return this;
        }

        public Builder setIsOnlyCenter(boolean isOnlyCenter) {
            config.isOnlyCenter = isOnlyCenter;
            return this;
        }

        public Builder setTitleText(String titleText) {
            config.titleText = titleText;
            return this;
        }

        public Builder setTitleBackgroudColor(int titleBackgroudColor) {
            config.titleBackgroudColor = titleBackgroudColor;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            config.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setShowZoom(boolean showZoom) {
            config.showZoom = showZoom;
            return this;
        }

        public Builder setAutoZoom(boolean autoZoom) {
            config.autoZoom = autoZoom;
            return this;
        }

        public Builder setFingerZoom(boolean fingerZoom) {
            config.fingerZoom = fingerZoom;
            return this;
        }

        public Builder setDoubleEngine(boolean doubleEngine) {
            config.doubleEngine = doubleEngine;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            config.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setOpenAlbumText(String openAlbumText) {
            config.openAlbumText = openAlbumText;
            return this;
        }

        public Builder setLooperScan(boolean looperScan) {
            config.looperScan = looperScan;
            return this;
        }

        public Builder setShowTopText(boolean showTopText) {
            config.showTopText = showTopText;
            return this;
        }

        public Builder setTopText(String topText) {
            config.topText = topText;
            return this;
        }

        public Builder setShowInputCode(boolean showInputCode) {
            config.showInputCode = showInputCode;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
