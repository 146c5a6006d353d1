/*
 * Shows short names in two tabs, text and image, after loading them from the server through
 * DPSecurity. onCreate marks the window secure, binds the views, and then calls the private
 * findViewById, which sets up the action bar and pull-to-refresh and starts the first load. A
 * banner ad is added only when a connection is detected. Each successful load replaces the shared
 * Constant.SHORT_LIST and rebuilds the pager from scratch. Pulling down runs the same load again.
 */
package com.gk.generalknowledgegk.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Retrofit.DPSecurity;
import com.gk.generalknowledgegk.Retrofit.RetrofitCallbacks;
import com.gk.generalknowledgegk.Utils.ConnectionDetector;
import com.gk.generalknowledgegk.Utils.Constant;
import com.gk.generalknowledgegk.adContainer.BannerFacebookAd;
import com.gk.generalknowledgegk.adapter.ViewPagerAdapter;
import com.gk.generalknowledgegk.fragment.fragmentImage;
import com.gk.generalknowledgegk.fragment.fragmentText;
import com.gk.generalknowledgegk.model.modelShortName;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ShortNameActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.xPullToRefresh)
    SwipeRefreshLayout xPullToRefresh;
    /**
     * Holds only the last item copied in the response loop.
     */
    modelShortName.ShortName shortName;
    ArrayList<modelShortName.ShortName> shortNameList;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_short_name);
        // Must follow setContentView, because the bound fields stay null until this call and the
        // next line uses xPullToRefresh.
        ButterKnife.bind(this);
        // Calls this class's own setup method, not the framework's view lookup, and that method
        // triggers the first network load.
        findViewById();

        ConnectionDetector detector = new ConnectionDetector(ShortNameActivity.this);
        if (detector.isConnectingToInternet()) {
            new BannerFacebookAd(this, findViewById(R.id.adView));
        }
    }

    private void findViewById() {
        this.setTitle("Short Names");

        // Requires a theme that supplies an action bar; getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        xPullToRefresh.setOnRefreshListener(this);

        getShortNameData();
    }

    private void getShortNameData() {
        xPullToRefresh.setEnabled(true);
        // Shows the spinner for the whole request; both callbacks below end it through
        // stopPullToRefresh.
        xPullToRefresh.setRefreshing(true);
        RetrofitCallbacks<modelShortName> callbacks = new RetrofitCallbacks<modelShortName>(ShortNameActivity.this) {
            @Override
            public void onResponse(Call<modelShortName> call, Response<modelShortName> response) {
                super.onResponse(call, response);

                stopPullToRefresh();

                // If the status is an error (no body) or false, or data is null, the previous list
                // and tabs are kept. The spinner has already been stopped above.
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null) {
                        // A fresh list is built on each load, so the object previously handed to
                        // Constant.SHORT_LIST is replaced rather than changed in place.
                        shortNameList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            shortName = response.body().getData().get(i);
                            shortNameList.add(shortName);
                        }
                        // The list is shared only through this static field; the pager below is
                        // given no data directly.
                        Constant.SHORT_LIST = shortNameList;
                        setAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<modelShortName> call, Throwable t) {
                super.onFailure(call, t);
                stopPullToRefresh();
            }
        };

        new DPSecurity().getShortNames(callbacks);
    }

    private void setAdapter() {
        // A new adapter and new fragments are made on every successful load, so each refresh
        // resets both pages.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new fragmentText(), "TEXT");
        viewPagerAdapter.addFragment(new fragmentImage(), "IMAGE");
        // With only two pages, a limit of one keeps both fragments alive while either one is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(viewPagerAdapter);
        // Every refresh returns the view to the first page, the TEXT tab.
        viewPager.setCurrentItem(0);
        // Tabs are rebuilt from the adapter's pages, so they must be set up after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void stopPullToRefresh() {
        // The pull gesture stays enabled, so the list can be loaded again.
        xPullToRefresh.setEnabled(true);
        if (xPullToRefresh.isRefreshing())
            xPullToRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Repeats the first load, including the spinner and the replacement of the pager.
        getShortNameData();
    }
}
