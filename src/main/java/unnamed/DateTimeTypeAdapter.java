/*
 * Converts one of eight java.time types or a Calendar to and from an object of numeric fields,
 * with kind choosing the type. E copies the value's fields into a long array in a fixed order and
 * writes element i under fieldNames[i]. W fills a long array by the position of each key in
 * fieldNames and builds the value from it. The names given to the constructor must therefore
 * follow that field order, for example seconds then nanos for a Duration.
 */
package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.Period;
import java.time.Year;
import java.time.YearMonth;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Writes and reads date and time values as JSON objects holding their numeric fields under the given names.
 */
public final class DateTimeTypeAdapter extends w03 {

  public final List<String> fieldNames;
  /**
   * 0 is Year, 1 YearMonth, 2 Duration, 3 Instant, 4 LocalDate, 5 LocalTime, 6 MonthDay, 7 Period,
   * and any other value Calendar.
   */
  public final byte kind;

  public DateTimeTypeAdapter(String[] fieldNames, byte kind) {
    this.kind = kind;
    this.fieldNames = Arrays.asList(fieldNames);
  }

  @Override
  public final void E(j41 out, Object value) throws IOException {
    // A null value calls out.K() and starts no object; on the read side, W returns null when
    // in.u() is 9.
    if (value == null) {
      out.K();
      return;
    }
    out.S();
    long[] fields;
    switch (kind) {
      case 0:
        fields = new long[] {((Year) value).getValue()};
        break;
      case 1:
        YearMonth yearMonth = (YearMonth) value;
        fields = new long[] {yearMonth.getYear(), yearMonth.getMonthValue()};
        break;
      case 2:
        // Example: a Duration of 90.5 s gives the fields {90, 500000000}.
        Duration duration = (Duration) value;
        fields = new long[] {duration.getSeconds(), duration.getNano()};
        break;
      case 3:
        Instant instant = (Instant) value;
        fields = new long[] {instant.getEpochSecond(), instant.getNano()};
        break;
      case 4:
        LocalDate localDate = (LocalDate) value;
        fields = new long[] {localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth()};
        break;
      case 5:
        LocalTime localTime = (LocalTime) value;
        fields = new long[] {localTime.getHour(), localTime.getMinute(), localTime.getSecond(), localTime.getNano()};
        break;
      case 6:
        MonthDay monthDay = (MonthDay) value;
        fields = new long[] {monthDay.getMonthValue(), monthDay.getDayOfMonth()};
        break;
      case 7:
        Period period = (Period) value;
        fields = new long[] {period.getYears(), period.getMonths(), period.getDays()};
        break;
      default:
        // Calendar.MONTH counts from 0 and is written as is; W hands it back to GregorianCalendar,
        // which also counts months from 0. Milliseconds and the time zone are not written.
        Calendar calendar = (Calendar) value;
        fields = new long[] {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
        break;
    }
    // More names than the kind has fields throws ArrayIndexOutOfBoundsException; fewer names leave
    // the later fields unwritten.
    for (int i = 0; i < fieldNames.size(); i++) {
      out.H(fieldNames.get(i));
      out.V(fields[i]);
    }
    out.G();
  }

  @Override
  public final Object W(c41 in) throws xd1 {
    if (in.u() == 9) {
      in.e();
      return null;
    }
    in.A();
    // Keys that never appear stay 0, so a LocalDate read without its month reaches LocalDate.of
    // with 0 and throws DateTimeException.
    long[] fields = new long[fieldNames.size()];
    while (in.u() != 4) {
      // Unknown keys are skipped through in.f(). A repeated key keeps its last value, and a name
      // listed twice only ever fills its first position.
      int i = fieldNames.indexOf(in.q());
      if (i >= 0) {
        fields[i] = in.M();
      } else {
        in.f();
      }
    }
    in.G();
    Object result;
    switch (kind) {
      case 0:
        result = Year.of(castToInt(fields[0]));
        break;
      case 1:
        result = YearMonth.of(castToInt(fields[0]),
                castToInt(fields[1]));
        break;
      case 2:
        result = Duration.ofSeconds(fields[0], fields[1]);
        break;
      case 3:
        result = Instant.ofEpochSecond(fields[0], fields[1]);
        break;
      case 4:
        result = LocalDate.of(castToInt(fields[0]),
                castToInt(fields[1]), castToInt(fields[2]));
        break;
      case 5:
        result = LocalTime.of(castToInt(fields[0]),
                castToInt(fields[1]), castToInt(fields[2]),
                castToInt(fields[3]));
        break;
      case 6:
        result = MonthDay.of(castToInt(fields[0]),
                castToInt(fields[1]));
        break;
      case 7:
        result = Period.of(castToInt(fields[0]),
                castToInt(fields[1]), castToInt(fields[2]));
        break;
      default:
        // Built in the default time zone, with milliseconds left at 0.
        result = new GregorianCalendar(
                LongConverter.W(fields[0]), LongConverter.W(fields[1]),
                LongConverter.W(fields[2]), LongConverter.W(fields[3]),
                LongConverter.W(fields[4]), LongConverter.W(fields[5]));
        break;
    }
    return result;
  }

  // Narrows to int, throwing instead of silently overflowing
  private static int castToInt(long value) {
    // Example: 3,000,000,000 casts to -1,294,967,296, which differs from the input, so
    // ArithmeticException is thrown.
    int result = (int) value;
    if (value != result) {
      throw new ArithmeticException();
    }
    return result;
  }

}
