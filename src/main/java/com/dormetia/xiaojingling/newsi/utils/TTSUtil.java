/*
 * Speaks text through one TextToSpeech engine that is built on first use, set to Chinese, and
 * given a pitch for the voice type before each utterance. Texts asked for before the engine
 * reports ready wait in mPending and are spoken in order from onInit. After that, each speak call
 * goes straight to the engine's queue.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks text (a payment's pay type and amount) through the system TextToSpeech in Chinese.
 * The voice type is the one chosen in SpeechTypeSettingActivity ("key_speak_type" of the latest
 * operator) unless setSpeechType gave one; men's voices speak lower, children's higher.
 */
public class TTSUtil implements TextToSpeech.OnInitListener {

    private static final String TAG = "TTSUtil";

    private final Context mContext;
    private TextToSpeech mTts;
    private boolean mReady;
    private String mSpeechType;
    /**
     * Locked on itself both where speak adds a text and where onInit copies and clears the list.
     */
    private final List<String> mPending = new ArrayList<>();

    public TTSUtil(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setSpeechType(String speechType) {
        mSpeechType = speechType;
    }

    /** Starts the engine once; later calls only apply the current voice type. */
    public void init() {
        // Only the first call builds the engine. Its result arrives later in onInit, so mReady
        // stays false until then and speak keeps queuing.
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, this);
        } else if (mReady) {
            applyVoice();
        }
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || mTts == null) {
            Log.e(TAG, "TextToSpeech init failed: " + status);
            return;
        }
        // A missing or unsupported Chinese voice is only logged; the engine is still marked ready
        // and the queued texts are spoken.
        int result = mTts.setLanguage(Locale.CHINA);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e(TAG, "Chinese voice not available: " + result);
        }
        mReady = true;
        List<String> pending;
        // The list is copied and cleared under the lock and spoken outside it, so speak never runs
        // while mPending is held.
        synchronized (mPending) {
            pending = new ArrayList<>(mPending);
            mPending.clear();
        }
        for (String text : pending) {
            speak(text);
        }
    }

    public void speak(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mTts == null) {
            init();
        }
        if (!mReady) {
            synchronized (mPending) {
                mPending.add(text);
            }
            return;
        }
        applyVoice();
        // QUEUE_ADD plays this after anything already queued, and each utterance gets the current
        // nanoTime as its id.
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
    }

    private void applyVoice() {
        String type = mSpeechType;
        // A value from setSpeechType wins. Otherwise the latest operator's stored type is read on
        // every call under the operator id followed by "key_speak_type", so operator "12" reads
        // "12key_speak_type". With no operator the type stays null.
        if (type == null) {
            OperatorInfo operator = GreenDB.getInstance(mContext).queryLatestOperator();
            if (operator != null) {
                type = SPUtils.get(mContext, operator.getOperatorId() + "key_speak_type", "");
            }
        }
        mTts.setPitch(pitchOf(type));
    }

    private static float pitchOf(String type) {
        if (type == null) {
            return 1.0f;
        }
        // Unlisted types, including "" when nothing is stored, keep the normal pitch of 1.0.
        switch (type) {
            case "1":
            case "3":
            case "106":
            case "5003":
                return 0.8f;
            case "4":
            case "103":
            case "110":
                return 1.4f;
            default:
                return 1.0f;
        }
    }
}
