/*
 * Stores and reads courseware download records in the SQLite table coursewaredown through a Room
 * database. The constructor builds reusable statement helpers once, keyed to the same database
 * handle. Writes (inserting records and deleting by cid and kjId) run inside a transaction that is
 * begun on __db, marked successful only after the statement finishes, and ended in a finally
 * block. Reads bind their arguments into a pooled RoomSQLiteQuery and run it. They look up the
 * indexes of all 17 columns once, copy each cursor row into a new CourseWareDown through its
 * setters, and then close the cursor and release the query in a finally block.
 */
package com.cyvanix.sinograin.coursedown.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvanix.sinograin.course.download.CourseWareDown;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CourseLessonDao with hand-written SQL against the coursewaredown table. Every public
 * method does its own database work from start to end and keeps no cursor or statement between
 * calls, so callers need no setup beyond building this object with the database.
 */
public final class CourseWareDownDaoImpl implements CourseLessonDao {
  /**
   * Handle that every statement here is tied to and that all transactions and queries go through;
   * it is set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole CourseWareDown as one row, binding all 17 columns in the order listed in its
   * SQL; it is used by insert and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCourseWareDown;

  /**
   * Removes one row, identified only by its id column; every other field of the passed record is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCourseWareDown;

  /**
   * Reusable delete statement with two placeholders, cid then kjId; updateLessons borrows it with
   * acquire and must hand it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCidAndKjId;

  /**
   * Only creates helper objects and stores them; no SQL runs against the database while the
   * constructor executes, so building the DAO costs nothing until a method is called.
   */
  public CourseWareDownDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseWareDown = new EntityInsertionAdapter<CourseWareDown>(__db) {
      @Override
      public String createQuery() {
        // The nullif(?, 0) turns an id bound as 0 into NULL, so the table is left to pick the key
        // as it would for a null key. For example, a record with id 0 gets a new row, while a
        // record with id 5 goes in with key 5. OR REPLACE means a conflicting existing row is
        // replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `coursewaredown`(`id`,`cid`,`kjId`,`username`,`localPath`,`vid`,`fileName`,`url`,`downloadStatus`,`lastStateTime`,`rate`,`totalFileSize`,`tmpFileSize`,`downloadId`,`type`,`isFinish`,`downloadUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseWareDown value) {
        // Parameter indexes must match the column list above one for one: 1 is id, 2 cid, 3 kjId,
        // and so on up to 17 for downloadUrl. Reordering either side silently writes values into
        // the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCid());
        stmt.bindLong(3, value.getKjId());
        // Each nullable string is checked first because Android's bindString rejects a null
        // argument. A null field is stored as SQL NULL instead and comes back as null when read.
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getVid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVid());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // Numeric fields are written with bindLong whatever their Java type, so int getters widen
        // to long and are never stored as NULL.
        stmt.bindLong(9, value.getDownloadStatus());
        stmt.bindLong(10, value.getLastStateTime());
        stmt.bindLong(11, value.getRate());
        stmt.bindLong(12, value.getTotalFileSize());
        stmt.bindLong(13, value.getTmpFileSize());
        stmt.bindLong(14, value.getDownloadId());
        stmt.bindLong(15, value.getType());
        // The value from getFinish is written to the column named isFinish, not a column named
        // finish; the readers below use the same pairing.
        stmt.bindLong(16, value.getFinish());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDownloadUrl());
        }
      }
    };
    this.__deletionAdapterOfCourseWareDown = new EntityDeletionOrUpdateAdapter<CourseWareDown>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so a record whose id is 0 or not in the table deletes
        // nothing.
        return "DELETE FROM `coursewaredown` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseWareDown value) {
        // Only the key is bound; the single placeholder in the DELETE is the id.
        stmt.bindLong(1, value.getId());
      }
    };
    // Created but never kept or used
    new EntityDeletionOrUpdateAdapter<CourseWareDown>(__db) {
      @Override
      public String createQuery() {
        // Has 18 placeholders: the first 17 set every column, and the 18th, in the WHERE clause,
        // picks the row to change. OR ABORT makes a constraint conflict fail the statement instead
        // of replacing a row.
        return "UPDATE OR ABORT `coursewaredown` SET `id` = ?,`cid` = ?,`kjId` = ?,`username` = ?,`localPath` = ?,`vid` = ?,`fileName` = ?,`url` = ?,`downloadStatus` = ?,`lastStateTime` = ?,`rate` = ?,`totalFileSize` = ?,`tmpFileSize` = ?,`downloadId` = ?,`type` = ?,`isFinish` = ?,`downloadUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseWareDown value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCid());
        stmt.bindLong(3, value.getKjId());
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getVid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVid());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getDownloadStatus());
        stmt.bindLong(10, value.getLastStateTime());
        stmt.bindLong(11, value.getRate());
        stmt.bindLong(12, value.getTotalFileSize());
        stmt.bindLong(13, value.getTmpFileSize());
        stmt.bindLong(14, value.getDownloadId());
        stmt.bindLong(15, value.getType());
        stmt.bindLong(16, value.getFinish());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDownloadUrl());
        }
        // The id is bound a second time as the WHERE key. A record therefore updates the row it
        // already holds, and if no row has that id, nothing is changed.
        stmt.bindLong(18, value.getId());
      }
    };
    // Created but never kept or used
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in the table, with no placeholders to bind.
        final String _query = "delete from coursewaredown";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCidAndKjId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows only when both cid and kjId are equal, so rows sharing just one of the two
        // values stay.
        final String _query = "delete from coursewaredown where cid=? and kjId=?";
        return _query;
      }
    };
    // Created but never kept or used
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all rows for one cid, whatever their kjId.
        final String _query = "delete from coursewaredown where cid=?";
        return _query;
      }
    };
  }

  /**
   * Deletes every row whose cid and kjId both equal the arguments; it does not write new values.
   * If no row matches, the statement still succeeds and the table is unchanged.
   */
  @Override
  public void updateLessons(int cid, int kjId) {
    // Borrows the shared compiled statement. It is given back in finally after the transaction
    // ends, so an exception while binding or executing does not leave it checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCidAndKjId.acquire();
    __db.beginTransaction();
    try {
      // Argument 1 fills the cid placeholder and argument 2 fills kjId, following their order in
      // the SQL.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, cid);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, kjId);
      // The number of deleted rows is returned by executeUpdateDelete but dropped, so callers
      // cannot tell whether anything was removed.
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction would roll the delete back even though it ran without
      // error.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful, otherwise rolls back; this runs whether
      // or not an exception was thrown.
      __db.endTransaction();
      __preparedStmtOfDeleteByCidAndKjId.release(_stmt);
    }
  }

  /**
   * Returns one CourseWareDown per row in the table; an empty table gives an empty list, never
   * null. With no ORDER BY, the row order is whatever SQLite produces.
   */
  @Override
  public List<CourseWareDown> findAll() {
    final String _sql = "select * from coursewaredown";
    // Zero is the number of bound arguments, since this query has no placeholders; the pooled
    // query object is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each index is looked up by column name once, before the loop. If any column is missing
      // from the result, this throws before a single row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfKjId = _cursor.getColumnIndexOrThrow("kjId");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
      final int _cursorIndexOfLastStateTime = _cursor.getColumnIndexOrThrow("lastStateTime");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfTotalFileSize = _cursor.getColumnIndexOrThrow("totalFileSize");
      final int _cursorIndexOfTmpFileSize = _cursor.getColumnIndexOrThrow("tmpFileSize");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // The column isFinish feeds setFinish, mirroring how the insert binds getFinish.
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      // Sizes the list up front to the row count so it does not grow while rows are added.
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and does
      // not run at all for an empty result.
      while(_cursor.moveToNext()) {
        final CourseWareDown _item;
        _item = new CourseWareDown();
        final long _tmpId;
        // Each value is read with the cursor getter that matches its setter's type: long for id,
        // lastStateTime, totalFileSize and tmpFileSize, and int for the other numbers.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        _item.setCid(_tmpCid);
        final int _tmpKjId;
        _tmpKjId = _cursor.getInt(_cursorIndexOfKjId);
        _item.setKjId(_tmpKjId);
        final String _tmpUsername;
        // getString returns null for a NULL column, so a string stored as NULL by the insert reads
        // back as null rather than as text.
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpVid;
        _tmpVid = _cursor.getString(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.setDownloadStatus(_tmpDownloadStatus);
        final long _tmpLastStateTime;
        _tmpLastStateTime = _cursor.getLong(_cursorIndexOfLastStateTime);
        _item.setLastStateTime(_tmpLastStateTime);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final long _tmpTotalFileSize;
        _tmpTotalFileSize = _cursor.getLong(_cursorIndexOfTotalFileSize);
        _item.setTotalFileSize(_tmpTotalFileSize);
        final long _tmpTmpFileSize;
        _tmpTmpFileSize = _cursor.getLong(_cursorIndexOfTmpFileSize);
        _item.setTmpFileSize(_tmpTmpFileSize);
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpFinish;
        _tmpFinish = _cursor.getInt(_cursorIndexOfFinish);
        _item.setFinish(_tmpFinish);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        // A new object is built for each row, so the returned records share no state with one
        // another or with the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query to its pool. Doing both in finally frees them
      // even if a column lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row matching both cid and kjId, or null when none match. If several rows
   * match, only the first one the cursor yields is returned, and the rest are ignored.
   */
  @Override
  public CourseWareDown findOne(int cid, int kjId) {
    final String _sql = "select * from coursewaredown where cid=? and kjId=?";
    // Two is the number of placeholders, bound next in the order cid then kjId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, kjId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfKjId = _cursor.getColumnIndexOrThrow("kjId");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
      final int _cursorIndexOfLastStateTime = _cursor.getColumnIndexOrThrow("lastStateTime");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfTotalFileSize = _cursor.getColumnIndexOrThrow("totalFileSize");
      final int _cursorIndexOfTmpFileSize = _cursor.getColumnIndexOrThrow("tmpFileSize");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final CourseWareDown _result;
      // moveToFirst is false for an empty result, which is how the method reaches its null return
      // instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new CourseWareDown();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        _result.setCid(_tmpCid);
        final int _tmpKjId;
        _tmpKjId = _cursor.getInt(_cursorIndexOfKjId);
        _result.setKjId(_tmpKjId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpVid;
        _tmpVid = _cursor.getString(_cursorIndexOfVid);
        _result.setVid(_tmpVid);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _result.setDownloadStatus(_tmpDownloadStatus);
        final long _tmpLastStateTime;
        _tmpLastStateTime = _cursor.getLong(_cursorIndexOfLastStateTime);
        _result.setLastStateTime(_tmpLastStateTime);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final long _tmpTotalFileSize;
        _tmpTotalFileSize = _cursor.getLong(_cursorIndexOfTotalFileSize);
        _result.setTotalFileSize(_tmpTotalFileSize);
        final long _tmpTmpFileSize;
        _tmpTmpFileSize = _cursor.getLong(_cursorIndexOfTmpFileSize);
        _result.setTmpFileSize(_tmpTmpFileSize);
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        _result.setDownloadId(_tmpDownloadId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpFinish;
        _tmpFinish = _cursor.getInt(_cursorIndexOfFinish);
        _result.setFinish(_tmpFinish);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _result.setDownloadUrl(_tmpDownloadUrl);
      } else {
        // A missing record is reported as null, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query in finally lets the pooled object be reused even when the method
      // returns null.
      _statement.release();
    }
  }

  /**
   * Returns the rows whose cid and downloadStatus both equal the arguments. For example, arguments
   * 4 and 2 return only cid 4 rows whose status is exactly 2. No match gives an empty list.
   */
  @Override
  public List<CourseWareDown> findRange(int cid, int downloadStatus) {
    final String _sql = "select * from coursewaredown where cid=? and downloadStatus =? ";
    // The two placeholders are bound in SQL order: cid first, downloadStatus second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, downloadStatus);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfKjId = _cursor.getColumnIndexOrThrow("kjId");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
      final int _cursorIndexOfLastStateTime = _cursor.getColumnIndexOrThrow("lastStateTime");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfTotalFileSize = _cursor.getColumnIndexOrThrow("totalFileSize");
      final int _cursorIndexOfTmpFileSize = _cursor.getColumnIndexOrThrow("tmpFileSize");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      // The mapping below is the same field-by-field copy as in findAll. A column added to the
      // table needs a matching read in each query method and a matching bind in the insert.
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareDown _item;
        _item = new CourseWareDown();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        _item.setCid(_tmpCid);
        final int _tmpKjId;
        _tmpKjId = _cursor.getInt(_cursorIndexOfKjId);
        _item.setKjId(_tmpKjId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpVid;
        _tmpVid = _cursor.getString(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.setDownloadStatus(_tmpDownloadStatus);
        final long _tmpLastStateTime;
        _tmpLastStateTime = _cursor.getLong(_cursorIndexOfLastStateTime);
        _item.setLastStateTime(_tmpLastStateTime);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final long _tmpTotalFileSize;
        _tmpTotalFileSize = _cursor.getLong(_cursorIndexOfTotalFileSize);
        _item.setTotalFileSize(_tmpTotalFileSize);
        final long _tmpTmpFileSize;
        _tmpTmpFileSize = _cursor.getLong(_cursorIndexOfTmpFileSize);
        _item.setTmpFileSize(_tmpTmpFileSize);
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpFinish;
        _tmpFinish = _cursor.getInt(_cursorIndexOfFinish);
        _item.setFinish(_tmpFinish);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for one cid, in no guaranteed order; an unknown cid gives an empty list.
   */
  @Override
  public List<CourseWareDown> findByCid(int cid) {
    final String _sql = "select * from coursewaredown where cid=?";
    // One is the number of bound arguments, matching the single placeholder for cid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfKjId = _cursor.getColumnIndexOrThrow("kjId");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
      final int _cursorIndexOfLastStateTime = _cursor.getColumnIndexOrThrow("lastStateTime");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfTotalFileSize = _cursor.getColumnIndexOrThrow("totalFileSize");
      final int _cursorIndexOfTmpFileSize = _cursor.getColumnIndexOrThrow("tmpFileSize");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      // Every column is copied into the record, so callers get full rows just as findAll gives
      // them.
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareDown _item;
        _item = new CourseWareDown();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        _item.setCid(_tmpCid);
        final int _tmpKjId;
        _tmpKjId = _cursor.getInt(_cursorIndexOfKjId);
        _item.setKjId(_tmpKjId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpVid;
        _tmpVid = _cursor.getString(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.setDownloadStatus(_tmpDownloadStatus);
        final long _tmpLastStateTime;
        _tmpLastStateTime = _cursor.getLong(_cursorIndexOfLastStateTime);
        _item.setLastStateTime(_tmpLastStateTime);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final long _tmpTotalFileSize;
        _tmpTotalFileSize = _cursor.getLong(_cursorIndexOfTotalFileSize);
        _item.setTotalFileSize(_tmpTotalFileSize);
        final long _tmpTmpFileSize;
        _tmpTmpFileSize = _cursor.getLong(_cursorIndexOfTmpFileSize);
        _item.setTmpFileSize(_tmpTmpFileSize);
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpFinish;
        _tmpFinish = _cursor.getInt(_cursorIndexOfFinish);
        _item.setFinish(_tmpFinish);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite its name, filters by downloadStatus, not by any group id: it returns rows whose status
   * differs from the argument, most recent lastStateTime first. For example, with statuses 1, 2
   * and 3 and argument 3, only the rows with status 1 or 2 come back.
   */
  @Override
  public List<CourseWareDown> findByGid(int downloadStatus) {
    // Sorting is done by SQLite. Rows with lastStateTime 100, 300 and 200 come back as 300, 200,
    // 100, and rows with equal times have no set order among themselves.
    final String _sql = "select * from coursewaredown where downloadStatus !=?  order by lastStateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single argument is the status to exclude, not the status to keep.
    _statement.bindLong(_argIndex, downloadStatus);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfKjId = _cursor.getColumnIndexOrThrow("kjId");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDownloadStatus = _cursor.getColumnIndexOrThrow("downloadStatus");
      final int _cursorIndexOfLastStateTime = _cursor.getColumnIndexOrThrow("lastStateTime");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfTotalFileSize = _cursor.getColumnIndexOrThrow("totalFileSize");
      final int _cursorIndexOfTmpFileSize = _cursor.getColumnIndexOrThrow("tmpFileSize");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      // The list keeps the cursor's sorted order, so index 0 holds the newest record.
      final List<CourseWareDown> _result = new ArrayList<CourseWareDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareDown _item;
        _item = new CourseWareDown();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        _item.setCid(_tmpCid);
        final int _tmpKjId;
        _tmpKjId = _cursor.getInt(_cursorIndexOfKjId);
        _item.setKjId(_tmpKjId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpVid;
        _tmpVid = _cursor.getString(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.setDownloadStatus(_tmpDownloadStatus);
        final long _tmpLastStateTime;
        _tmpLastStateTime = _cursor.getLong(_cursorIndexOfLastStateTime);
        _item.setLastStateTime(_tmpLastStateTime);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final long _tmpTotalFileSize;
        _tmpTotalFileSize = _cursor.getLong(_cursorIndexOfTotalFileSize);
        _item.setTotalFileSize(_tmpTotalFileSize);
        final long _tmpTmpFileSize;
        _tmpTmpFileSize = _cursor.getLong(_cursorIndexOfTmpFileSize);
        _item.setTmpFileSize(_tmpTmpFileSize);
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpFinish;
        _tmpFinish = _cursor.getInt(_cursorIndexOfFinish);
        _item.setFinish(_tmpFinish);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one record in its own transaction, replacing any conflicting row. The record's id field
   * is not set from the row afterwards, so an object inserted with id 0 still holds 0 when this
   * returns.
   */
  @Override
  public void insert(CourseWareDown courseDownLesson) {
    __db.beginTransaction();
    try {
      // The adapter binds the record's 17 fields into its compiled INSERT OR REPLACE and executes
      // it once.
      __insertionAdapterOfCourseWareDown.insert(courseDownLesson);
      // Marks the insert for commit; if the adapter throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, so a failure never leaves the database inside an open
      // transaction.
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction. Because of OR REPLACE, two records in the list with
   * the same nonzero id leave one row holding the later record's values. An empty list commits
   * with no change.
   */
  @Override
  public void insertAll(List<CourseWareDown> courseWareDowns) {
    __db.beginTransaction();
    try {
      // Every element is inserted. If any element fails, the exception skips
      // setTransactionSuccessful and the whole batch is rolled back.
      __insertionAdapterOfCourseWareDown.insert(courseWareDowns);
      // Reached only after every element has been written.
      __db.setTransactionSuccessful();
    } finally {
      // Commits the batch if it was marked successful and rolls it back otherwise; either way the
      // transaction is closed before the method returns.
      __db.endTransaction();
    }
  }
}
