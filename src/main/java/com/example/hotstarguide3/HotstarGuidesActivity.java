/*
 * Shows one guide page whose title and body are chosen by HotstarCategoryListActivity.pos, and
 * then loads a native ad. The pos value is read once in onCreate, so it must be set before this
 * activity is created. Tapping the side view opens a dialog with three buttons: one opens a web
 * store page for another app, one opens this app's own store listing through gotoStore, and one
 * just closes the dialog. Pressing back finishes this screen and starts the category list again.
 */
package com.example.hotstarguide3;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class HotstarGuidesActivity extends AppCompatActivity {

    TextView tv_title, tv_tips;
    FrameLayout frameLayout;
    ImageView back;
    private LinearLayout adView;

    private FrameLayout fl_adplaceholder;
    private TextView txtadloading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_hotstar);

        tv_title = findViewById(R.id.tv_title);
        tv_tips = findViewById(R.id.tv_tips);
        // A new Dialog is built on each tap, so the buttons and their listeners are recreated
        // every time it opens.
        LinearLayout side = findViewById(R.id.side);

        side.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(HotstarGuidesActivity.this);
                dialog.setContentView(R.layout.activity_dialog_hotstar);
                dialog.show();

                // These lookups go through the dialog, not the activity, because the buttons live
                // in activity_dialog_hotstar. They only succeed after setContentView has been
                // called on the dialog.
                Button btStore = dialog.findViewById(R.id.btn_exit);
                Button btRate = dialog.findViewById(R.id.btn_rate);
                Button btHome = dialog.findViewById(R.id.bt_home);


                btStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_VIEW with an https URI is handled by whichever app is registered
                        // for web links, usually a browser or the store app. The dialog is
                        // dismissed after the activity starts.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=in.startv.hotstar")));
                        dialog.dismiss();

                    }
                });

                btRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the user to this app's own store listing and then closes the
                        // dialog.
                        gotoStore();
                        dialog.dismiss();
                    }
                });

                btHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button only closes the dialog and stays on the current guide page.
                        dialog.dismiss();

                    }
                });


            }
        })
        ;


        // Show the tips for the selected category
        if (HotstarCategoryListActivity.pos == 0) {
            // pos values 0 through 5 each map to one title and body pair, in the order of the six
            // tiles. Any other value leaves both text views with whatever text the layout gives
            // them.
            tv_title.setText("What is Disney Plus Hotstar?");
            tv_tips.setText("As we mentioned before, Disney Plus Hotstar is a collaboration between Disney and Star India’s existing Hotstar streaming service. In 2018, the Walt Disney Company bought out 21st Century Fox in a $71 billion acquisition. This made Star India – owners of Hotstar – a part of the Walt Disney group.\n" +
                    "\n" +
                    "So when Disney Plus became official last year, it was only natural that it take advantage of Hotstar’s existing infrastructure in India to promote the library of Disney content.\n" +
                    "\n" +
                    "In March, the erstwhile Hotstar’s black and neon logo was switched to a royal blue Disney Plus Hotstar emblem. Disney later added all its content to Hotstar in April, marking the official debut of the new streaming service in India.\n" +
                    "\n" +
                    "The platform now includes access to Disney Plus original content and legacy Disney titles, along with hundreds of other movies and series, including shows from HBO, Fox, and Showtime. It also includes live sports coverage, including live professional cricket matches.\n" +
                    "\n" +
                    "In India, it has all Disney movies and shows available in local Indian languages including Hindi, Tamil, and Telugu.\n" +
                    "\n");

        } else if (HotstarCategoryListActivity.pos == 1) {
            // Reached when pos is 1, the second tile.
            tv_title.setText("Where is it available?");
            tv_tips.setText(
                    "While Disney Plus is available in a bunch of countries, Disney Plus Hotstar is currently only available in India and, since September 2020, in Indonesia.\n" +
                            "\n" +
                            "After its official launch in April, Disney disclosed that over 8.5 million people have already subscribed to the Disney Plus Hotstar Premium tier (more on that later) in India.\n" +
                            "\n" +
                            "Overall, Hotstar has more than 300 million monthly active users, making it the biggest streaming platform in India. Disney Plus alone has over 50 million subscribers worldwide, about 16% of which are from India."
            );


        } else if (HotstarCategoryListActivity.pos == 2) {
            // Reached when pos is 2, the third tile.
            tv_title.setText("How much does it cost?");
            tv_tips.setText(
                    "The streaming service has three subscription tiers in India.\n" +
                            "\n" +
                            "The yearly subscription price for the Premium tier is Rs 1,499 ($20), up from its previous price of Rs 999 (~$13). However, if you were on the cheaper yearly subscription plan before prices were revised in April, you will be able to continue on the same plan until it expires.\n" +
                            "\n" +
                            "There’s also a monthly Premium subscription plan which costs Rs 299 (~$3.95) per month.\n" +
                            "\n" +
                            "Both the yearly and monthly premium plans include access to all Hotstar and Disney Plus original content, in addition to content from HBO, Fox, and Showtime. Premium members will also get exclusive access to the latest Hindi and regional movies.There’s another cheaper Disney Plus Hotstar VIP yearly subscription available for Rs 399 ($5.2). With it, you can watch all content on the service except for American shows and movies. Also Disney Plus original content will be available only in dubbed languages such as Hindi, Tamil, Telugu. To watch in English you will need to be a Disney Plus Hotstar Premium subscriber. \n" +
                            "\n" +
                            "Another thing to note about the VIP tier is that you will see personalized ads while subscribed to this plan.\n" +
                            "\n" +
                            "If you’re not a member of the service yet, you can become one by clicking on the button below and subscribing to your preferred membership plan.\n" +
                            "\n"
            );

        } else if (HotstarCategoryListActivity.pos == 3) {
            // Reached when pos is 3, the fourth tile. The body uses plain newlines to put one
            // device per line.
            tv_title.setText("What formats and devices does it support?");
            tv_tips.setText(
                    "You can access Disney Plus Hotstar through a bunch of devices. Here’s the complete list.\n" +
                            "\n" +
                            "Desktop web (All PCs and laptops)\n" +
                            "Android (All Android TVs, phones, and tablets)\n" +
                            "iOS (iPhones, iPads, etc)\n" +
                            "Amazon Fire TV Stick\n" +
                            "Android TVs, Android TV boxes\n" +
                            "webOS on LG TVs\n" +
                            "Apple TV\n" +
                            "Chromecast\n" +
                            "\n" +
                            "Unlike Disney Plus in other countries, 4K content on Disney Plus Hotstar is very limited. The service hasn’t announced the availability of 4K streaming just yet, but it has started upgrading some titles to 4K. We confirmed this in our own usage of the platform. Currently, the resolution is set at 1080p and sometimes even drops to 720p, making the experience not so great in comparison to services like Netflix and Apple TV Plus."
            );
        } else if (HotstarCategoryListActivity.pos == 4) {
            // Reached when pos is 4, the fifth tile.
            tv_title.setText("What TV shows and movies can you watch?");
            tv_tips.setText(
                    "Disney Plus Hotstar has a vast library of TV shows and movies, both in English and regional languages. These include all the awesome animated and live-action titles from Disney like The Mandalorian, some of the best HBO shows, as well as Hotstar’s own library of specials.\n" +
                            "\n" +
                            "Disney Plus Hotstar is also the home of all Marvel and Star Wars movies in India. So you can watch the entire Avengers series or all the Star Wars films and animated shorts on the platform.\n" +
                            "\n" +
                            "You can check out the links below to discover all the best content on Disney Plus Hotstar.\n" +
                            "\n" +
                            "Disney Plus: The master list of movies and TV shows\n" +
                            "The very best movies you can watch on Disney Plus Hotstar right now\n" +
                            "The best Hindi TV shows to watch on Disney Plus Hotstar\n" +
                            "The ultimate list of the best English TV shows you can watch on Disney Plus Hotstar\n"
            );
        } else if (HotstarCategoryListActivity.pos == 5) {
            // Reached when pos is 5, the last tile.
            tv_title.setText("How do you subscribe to Disney Plus in India");
            tv_tips.setText("Well, it’s easy, Disney Plus has launched in India in cooperation with Hotstar, and collectively they have re-branded itself as Disney plus Hotstar.\n" +
                    "\n" +
                    "Now you can enjoy your favorite action hero films, Disney tales, and cartoons on Hotstar rather than just English and Hindi but also in eight Indian languages such as Tamil, Telugu, etc.\n" +
                    "\n" +
                    "Presently there are two subscription programs available\n" +
                    "\n" +
                    "Disney Plus Hotstar VIP\n" +
                    "Disney Plus Hotstar Premium\n" +
                    "Disney Plus Hotstar VIP will comprise each the Marvel cinematic world shows and movies. Further, it will also include Bollywood, regional movies & shows along with various cartoons.\n" +
                    "\n" +
                    "In Dinsey Plus Premium, you will get each of the above-mentioned content together with English language content and 29 acclaimed Disney+ originals.\n" +
                    "\n" +
                    "Disney Plus Hotstar price is Rs. 399 annually & Disney Plus Hotstar Premium can be obtained at Rs. 1,499 per year.");

        }


        // Called after the text is set, so the page content does not depend on whether an ad
        // loads.
        loadAds();

    }


    /**
     * Chooses the native ad source from Global_class.AdsTypeNative. When the setting matches
     * neither the Google nor the Facebook constant, no native ad is requested.
     */
    private void loadAds() {
        if (Global_class.AdsTypeNative.equals(Global_class.AdsGoogle)) {
            AdsLoad.loadNativeAdMob(this);
        } else if (Global_class.AdsTypeNative.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadNativeAdFB(this);
        }
    }


    public void gotoStore() {
        // Builds a market: URI from the running app's package name, so the store opens this app's
        // own listing.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        // NEW_TASK together with CLEAR_TASK opens the store in a fresh task instead of stacking it
        // on this app's screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this guide screen, and then a new category list instance is started
        // explicitly.
        super.onBackPressed();
        startActivity(new Intent(this, HotstarCategoryListActivity.class));
    }


}
