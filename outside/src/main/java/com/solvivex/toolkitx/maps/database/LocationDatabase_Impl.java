/*
 * Sets up a database that holds one table, LocationHistory. d builds a t_2 helper whose callback
 * creates the table and a bookkeeping table, drops LocationHistory, stores the opened handle, and
 * compares the stored schema with the expected one. It then passes the configured helper to
 * configuration.a.a. c, e, f and g return the table list, an empty migration list, an empty spec
 * set and a map with one converter class. The identity hash inserted by a is the first of the two
 * strings passed to t_2.
 */
package com.solvivex.toolkitx.maps.database;

import android.content.Context;

import androidx.annotation.NonNull;

import b1.g_2;
import b1.o_2;
import b1.s_2;
import b1.t_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LocationDatabase_Impl extends LocationDatabase {

  @Override
  public o_2 c() {
    // Both maps are empty: there are no shadow tables and no views, so LocationHistory is the only
    // name passed on.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "LocationHistory");
  }

  @Override
  public e1.b_2 d(@NonNull final g_2 configuration) {
    // The anonymous t_2.a_2 supplies the per-stage callbacks. The first string after it matches
    // the identity hash that a inserts.
    final t_2 _openHelper = new t_2(configuration, new t_2.a_2(1) {
      @Override
      public void a(@NonNull final e1.a_2 _db) {
        // sku is the primary key, so a second row with the same sku cannot be stored. json is also
        // required, and the other four columns accept null.
        _db.h("CREATE TABLE IF NOT EXISTS `LocationHistory` (`sku` TEXT NOT NULL, `json` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, PRIMARY KEY(`sku`))");
        _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites row 42 when it already exists instead of failing, so the
        // table keeps a single identity row.
        _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b808846603f11c436b2fdd0587ce1bb5')");
      }

      @Override
      public void b(@NonNull final e1.a_2 _db) {
        // Only LocationHistory is dropped here; room_master_table is left as it is.
        _db.h("DROP TABLE IF EXISTS `LocationHistory`");
        List<s_2.b_2> _callbacks = LocationDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(LocationDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(@NonNull final e1.a_2 _db) {
        List<s_2.b_2> _callbacks = LocationDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(LocationDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(@NonNull final e1.a_2 _db) {
        // Field a is assigned before k(_db) runs and before each callback's a(_db) is called with
        // the same handle.
        LocationDatabase_Impl.this.a = _db;
        LocationDatabase_Impl.this.k(_db);
        List<s_2.b_2> _callbacks = LocationDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            LocationDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(@NonNull final e1.a_2 _db) {
        d1.c_2.a(_db);
      }

      @Override
      public void e(@NonNull final e1.a_2 _db) {
      }

      @Override
      @NonNull
      public t_2.b_2 g(@NonNull final e1.a_2 _db) {
        // The expected schema mirrors the CREATE TABLE in a: sku and json are not-null, sku has
        // primary-key position 1 and the others 0, and there are no foreign keys or indices.
        final HashMap<String, d1.d_2.a_2> _columnsLocationHistory = new HashMap<String, d1.d_2.a_2>(6);
        _columnsLocationHistory.put("sku", new d1.d_2.a_2("sku", "TEXT", true, 1, null, 1));
        _columnsLocationHistory.put("json", new d1.d_2.a_2("json", "TEXT", true, 0, null, 1));
        _columnsLocationHistory.put("type", new d1.d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsLocationHistory.put("price", new d1.d_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsLocationHistory.put("title", new d1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsLocationHistory.put("description", new d1.d_2.a_2("description", "TEXT", false, 0, null, 1));
        final HashSet<d1.d_2.b_2> _foreignKeysLocationHistory = new HashSet<d1.d_2.b_2>(0);
        final HashSet<d1.d_2.d_3> _indicesLocationHistory = new HashSet<d1.d_2.d_3>(0);
        final d1.d_2 _infoLocationHistory = new d1.d_2("LocationHistory", _columnsLocationHistory, _foreignKeysLocationHistory, _indicesLocationHistory);
        final d1.d_2 _existingLocationHistory = d1.d_2.a(_db, "LocationHistory");
        // The schema read back from _db must equal the expected one. Any difference that equals
        // detects yields false, with a message that prints both.
        if (!_infoLocationHistory.equals(_existingLocationHistory)) {
          return new t_2.b_2(false, "LocationHistory(com.solvivex.toolkitx.maps.database.LocationHistory).\n"
                  + " Expected:\n" + _infoLocationHistory + "\n"
                  + " Found:\n" + _existingLocationHistory);
        }
        return new t_2.b_2(true, null);
      }
    }, "b808846603f11c436b2fdd0587ce1bb5", "4ac25c9bbb713f46e79cc790184708c8");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is required here, while the name is passed on unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e1.b_2.b_3 _sqliteConfig = new e1.b_2.b_3(_context, _name, _openHelper, false);
    // configuration.a.a builds the returned e1.b_2 from the context, the name, the helper and the
    // false flag.
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  @NonNull
  public List<c1.b_2> e(
      @NonNull final Map<Class<? extends c1.a_2>, c1.a_2> autoMigrationSpecsMap) {
    // No automatic migrations: the list is empty whatever specs are passed in.
    return Arrays.asList(new c1.b_2[0]);
  }

  @Override
  @NonNull
  public Set<Class<? extends c1.a_2>> f() {
    final HashSet<Class<? extends c1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends c1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // f7.a_2 is the only key and maps to an empty list.
    _typeConvertersMap.put(f7.a_2.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

}
