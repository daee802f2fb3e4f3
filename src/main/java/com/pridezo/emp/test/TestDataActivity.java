/*
 * Builds a demo screen that loads one remote image into an ImageView and sets up a swipe layout.
 * The layout's refresh and load-more gestures each stop their spinner after a five-second delay.
 * It also fills a horizontal list with thirty generated labels through TestDataAdapter. Each
 * lifecycle callback is wrapped in ActivityInfo calls keyed by the class name. Mostly a start call
 * comes before super and an end call after it, so the tracing brackets the framework's own work.
 */
package com.pridezo.emp.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.pridezo.emp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TestDataActivity extends Activity {
    /**
     * Created in onCreate on the main thread and used only by the two swipe listeners to post
     * their delayed runnables.
     */
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens the create trace before any framework work; the matching end call is the last
        // statement, so everything in between, including view setup and filling the list, falls
        // inside the traced span.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_data);


        mHandler = new Handler();


        ImageView imageView = (ImageView) findViewById(R.id.iv);
        ImageLoader.getInstance().displayImage("http://img.example:8990/dp/8a9c02ff53c2ff391fe6694ea3d6b320/s0", imageView);

        SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        // Both gestures are switched on here; without these calls the listeners set below would
        // never fire.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setHorizontalFadingEdgeEnabled(true);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is fetched; after 5000 ms the spinner is simply cleared, so every pull
                // shows five seconds of refreshing.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }, 5000);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same fixed five-second delay as refresh, then the load-more spinner is cleared
                // without adding any items.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }, 5000);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        // Horizontal and not reversed, so position 0 sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        TestDataAdapter adapter = new TestDataAdapter(this);
        recyclerView.setAdapter(adapter);

        // Thirty labels for indexes 0 to 29, e.g. i = 3 gives 第3条.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            list.add("第" + i + "条");
        }
        adapter.setList(list);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void finish() {
        super.finish();
        // Unlike the other callbacks, this trace runs only after super.finish() has returned.
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(this.getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The stop trace takes no class name and is called after super.onStop(), not around it.
        ActivityInfo.stopActivity();
    }
}
