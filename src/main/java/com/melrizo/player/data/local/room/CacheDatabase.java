/*
 * Room database class whose only accessor returns the CacheDao for cache rows.
 */
package com.melrizo.player.data.local.room;

import androidx.room.RoomDatabase;

/**
 * The local cache. Room.databaseBuilder finds its implementation, CacheDatabase_Impl.
 */
public abstract class CacheDatabase extends RoomDatabase {
  public abstract CacheDao cacheDao();
}
