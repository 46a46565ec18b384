/*
 * Stores and reads weather data in five SQLite tables through Room: current conditions, saved
 * cities, hourly forecast, sunrise and sunset times, and daily forecast. The constructor builds
 * one insertion adapter per table. Each adapter pairs an INSERT OR REPLACE statement with a bind
 * routine that copies bean getters into numbered placeholders. The five insert overloads run those
 * adapters inside a transaction on the shared database handle. The read methods acquire a pooled
 * query, open a cursor, find columns by name and rebuild beans field by field, and every one of
 * them closes the cursor and releases the query in a finally block.
 */
package com.dramerel.shengdianan.module.weather.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramerel.shengdianan.module.weather.db.entities.WeatherCityBean;
import com.dramerel.shengdianan.module.weather.db.entities.WeatherCurrentInfoBean;
import com.dramerel.shengdianan.module.weather.db.entities.WeatherDayInfoBean;
import com.dramerel.shengdianan.module.weather.db.entities.WeatherHourInfoBean;
import com.dramerel.shengdianan.module.weather.db.entities.WeatherRiseInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements WeatherDBDao on top of one RoomDatabase. All fields are final and set in the
 * constructor, so any state a call needs beyond them (statements, cursors, result beans) is
 * created and freed inside that call.
 */
public final class WeatherDBDao_Impl implements WeatherDBDao {
  /**
   * The database that every adapter and query in this class runs against. The transactions opened
   * by the insert overloads begin and end on this same handle.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for the current-conditions table. Its statement writes 44 columns, an integer id and
   * 43 text columns, which makes it the widest row handled here.
   */
  private final EntityInsertionAdapter<WeatherCurrentInfoBean> __insertionAdapterOfWeatherCurrentInfoBean;

  /**
   * Adapter for the city table. Its statement binds no id, only the two name columns.
   */
  private final EntityInsertionAdapter<WeatherCityBean> __insertionAdapterOfWeatherCityBean;

  /**
   * Adapter for the hourly forecast table. getWeatherHourInfoList reads this table back sorted by
   * id.
   */
  private final EntityInsertionAdapter<WeatherHourInfoBean> __insertionAdapterOfWeatherHourInfoBean;

  /**
   * Adapter for the sunrise and sunset table. getWeatherTodayRiseInfoBean reads back only the row
   * with id 0.
   */
  private final EntityInsertionAdapter<WeatherRiseInfoBean> __insertionAdapterOfWeatherRiseInfoBean;

  /**
   * Adapter for the daily forecast table. getWeatherDayInfoList reads this table back sorted by
   * id.
   */
  private final EntityInsertionAdapter<WeatherDayInfoBean> __insertionAdapterOfWeatherDayInfoBean;

