/*
 * Robolectric tests of the Room cache. CacheObject wraps an asset or a playlist together with a
 * type, CacheDao inserts such rows and finds one by id and type, and toAsset or toPlaylist turns a
 * row back into its object. The database is opened before each test and closed after it.
 */
package com.melrizo.player.data.local.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.melrizo.player.vo.Assets;
import com.melrizo.player.vo.Playlists;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheDatabaseTest {
    private CacheDatabase database;
    private CacheDao dao;

    @Before
    public void openDatabase() {
        // Main-thread queries are allowed because the DAO is called directly, blocking, on the
        // test thread.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase.class, "cache.db")
                .allowMainThreadQueries()
                .build();
        dao = database.cacheDao();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    private static Assets asset(String id) {
        Assets asset = new Assets();
        asset._id = id;
        return asset;
    }

    private static Playlists playlist(String id) {
        Playlists playlist = new Playlists();
        playlist._id = id;
        return playlist;
    }

    @Test
    public void assetsAndPlaylistsComeBackFromTheCache() {
        dao.insertCacheObjects(CacheObject.fromAsset(asset("a1")), CacheObject.fromAsset(asset("a2")),
                CacheObject.fromPlaylist(playlist("p1")), CacheObject.fromPlaylist(playlist("p2")));

        assertEquals("a1", dao.findCacheObject("a1", CacheObject.ASSET_TYPE).toAsset()._id);
        assertEquals("a2", dao.findCacheObject("a2", CacheObject.ASSET_TYPE).toAsset()._id);
        assertEquals("p1", dao.findCacheObject("p1", CacheObject.PLAYLIST_TYPE).toPlaylist()._id);
        assertEquals("p2", dao.findCacheObject("p2", CacheObject.PLAYLIST_TYPE).toPlaylist()._id);
    }

    @Test
    public void lookupsMatchIdAndTypeAndWritesReplace() {
        dao.insertCacheObjects(CacheObject.fromAsset(asset("x")));
        // The id matches but the type does not, so the lookup gives null, as it does for an
        // unknown id.
        assertNull(dao.findCacheObject("x", CacheObject.PLAYLIST_TYPE));
        assertNull(dao.findCacheObject("missing", CacheObject.ASSET_TYPE));

        // A playlist with id x replaces the asset row that has the same id, so the asset lookup
        // now finds nothing: rows clash on id even across types.
        dao.insertCacheObjects(CacheObject.fromPlaylist(playlist("x")));
        assertNull(dao.findCacheObject("x", CacheObject.ASSET_TYPE));
        assertEquals("x", dao.findCacheObject("x", CacheObject.PLAYLIST_TYPE).toPlaylist()._id);
    }
}
