/*
 * Gates access to a question's detail page behind a rewarded video ad. onCreateView reads the
 * question ID, registers this fragment as listener on the shared rewarded-ad instance and starts a
 * load, and the Show button stays disabled until the load callback enables it. Each load also
 * bumps a counter through MyGlobals, and on multiples of eight the video starts without a click.
 * Completing the video calls showNextPage, which swaps this fragment for DetailWithAdsFragment
 * with the same ID. If the host has already saved its state, the swap is deferred to onResume
 * through nextPagePending.
 */
package com.quadevio.tcfb;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdFragment extends Fragment implements RewardedVideoAdListener
{
    RewardedVideoAd mAd;
    private AdView mAdView;
    Button mButton;
    private int questionId;
    Typeface Bodytf;
    String rewardUnitId = "YOUR_REWARD_AD_UNIT_ID";

    private String numUsageConstant ="tcfbNum";
    // Set when the video completes while the host's state is saved; onResume then opens the page.
    private boolean nextPagePending;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final Bundle args = getArguments();
        // getInt yields 0 when the bundle has no "ID" entry, so the detail page would then be
        // asked for question 0.
        questionId = args.getInt("ID");
        final View view = inflater.inflate(R.layout.activity_reward, container,false);

        MobileAds.initialize(getContext(),"YOUR_ADMOB_APP_ID"); // My application code

        mAd = MobileAds.getRewardedVideoAdInstance(getContext());
        // Registering replaces whatever listener the shared instance had, so callbacks now reach
        // this fragment.
        mAd.setRewardedVideoAdListener(this);
        mAd.loadAd(rewardUnitId,
                new AdRequest.Builder().build());

        Bodytf = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/bnazanin.ttf");
        TextView txtFarsi= view.findViewById(R.id.txtFarsiText);
        txtFarsi.setTypeface(Bodytf);
        TextView txt = view.findViewById(R.id.txtEnglishText);
        txt.setTypeface(Bodytf);
        txt.setText("Please make sure you are connected to internet. Then wait for the video to load. Watch the video to go to the requested essay.");
        mButton = view.findViewById(R.id.btnShow);
        // The button is enabled only in onRewardedVideoAdLoaded, and the click handler checks
        // isLoaded again before showing.
        mButton.setEnabled(false);
        // This only fires if the shared instance already holds a loaded ad at this point, since
        // the load started just above has not reported back yet.
        if (mAd.isLoaded()) {mAd.show();}

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAd.isLoaded()) {mAd.show();}
            }
        });

        Button btnCancel = view.findViewById(R.id.btnCancel);
        // With Cancel hidden, the screen offers no button-driven way to the detail page other than
        // the video.
        btnCancel.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nextPagePending) {nextPagePending = false; showNextPage();}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The instance is shared, so it must not call this fragment once its view is gone.
        mAd.setRewardedVideoAdListener(null);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        mButton.setEnabled(true);
        // Every eighth use shows the video right away
        int numUsage = MyGlobals.getIntFromPref(getContext(), "MyPref",numUsageConstant);
        // The counter is read before it is incremented below. A stored 0 is skipped because 0 % 8
        // is also 0. A stored 8 or 16 plays the video immediately and leaves 9 or 17 behind.
        if (numUsage != 0)
        {
            if (numUsage % 8 == 0){mAd.show();}
        }

        // This runs on every load, including the reload started in onRewardedVideoAdClosed, so the
        // counter tracks loads rather than screen visits.
        MyGlobals.increaseIntPref(getContext(), "MyPref",numUsageConstant);
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Reloading after close lets the user press Show again if they closed the video before it
        // completed.
        mAd.loadAd(rewardUnitId,   new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Navigation happens only on completion; closing the video early leaves the user on this
        // screen. Fragment transactions can't be committed after the host saved its state.
        if (isStateSaved()) {nextPagePending = true;} else {showNextPage();}
    }

    /**
     * Passes the same question ID under "ID". The swap depends on this fragment having been added
     * with the tag "AdFragment".
     */
    private void showNextPage() {

        Bundle bndl = new Bundle();

        bndl.putInt("ID", questionId);
        DetailWithAdsFragment myFragObj= new DetailWithAdsFragment();

        myFragObj.setArguments(bndl);

        Fragment frag = getFragmentManager().findFragmentByTag("AdFragment"); //remove current fragment

        getFragmentManager().beginTransaction().remove(frag).commit();
        // Pops the top back-stack entry so Back from the detail page does not return through this
        // gate's entry.
        getFragmentManager().popBackStack();

        getFragmentManager().beginTransaction()
                .add(R.id.content_frame, myFragObj, "DetailWithAdsFragment")
                .addToBackStack("DetailWithAdsFragment")
                .commit();
    }
}
