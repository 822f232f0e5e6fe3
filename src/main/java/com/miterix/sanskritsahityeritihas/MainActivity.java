/*
 * Main screen: shows a fixed list of Sanskrit literature topics, opens a bundled HTML page for the
 * tapped one, and hosts a navigation drawer, a banner ad and the rating prompt. onCreate builds
 * the topics from string resources into the list the TopicAdapter holds, and the click handler
 * maps the tapped name back to an asset file passed to TopicDetails under the FILE_PATH extra. The
 * drawer dispatches to more-apps, share, rate and about actions. Back presses close the drawer
 * first, then need a second tap within three seconds to finish, and the lifecycle methods forward
 * each state change to the ad SDK.
 */
package com.miterix.sanskritsahityeritihas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    Toolbar mToolbar;
    private DrawerLayout drawer;
    /**
     * Staging list filled in onCreate; its items are then copied into topics.
     */
    ArrayList<Topics> topicsArrayList;
    /**
     * The list the adapter displays and the click handler reads by position, so a topic must end
     * up here to be shown and clickable.
     */
    ArrayList<Topics> topics;
    ListView topicList;
    TopicAdapter topicAdapter;
    private MoPubView moPubView;

    /**
     * Armed by one back press; a second press while it is still true finishes the activity.
     */
    boolean on_exit;
    /**
     * Time in ms of the press that armed on_exit; it starts at 0, so the first press only shows
     * the toast.
     */
    long lastTrueTime;
    long now;

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Begin of MoPub banner ad implementation
        moPubView = findViewById(R.id.adview);
        // The same ad unit id is used for the view and to build the SDK configuration.
        moPubView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getResources().getString(R.string.banner_ad_unit_id))
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .withLegitimateInterestAllowed(false)
                .build();

        // The banner loads only once initialization finishes; the null check covers the callback
        // arriving after onDestroy has cleared moPubView.
        MoPub.initializeSdk(this, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                if (moPubView != null) {
                    moPubView.loadAd();
                }
            }
        });
        //End of MoPub banner ad implementation

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        //Navigation Drawer implementation
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Links the drawer to the toolbar's navigation button; syncState sets the icon to match
        // whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
                mToolbar, R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        topicList = this.findViewById(R.id.lv_list);
        topics = new ArrayList<>();
        // The adapter keeps this topics list object, so items added to it later show after
        // notifyDataSetChanged.
        topicAdapter = new TopicAdapter(MainActivity.this,R.layout.list_item_row,topics);
        topicList.setAdapter(topicAdapter);
        topicsArrayList = new ArrayList<>();

        // The order of additions here is the order shown on screen; each name comes from a string
        // resource that the click handler compares against again.
        Topics topic_bed = new Topics();
        topic_bed.setTopicName(getResources().getString(R.string.bed));
        topicsArrayList.add(topic_bed);

        Topics topic_brahman = new Topics();
        topic_brahman.setTopicName(getResources().getString(R.string.brahman));
        topicsArrayList.add(topic_brahman);

        Topics topic_aranyak = new Topics();
        topic_aranyak.setTopicName(getResources().getString(R.string.aranyak));
        topicsArrayList.add(topic_aranyak);

        Topics topic_upanishad = new Topics();
        topic_upanishad.setTopicName(getResources().getString(R.string.upanishad));
        topicsArrayList.add(topic_upanishad);

        Topics topic_ramayan = new Topics();
        topic_ramayan.setTopicName(getResources().getString(R.string.ramayan_o_mahabharat));
        topicsArrayList.add(topic_ramayan);

        Topics topic_puran = new Topics();
        topic_puran.setTopicName(getResources().getString(R.string.puran));
        topicsArrayList.add(topic_puran);

        Topics topic_mahakabya = new Topics();
        topic_mahakabya.setTopicName(getResources().getString(R.string.mahakabya));
        topicsArrayList.add(topic_mahakabya);

        Topics topic_drishyakabya = new Topics();
        topic_drishyakabya.setTopicName(getResources().getString(R.string.drishyakabya));
        topicsArrayList.add(topic_drishyakabya);

        Topics topic_gitikabya = new Topics();
        topic_gitikabya.setTopicName(getResources().getString(R.string.gitikabya));
        topicsArrayList.add(topic_gitikabya);

        Topics topic_gadyakabya = new Topics();
        topic_gadyakabya.setTopicName(getResources().getString(R.string.gadyakabya));
        topicsArrayList.add(topic_gadyakabya);

        Topics topic_champukabya = new Topics();
        topic_champukabya.setTopicName(getResources().getString(R.string.champukabya));
        topicsArrayList.add(topic_champukabya);

        Topics topic_galposahitya = new Topics();
        topic_galposahitya.setTopicName(getResources().getString(R.string.galposahitya));
        topicsArrayList.add(topic_galposahitya);

        Topics topic_darshan = new Topics();
        topic_darshan.setTopicName(getResources().getString(R.string.darshan));
        topicsArrayList.add(topic_darshan);

        Topics topic_alankarshastra = new Topics();
        topic_alankarshastra.setTopicName(getResources().getString(R.string.alankarshastra));
        topicsArrayList.add(topic_alankarshastra);

        Topics topic_byakaran = new Topics();
        topic_byakaran.setTopicName(getResources().getString(R.string.byakaran));
        topicsArrayList.add(topic_byakaran);


        // Copies all fifteen topics into the adapter's list and tells the ListView to redraw.
        if (topicsArrayList != null || topicList.getCount() > 0) {
            topics.addAll(topicsArrayList);
            topicAdapter.notifyDataSetChanged();
        }


        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SdCardPath")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                if (topics.get(position).getTopicName().matches(getResources().getString(R.string.bed))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/bed_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.brahman))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/brahman_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.aranyak))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/aranyak_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.upanishad))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/upanishad_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.ramayan_o_mahabharat))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/ramayan_o_mahabharat_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.puran))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/puran_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.mahakabya))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/mahakabya_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.drishyakabya))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/drishyakabya_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.gitikabya))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/gitikabya_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.gadyakabya))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/gadyakabya_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.champukabya))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/champukabya_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.galposahitya))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/galposahitya_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.darshan))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/darshan_details.html");
                    startActivity(intent);

                } else if (topics.get(position).getTopicName().matches(getResources().getString(R.string.alankarshastra))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/alankarshastra_details.html");
                    startActivity(intent);

                } else
                    if (topics.get(position).getTopicName().matches(getResources().getString(R.string.byakaran))) {

                    Intent intent = new Intent(MainActivity.this, TopicDetails.class);
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/byakaran_details.html");
                    startActivity(intent);

                }
            }
        });
        // Called on each onCreate, so every creation of this activity counts as a launch toward
        // the rating prompt.
        AppRater.app_launched(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each case runs its action; afterwards the drawer is closed and true is returned so the
        // item is treated as handled.
        switch (item.getItemId()) {
            case R.id.nav_more_apps:
                MoreApps.showMoreApps(MainActivity.this);
                break;

            case R.id.nav_share:
                ShareTheApp.share(MainActivity.this);
                break;

            case R.id.nav_rate:
                // The null editor means this dialog's buttons don't change the stored flags; the
                // following app_launched call still counts a launch and can open the
                // threshold-based dialog when its conditions hold.
                AppRater.showRateDialog(MainActivity.this, null);
                AppRater.app_launched(this);
                break;


            case R.id.nav_about:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Example: a press at 10,000 ms arms on_exit with lastTrueTime 10,000; a press at 12,000
        // finishes because 13,000 < 12,000 is false; a press at 14,000 instead disarms it and
        // shows the toast again.
        now = System.currentTimeMillis();
        if ( lastTrueTime + 3000 < now) on_exit = false;

        // An open drawer takes the press and leaves on_exit as it is.
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else if (on_exit) {
            finish();
            on_exit = false;
        } else {
            lastTrueTime = now;
            Toast.makeText(this, "Tap again to exit", Toast.LENGTH_SHORT).show();
            on_exit = true;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up navigation goes through the same double-tap handling.
        onBackPressed();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to the MoPub SDK after the superclass call.
        MoPub.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the banner and clears the field, so the initialization callback no longer loads
        // into it.
        if (moPubView != null) {
            moPubView.destroy();
            moPubView = null;
        }
    }
}
