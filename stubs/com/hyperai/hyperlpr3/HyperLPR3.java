// Stand-in for HyperLPR3 plate recognition: no native model; reports the plate named by system property xjl.plate, or none.
package com.hyperai.hyperlpr3;

import android.content.Context;

import com.hyperai.hyperlpr3.bean.HyperLPRParameter;
import com.hyperai.hyperlpr3.bean.Plate;

public class HyperLPR3 {
    public static final int CAMERA_ROTATION_0 = 0;
    public static final int STREAM_YUV_NV21 = 0;
    private static final HyperLPR3 INSTANCE = new HyperLPR3();
    private boolean initialized;

    public static HyperLPR3 getInstance() {
        return INSTANCE;
    }

    public void init(Context context, HyperLPRParameter parameter) {
        initialized = true;
    }

    /** The plates seen in a frame: the one of xjl.plate, or none (also before init or without a frame). */
    public Plate[] plateRecognition(byte[] image, int height, int width, int rotation, int format) {
        String plate = System.getProperty("xjl.plate");
        if (!initialized || image == null || plate == null || plate.isEmpty()) {
            return new Plate[0];
        }
        return new Plate[]{new Plate(plate)};
    }
}
