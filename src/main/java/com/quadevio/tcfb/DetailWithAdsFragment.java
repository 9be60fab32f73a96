/*
 * Shows one question's details and handles the ad and share logic around it. onCreateView bumps a
 * visit counter and a persisted "due" flag through MyGlobals, opens an SQLite helper, and loads
 * the row for the ID in the arguments. The question and its answer lines are rendered as HTML in a
 * WebView, with level and subject in a header and a banner ad below. The rewarded-ad callbacks
 * read and clear the due flag through showAd1, and open the share dialog only while showAd2 is
 * true. onDestroyView releases the database helper and the listener registration on the shared ad
 * instance.
 */
package com.quadevio.tcfb;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class DetailWithAdsFragment extends Fragment implements RewardedVideoAdListener
{

    Typeface Bodytf ;
    String shareText   ="";
    String QText = "";
    String QAns = "";
    String QSubject ="";
    String YoutubeLink = "";

    private String numUsageConstant ="tcfbNum";
    private String dueConstant ="tcfbDue";
    /**
     * 1 means an ad is still owed from an earlier visit; it is cleared to 0 when a rewarded video
     * rewards or completes while showAd1 is set.
     */
    int isDue = 0;
    /**
     * Number of counted visits between due ads: counts 8, 16, 24 and so on raise the flag.
     */
    int interval = 8;


    private int show;
    private int questionId;

    private AdView mAdView;
    RewardedVideoAd mAd;
    RewardedVideoAd mAd2;

    String rewardUnitId = "YOUR_REWARD_AD_UNIT_ID";
    String rewardUnitId2 = "ca-app-pub-3940256099942544/5224354917";

    int numUsage = 0;
    Boolean showAd1 = false;
    Boolean showAd2 = false;

    public static DetailWithAdsFragment newInstance(String title, String content) {
        DetailWithAdsFragment fragment = new DetailWithAdsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    private SQLiteAssistant sqlliteAssistant;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        MobileAds.initialize(getContext(),"YOUR_ADMOB_APP_ID"); // My application code


        mAd2 = MobileAds.getRewardedVideoAdInstance(getContext());
        mAd2.setRewardedVideoAdListener(this);
        mAd2.loadAd(rewardUnitId,   new AdRequest.Builder().build());


        ///// Count question usage and show ads for the app
        numUsage = MyGlobals.increaseIntPref(getContext(), "MyPref",numUsageConstant);
        isDue = MyGlobals.getIntFromPref(getContext(), "MyPref", dueConstant);

        // Example: a count of 16 sets the flag and showAd1. A later count of 17 still sets showAd1
        // because isDue was stored as 1 and stays so until a video clears it.
        if ((numUsage != 0 && numUsage % interval == 0) ||   isDue  == 1)
        {
            // Persisting 1 keeps the ad owed across later visits and restarts until a video
            // callback writes 0.
            MyGlobals.setIntInPref(getContext(), "MyPref",dueConstant ,1);

            MyGlobals.getIntFromPref(getContext(), "MyPref", dueConstant);

            showAd1 = true;
        }


        try {
            sqlliteAssistant = new SQLiteAssistant(container.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sqlliteAssistant.openDB();

        /*........ Retrieve data and set values of the views........*/
        Bundle args = getArguments();
        questionId= args.getInt("ID");
        show = args.getInt("show");


        final View view = inflater.inflate(R.layout.detail1, container,false);
        ////// banner

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        Cursor c = sqlliteAssistant.getQuestionByID(questionId);

        String QLevel = "";

        // Every returned row rebuilds the page, so with several rows the last one wins. QText and
        // QAns then keep that row's values for sharing.
        if (c.getCount() > 0) {
            while (c.moveToNext())
            {
                QText = c.getString(c.getColumnIndex("QText"));

                QLevel = c.getString(c.getColumnIndex("QLevel"));
                QAns = c.getString(c.getColumnIndex("QAns"));
                QSubject= c.getString(c.getColumnIndex("QSubject"));
                YoutubeLink= c.getString(c.getColumnIndex("youtube"));
                c.getInt(c.getColumnIndex("QNo"));

                /***** Create HTML *********************/

                WebView webView = view.findViewById(R.id.webView1);
                String dataToBeShows ="";
                // Each newline-separated answer line becomes its own paragraph, for example "a\nb"
                // gives two <p> elements. Answers are inserted as raw HTML, so <B> tags in them
                // render bold.
                String[] strLines = QAns.split("\n");


                dataToBeShows+= "<html dir=ltr>";
                dataToBeShows+= "<head>";
                dataToBeShows+="<style type=\"text/css\">";
                dataToBeShows+="body {font-size: 15px;";
                dataToBeShows+="text-align: justify;";
                dataToBeShows+="background-color:#efefef;";
                dataToBeShows+="padding: 5px 20px 5 px 20px; }";
                dataToBeShows+="</style>";
                dataToBeShows+="</head>";
                dataToBeShows+="<body>";
                dataToBeShows+="</br></br></br>";
                dataToBeShows += "More info: <a href='https://www.video.example/frenchchannel'>Youtube Channle</a></br>";
                dataToBeShows +="<a href='https://www.video.example/languagechannel'>کانال آموزش رایگان فرانسه </a></br>";


                dataToBeShows += "<p style='font-weight: bold;color:blue;'>"+QText+"</p>";

                for (int i = 0; i < strLines.length; i++) {
                    dataToBeShows += "<p style='text-align:justify;padding: 5px 10px 5 px 10px;'>" + strLines[i]+"</p>";
                }


                dataToBeShows+="</body></html>";


                dataToBeShows+="</br></br></br>";
                // UTF-8 is given so the non-Latin link label renders, and the null base URL leaves
                // the page without an origin.
                webView.loadDataWithBaseURL(null,dataToBeShows, "text/html", "UTF-8", null);

                Bodytf = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/bnazanin.ttf");

            }
        }
        // The views below read values copied out of the cursor, so it can be closed before they
        // are set.
        c.close();

        TextView txtFarsi = view.findViewById(R.id.txtText);


        // When no row matches, QLevel and QSubject stay empty and the header shows just ": ".
        txtFarsi.setText(QLevel+": "+QSubject);


        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowShareDialog();
            }
        });

        return view;
    }

    /**
     * Shares plain text built from the last loaded QText and QAns. Only <B> and </B> are stripped
     * from the answer, and any other markup stays in the shared text.
     */
    private void ShowShareDialog() {
        // create intent to show chooser
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "TCF Niveaux B");

        String shareQuestion = "Please suppor us with like, comments and subscribe to my youtube channels and buying me a cup of coffee. \n\n Question:\n\n"+ QText;
        intent.putExtra(Intent.EXTRA_TEXT, "www.video.example/frenchchannel\n کانال آموزش رایگان فرانسه به زبان فارسی \n"+
                " www.video.example/languagechannel \n"+shareQuestion+"\n Answer: \n"+(QAns.replace("<B>","").replace("</B>","")));

        startActivity(Intent.createChooser(intent, "Share This item"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Releases the database opened in onCreateView, and the shared ad instance's hold on this.
        sqlliteAssistant.close();
        mAd2.setRewardedVideoAdListener(null);
    }
    /**
     * This callback and onRewardedVideoCompleted both write 0 to the due flag, so whichever fires
     * first clears it and a second write changes nothing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Turn due attempt to zero
        if (showAd1){
            {
                MyGlobals.setIntInPref(getContext(), "MyPref",dueConstant ,0);
            }
        }

        if  (showAd2)  {ShowShareDialog();}

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Rereads both stored values on each load so showAd1 follows the latest state. The counter
        // is only read here, never incremented.
        isDue = MyGlobals.getIntFromPref(getContext(), "MyPref", dueConstant);
        numUsage  = MyGlobals.getIntFromPref(getContext(), "MyPref", numUsageConstant);
        if ((numUsage != 0 && numUsage % interval == 0) || isDue  == 1)
        {
            showAd1 = true;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads so the shared instance has an ad ready again, and clears showAd2 so a later
        // reward cannot open the share dialog.
        mAd2.loadAd(rewardUnitId,   new AdRequest.Builder().build());
        showAd2 = false;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Every failed load immediately starts another load for the same unit.
        mAd2.loadAd(rewardUnitId,   new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {

        if (showAd1) {
            MyGlobals.setIntInPref(getContext(), "MyPref",dueConstant ,0);
        }
        if  (showAd2)  {ShowShareDialog();}

        // Both flags are reset, so later reward or completion callbacks change nothing until a
        // load or onCreateView sets showAd1 again.
        showAd1 = false;
        showAd2 = false;
    }


}