  /**
   * Only builds the adapters; no SQL runs here. When insert is called, each adapter gets its
   * statement text from its createQuery override and fills it through its bind override.
   */
  public WeatherDBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherCurrentInfoBean = new EntityInsertionAdapter<WeatherCurrentInfoBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a conflict on a unique or primary-key constraint deletes the existing
        // row and inserts this one, so the write overwrites instead of failing. The 44
        // placeholders match the column list one to one, in order. A new column needs an entry
        // here, an extra placeholder and a bind call at the matching index.
        return "INSERT OR REPLACE INTO `WeatherCurrentInfoBean` (`id`,`city`,`province`,`ip`,`aqi`,`quality_level`,`tips`,`current_condition`,`current_temperature`,`update_time`,`wind_direction`,`wind_level`,`weather_icon_id`,`co`,`no2`,`o3`,`pm10`,`pm25`,`so2`,`airconditioner`,`allergy`,`carwash`,`chill`,`clothes`,`cold`,`diffusion`,`comfort`,`dry`,`drying`,`fish`,`heatstroke`,`makeup`,`mood`,`morning`,`sports`,`sunglasses`,`sunscreen`,`tourism`,`traffic`,`ultraviolet`,`umbrella`,`tail_number`,`pressure`,`humidity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherCurrentInfoBean value) {
        // Placeholder indices start at 1 and follow the column order in createQuery: id is 1, city
        // is 2, and so on up to humidity at 44. The id is bound as a number with no null branch,
        // unlike the text fields below.
        stmt.bindLong(1, value.getId());
        // Every text field follows the same pattern: a null getter result is stored as SQL NULL,
        // otherwise the string is bound. getWeatherCurrentInfoBean reverses this, so a null field
        // reads back as null and not as an empty string.
        if (value.getCity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCity());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProvince());
        }
        if (value.getIp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIp());
        }
        if (value.getAqi() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAqi());
        }
        if (value.getQuality_level() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuality_level());
        }
        if (value.getTips() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTips());
        }
        if (value.getCurrent_condition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrent_condition());
        }
        if (value.getCurrent_temperature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrent_temperature());
        }
        if (value.getUpdate_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdate_time());
        }
        if (value.getWind_direction() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWind_direction());
        }
        if (value.getWind_level() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWind_level());
        }
        // The icon id is written as text, not as a number, and it is read back with getString.
        if (value.getWeather_icon_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWeather_icon_id());
        }
        if (value.getCo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCo());
        }
        if (value.getNo2() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNo2());
        }
        if (value.getO3() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getO3());
        }
        if (value.getPm10() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPm10());
        }
        if (value.getPm25() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPm25());
        }
        if (value.getSo2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSo2());
        }
        if (value.getAirconditioner() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAirconditioner());
        }
        if (value.getAllergy() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAllergy());
        }
        if (value.getCarwash() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCarwash());
        }
        if (value.getChill() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getChill());
        }
        if (value.getClothes() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getClothes());
        }
        if (value.getCold() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCold());
        }
        if (value.getDiffusion() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDiffusion());
        }
        if (value.getComfort() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getComfort());
        }
        if (value.getDry() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDry());
        }
        if (value.getDrying() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDrying());
        }
        if (value.getFish() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFish());
        }
        if (value.getHeatstroke() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getHeatstroke());
        }
        if (value.getMakeup() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMakeup());
        }
        if (value.getMood() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMood());
        }
        if (value.getMorning() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMorning());
        }
        if (value.getSports() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSports());
        }
        if (value.getSunglasses() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSunglasses());
        }
        if (value.getSunscreen() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSunscreen());
        }
        if (value.getTourism() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTourism());
        }
        if (value.getTraffic() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTraffic());
        }
        if (value.getUltraviolet() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getUltraviolet());
        }
        if (value.getUmbrella() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getUmbrella());
        }
        if (value.getTail_number() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTail_number());
        }
        // Pressure and humidity are stored as text like every other reading in this row. Any
        // numeric parsing is left to whoever uses the bean.
        if (value.getPressure() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPressure());
        }
        // Humidity takes the last placeholder, 44, which matches the last column in the statement
        // above.
        if (value.getHumidity() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getHumidity());
        }
      }
    };
    this.__insertionAdapterOfWeatherCityBean = new EntityInsertionAdapter<WeatherCityBean>(__db) {
      @Override
      public String createQuery() {
        // No id appears in this statement. Whether a second insert of the same city replaces a row
        // or adds one depends on the constraints the WeatherCityBean entity declares for these two
        // columns.
        return "INSERT OR REPLACE INTO `WeatherCityBean` (`cityName`,`provinceName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherCityBean value) {
        // City name goes to placeholder 1 and province name to placeholder 2, in the same order as
        // the column list. A null name is stored as NULL, and getCityBean cannot find such a row
        // by name.
        if (value.getCityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityName());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvinceName());
        }
      }
    };
    this.__insertionAdapterOfWeatherHourInfoBean = new EntityInsertionAdapter<WeatherHourInfoBean>(__db) {
      @Override
      public String createQuery() {
        // The condition column is quoted with backticks like the others. The order of this column
        // list sets the placeholder numbers used in bind below.
        return "INSERT OR REPLACE INTO `WeatherHourInfoBean` (`id`,`condition`,`hour`,`temperature`,`weather_icon_id`,`wind_direction`,`wind_level`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherHourInfoBean value) {
        // The id is the only non-text column and is bound first. getWeatherHourInfoList sorts by
        // it, so the ids chosen by the caller decide the order in which hours are returned.
        stmt.bindLong(1, value.getId());
        if (value.getCondition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCondition());
        }
        if (value.getHour() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHour());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTemperature());
        }
        if (value.getWeather_icon_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWeather_icon_id());
        }
        if (value.getWind_direction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWind_direction());
        }
        if (value.getWind_level() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWind_level());
        }
      }
    };
    this.__insertionAdapterOfWeatherRiseInfoBean = new EntityInsertionAdapter<WeatherRiseInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Rows may be stored under any id, but getWeatherTodayRiseInfoBean returns only the row
        // with id 0. A row under another id stays in the table and is not returned by that method.
        return "INSERT OR REPLACE INTO `WeatherRiseInfoBean` (`id`,`sunrise`,`sunset`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherRiseInfoBean value) {
        // The id goes to placeholder 1, and the three text fields go to 2 through 4 in the order
        // sunrise, sunset, time, matching the statement.
        stmt.bindLong(1, value.getId());
        if (value.getSunrise() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSunrise());
        }
        if (value.getSunset() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSunset());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
      }
    };
    this.__insertionAdapterOfWeatherDayInfoBean = new EntityInsertionAdapter<WeatherDayInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the hourly statement, with date and a high/low temperature pair in place
        // of hour and a single temperature. That makes eight placeholders in total.
        return "INSERT OR REPLACE INTO `WeatherDayInfoBean` (`id`,`condition`,`date`,`high_temperature`,`low_temperature`,`weather_icon_id`,`wind_direction`,`wind_level`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherDayInfoBean value) {
        // Indices 1 to 8 follow the column list: id, condition, date, high, low, icon, wind
        // direction, wind level.
        stmt.bindLong(1, value.getId());
        if (value.getCondition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCondition());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getHigh_temperature() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHigh_temperature());
        }
        if (value.getLow_temperature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLow_temperature());
        }
        if (value.getWeather_icon_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWeather_icon_id());
        }
        if (value.getWind_direction() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWind_direction());
        }
        if (value.getWind_level() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWind_level());
        }
      }
    };
  }

  /**
   * Wraps the single insert in an explicit transaction. setTransactionSuccessful is reached only
   * if the adapter's insert returns normally. If it throws, endTransaction in the finally block
   * rolls the write back and the exception passes to the caller.
   */
  @Override
  public void insert(final WeatherCurrentInfoBean info) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before beginTransaction, so a misuse fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter obtains its statement, calls bind with this bean, and executes it. Any
      // existing row that conflicts on a key is replaced.
      __insertionAdapterOfWeatherCurrentInfoBean.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every exit path, so no transaction is left open on the shared
      // database even after a failed bind or write.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as the current-conditions overload. A bean whose names are null is
   * stored with NULL in those columns.
   */
  @Override
  public void insert(final WeatherCityBean cityBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherCityBean.insert(cityBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern. The overloads differ only in the adapter they use, so overload
   * resolution on the bean type picks the target table.
   */
  @Override
  public void insert(final WeatherHourInfoBean info1) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherHourInfoBean.insert(info1);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern, writing one sunrise and sunset row through its adapter.
   */
  @Override
  public void insert(final WeatherRiseInfoBean info2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherRiseInfoBean.insert(info2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern, writing one daily forecast row. Storing a whole forecast therefore
   * takes one call, and one transaction, per day.
   */
  @Override
  public void insert(final WeatherDayInfoBean info3) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherDayInfoBean.insert(info3);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up a city by exact cityName match. It returns the first matching row, or null when no
   * row matches. A null argument is bound as SQL NULL, and cityName=NULL is never true in SQL, so
   * passing null always returns null, even when a stored row has a NULL name.
   */
  @Override
  public WeatherCityBean getCityBean(String cityName) {
    final String _sql = "select * from WeatherCityBean where cityName=?";
    // Acquires a pooled query object sized for one argument. The finally block releases it so
    // later calls can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Argument indices start at 1, matching the single placeholder in the SQL.
    int _argIndex = 1;
    if (cityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the caller's thread with no cancellation signal. The cursor is opened
    // before the try, so the finally block only runs once a cursor exists.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because the query uses select *. If a column is missing, an
      // IllegalArgumentException is thrown here, before any row is read.
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final WeatherCityBean _result;
      // moveToFirst is false for an empty result, which leads to the null return. If several rows
      // share the name, only the first row the cursor yields is used.
      if(_cursor.moveToFirst()) {
        final String _tmpCityName;
        // A NULL cell becomes a null field instead of going through getString, the same handling
        // every text column gets in this class.
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpProvinceName;
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _tmpProvinceName = null;
        } else {
          _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        }
        // Unlike the other beans, WeatherCityBean is built through its two-argument constructor,
        // so the arguments must stay in the order city, then province.
        _result = new WeatherCityBean(_tmpCityName,_tmpProvinceName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit path, including a throw from the
      // column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every saved city. The SQL has no ORDER BY, so the order is whatever SQLite yields. An
   * empty table gives an empty list, never null.
   */
  @Override
  public List<WeatherCityBean> getCityList() {
    final String _sql = "select * from WeatherCityBean";
    // The argument count is zero because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      // The list is sized to the row count up front. For example, three stored cities allocate
      // capacity 3 before the loop adds three beans.
      final List<WeatherCityBean> _result = new ArrayList<WeatherCityBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once. For an
      // empty cursor the loop body never runs.
      while(_cursor.moveToNext()) {
        final WeatherCityBean _item;
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpProvinceName;
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _tmpProvinceName = null;
        } else {
          _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        }
        // A new bean is built per row, so the list entries never share an instance.
        _item = new WeatherCityBean(_tmpCityName,_tmpProvinceName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored current-conditions row whose id is 0, or null if no such row exists. Rows
   * with any other id are never returned by this method.
   */
  @Override
  public WeatherCurrentInfoBean getWeatherCurrentInfoBean() {
    // The id is fixed in the SQL text, which is why no argument is bound and the argument count is
    // 0.
    final String _sql = "select * from WeatherCurrentInfoBean where id=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 44 column positions are looked up once, before the row is read, and then used for the
      // per-field reads below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
      final int _cursorIndexOfQualityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_level");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfCurrentCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_condition");
      final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "current_temperature");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
      final int _cursorIndexOfWindLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_level");
      final int _cursorIndexOfWeatherIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_id");
      final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "co");
      final int _cursorIndexOfNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "no2");
      final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o3");
      final int _cursorIndexOfPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm10");
      final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
      final int _cursorIndexOfSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "so2");
      final int _cursorIndexOfAirconditioner = CursorUtil.getColumnIndexOrThrow(_cursor, "airconditioner");
      final int _cursorIndexOfAllergy = CursorUtil.getColumnIndexOrThrow(_cursor, "allergy");
      final int _cursorIndexOfCarwash = CursorUtil.getColumnIndexOrThrow(_cursor, "carwash");
      final int _cursorIndexOfChill = CursorUtil.getColumnIndexOrThrow(_cursor, "chill");
      final int _cursorIndexOfClothes = CursorUtil.getColumnIndexOrThrow(_cursor, "clothes");
      final int _cursorIndexOfCold = CursorUtil.getColumnIndexOrThrow(_cursor, "cold");
      final int _cursorIndexOfDiffusion = CursorUtil.getColumnIndexOrThrow(_cursor, "diffusion");
      final int _cursorIndexOfComfort = CursorUtil.getColumnIndexOrThrow(_cursor, "comfort");
      final int _cursorIndexOfDry = CursorUtil.getColumnIndexOrThrow(_cursor, "dry");
      final int _cursorIndexOfDrying = CursorUtil.getColumnIndexOrThrow(_cursor, "drying");
      final int _cursorIndexOfFish = CursorUtil.getColumnIndexOrThrow(_cursor, "fish");
      final int _cursorIndexOfHeatstroke = CursorUtil.getColumnIndexOrThrow(_cursor, "heatstroke");
      final int _cursorIndexOfMakeup = CursorUtil.getColumnIndexOrThrow(_cursor, "makeup");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfMorning = CursorUtil.getColumnIndexOrThrow(_cursor, "morning");
      final int _cursorIndexOfSports = CursorUtil.getColumnIndexOrThrow(_cursor, "sports");
      final int _cursorIndexOfSunglasses = CursorUtil.getColumnIndexOrThrow(_cursor, "sunglasses");
      final int _cursorIndexOfSunscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "sunscreen");
      final int _cursorIndexOfTourism = CursorUtil.getColumnIndexOrThrow(_cursor, "tourism");
      final int _cursorIndexOfTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic");
      final int _cursorIndexOfUltraviolet = CursorUtil.getColumnIndexOrThrow(_cursor, "ultraviolet");
      final int _cursorIndexOfUmbrella = CursorUtil.getColumnIndexOrThrow(_cursor, "umbrella");
      final int _cursorIndexOfTailNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tail_number");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final WeatherCurrentInfoBean _result;
      // Only the first row is read, and the id filter allows at most one row per id value.
      if(_cursor.moveToFirst()) {
        // The bean is created with its no-arg constructor and filled by one setter per column.
        _result = new WeatherCurrentInfoBean();
        // The id is read with getInt and with no null check, mirroring bind, which always writes
        // it as a number.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpCity;
        // Each text column is checked for NULL first, so a NULL cell becomes a null field, the
        // inverse of the bind step. The same pattern repeats for the remaining 42 text columns.
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpProvince;
        if (_cursor.isNull(_cursorIndexOfProvince)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        }
        _result.setProvince(_tmpProvince);
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        _result.setIp(_tmpIp);
        final String _tmpAqi;
        if (_cursor.isNull(_cursorIndexOfAqi)) {
          _tmpAqi = null;
        } else {
          _tmpAqi = _cursor.getString(_cursorIndexOfAqi);
        }
        _result.setAqi(_tmpAqi);
        final String _tmpQuality_level;
        if (_cursor.isNull(_cursorIndexOfQualityLevel)) {
          _tmpQuality_level = null;
        } else {
          _tmpQuality_level = _cursor.getString(_cursorIndexOfQualityLevel);
        }
        _result.setQuality_level(_tmpQuality_level);
        final String _tmpTips;
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _tmpTips = null;
        } else {
          _tmpTips = _cursor.getString(_cursorIndexOfTips);
        }
        _result.setTips(_tmpTips);
        final String _tmpCurrent_condition;
        if (_cursor.isNull(_cursorIndexOfCurrentCondition)) {
          _tmpCurrent_condition = null;
        } else {
          _tmpCurrent_condition = _cursor.getString(_cursorIndexOfCurrentCondition);
        }
        _result.setCurrent_condition(_tmpCurrent_condition);
        final String _tmpCurrent_temperature;
        if (_cursor.isNull(_cursorIndexOfCurrentTemperature)) {
          _tmpCurrent_temperature = null;
        } else {
          _tmpCurrent_temperature = _cursor.getString(_cursorIndexOfCurrentTemperature);
        }
        _result.setCurrent_temperature(_tmpCurrent_temperature);
        final String _tmpUpdate_time;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdate_time = null;
        } else {
          _tmpUpdate_time = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdate_time(_tmpUpdate_time);
        final String _tmpWind_direction;
        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
          _tmpWind_direction = null;
        } else {
          _tmpWind_direction = _cursor.getString(_cursorIndexOfWindDirection);
        }
        _result.setWind_direction(_tmpWind_direction);
        final String _tmpWind_level;
        if (_cursor.isNull(_cursorIndexOfWindLevel)) {
          _tmpWind_level = null;
        } else {
          _tmpWind_level = _cursor.getString(_cursorIndexOfWindLevel);
        }
        _result.setWind_level(_tmpWind_level);
        final String _tmpWeather_icon_id;
        if (_cursor.isNull(_cursorIndexOfWeatherIconId)) {
          _tmpWeather_icon_id = null;
        } else {
          _tmpWeather_icon_id = _cursor.getString(_cursorIndexOfWeatherIconId);
        }
        _result.setWeather_icon_id(_tmpWeather_icon_id);
        final String _tmpCo;
        if (_cursor.isNull(_cursorIndexOfCo)) {
          _tmpCo = null;
        } else {
          _tmpCo = _cursor.getString(_cursorIndexOfCo);
        }
        _result.setCo(_tmpCo);
        final String _tmpNo2;
        if (_cursor.isNull(_cursorIndexOfNo2)) {
          _tmpNo2 = null;
        } else {
          _tmpNo2 = _cursor.getString(_cursorIndexOfNo2);
        }
        _result.setNo2(_tmpNo2);
        final String _tmpO3;
        if (_cursor.isNull(_cursorIndexOfO3)) {
          _tmpO3 = null;
        } else {
          _tmpO3 = _cursor.getString(_cursorIndexOfO3);
        }
        _result.setO3(_tmpO3);
        final String _tmpPm10;
        if (_cursor.isNull(_cursorIndexOfPm10)) {
          _tmpPm10 = null;
        } else {
          _tmpPm10 = _cursor.getString(_cursorIndexOfPm10);
        }
        _result.setPm10(_tmpPm10);
        final String _tmpPm25;
        if (_cursor.isNull(_cursorIndexOfPm25)) {
          _tmpPm25 = null;
        } else {
          _tmpPm25 = _cursor.getString(_cursorIndexOfPm25);
        }
        _result.setPm25(_tmpPm25);
        final String _tmpSo2;
        if (_cursor.isNull(_cursorIndexOfSo2)) {
          _tmpSo2 = null;
        } else {
          _tmpSo2 = _cursor.getString(_cursorIndexOfSo2);
        }
        _result.setSo2(_tmpSo2);
        final String _tmpAirconditioner;
        if (_cursor.isNull(_cursorIndexOfAirconditioner)) {
          _tmpAirconditioner = null;
        } else {
          _tmpAirconditioner = _cursor.getString(_cursorIndexOfAirconditioner);
        }
        _result.setAirconditioner(_tmpAirconditioner);
        final String _tmpAllergy;
        if (_cursor.isNull(_cursorIndexOfAllergy)) {
          _tmpAllergy = null;
        } else {
          _tmpAllergy = _cursor.getString(_cursorIndexOfAllergy);
        }
        _result.setAllergy(_tmpAllergy);
        final String _tmpCarwash;
        if (_cursor.isNull(_cursorIndexOfCarwash)) {
          _tmpCarwash = null;
        } else {
          _tmpCarwash = _cursor.getString(_cursorIndexOfCarwash);
        }
        _result.setCarwash(_tmpCarwash);
        final String _tmpChill;
        if (_cursor.isNull(_cursorIndexOfChill)) {
          _tmpChill = null;
        } else {
          _tmpChill = _cursor.getString(_cursorIndexOfChill);
        }
        _result.setChill(_tmpChill);
        final String _tmpClothes;
        if (_cursor.isNull(_cursorIndexOfClothes)) {
          _tmpClothes = null;
        } else {
          _tmpClothes = _cursor.getString(_cursorIndexOfClothes);
        }
        _result.setClothes(_tmpClothes);
        final String _tmpCold;
        if (_cursor.isNull(_cursorIndexOfCold)) {
          _tmpCold = null;
        } else {
          _tmpCold = _cursor.getString(_cursorIndexOfCold);
        }
        _result.setCold(_tmpCold);
        final String _tmpDiffusion;
        if (_cursor.isNull(_cursorIndexOfDiffusion)) {
          _tmpDiffusion = null;
        } else {
          _tmpDiffusion = _cursor.getString(_cursorIndexOfDiffusion);
        }
        _result.setDiffusion(_tmpDiffusion);
        final String _tmpComfort;
        if (_cursor.isNull(_cursorIndexOfComfort)) {
          _tmpComfort = null;
        } else {
          _tmpComfort = _cursor.getString(_cursorIndexOfComfort);
        }
        _result.setComfort(_tmpComfort);
        final String _tmpDry;
        if (_cursor.isNull(_cursorIndexOfDry)) {
          _tmpDry = null;
        } else {
          _tmpDry = _cursor.getString(_cursorIndexOfDry);
        }
        _result.setDry(_tmpDry);
        final String _tmpDrying;
        if (_cursor.isNull(_cursorIndexOfDrying)) {
          _tmpDrying = null;
        } else {
          _tmpDrying = _cursor.getString(_cursorIndexOfDrying);
        }
        _result.setDrying(_tmpDrying);
        final String _tmpFish;
        if (_cursor.isNull(_cursorIndexOfFish)) {
          _tmpFish = null;
        } else {
          _tmpFish = _cursor.getString(_cursorIndexOfFish);
        }
        _result.setFish(_tmpFish);
        final String _tmpHeatstroke;
        if (_cursor.isNull(_cursorIndexOfHeatstroke)) {
          _tmpHeatstroke = null;
        } else {
          _tmpHeatstroke = _cursor.getString(_cursorIndexOfHeatstroke);
        }
        _result.setHeatstroke(_tmpHeatstroke);
        final String _tmpMakeup;
        if (_cursor.isNull(_cursorIndexOfMakeup)) {
          _tmpMakeup = null;
        } else {
          _tmpMakeup = _cursor.getString(_cursorIndexOfMakeup);
        }
        _result.setMakeup(_tmpMakeup);
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        _result.setMood(_tmpMood);
        final String _tmpMorning;
        if (_cursor.isNull(_cursorIndexOfMorning)) {
          _tmpMorning = null;
        } else {
          _tmpMorning = _cursor.getString(_cursorIndexOfMorning);
        }
        _result.setMorning(_tmpMorning);
        final String _tmpSports;
        if (_cursor.isNull(_cursorIndexOfSports)) {
          _tmpSports = null;
        } else {
          _tmpSports = _cursor.getString(_cursorIndexOfSports);
        }
        _result.setSports(_tmpSports);
        final String _tmpSunglasses;
        if (_cursor.isNull(_cursorIndexOfSunglasses)) {
          _tmpSunglasses = null;
        } else {
          _tmpSunglasses = _cursor.getString(_cursorIndexOfSunglasses);
        }
        _result.setSunglasses(_tmpSunglasses);
        final String _tmpSunscreen;
        if (_cursor.isNull(_cursorIndexOfSunscreen)) {
          _tmpSunscreen = null;
        } else {
          _tmpSunscreen = _cursor.getString(_cursorIndexOfSunscreen);
        }
        _result.setSunscreen(_tmpSunscreen);
        final String _tmpTourism;
        if (_cursor.isNull(_cursorIndexOfTourism)) {
          _tmpTourism = null;
        } else {
          _tmpTourism = _cursor.getString(_cursorIndexOfTourism);
        }
        _result.setTourism(_tmpTourism);
        final String _tmpTraffic;
        if (_cursor.isNull(_cursorIndexOfTraffic)) {
          _tmpTraffic = null;
        } else {
          _tmpTraffic = _cursor.getString(_cursorIndexOfTraffic);
        }
        _result.setTraffic(_tmpTraffic);
        final String _tmpUltraviolet;
        if (_cursor.isNull(_cursorIndexOfUltraviolet)) {
          _tmpUltraviolet = null;
        } else {
          _tmpUltraviolet = _cursor.getString(_cursorIndexOfUltraviolet);
        }
        _result.setUltraviolet(_tmpUltraviolet);
        final String _tmpUmbrella;
        if (_cursor.isNull(_cursorIndexOfUmbrella)) {
          _tmpUmbrella = null;
        } else {
          _tmpUmbrella = _cursor.getString(_cursorIndexOfUmbrella);
        }
        _result.setUmbrella(_tmpUmbrella);
        final String _tmpTail_number;
        if (_cursor.isNull(_cursorIndexOfTailNumber)) {
          _tmpTail_number = null;
        } else {
          _tmpTail_number = _cursor.getString(_cursorIndexOfTailNumber);
        }
        _result.setTail_number(_tmpTail_number);
        final String _tmpPressure;
        if (_cursor.isNull(_cursorIndexOfPressure)) {
          _tmpPressure = null;
        } else {
          _tmpPressure = _cursor.getString(_cursorIndexOfPressure);
        }
        _result.setPressure(_tmpPressure);
        final String _tmpHumidity;
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _tmpHumidity = null;
        } else {
          _tmpHumidity = _cursor.getString(_cursorIndexOfHumidity);
        }
        _result.setHumidity(_tmpHumidity);
      } else {
        // When no row has id 0, the caller gets null, not a bean with empty fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all hourly rows sorted by ascending id. For stored ids 2, 0 and 1, the list holds ids
   * 0, 1 and 2 in that order. An empty table yields an empty list.
   */
  @Override
  public List<WeatherHourInfoBean> getWeatherHourInfoList() {
    // ORDER BY id is the only ordering applied, so rows come back in id order, not sorted by the
    // hour text.
    final String _sql = "select * from WeatherHourInfoBean order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfWeatherIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_id");
      final int _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
      final int _cursorIndexOfWindLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_level");
      // The list is sized to the row count, for example 24 stored hours give capacity 24.
      final List<WeatherHourInfoBean> _result = new ArrayList<WeatherHourInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeatherHourInfoBean _item;
        // A fresh bean per row, filled by setters in the same way as the current-conditions read.
        _item = new WeatherHourInfoBean();
        // The id is copied into the bean, so callers can see the sort key that set each entry's
        // position.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpCondition;
        if (_cursor.isNull(_cursorIndexOfCondition)) {
          _tmpCondition = null;
        } else {
          _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
        }
        _item.setCondition(_tmpCondition);
        final String _tmpHour;
        if (_cursor.isNull(_cursorIndexOfHour)) {
          _tmpHour = null;
        } else {
          _tmpHour = _cursor.getString(_cursorIndexOfHour);
        }
        _item.setHour(_tmpHour);
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        _item.setTemperature(_tmpTemperature);
        final String _tmpWeather_icon_id;
        if (_cursor.isNull(_cursorIndexOfWeatherIconId)) {
          _tmpWeather_icon_id = null;
        } else {
          _tmpWeather_icon_id = _cursor.getString(_cursorIndexOfWeatherIconId);
        }
        _item.setWeather_icon_id(_tmpWeather_icon_id);
        final String _tmpWind_direction;
        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
          _tmpWind_direction = null;
        } else {
          _tmpWind_direction = _cursor.getString(_cursorIndexOfWindDirection);
        }
        _item.setWind_direction(_tmpWind_direction);
        final String _tmpWind_level;
        if (_cursor.isNull(_cursorIndexOfWindLevel)) {
          _tmpWind_level = null;
        } else {
          _tmpWind_level = _cursor.getString(_cursorIndexOfWindLevel);
        }
        _item.setWind_level(_tmpWind_level);
        // Rows are appended in cursor order, which keeps the ascending id order from the SQL.
        _result.add(_item);
      }
      // The list is returned even when empty. The finally block still runs after this return.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the sunrise and sunset row with id 0 and returns null when it is absent. Rows stored
   * under other ids are ignored.
   */
  @Override
  public WeatherRiseInfoBean getWeatherTodayRiseInfoBean() {
    // The id is fixed in the SQL text, so no argument is bound.
    final String _sql = "select * from WeatherRiseInfoBean where id=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSunrise = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise");
      final int _cursorIndexOfSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final WeatherRiseInfoBean _result;
      // An empty result leaves moveToFirst false, so the method returns null instead of a bean.
      if(_cursor.moveToFirst()) {
        _result = new WeatherRiseInfoBean();
        // The id is read as an integer with no null check, like the other id reads in this class.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpSunrise;
        if (_cursor.isNull(_cursorIndexOfSunrise)) {
          _tmpSunrise = null;
        } else {
          _tmpSunrise = _cursor.getString(_cursorIndexOfSunrise);
        }
        _result.setSunrise(_tmpSunrise);
        final String _tmpSunset;
        if (_cursor.isNull(_cursorIndexOfSunset)) {
          _tmpSunset = null;
        } else {
          _tmpSunset = _cursor.getString(_cursorIndexOfSunset);
        }
        _result.setSunset(_tmpSunset);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        // Time is stored and returned as text, like sunrise and sunset.
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all daily forecast rows sorted by ascending id. For example, ids 1, 0 and 2 come back
   * as 0, 1, 2, and an empty table gives an empty list.
   */
  @Override
  public List<WeatherDayInfoBean> getWeatherDayInfoList() {
    // Ordering uses the numeric id, not the date text, so the order depends on the ids the caller
    // chose when inserting.
    final String _sql = "select * from WeatherDayInfoBean order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final int _cursorIndexOfLowTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "low_temperature");
      final int _cursorIndexOfWeatherIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_id");
      final int _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
      final int _cursorIndexOfWindLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_level");
      // The list is sized to the row count before rows are converted.
      final List<WeatherDayInfoBean> _result = new ArrayList<WeatherDayInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeatherDayInfoBean _item;
        _item = new WeatherDayInfoBean();
        // The id is copied with getInt. The remaining seven columns are text, and each is checked
        // for NULL before it is read.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpCondition;
        if (_cursor.isNull(_cursorIndexOfCondition)) {
          _tmpCondition = null;
        } else {
          _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
        }
        _item.setCondition(_tmpCondition);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpHigh_temperature;
        if (_cursor.isNull(_cursorIndexOfHighTemperature)) {
          _tmpHigh_temperature = null;
        } else {
          _tmpHigh_temperature = _cursor.getString(_cursorIndexOfHighTemperature);
        }
        _item.setHigh_temperature(_tmpHigh_temperature);
        final String _tmpLow_temperature;
        if (_cursor.isNull(_cursorIndexOfLowTemperature)) {
          _tmpLow_temperature = null;
        } else {
          _tmpLow_temperature = _cursor.getString(_cursorIndexOfLowTemperature);
        }
        _item.setLow_temperature(_tmpLow_temperature);
        final String _tmpWeather_icon_id;
        if (_cursor.isNull(_cursorIndexOfWeatherIconId)) {
          _tmpWeather_icon_id = null;
        } else {
          _tmpWeather_icon_id = _cursor.getString(_cursorIndexOfWeatherIconId);
        }
        _item.setWeather_icon_id(_tmpWeather_icon_id);
        final String _tmpWind_direction;
        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
          _tmpWind_direction = null;
        } else {
          _tmpWind_direction = _cursor.getString(_cursorIndexOfWindDirection);
        }
        _item.setWind_direction(_tmpWind_direction);
        final String _tmpWind_level;
        if (_cursor.isNull(_cursorIndexOfWindLevel)) {
          _tmpWind_level = null;
        } else {
          _tmpWind_level = _cursor.getString(_cursorIndexOfWindLevel);
        }
        _item.setWind_level(_tmpWind_level);
        // Each converted row is appended in cursor order, so the list keeps the id ordering from
        // the SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no converter classes are listed for this DAO. Every column here is
   * bound and read directly as text or as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
