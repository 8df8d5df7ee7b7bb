/*
 * Robolectric tests that launch MainActivity and drive the "AndroidTTS" JavaScript interface on
 * its bridge's WebView, checking the effect on the shadowed TextToSpeech engine. launch() builds
 * the activity and keeps its WebView and last created engine. Tests then fire the engine's init
 * listener themselves to simulate it becoming ready. They reach the interface only by reflection,
 * through androidTts().
 */
package com.jaldator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private WebView webView;
    private TextToSpeech tts;

    @Before
    public void launch() {
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.google.android.webview";
        provider.versionName = "120.0.6099.230";
        // Set before setup(), so the WebView created while the activity is built sees an installed
        // provider package.
        ShadowWebView.setCurrentWebViewPackage(provider);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        webView = controller.get().getBridge().getWebView();
        // The init listener has not run yet, so the engine starts uninitialised until a test calls
        // initTts().
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    /**
     * Invokes the first public method whose name matches, so overloads are not told apart.
     * Primitive results come back boxed, which is why tests compare against true or false objects.
     */
    private Object androidTts(String method, Object... args) throws Exception {
        Object page = shadowOf(webView).getJavascriptInterface("AndroidTTS");
        for (java.lang.reflect.Method m : page.getClass().getMethods()) {
            if (m.getName().equals(method)) return m.invoke(page, args);
        }
        throw new NoSuchMethodException(method);
    }

    private void initTts(int status) {
        shadowOf(tts).getOnInitListener().onInit(status);
    }

    private int rate() {
        // Reads the rate kept in the engine's private parameter bundle, where a speech rate of 1.5
        // shows up as 150.
        return ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("rate");
    }

    @Test
    public void startsTheBridgeWithAndroidTtsOnItsWebView() {
        assertEquals("https://localhost", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("AndroidTTS"));
    }

    @Test
    public void speakFlushesTheTextAtTheGivenRateOrNormalSpeed() throws Exception {
        // Before a successful init, speak produces no spoken text.
        androidTts("speak", "before init", 1.5f);
        assertNull(shadowOf(tts).getLastSpokenText());

        initTts(TextToSpeech.SUCCESS);
        androidTts("speak", "سلام", 1.5f);
        assertEquals("سلام", shadowOf(tts).getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
        assertEquals(150, rate());

        // A rate of 0 falls back to normal speed, stored as 100. Only the later -1 call's rate is
        // checked, and it also gives 100.
        androidTts("speak", "zero", 0f);
        assertEquals(100, rate());
        androidTts("speak", "fast", 2f);
        androidTts("speak", "negative", -1f);
        assertEquals("negative", shadowOf(tts).getLastSpokenText());
        assertEquals(100, rate());

        // Null text speaks nothing and leaves the previous rate in place.
        androidTts("speak", null, 2f);
        assertEquals("negative", shadowOf(tts).getLastSpokenText());
        assertEquals(100, rate());
    }

    @Test
    public void stopStopsTheEngine() throws Exception {
        initTts(TextToSpeech.SUCCESS);
        androidTts("speak", "text", 1f);
        assertFalse(shadowOf(tts).isStopped());
        androidTts("stop");
        assertTrue(shadowOf(tts).isStopped());
    }

    @Test
    public void isAvailableOnlyAfterASuccessfulInit() throws Exception {
        assertEquals(false, androidTts("isAvailable"));
        // An ERROR init keeps the engine unavailable, since only SUCCESS enables it.
        initTts(TextToSpeech.ERROR);
        assertEquals(false, androidTts("isAvailable"));
        initTts(TextToSpeech.SUCCESS);
        assertEquals(true, androidTts("isAvailable"));
    }

    @Test
    public void languageIsPersianWhereTheDeviceHasIt() {
        initTts(TextToSpeech.SUCCESS);
        assertEquals(Locale.getDefault(), shadowOf(tts).getCurrentLanguage());

        // Firing init again after adding the locale re-runs the language choice.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("fa"));
        initTts(TextToSpeech.SUCCESS);
        assertEquals(new Locale("fa"), shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void destroyStopsAndShutsDownTheEngine() throws Exception {
        initTts(TextToSpeech.SUCCESS);
        androidTts("speak", "text", 1f);
        // Running the lifecycle through destroy must both stop and shut down the engine.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(tts).isStopped());
        assertTrue(shadowOf(tts).isShutdown());
    }
}
