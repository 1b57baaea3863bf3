package online.draderio.db;

import androidx.room.RoomDatabase;

/**
 * Database class which helps to create the database.
 */
public abstract class CustomFieldDatabase extends RoomDatabase {

    /**
     * Implemented by CustomFieldDatabase_Impl, which creates one DaoAccess lazily.
     */
    public abstract DaoAccess daoAccess();

}
