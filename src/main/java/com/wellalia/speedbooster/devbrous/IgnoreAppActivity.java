/*
 * Shows installed packages split into an ignore list, which is saved through SaveModeDataBase, and
 * a list of the remaining apps, and lets the user move apps between the two by tapping. onCreate
 * reads the saved package names into mList before starting LongOperation. LongOperation reads
 * mList on a background thread to build and order both lists, then onPostExecute attaches one
 * IgnoreAppAddapter to each ListView. The addIgnore flag records which list is on screen: the
 * floating button switches to the addable list, and onBackPressed switches back before it lets the
 * activity close. Both click handlers move a MonitorItem between the two ArrayLists and add or
 * delete its package name in the database.
 */
package com.wellalia.speedbooster.devbrous;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.wellalia.speedbooster.devbrous.util.SaveModeDataBase;

import java.util.ArrayList;
import java.util.List;

public class IgnoreAppActivity extends Activity {
    SaveModeDataBase mSaveModeDataBase;
    ListView ignoreAppList;
    public IgnoreAppAddapter mIgnoreAppAddapter;
    public IgnoreAppAddapter mAppAddapter;
    public ArrayList<MonitorItem> mIgnoreAppList = new ArrayList<MonitorItem>();
    public ArrayList<MonitorItem> mAppList = new ArrayList<MonitorItem>();
    public ArrayList<String> mList = new ArrayList<String>();
    ListView AppList;
    ProgressWheel progress_load;
    private FloatingActionButton fabAdd;
    private int mPreviousVisibleItem;
    boolean addIgnore = false;
    LinearLayout btnBack;
    TextView tvNoItem, tvAppcount, tvTitle;
    FrameLayout flActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ignore_app_activity);
        // Lollipop and later colour the status bar directly; older versions instead size and
        // colour a view placed under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityRAMBooster.themecolor2);
        } else {

            setStatusBarColor(findViewById(R.id.statusBarBackground), ActivityRAMBooster.themecolor2);
        }
        initview();
        setTheme();
        mSaveModeDataBase = new SaveModeDataBase(getApplicationContext());

        // Must be loaded before LongOperation runs, since doInBackground compares each installed
        // package against this list.
        mList = mSaveModeDataBase.getIgnoreApp();
        new LongOperation().execute();

        // The wheel spins until onPostExecute stops and hides it.
        progress_load.resetCount();
        progress_load.spin();

        ignoreAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position,
                                    long id) {
                // Tapping an ignored app unchecks it, moves it to mAppList and deletes its package
                // name from the database, all before the remove call, because position indexes
                // mIgnoreAppList and no longer points at the same item once it is removed.
                mIgnoreAppList.get(position).setChecked(false);
                mAppList.add(mIgnoreAppList.get(position));
                mSaveModeDataBase.deleteIgnoreApp(mIgnoreAppList.get(position)
                        .getPkg());
                mIgnoreAppList.remove(position);
                tvAppcount.setText("" + mIgnoreAppList.size());
                // sort reorders in place and returns the same list, so the adapter holding
                // mAppList still sees its contents after this reassignment.
                mAppList = sort(mAppList);
                mIgnoreAppAddapter.notifyDataSetChanged();
                // When the last ignored app is removed, the empty-state text is shown.
                if (mIgnoreAppList.size() == 0)
                    tvNoItem.setVisibility(View.VISIBLE);
            }
        });
        AppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position,
                                    long id) {
                // This is the reverse move: the tapped app is checked, saved to the database and
                // moved into mIgnoreAppList, and the counter then shows how many apps are still
                // addable.
                mAppList.get(position).setChecked(true);

                mIgnoreAppList.add(mAppList.get(position));

                mSaveModeDataBase.insertIgnoreApp(mAppList.get(position).getPkg());

                mAppList.remove(position);
                tvAppcount.setText("" + mAppList.size());
                mIgnoreAppList = sort(mIgnoreAppList);
                mAppAddapter.notifyDataSetChanged();
                tvNoItem.setVisibility(View.INVISIBLE);
            }
        });
        // Hides the add button while the ignore list scrolls toward later rows and shows it when
        // scrolling back. mPreviousVisibleItem keeps the first visible row from the last callback,
        // so only the direction of change matters.
        ignoreAppList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                if (firstVisibleItem > mPreviousVisibleItem) {
                    fabAdd.hide(true);
                } else if (firstVisibleItem < mPreviousVisibleItem) {
                    fabAdd.show(true);
                }

                mPreviousVisibleItem = firstVisibleItem;
            }
        });

    }

    /**
     * Must run before setTheme and the listeners in onCreate, because they use the views found
     * here.
     */
    public void initview() {
        btnBack = (LinearLayout) findViewById(R.id.icon_back);
        btnBack.setOnClickListener(mClickListener);
        fabAdd = (FloatingActionButton) findViewById(R.id.fab_add);
        fabAdd.setOnClickListener(mClickListener);
        progress_load = (ProgressWheel) findViewById(R.id.progress_bar);
        ignoreAppList = (ListView) findViewById(R.id.list_view);
        AppList = (ListView) findViewById(R.id.list_view_app);
        tvNoItem = (TextView) findViewById(R.id.tv_no_item);
        tvAppcount = (TextView) findViewById(R.id.app_count);
        tvTitle = (TextView) findViewById(R.id.title_name);
    }

    /**
     * Shared by the back icon and the add button; the add button enters the add mode that
     * onBackPressed later leaves.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.icon_back:
                    onBackPressed();
                    break;
                case R.id.fab_add:
                    // In add mode the counter counts addable apps. If there are none, the
                    // empty-state text is shown and the ignore list keeps its current visibility.
                    addIgnore = true;
                    tvAppcount.setText("" + mAppList.size());
                    mAppAddapter.notifyDataSetChanged();
                    tvTitle.setText(R.string.add_app_ignore);
                    tvNoItem.setVisibility(View.GONE);
                    if (mAppList.size() > 0) {
                        ignoreAppList.setVisibility(View.GONE);
                        AppList.setVisibility(View.VISIBLE);
                    } else {
                        tvNoItem.setVisibility(View.VISIBLE);
                    }
                    fabAdd.hide(true);
                    break;

                default:
                    break;
            }

        }
    };

    private void setTheme() {
        flActionBar = (FrameLayout) findViewById(R.id.frameview);
        flActionBar.setBackgroundColor(ActivityRAMBooster.themecolor1);
        progress_load.setBarColor(ActivityRAMBooster.themecolor3);
        fabAdd.setColorNormal(ActivityRAMBooster.themecolor3);
        fabAdd.setColorPressed(ActivityRAMBooster.themecolor4);
        fabAdd.setColorRipple(ActivityRAMBooster.themecolor5);

    }

    /**
     * Only acts on KitKat and later: it makes the status bar translucent, then stretches the given
     * view to the status bar height and paints it so the colour shows through. On older versions
     * nothing changes.
     */
    public void setStatusBarColor(View statusBar, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();
            statusBar.getLayoutParams().height = statusBarHeight;
            statusBar.setBackgroundColor(color);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension and returns 0 when the identifier is not
     * found, which leaves the backing view with zero height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Fills mIgnoreAppList and mAppList off the main thread. The adapters are only created in
     * onPostExecute, after both lists are complete and ordered.
     */
    class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                // Packages without a versionName are left out of both lists.
                if (p.versionName == null) {
                    continue;
                }
                MonitorItem newMonitorItem = new MonitorItem();
                newMonitorItem.setLablerunningapp(p.applicationInfo.loadLabel(
                        getPackageManager()).toString());
                newMonitorItem.setPkg(p.packageName);
                // The system flag decides the type string, and sort later matches this exact
                // user_app string to order the lists.
                if ((p.applicationInfo.flags & p.applicationInfo.FLAG_SYSTEM) == 0) {
                    newMonitorItem.setAppType(getString(R.string.user_app));
                } else {
                    newMonitorItem.setAppType(getString(R.string.system_app));
                }
                newMonitorItem.setIcn(p.applicationInfo.loadIcon(getPackageManager()));
                // Marks the item so the adapter animates its row the first time it is drawn.
                newMonitorItem.setFirstView(true);
                // An app goes to the ignore list if its package name matches any saved name,
                // ignoring case. Otherwise it is added to mAppList once, when the last saved entry
                // has been compared. Example: with saved names a and b, package c fails at j=0 and
                // j=1, and since j=1 equals size-1 it is added unchecked.
                if (mList.size() != 0) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (p.packageName.equalsIgnoreCase(mList.get(j))) {
                            newMonitorItem.setChecked(true);
                            mIgnoreAppList.add(newMonitorItem);
                            break;
                        } else {
                            if (j == mList.size() - 1) {
                                newMonitorItem.setChecked(false);
                                mAppList.add(newMonitorItem);
                            }
                        }
                    }
                } else {
                    // With nothing saved, every listed package is addable.
                    mAppList.add(newMonitorItem);
                }
            }

            mIgnoreAppList = sort(mIgnoreAppList);
            mAppList = sort(mAppList);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress_load.stopSpinning();
            progress_load.setVisibility(View.GONE);
            // Each adapter wraps the list object itself, so later add and remove calls on these
            // lists show up after notifyDataSetChanged.
            mIgnoreAppAddapter = new IgnoreAppAddapter(IgnoreAppActivity.this,
                    R.layout.item_ignore_app, mIgnoreAppList);
            ignoreAppList.setAdapter(mIgnoreAppAddapter);
            mAppAddapter = new IgnoreAppAddapter(IgnoreAppActivity.this,
                    R.layout.item_ignore_app, mAppList);
            AppList.setAdapter(mAppAddapter);
            // The screen starts in ignore mode, so the counter shows the ignored apps.
            tvAppcount.setText("" + mIgnoreAppList.size());
            if (mIgnoreAppList.size() > 0) {
                ignoreAppList.setVisibility(View.VISIBLE);
            } else tvNoItem.setVisibility(View.VISIBLE);
            fabAdd.show(true);

        }

    }

    // Moves user apps ahead of system apps in the list.
    public ArrayList<MonitorItem> sort(ArrayList<MonitorItem> mList) {
        // Each user app found at index i is inserted at the front, and its old copy, now shifted
        // to i+1, is removed; the loop then moves on to the next unvisited item. Example: [S1, U1,
        // U2] becomes [U1, S1, U2] at i=1 and [U2, U1, S1] at i=2. User apps thus end up first, in
        // reverse of their earlier order, while system apps keep theirs.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getAppType().equals(getString(R.string.user_app))) {
                mList.add(0, mList.get(i));
                mList.remove(i + 1);
            }
        }
        return mList;
    }

    @Override
    public void onBackPressed() {
        // In add mode, back returns to the ignore list and refreshes its count instead of closing.
        // Only in ignore mode does it finish, using the slide-out transition.
        if (addIgnore) {
            mIgnoreAppAddapter.notifyDataSetChanged();
            tvAppcount.setText("" + mIgnoreAppList.size());
            addIgnore = false;
            tvTitle.setText(R.string.app_ignore);
            tvNoItem.setVisibility(View.GONE);
            if (mIgnoreAppList.size() > 0) {
                AppList.setVisibility(View.GONE);
                ignoreAppList.setVisibility(View.VISIBLE);
            } else {
                AppList.setVisibility(View.GONE);
                tvNoItem.setVisibility(View.VISIBLE);
            }
            fabAdd.show(true);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
        }

    }

}
