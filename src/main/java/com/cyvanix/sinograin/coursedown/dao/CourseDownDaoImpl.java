/*
 * Implements CourseDownDao on a Room database with explicit SQL. The constructor prepares the
 * insert adapter and the shared delete statement once. Each write method runs its statement inside
 * a transaction that commits only after the statement succeeds. Each read method maps cursor
 * columns onto new CourseDown objects. Every statement and cursor acquired is closed or released
 * in a finally block, so a failing call still returns them to Room.
 */
package com.cyvanix.sinograin.coursedown.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvanix.sinograin.course.download.CourseDown;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CourseDownDaoImpl implements CourseDownDao {
  /**
   * Every statement, query and transaction in this class runs against this database, which is set
   * once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert, it binds CourseDown fields in the same column order as its SQL.
   */
  private final EntityInsertionAdapter<CourseDown> __insertionAdapterOfCourseDown;

  /**
   * Room hands out a compiled copy through acquire and expects it back through release, as
   * deleteByCid does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCid;

  public CourseDownDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseDown = new EntityInsertionAdapter<CourseDown>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces an existing row that clashes on a key instead of failing.
        // nullif turns an id of 0 into NULL, so a CourseDown with id 0 is saved as having no id,
        // while an id of 5 is bound as 5.
        return "INSERT OR REPLACE INTO `coursedown`(`id`,`cid`,`username`,`cname`,`image`,`lessoncnt`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseDown value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCid());
        // Nullable strings go through bindNull because bindString does not accept null, and the
        // same pattern covers positions 4 and 5.
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getCname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCname());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        // Positions 6 and 7 fill lessoncnt and createTime, matching the order of the columns in
        // the query.
        stmt.bindLong(6, value.getLessonCount());
        stmt.bindLong(7, value.getCreateTime());
      }
    };
    // The following statements are built but not kept; no method of this DAO uses them.
    new EntityDeletionOrUpdateAdapter<CourseDown>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `coursedown` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseDown value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<CourseDown>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `coursedown` SET `id` = ?,`cid` = ?,`username` = ?,`cname` = ?,`image` = ?,`lessoncnt` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseDown value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCid());
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getCname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCname());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        stmt.bindLong(6, value.getLessonCount());
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from coursedown";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from coursedown where cid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CourseDown task) {
    // The transaction makes the insert all-or-nothing: if the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseDown.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCid(final int cid) {
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back to Room even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the single placeholder in the delete SQL. All rows whose cid matches are
      // removed, and a cid with no rows deletes nothing without raising an error.
      _stmt.bindLong(_argIndex, cid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCid.release(_stmt);
    }
  }

  @Override
  public CourseDown findByCid(final int cid) {
    final String _sql = "select * from coursedown where cid=?";
    // Acquired with one argument slot for cid, and released together with the cursor in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails at once if the result lacks one of these columns, instead of
      // reading from a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfCname = _cursor.getColumnIndexOrThrow("cname");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLessoncnt = _cursor.getColumnIndexOrThrow("lessoncnt");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final CourseDown _result;
      // Only the first matching row is mapped, so if several rows share the cid the rest are
      // ignored. When nothing matches, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new CourseDown();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCid(_cursor.getInt(_cursorIndexOfCid));
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.setCname(_cursor.getString(_cursorIndexOfCname));
        _result.setImage(_cursor.getString(_cursorIndexOfImage));
        _result.setLessonCount(_cursor.getInt(_cursorIndexOfLessoncnt));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CourseDown> findAll() {
    // Returns the newest records first by createTime, and the query takes no bind arguments.
    final String _sql = "select * from coursedown order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfCname = _cursor.getColumnIndexOrThrow("cname");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLessoncnt = _cursor.getColumnIndexOrThrow("lessoncnt");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      // The list is sized from the row count up front. With no rows the loop never runs, and an
      // empty list is returned rather than null.
      final List<CourseDown> _result = new ArrayList<CourseDown>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseDown _item;
        _item = new CourseDown();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCid(_cursor.getInt(_cursorIndexOfCid));
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _item.setCname(_cursor.getString(_cursorIndexOfCname));
        _item.setImage(_cursor.getString(_cursorIndexOfImage));
        _item.setLessonCount(_cursor.getInt(_cursorIndexOfLessoncnt));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
