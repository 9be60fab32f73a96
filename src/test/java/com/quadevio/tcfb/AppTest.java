/*
 * Drives the app end to end under Robolectric. Each test launches MainActivity with or without an
 * "ID" extra, runs the main looper so the rewarded video's delayed load fires, and clicks views.
 * It then checks fragments by tag, view text, WebView HTML, started intents and the "MyPref"
 * counters. RewardedVideoAd reports a load one second after loadAd and plays a shown video to
 * completion at once, so all timing comes from idle(). Preferences start empty in each test, so
 * counter values trace from zero or from a value the test sets.
 */
package com.quadevio.tcfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The jobs of ../shared/JOBS.md, each started through MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    private static MainActivity start(Integer id) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (id != null) {intent.putExtra("ID", id);}
        // setup() runs the activity through create, start and resume, so the fragment chosen in
        // onCreate is in place when the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper long enough for the videos the stand-in loads, reloads included. */
    private static void idle() {
        // Ten seconds covers the one-second wait RewardedVideoAd.loadAd makes before reporting a
        // load, with room for reloads queued along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens question id through the gate: the video loads, Show plays it, the detail page opens. */
    private static MainActivity openQuestion(int id) {
        MainActivity activity = start(id);
        idle();
        activity.findViewById(R.id.btnShow).performClick();
        idle();
        return activity;
    }

    private static String webData(MainActivity activity) {
        // Reads the data of the last loadDataWithBaseURL call on webView1, so the checks see the
        // HTML the About Us or detail page passed that way.
        return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    private static int pref(MainActivity activity, String key) {
        // An unset key reads as 0, since getIntFromPref defaults to it.
        return MyGlobals.getIntFromPref(activity, "MyPref", key);
    }

    @Test
    public void startOpensTheGateForAnIdOrElseAboutUs() {
        MainActivity gate = start(2);
        Fragment adFragment = fragment(gate, "AdFragment");
        assertEquals(2, adFragment.getArguments().getInt("ID"));
        // The gate sits in content_frame and, added with addToBackStack, leaves exactly one
        // back-stack entry.
        assertEquals(R.id.content_frame, adFragment.getId());
        assertEquals(1, gate.getSupportFragmentManager().getBackStackEntryCount());

        // With no extra the intent carries no extras bundle, so About Us fills the frame.
        MainActivity about = start(null);
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AboutUsFragment);
    }

    @Test
    public void aboutUsShowsTheHtmlPage() throws Exception {
        MainActivity activity = start(null);
        assertEquals("About Us", ((TextView) activity.findViewById(R.id.txtViewHeader)).getText().toString());
        String html = webData(activity);
        assertTrue(html.contains("contact@mail.example"));
        assertTrue(html.contains("<a href='https://www.video.example/frenchchannel'>"));
        assertTrue(html.contains("file:///android_asset/fonts/yekan.ttf"));
        // Opening the asset throws if the font the page links to is absent, which fails the test;
        // the stream is closed at once.
        activity.getAssets().open("fonts/yekan.ttf").close();
        // getIdentifier returns 0 when no drawable named back01 exists.
        assertTrue(activity.getResources().getIdentifier("back01", "drawable", activity.getPackageName()) != 0);
    }

    @Test
    public void gateOpensTheQuestionOnlyWhenTheVideoCompletes() {
        MainActivity activity = start(1);
        Button show = activity.findViewById(R.id.btnShow);
        // Before the delayed load fires, the gate keeps Show disabled and Cancel hidden.
        assertFalse(show.isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnCancel).getVisibility());
        idle();
        assertTrue(show.isEnabled());

        // Closed early: the gate stays and a new video is loaded, which the gate counts.
        AdFragment gate = (AdFragment) fragment(activity, "AdFragment");
        gate.onRewardedVideoAdOpened();
        gate.onRewardedVideoAdClosed();
        idle();
        assertTrue(gate.isAdded());
        // The counter starts at 0 here: the first load made it 1 and the reload after the early
        // close made it 2.
        assertEquals(2, pref(activity, "tcfbNum"));

        // With a video loaded, Show plays it through at once, so completion removes the gate and
        // opens the detail page for the same ID.
        show.performClick();
        idle();
        assertNull(fragment(activity, "AdFragment"));
        Fragment detail = fragment(activity, "DetailWithAdsFragment");
        assertEquals(1, detail.getArguments().getInt("ID"));
        assertEquals("B2: Le travail", ((TextView) activity.findViewById(R.id.txtText)).getText().toString());

        // Completed while the video's own activity hides the host: the question opens once it is back.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup();
        idle();
        host.pause().stop();
        // MobileAds keeps one video per context, so asking with the host activity reaches the
        // video its gate loaded, and show plays it through while the host is stopped.
        MobileAds.getRewardedVideoAdInstance(host.get()).show();
        host.restart().resume();
        idle();
        assertNull(fragment(host.get(), "AdFragment"));
        assertEquals(1, fragment(host.get(), "DetailWithAdsFragment").getArguments().getInt("ID"));
    }

    @Test
    public void everyEighthLoadPlaysTheVideoWithoutAClick() {
        MainActivity seventh = start(0);
        // Set before idle, so the gate's delayed load moves the counter from 7 to 8; the gate
        // still waits for a click.
        MyGlobals.setIntInPref(seventh, "MyPref", "tcfbNum", 7);
        idle();
        assertNotNull(fragment(seventh, "AdFragment"));
        assertEquals(8, pref(seventh, "tcfbNum"));

        // A new gate starting from a counter of 8 plays its video without a click, so after idle
        // only the detail page is left.
        MainActivity eighth = start(0);
        idle();
        assertNull(fragment(eighth, "AdFragment"));
        assertNotNull(fragment(eighth, "DetailWithAdsFragment"));
    }

    @Test
    public void detailShowsTheQuestionRowAndABanner() {
        MainActivity activity = openQuestion(2);
        assertEquals("B2: La ville", ((TextView) activity.findViewById(R.id.txtText)).getText().toString());
        String html = webData(activity);
        assertTrue(html.contains("Vaut-il mieux vivre en ville ou à la campagne ?</p>"));
        assertTrue(html.contains(">La ville offre plus de <B>services</B> et d'emplois.</p>"));
        assertTrue(html.contains(">La campagne est plus calme et moins <B>polluée</B>.</p>"));
        // AdView.loadAd sets the text "Ad", so this proves the detail page requested a banner.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());

        // No row has ID 99; the page still opens, and its header comes out as just ": ".
        MainActivity noRow = openQuestion(99);
        assertEquals(": ", ((TextView) noRow.findViewById(R.id.txtText)).getText().toString());
    }

    @Test
    public void openingsCountAndKeepTheDueFlagUntilAVideoCompletes() {
        MainActivity first = start(0);
        MyGlobals.setIntInPref(first, "MyPref", "tcfbNum", 4);
        idle();
        first.findViewById(R.id.btnShow).performClick();
        idle();
        // The gate's load made it 5, the detail page 6: not yet due.
        assertEquals(6, pref(first, "tcfbNum"));
        assertEquals(0, pref(first, "tcfbDue"));

        // The gate's load makes the counter 7 and the detail page makes it 8, and by then the due
        // flag is set.
        openQuestion(1);
        assertEquals(8, pref(first, "tcfbNum"));
        assertEquals(1, pref(first, "tcfbDue"));
        // The gate plays at 8 by itself; at 10 the detail page still finds the ad due.
        MainActivity third = start(2);
        idle();
        assertEquals(10, pref(third, "tcfbNum"));
        assertEquals(1, pref(third, "tcfbDue"));

        // Playing a loaded video on this activity's instance through to completion clears the due
        // flag.
        MobileAds.getRewardedVideoAdInstance(third).show();
        assertEquals(0, pref(third, "tcfbDue"));
    }

    @Test
    public void shareSendsTheQuestionAndThePlainAnswer() {
        MainActivity activity = openQuestion(0);
        activity.findViewById(R.id.fab).performClick();
        // The share button starts a chooser that wraps a plain-text send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share This item", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("TCF Niveaux B", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("www.video.example/frenchchannel\n"));
        assertTrue(text.contains("www.video.example/languagechannel"));
        assertTrue(text.contains("Que faites-vous pendant votre temps libre ?"));
        // The newline between the two answer sentences, with no <B> tags left, shows the HTML
        // answer was turned into plain text.
        assertTrue(text.contains("j'aime lire et me promener dans le parc.\nLe week-end"));
        assertFalse(text.contains("<B>") || text.contains("</B>"));
    }

    @Test
    public void newInstanceShowsQuestionZero() {
        DetailWithAdsFragment detail = DetailWithAdsFragment.newInstance("title", "content");
        // newInstance ignores both strings and leaves the arguments bundle empty, so the page
        // falls back to question 0.
        assertTrue(detail.getArguments().isEmpty());
        MainActivity activity = start(null);
        // commitNow runs the replace at once, so the views exist for the check below.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, detail).commitNow();
        assertEquals("B1: Les loisirs", ((TextView) activity.findViewById(R.id.txtText)).getText().toString());
    }
}
