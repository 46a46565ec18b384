/*
 * Room database implementation for the weather data. It builds the SQLite open helper, whose
 * delegate creates, drops, validates and opens five entity tables, and it hands out one lazily
 * created WeatherDBDao_Impl. When a file opens, RoomOpenHelper checks the stored identity hash and
 * version, then runs createAllTables, the migration hooks or onValidateSchema as needed. After
 * that, onOpen stores the handle and starts invalidation tracking over the same five tables. The
 * CREATE statements, the validation maps, the table-name lists and the hash literal must change
 * together when any entity changes.
 */
package com.dramerel.shengdianan.module.weather.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WeatherAppDatabase_Impl extends WeatherAppDatabase {
  /**
   * Filled on the first call to myDao. It is volatile so that the unlocked read in myDao sees a
   * fully built instance created by another thread.
   */
  private volatile WeatherDBDao _weatherDBDao;

  /**
   * Returns a helper whose callback is a RoomOpenHelper. All schema decisions on open go through
   * the delegate defined inline below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version compared with the version stored in the file. The
    // first string after the delegate must equal the hash inserted into room_master_table, and the
    // second string is a further hash handed to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and NOT NULL flags must match the TableInfo.Column entries in
        // onValidateSchema, or the next open fails validation. Here only id is NOT NULL, and every
        // other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherCurrentInfoBean` (`id` INTEGER NOT NULL, `city` TEXT, `province` TEXT, `ip` TEXT, `aqi` TEXT, `quality_level` TEXT, `tips` TEXT, `current_condition` TEXT, `current_temperature` TEXT, `update_time` TEXT, `wind_direction` TEXT, `wind_level` TEXT, `weather_icon_id` TEXT, `co` TEXT, `no2` TEXT, `o3` TEXT, `pm10` TEXT, `pm25` TEXT, `so2` TEXT, `airconditioner` TEXT, `allergy` TEXT, `carwash` TEXT, `chill` TEXT, `clothes` TEXT, `cold` TEXT, `diffusion` TEXT, `comfort` TEXT, `dry` TEXT, `drying` TEXT, `fish` TEXT, `heatstroke` TEXT, `makeup` TEXT, `mood` TEXT, `morning` TEXT, `sports` TEXT, `sunglasses` TEXT, `sunscreen` TEXT, `tourism` TEXT, `traffic` TEXT, `ultraviolet` TEXT, `umbrella` TEXT, `tail_number` TEXT, `pressure` TEXT, `humidity` TEXT, PRIMARY KEY(`id`))");
        // Keyed on the city name, so a second row with an existing cityName collides with the
        // primary key. Both columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherCityBean` (`cityName` TEXT NOT NULL, `provinceName` TEXT NOT NULL, PRIMARY KEY(`cityName`))");
        // This table and the two below use the same layout: an INTEGER NOT NULL id as primary key
        // and nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherHourInfoBean` (`id` INTEGER NOT NULL, `condition` TEXT, `hour` TEXT, `temperature` TEXT, `weather_icon_id` TEXT, `wind_direction` TEXT, `wind_level` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherRiseInfoBean` (`id` INTEGER NOT NULL, `sunrise` TEXT, `sunset` TEXT, `time` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherDayInfoBean` (`id` INTEGER NOT NULL, `condition` TEXT, `date` TEXT, `high_temperature` TEXT, `low_temperature` TEXT, `weather_icon_id` TEXT, `wind_direction` TEXT, `wind_level` TEXT, PRIMARY KEY(`id`))");
        // Room keeps its bookkeeping in this table. It is created after the entity tables and is
        // never dropped by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses a fixed id, so INSERT OR REPLACE overwrites the single row instead of adding one.
        // The hash text must be identical to the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89eb756a056f5d41181a0eb9f4136033')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables and leaves room_master_table. Room uses this path when
        // it falls back to a destructive migration, and the tables are then recreated through
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `WeatherCurrentInfoBean`");
        _db.execSQL("DROP TABLE IF EXISTS `WeatherCityBean`");
        _db.execSQL("DROP TABLE IF EXISTS `WeatherHourInfoBean`");
        _db.execSQL("DROP TABLE IF EXISTS `WeatherRiseInfoBean`");
        _db.execSQL("DROP TABLE IF EXISTS `WeatherDayInfoBean`");
        // mCallbacks stays null when no RoomDatabase callbacks were registered. The index loop
        // notifies each callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables when a new file is set up, and forwards the event to each
        // registered callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the handle first means the tracker setup and the user callbacks that follow run
        // against this same open database.
        mDatabase = _db;
        // Prepares the change tracking used by the InvalidationTracker built in
        // createInvalidationTracker, before any callback can query the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text-search sync triggers before migrations alter tables.
        // onPostMigrate has nothing to restore because none of these tables is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read on the
      // live file. Tables are checked in creation order, and the first mismatch returns a failed
      // result and skips the rest.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 44 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsWeatherCurrentInfoBean = new HashMap<String, TableInfo.Column>(44);
        // The arguments are the name, the SQL type, the NOT NULL flag, the primary-key position (1
        // for the only key column, 0 for the others), no default value and the origin marker.
        _columnsWeatherCurrentInfoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("aqi", new TableInfo.Column("aqi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("quality_level", new TableInfo.Column("quality_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("current_condition", new TableInfo.Column("current_condition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("current_temperature", new TableInfo.Column("current_temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("wind_direction", new TableInfo.Column("wind_direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("wind_level", new TableInfo.Column("wind_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("weather_icon_id", new TableInfo.Column("weather_icon_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("co", new TableInfo.Column("co", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("no2", new TableInfo.Column("no2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("o3", new TableInfo.Column("o3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("pm10", new TableInfo.Column("pm10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("pm25", new TableInfo.Column("pm25", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("so2", new TableInfo.Column("so2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("airconditioner", new TableInfo.Column("airconditioner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("allergy", new TableInfo.Column("allergy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("carwash", new TableInfo.Column("carwash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("chill", new TableInfo.Column("chill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("clothes", new TableInfo.Column("clothes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("cold", new TableInfo.Column("cold", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("diffusion", new TableInfo.Column("diffusion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("comfort", new TableInfo.Column("comfort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("dry", new TableInfo.Column("dry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("drying", new TableInfo.Column("drying", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("fish", new TableInfo.Column("fish", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("heatstroke", new TableInfo.Column("heatstroke", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("makeup", new TableInfo.Column("makeup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("mood", new TableInfo.Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("morning", new TableInfo.Column("morning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("sports", new TableInfo.Column("sports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("sunglasses", new TableInfo.Column("sunglasses", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("sunscreen", new TableInfo.Column("sunscreen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("tourism", new TableInfo.Column("tourism", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("traffic", new TableInfo.Column("traffic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("ultraviolet", new TableInfo.Column("ultraviolet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("umbrella", new TableInfo.Column("umbrella", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("tail_number", new TableInfo.Column("tail_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("pressure", new TableInfo.Column("pressure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCurrentInfoBean.put("humidity", new TableInfo.Column("humidity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, because the entity declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherCurrentInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherCurrentInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherCurrentInfoBean = new TableInfo("WeatherCurrentInfoBean", _columnsWeatherCurrentInfoBean, _foreignKeysWeatherCurrentInfoBean, _indicesWeatherCurrentInfoBean);
        // Reads the actual columns, keys and indices from the open database to compare with the
        // expected info.
        final TableInfo _existingWeatherCurrentInfoBean = TableInfo.read(_db, "WeatherCurrentInfoBean");
        // A false result carries the expected and found layouts side by side, and Room reports it
        // as an error when opening the database.
        if (! _infoWeatherCurrentInfoBean.equals(_existingWeatherCurrentInfoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "WeatherCurrentInfoBean(com.dramerel.shengdianan.module.weather.db.entities.WeatherCurrentInfoBean).\n"
                  + " Expected:\n" + _infoWeatherCurrentInfoBean + "\n"
                  + " Found:\n" + _existingWeatherCurrentInfoBean);
        }
        // The capacity of 2 matches the two columns. cityName has key position 1, and provinceName
        // is NOT NULL but not part of the key.
        final HashMap<String, TableInfo.Column> _columnsWeatherCityBean = new HashMap<String, TableInfo.Column>(2);
        _columnsWeatherCityBean.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCityBean.put("provinceName", new TableInfo.Column("provinceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherCityBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherCityBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherCityBean = new TableInfo("WeatherCityBean", _columnsWeatherCityBean, _foreignKeysWeatherCityBean, _indicesWeatherCityBean);
        final TableInfo _existingWeatherCityBean = TableInfo.read(_db, "WeatherCityBean");
        if (! _infoWeatherCityBean.equals(_existingWeatherCityBean)) {
          return new RoomOpenHelper.ValidationResult(false, "WeatherCityBean(com.dramerel.shengdianan.module.weather.db.entities.WeatherCityBean).\n"
                  + " Expected:\n" + _infoWeatherCityBean + "\n"
                  + " Found:\n" + _existingWeatherCityBean);
        }
        // The same pattern repeats for WeatherHourInfoBean, WeatherRiseInfoBean and
        // WeatherDayInfoBean. Their capacities of 7, 4 and 8 equal their column counts.
        final HashMap<String, TableInfo.Column> _columnsWeatherHourInfoBean = new HashMap<String, TableInfo.Column>(7);
        _columnsWeatherHourInfoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHourInfoBean.put("condition", new TableInfo.Column("condition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHourInfoBean.put("hour", new TableInfo.Column("hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHourInfoBean.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHourInfoBean.put("weather_icon_id", new TableInfo.Column("weather_icon_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHourInfoBean.put("wind_direction", new TableInfo.Column("wind_direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHourInfoBean.put("wind_level", new TableInfo.Column("wind_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherHourInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherHourInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherHourInfoBean = new TableInfo("WeatherHourInfoBean", _columnsWeatherHourInfoBean, _foreignKeysWeatherHourInfoBean, _indicesWeatherHourInfoBean);
        final TableInfo _existingWeatherHourInfoBean = TableInfo.read(_db, "WeatherHourInfoBean");
        if (! _infoWeatherHourInfoBean.equals(_existingWeatherHourInfoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "WeatherHourInfoBean(com.dramerel.shengdianan.module.weather.db.entities.WeatherHourInfoBean).\n"
                  + " Expected:\n" + _infoWeatherHourInfoBean + "\n"
                  + " Found:\n" + _existingWeatherHourInfoBean);
        }
        final HashMap<String, TableInfo.Column> _columnsWeatherRiseInfoBean = new HashMap<String, TableInfo.Column>(4);
        _columnsWeatherRiseInfoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherRiseInfoBean.put("sunrise", new TableInfo.Column("sunrise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherRiseInfoBean.put("sunset", new TableInfo.Column("sunset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherRiseInfoBean.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherRiseInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherRiseInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherRiseInfoBean = new TableInfo("WeatherRiseInfoBean", _columnsWeatherRiseInfoBean, _foreignKeysWeatherRiseInfoBean, _indicesWeatherRiseInfoBean);
        final TableInfo _existingWeatherRiseInfoBean = TableInfo.read(_db, "WeatherRiseInfoBean");
        if (! _infoWeatherRiseInfoBean.equals(_existingWeatherRiseInfoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "WeatherRiseInfoBean(com.dramerel.shengdianan.module.weather.db.entities.WeatherRiseInfoBean).\n"
                  + " Expected:\n" + _infoWeatherRiseInfoBean + "\n"
                  + " Found:\n" + _existingWeatherRiseInfoBean);
        }
        final HashMap<String, TableInfo.Column> _columnsWeatherDayInfoBean = new HashMap<String, TableInfo.Column>(8);
        _columnsWeatherDayInfoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDayInfoBean.put("condition", new TableInfo.Column("condition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDayInfoBean.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDayInfoBean.put("high_temperature", new TableInfo.Column("high_temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDayInfoBean.put("low_temperature", new TableInfo.Column("low_temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDayInfoBean.put("weather_icon_id", new TableInfo.Column("weather_icon_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDayInfoBean.put("wind_direction", new TableInfo.Column("wind_direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDayInfoBean.put("wind_level", new TableInfo.Column("wind_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherDayInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherDayInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherDayInfoBean = new TableInfo("WeatherDayInfoBean", _columnsWeatherDayInfoBean, _foreignKeysWeatherDayInfoBean, _indicesWeatherDayInfoBean);
        final TableInfo _existingWeatherDayInfoBean = TableInfo.read(_db, "WeatherDayInfoBean");
        if (! _infoWeatherDayInfoBean.equals(_existingWeatherDayInfoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "WeatherDayInfoBean(com.dramerel.shengdianan.module.weather.db.entities.WeatherDayInfoBean).\n"
                  + " Expected:\n" + _infoWeatherDayInfoBean + "\n"
                  + " Found:\n" + _existingWeatherDayInfoBean);
        }
        // Reached only when all five tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "89eb756a056f5d41181a0eb9f4136033", "b39e5192a8d4a03328bda63fb833d581");
    // Combines the callback with the context and file name from the configuration, so the factory
    // can build the platform helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so another SQLite implementation can be
    // supplied without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps, because there are no FTS shadow tables and no views to map onto base tables. The
    // list that follows names the tables whose changes observers are notified about, and
    // room_master_table is left out.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WeatherCurrentInfoBean","WeatherCityBean","WeatherHourInfoBean","WeatherRiseInfoBean","WeatherDayInfoBean");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM block on disk
    // work.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs the delegate's create,
    // validate and onOpen path above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A single transaction: if any DELETE throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all five deletes back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WeatherCurrentInfoBean`");
      _db.execSQL("DELETE FROM `WeatherCityBean`");
      _db.execSQL("DELETE FROM `WeatherHourInfoBean`");
      _db.execSQL("DELETE FROM `WeatherRiseInfoBean`");
      _db.execSQL("DELETE FROM `WeatherDayInfoBean`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed on both success and exception, and the steps
      // below still run before the exception propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction
      // opened by the caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes its implementation reports, so Room knows which
    // converters the DAO needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WeatherDBDao.class, WeatherDBDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WeatherDBDao myDao() {
    // Double-checked locking: the fast path returns the cached DAO without locking. The second
    // null check inside synchronized keeps two threads that both saw null from building two
    // instances.
    if (_weatherDBDao != null) {
      return _weatherDBDao;
    } else {
      synchronized(this) {
        if(_weatherDBDao == null) {
          _weatherDBDao = new WeatherDBDao_Impl(this);
        }
        return _weatherDBDao;
      }
    }
  }
}
