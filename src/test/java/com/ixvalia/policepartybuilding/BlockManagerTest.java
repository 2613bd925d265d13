/*
 * Robolectric tests for the block manager screen: its shortcut tiles, its grid of four cards, and
 * the list screens a card opens, run against the inherited backend. The helpers wait for the grid
 * to hold its cards, tap a card and wait for the grid to be enabled again, and tap a list screen's
 * first row to check that it opens the news detail. A card's outcome depends on its sub-menu
 * count: none gives a toast, one opens the single list, two the double list, and three the multi
 * list.
 */
package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.busynessPush.ActivityStudy;
import com.ixvalia.policepartybuilding.busynessVolunteer.ActivityVolunteerSite;
import com.ixvalia.policepartybuilding.busynessface.ActivityNews;
import com.ixvalia.policepartybuilding.busynessman.ActivityPerson;
import com.ixvalia.policepartybuilding.busynessschool.ActivitySchool;
import com.ixvalia.policepartybuilding.busynessschool.ActivityWarningStudy;
import com.ixvalia.policepartybuilding.library.ActivityLibrary;
import com.ixvalia.policepartybuilding.pagmanager.ActivityBlockManager;
import com.ixvalia.policepartybuilding.pagmanager.ActivityDoubleList;
import com.ixvalia.policepartybuilding.pagmanager.ActivityMoreList;
import com.ixvalia.policepartybuilding.pagmanager.ActivitySingleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BlockManagerTest extends TestSupport {
    private static GridView cards(ActivityBlockManager block) throws Exception {
        GridView grid = block.findViewById(R.id.gridview);
        // The grid counts as loaded only when its adapter holds all four cards from the backend.
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        return grid;
    }

    /** Taps a card, waits for its sub-menus; returns what it started (null for none). */
    private static Intent card(ActivityBlockManager block, int i) throws Exception {
        GridView grid = cards(block);
        grid.performItemClick(null, i, i);
        // The test treats the grid being enabled again as the sign that the card's sub-menu
        // request has ended and its result has been handled.
        waitUntil(grid::isEnabled);
        // This is null when the card started nothing, as with a card that has no sub-menus.
        return nextStarted(block);
    }

    /** Waits for the screen's (first) list to show its rows, taps the first; returns the detail's intent. */
    private static Intent firstRow(Activity screen, int rows) throws Exception {
        // Polls because the list view may not exist yet and is filled from a network reply. The
        // row count must match exactly, not just be non-zero.
        waitUntil(() -> {
            ListView list = screen.findViewById(R.id.beas_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows;
        });
        ((ListView) screen.findViewById(R.id.beas_list)).performItemClick(null, 0, 0);
        Intent detail = nextStarted(screen);
        // Every list screen must open the same news detail screen for a row.
        assertEquals(ActivityNewsDetail.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void tilesAndCardsOpenTheirScreens() throws Exception {
        ActivityMain home = open(ActivityMain.class, null);
        home.findViewById(R.id.face_btn8).performClick();
        ActivityBlockManager block = open(ActivityBlockManager.class, nextStarted(home));
        // tiles and screens are parallel arrays: clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.face_btn1, R.id.face_btn2, R.id.face_btn3, R.id.face_btn4, R.id.face_btn5,
                R.id.face_btn6, R.id.face_btn7};
        Class<?>[] screens = {ActivityNews.class, ActivityPerson.class, ActivitySchool.class, ActivityStudy.class,
                ActivityWarningStudy.class, ActivityVolunteerSite.class, ActivityLibrary.class};
        for (int i = 0; i < tiles.length; i++) {
            block.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(block).getComponent().getClassName());
        }
        GridView grid = cards(block);
        // Card 1's name is read by inflating its grid cell straight from the adapter.
        assertEquals("理论学习", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.card_name)).getText());
        ActivitySingleList list = open(ActivitySingleList.class, card(block, 1));
        assertEquals("学习园地", ((TextView) list.findViewById(R.id.title)).getText());
        // The first row's detail intent carries that row's address under "loadurl".
        assertEquals("xxyd02", firstRow(list, 2).getStringExtra("loadurl"));
    }

    @Test
    public void cardOpensScreenBySubMenuCount() throws Exception {
        ActivityBlockManager block = open(ActivityBlockManager.class, null);
        // Card 0 has no sub-menus, so nothing starts and a toast explains why.
        assertNull(card(block, 0));
        assertEquals("该模块暂未开放!", lastToast());
        Intent one = card(block, 1);
        assertEquals(ActivitySingleList.class.getName(), one.getComponent().getClassName());
        // With one sub-menu, its id travels alone under "id".
        assertEquals("m21", one.getStringExtra("id"));
        Intent two = card(block, 2);
        // With two sub-menus, both ids travel in order under "ids".
        assertEquals(Arrays.asList("m31", "m32"), two.getStringArrayListExtra("ids"));
        assertEquals("shyk01", firstRow(open(ActivityDoubleList.class, two), 1).getStringExtra("loadurl"));
        Intent more = card(block, 3);
        // With three sub-menus, their titles travel as a list that the multi list screen receives.
        assertEquals(Arrays.asList("一支部一品牌", "先锋警队", "品牌展示(暂无内容)"), more.getStringArrayListExtra("titles"));
        assertEquals("yzbyp01", firstRow(open(ActivityMoreList.class, more), 1).getStringExtra("loadurl"));
    }

    @Test
    public void failedRequestsHideTheLoadingCardAndEmptyTheGrid() throws Exception {
        ActivityBlockManager block = open(ActivityBlockManager.class, null);
        GridView grid = cards(block);
        // Stopping the backend after the grid has loaded makes both the card tap and the later
        // pull to refresh fail.
        backend.stop();
        grid.performItemClick(null, 1, 1);
        waitUntil(grid::isEnabled);
        // The failed sub-menu request must still hide the loading card and re-enable the grid.
        assertEquals(View.GONE, block.findViewById(R.id.show_card).getVisibility());
        NewsTest.pull(block.getWindow().getDecorView(), false);
        // A failed refresh empties the grid instead of keeping the old cards.
        assertEquals(0, grid.getCount());
    }
}
