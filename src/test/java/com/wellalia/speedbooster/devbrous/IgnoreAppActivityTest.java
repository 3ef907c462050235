/*
 * Drives the ignore-list screen against a fake package manager and the real SQLite store. setUp
 * installs five packages, two flagged as system apps and one with no version name, and each test
 * seeds the store, opens the screen through open() so its background load finishes, then reads
 * both lists through their adapters. The tests cover the split between stored and pickable apps,
 * adding and removing by item clicks, the two steps of back, the add button's reaction to
 * scrolling, and the sort order.
 */
package com.wellalia.speedbooster.devbrous;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellalia.speedbooster.devbrous.util.SaveModeDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IgnoreAppActivityTest {
    private Context context;
    private SaveModeDataBase db;

    @Before
    public void setUp() {
        // Set before any screen is built so the load task it starts runs on this thread.
        runTasksInline();
        context = RuntimeEnvironment.getApplication();
        db = new SaveModeDataBase(context);
        install("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, "1.0");
        install("com.example.notes", "Notes", 0, "1.0");
        install("com.android.phone", "Phone", ApplicationInfo.FLAG_SYSTEM, "1.0");
        install("com.example.maps", "Maps", 0, "1.0");
        // A null version name: the first test expects this package in neither list.
        install("com.example.noversion", "No version", 0, null);
    }

    /** Runs the screen's AsyncTask on the test thread, so that idling the main looper finishes it. */
    static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    private void install(String pkg, String label, int flags, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The package manager reports this as the app's label when no label resource is set.
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM marks Settings and Phone as system apps; the others carry no flags.
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private IgnoreAppActivity open() {
        IgnoreAppActivity activity = Robolectric.buildActivity(IgnoreAppActivity.class).setup().get();
        // Idling the main looper delivers the task's result posted back to the main thread, so
        // both lists are filled by the time this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> pkgs(IgnoreAppActivity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> pkgs = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads from the adapter rather than visible rows, so every entry counts even when the
            // list is not laid out.
            pkgs.add(((MonitorItem) list.getAdapter().getItem(i)).getPkg());
        }
        return pkgs;
    }

    private static int checkIcon(IgnoreAppActivity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        // Builds row 0 afresh with no recycled view, so the list must hold at least one item; the
        // result is the resource id the check image was created from.
        View row = list.getAdapter().getView(0, null, list);
        return shadowOf(((ImageView) row.findViewById(R.id.img_check)).getDrawable()).getCreatedFromResId();
    }

    private static String text(IgnoreAppActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(IgnoreAppActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Stored names are matched against installed ones ignoring case: COM.EXAMPLE.NOTES still pulls
     * Notes out of the pickable list and into the stored one as com.example.notes. The stored
     * order, Notes before Settings, puts the user app ahead of the system app, and the count reads
     * 2.
     */
    @Test
    public void loadSplitsStoredAppsIgnoringCaseWithUserAppsFirst() {
        db.insertIgnoreApp("com.android.settings");
        db.insertIgnoreApp("COM.EXAMPLE.NOTES");
        IgnoreAppActivity activity = open();

        assertEquals(View.GONE, visibility(activity, R.id.progress_bar));
        assertEquals(View.VISIBLE, visibility(activity, R.id.list_view));
        assertEquals(Arrays.asList("com.example.notes", "com.android.settings"),
                pkgs(activity, R.id.list_view));
        assertEquals("2", text(activity, R.id.app_count));
        // Stored rows carry the remove icon; pickable rows carry the add icon.
        assertEquals(R.drawable.icon_remove_app, checkIcon(activity, R.id.list_view));

        List<String> toPick = pkgs(activity, R.id.list_view_app);
        assertTrue(toPick.containsAll(Arrays.asList("com.example.maps", "com.android.phone")));
        assertFalse(toPick.contains("com.example.notes"));
        assertFalse(toPick.contains("com.example.noversion"));
        // The first pickable item must be a user app, so user apps lead that list too.
        assertEquals(context.getString(R.string.user_app),
                ((MonitorItem) ((ListView) activity.findViewById(R.id.list_view_app)).getAdapter().getItem(0)).getAppType());
        assertEquals(R.drawable.icon_add_app, checkIcon(activity, R.id.list_view_app));
        // With a non-empty stored list the empty text is hidden and the add button shown.
        assertEquals(View.GONE, visibility(activity, R.id.tv_no_item));
        assertEquals(View.VISIBLE, visibility(activity, R.id.fab_add));
    }

    /**
     * With an empty store the empty text shows first; pressing add switches the title, shows the
     * pickable list and sets the count to its size, and clicking Maps there stores it and lowers
     * the count by one.
     */
    @Test
    public void addPicksAnAppIntoTheStoredIgnoreList() {
        IgnoreAppActivity activity = open();
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_no_item));
        int apps = pkgs(activity, R.id.list_view_app).size();

        activity.findViewById(R.id.fab_add).performClick();
        assertEquals(context.getString(R.string.add_app_ignore), text(activity, R.id.title_name));
        assertEquals("" + apps, text(activity, R.id.app_count));
        assertEquals(View.VISIBLE, visibility(activity, R.id.list_view_app));
        assertEquals(View.GONE, visibility(activity, R.id.tv_no_item));

        ListView appList = (ListView) activity.findViewById(R.id.list_view_app);
        int maps = pkgs(activity, R.id.list_view_app).indexOf("com.example.maps");
        shadowOf(appList).performItemClick(maps);
        assertEquals("" + (apps - 1), text(activity, R.id.app_count));
        assertEquals(Arrays.asList("com.example.maps"), db.getIgnoreApp());

        // A second screen opened afterwards reads Maps back from the store, so the click must have
        // persisted and not only changed the adapter.
        assertEquals(Arrays.asList("com.example.maps"), pkgs(open(), R.id.list_view));
    }

    /**
     * Clicking the only stored row deletes it from the store, shows count 0 and the empty text,
     * and puts the app back in the pickable list.
     */
    @Test
    public void removeReturnsTheAppAndShowsEmptyTextForTheLast() {
        db.insertIgnoreApp("com.example.maps");
        IgnoreAppActivity activity = open();

        shadowOf((ListView) activity.findViewById(R.id.list_view)).performItemClick(0);
        assertTrue(db.getIgnoreApp().isEmpty());
        assertEquals("0", text(activity, R.id.app_count));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_no_item));
        assertTrue(pkgs(activity, R.id.list_view_app).contains("com.example.maps"));
    }

    /**
     * Back while picking returns to the stored list without finishing: title, count 1, list
     * visibility and add button are restored. Only a second back finishes the activity.
     */
    @Test
    public void backLeavesPickingFirstThenClosesTheScreen() {
        db.insertIgnoreApp("com.example.maps");
        IgnoreAppActivity activity = open();
        activity.findViewById(R.id.fab_add).performClick();

        activity.findViewById(R.id.icon_back).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(context.getString(R.string.app_ignore), text(activity, R.id.title_name));
        assertEquals("1", text(activity, R.id.app_count));
        assertEquals(View.VISIBLE, visibility(activity, R.id.list_view));
        assertEquals(View.GONE, visibility(activity, R.id.list_view_app));
        assertEquals(View.VISIBLE, visibility(activity, R.id.fab_add));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The calls show the button following the direction of firstVisibleItem: moving to 2 hides it,
     * a repeated 2 leaves it hidden, and dropping to 1, scrolling up, shows it again. The other
     * two arguments stay at 5 visible of 10 total.
     */
    @Test
    public void scrollingDownHidesTheAddButtonAndUpShowsIt() {
        IgnoreAppActivity activity = open();
        AbsListView list = (AbsListView) activity.findViewById(R.id.list_view);
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();

        listener.onScroll(list, 2, 5, 10);
        assertEquals(View.INVISIBLE, visibility(activity, R.id.fab_add));
        listener.onScroll(list, 2, 5, 10);
        assertEquals(View.INVISIBLE, visibility(activity, R.id.fab_add));
        listener.onScroll(list, 1, 5, 10);
        assertEquals(View.VISIBLE, visibility(activity, R.id.fab_add));
    }

    /**
     * Calls sort directly: input S1 U1 S2 U2 must come out U2 U1 S1 S2, so user apps move ahead in
     * reverse of their input order while system apps keep theirs.
     */
    @Test
    public void sortMovesUserAppsAheadInReverseAndKeepsSystemOrder() {
        IgnoreAppActivity activity = open();
        ArrayList<MonitorItem> items = new ArrayList<MonitorItem>();
        for (String name : new String[]{"S1", "U1", "S2", "U2"}) {
            MonitorItem item = new MonitorItem();
            item.setPkg(name);
            // Only pkg and appType are set, so sort must tell the two kinds apart by the appType
            // text alone and need no label, icon or size.
            item.setAppType(context.getString(name.startsWith("U") ? R.string.user_app : R.string.system_app));
            items.add(item);
        }
        List<String> order = new ArrayList<String>();
        for (MonitorItem item : activity.sort(items)) {
            order.add(item.getPkg());
        }
        assertEquals(Arrays.asList("U2", "U1", "S1", "S2"), order);
    }
}
