/*
 * The common screen base. onCreate runs fixed hooks in order, and subclasses build their UI in
 * init. On each resume it records itself as the top screen. It wraps any layout set by resource id
 * with a LoadingView overlay, and after setSlidrCanBack it finishes on a swipe from the left edge.
 */
package net.duohuo.magapp.sqljl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.common.utils.ActivityStackUtils;

import net.duohuo.magapp.sqljl.wedgit.LoadingView;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set at the start of onCreate to the screen itself.
     */
    public Context mContext;
    public LoadingView loadingView;
    private boolean slidrCanBack;
    /**
     * -1 means the current gesture did not start at the left edge.
     */
    private float slideStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        // Runs before super.onCreate, so window features and flags can be set before the window
        // content is made.
        setupWindow();
        super.onCreate(savedInstanceState);
        // Order is onCreateInit, then init, then onReady, so content set in init is in place when
        // onReady runs.
        onCreateInit(savedInstanceState);
        init(savedInstanceState);
        onReady();
    }

    public void setupWindow() {
    }

    public void onCreateInit(Bundle savedInstanceState) {
    }

    public void init(Bundle savedInstanceState) {
    }

    public void onReady() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces the top screen, so after Back it points at the screen that is on
        // top again.
        ActivityStackUtils.setTopActivity(this);
    }

    /**
     * The layout, with the loading view laid over it below the toolbar.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Only this overload is wrapped; screens that call setContentView(View) get no overlay,
        // and their loadingView stays null.
        FrameLayout root = new FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, root);
        loadingView = new LoadingView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        TypedValue actionBarSize = new TypedValue();
        // Without an action bar size in the theme, the overlay covers the whole screen. Example: a
        // 56 dp size at density 3 gives a 168 px top margin.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarSize, true)) {
            params.topMargin = TypedValue.complexToDimensionPixelSize(actionBarSize.data, getResources().getDisplayMetrics());
        }
        // Added after the inflated layout, so it draws on top of it.
        root.addView(loadingView, params);
        super.setContentView(root);
    }

    /**
     * A swipe to the right that starts at the left edge finishes the screen.
     */
    public void setSlidrCanBack() {
        slidrCanBack = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example at density 2: a touch down at x = 30 px (under 40) starts tracking. On a 1080 px
        // wide window, lifting beyond x = 390 (over 360 px further) finishes the screen.
        if (slidrCanBack) {
            float density = getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                slideStartX = ev.getX() < 20 * density ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && slideStartX >= 0
                    && ev.getX() - slideStartX > getWindow().getDecorView().getWidth() / 3f) {
                finish();
                // The UP is consumed, so views below never receive it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Opens the app's launcher screen in place of this one.
     */
    public void goToMain() {
        // Starts the package's launcher entry, then closes this screen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(intent);
        finish();
    }
}
