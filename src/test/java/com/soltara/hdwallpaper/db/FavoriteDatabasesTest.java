/*
 * Opens each of the two favorites Room databases under the names the screens use and with
 * main-thread queries allowed. Each test writes rows through the database's DAO, reads them back
 * with getAll and checks the fields survive, then deletes and checks the rows are gone. Images use
 * AppDatabase and ItemFavorite; live wallpapers use AppItemLiveDatabase and LiveWallpaper.
 */
package com.soltara.hdwallpaper.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import com.soltara.hdwallpaper.model.LiveWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The two favorites databases, opened the way the screens open them, keep and drop rows. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteDatabasesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageFavoritesInsertListAndDelete() {
        // "db-3dstatic" is the name the viewer opens too, so this tests that same database.
        FavoriteDao dao = Room.databaseBuilder(context, AppDatabase.class, "db-3dstatic")
                .allowMainThreadQueries().build().favoriteDao();
        ItemFavorite first = new ItemFavorite(7, "http://x/7.jpg", "http://x/7s.jpg", "1080", "1920");
        // insert takes several rows at once, and the second row leaves preview, width and height
        // null.
        dao.insert(first, new ItemFavorite(8, "http://x/8.jpg", null, null, null));

        List<ItemFavorite> all = dao.getAll();
        assertEquals(2, all.size());
        // getAll's order is not relied on; the row with id 7 is picked out by id.
        ItemFavorite read = all.get(0).idImage == 7 ? all.get(0) : all.get(1);
        assertEquals("http://x/7.jpg", read.urlImage);
        assertEquals("http://x/7s.jpg", read.urlPreview);
        assertEquals("1080", read.widthImage);
        assertEquals("1920", read.heightImage);

        dao.delete(first);
        all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals(8, all.get(0).idImage);
    }

    @Test
    public void liveFavoritesInsertListAndDelete() {
        ImageLiveDao dao = Room.databaseBuilder(context, AppItemLiveDatabase.class, "db-4kanime-live")
                .allowMainThreadQueries().build().imageLiveDao();
        LiveWallpaper wallpaper = new LiveWallpaper();
        wallpaper.id = "12";
        wallpaper.categoryName = "Nature";
        wallpaper.editorChoice = "1";
        dao.insertAll(wallpaper);

        List<LiveWallpaper> all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals("12", all.get(0).id);
        assertEquals("Nature", all.get(0).categoryName);
        assertEquals("1", all.get(0).editorChoice);

        // The row is deleted with the same object that was inserted, with id "12".
        dao.delete(wallpaper);
        assertTrue(dao.getAll().isEmpty());
    }
}
