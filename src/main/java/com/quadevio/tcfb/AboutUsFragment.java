/*
 * Builds the About Us screen by inflating its layout, setting the header text and rendering a
 * fixed HTML page in a WebView, with no state kept between calls.
 */
package com.quadevio.tcfb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

public class AboutUsFragment  extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)  {

        // The view is returned unattached (attachToRoot false) because the fragment manager adds
        // it to the container itself.
        View view = inflater.inflate(R.layout.aboutus,container,false);

        TextView txtHeader = view.findViewById(R.id.txtViewHeader);
        txtHeader.setText("About Us");
        WebView webView = view.findViewById(R.id.webView1);
        String dataToBeShows ="";

        dataToBeShows+= "<html dir=ltr>";

        dataToBeShows+= "<head>";
        dataToBeShows+="<style type=\"text/css\">";
        // The custom font face points at a file bundled in the app's assets, and the body rule
        // below applies it to all page text.
        dataToBeShows+="@font-face {font-family: MyFont;";
        dataToBeShows+="src: url(\"file:///android_asset/fonts/yekan.ttf\")}";
        dataToBeShows+="body {font-family: MyFont;";
        dataToBeShows+="font-size: large;";
        dataToBeShows+="text-align: justify;";
        dataToBeShows+="background-color:#efefef;";
        dataToBeShows+="padding: 5px 20px 5 px 20px; }";
        dataToBeShows+="</style>";
        dataToBeShows+="</head>";
        // The page background image is referenced from the app's drawable resources through an
        // android_res URL.
        dataToBeShows+="<body background='file:///android_res/drawable/back01.png'>";
        String strText="";

        strText +="<span style='font-weight:bold'>More info on subjects:</span><a href='https://www.video.example/frenchchannel'>Youtube French Exams Preparation</a></br>";
        strText +="<span style='font-weight:bold'>کانال آموزش زبان انگلیسی و فرانسه به زبان فارسی:</span><a href='https://www.video.example/languagechannel/'>www.video.example/languagechannel</a></br>";

        strText += "<h3>About Us</h3>";
        strText += "After taking my TCF exam and getting B2, I decided to develop this app in order to give you an insight about what examiners will ask you in Parler.";
        strText += "</BR>It is also useful when having interviews in French-speaking embassies.";
        strText += "</BR>I am trying to update this app and add more stuff to that.If you have any questions or comments, please send me an email to <span style='font-weight:bold;'>contact@mail.example</span>";
        strText += "</BR>";
        strText += "</BR>Please support us with giving good rating, introducing the software to your friends, and installing other programs in this field.";
        strText += "</BR>You can also support us with a big like, comments, and subscribe to our youtube channel.";

        dataToBeShows+=strText+"</body></html>";


        // The markup is passed with UTF-8 encoding so the non-Latin link label above renders as
        // written, and the null base URL means the page has no origin of its own.
        webView.loadDataWithBaseURL(null,dataToBeShows, "text/html", "UTF-8", null);



        return view;
    }
}
