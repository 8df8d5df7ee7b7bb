/*
 * Starts a text-to-speech engine when the Capacitor activity is created. It asks for Persian and
 * falls back to the device locale when that voice data is missing or unsupported. It gives page
 * scripts speak, stop and isAvailable under the name "AndroidTTS", and releases the engine when
 * the activity is destroyed.
 */
package com.jaldator.app;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.getcapacitor.BridgeActivity;

import java.util.Locale;

public class MainActivity extends BridgeActivity {

    private TextToSpeech tts;
    /**
     * Set only in the engine's init callback, which arrives after the constructor returns; until
     * then every bridge method does nothing or reports false.
     */
    private boolean isTtsInitialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Initialize Android TextToSpeech engine
            tts = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    isTtsInitialized = true;
                    int result = tts.setLanguage(new Locale("fa"));
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Fallback to default if Persian TTS not available
                        tts.setLanguage(Locale.getDefault());
                    }
                }
            });

            // Inject JavaScript bridge for TTS
            if (bridge != null && bridge.getWebView() != null) {
                // Only the methods marked @JavascriptInterface can be called from page scripts.
                bridge.getWebView().addJavascriptInterface(new Object() {
                    @JavascriptInterface
                    public void speak(String text, float rate) {
                        if (tts != null && isTtsInitialized && text != null) {
                            try {
                                // A rate of zero or below becomes 1.0, the normal speed; for
                                // example speak("x", 0) plays at 1.0.
                                tts.setSpeechRate(rate > 0 ? rate : 1.0f);
                                // QUEUE_FLUSH drops whatever is still speaking or queued, so each
                                // call replaces the previous utterance.
                                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null,
                                          "UTTERANCE_" + System.currentTimeMillis());
                            } catch (Exception e) {
                                Log.e("ElmAsanTTS", "speak error: " + e.getMessage());
                            }
                        }
                    }

                    @JavascriptInterface
                    public void stop() {
                        if (tts != null && isTtsInitialized) {
                            try {
                                tts.stop();
                            } catch (Exception e) {
                                Log.e("ElmAsanTTS", "stop error: " + e.getMessage());
                            }
                        }
                    }

                    @JavascriptInterface
                    public boolean isAvailable() {
                        return tts != null && isTtsInitialized;
                    }
                }, "AndroidTTS");
            }

        } catch (Exception e) {
            // Any setup failure is only logged, so the activity keeps running, possibly without
            // the engine or the bridge.
            Log.e("ElmAsanTTS", "Init error: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        if (tts != null) {
            try {
                tts.stop();
                // Speech in progress is halted first, then the engine is released before the
                // activity itself is torn down.
                tts.shutdown();
            } catch (Exception e) { }
        }
        super.onDestroy();
    }
}
